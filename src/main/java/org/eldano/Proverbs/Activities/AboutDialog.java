/*
 * Builds the About dialog as a support DialogFragment. It inflates a layout whose text gets
 * clickable links, wires a vote button to VoteClickListener, and adds a neutral button that closes
 * the dialog through this fragment's own onClick.
 */
package org.eldano.Proverbs.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.eldano.Proverbs.R;

public class AboutDialog extends DialogFragment implements DialogInterface.OnClickListener {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View view=getActivity().getLayoutInflater().inflate(R.layout.about_dialog,null);
		final TextView textView=(TextView)view.findViewById(R.id.tvAbout);
		final Button button=(Button)view.findViewById(R.id.btnVote);
		// The movement method is what lets a tap on a link added by Linkify open it; without it
		// the links are only drawn.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		Linkify.addLinks(textView,Linkify.ALL);
		button.setOnClickListener(new VoteClickListener(this));
		return new AlertDialog.Builder(getActivity())
			.setTitle(R.string.menu_about)
			.setView(view)
			.setNeutralButton(R.string.about_ok,this)
			.create();
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
		dismiss();
	}
}
