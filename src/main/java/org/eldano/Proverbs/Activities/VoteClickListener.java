package org.eldano.Proverbs.Activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;

import org.eldano.Proverbs.R;

/**
 * Opens the vote page in a viewer when the about box's vote button is tapped.
 */
class VoteClickListener implements View.OnClickListener {
	final DialogFragment dialog;

	VoteClickListener(DialogFragment dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(dialog.getString(R.string.vote_url))));
	}
}
