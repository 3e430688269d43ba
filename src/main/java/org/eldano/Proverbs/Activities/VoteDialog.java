/*
 * Shows an exit dialog whose text turns e-mail addresses into tappable links and which offers two
 * buttons. The positive button calls clearVotePrompt on the app settings and then opens the vote
 * URL with a view intent. Any other button calls AppActivity.launch with the held context. The
 * fragment is its own click listener, and onCreateDialog must run before onClick because it sets
 * the context that onClick reads.
 */
package org.eldano.Proverbs.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.ui.AppSettings;

public class VoteDialog extends DialogFragment
	implements DialogInterface.OnClickListener {
	private Context context;

	// Android re-creates the dialog through this constructor after a rotation or a restore.
	public VoteDialog() {
	}

	public VoteDialog(Context context) {
		this.context = context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A re-created dialog has no context of its own, so it takes the activity that shows it now.
		context = getActivity();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.vote_dialog, null);
		TextView textView = (TextView) view.findViewById(R.id.tvVoteDescription);
		// The link movement method lets links in the text respond to taps, and Linkify then marks
		// only e-mail addresses as links.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.menu_exit);
		builder.setView(view);
		// Both buttons report to onClick below, which tells them apart by the button constant it
		// receives.
		builder.setPositiveButton(R.string.exit_vote, this);
		builder.setNegativeButton(R.string.exit_quit, this);
		return builder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		switch(button) {
		case Dialog.BUTTON_POSITIVE:
			AppSettings.getInstance().clearVotePrompt();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.vote_url)));
			startActivity(intent);
			break;
		// The default branch covers the negative button and any other constant, so every choice
		// other than voting goes to AppActivity.
		default:
			AppActivity.launch(context);
			break;
		}
	}
}
