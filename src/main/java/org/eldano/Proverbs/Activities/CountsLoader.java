/*
 * AppActivity.loadCounts starts this task with its first-run flag. The database work happens in
 * doInBackground, and then, on the UI thread, six counts from ProverbSession are written into the
 * activity's views. The activity's loading flag is cleared on every path, so taps and later loads
 * work again.
 */
package org.eldano.Proverbs.Activities;

import android.os.AsyncTask;

import org.eldano.Proverbs.core.ProverbFacade;

/**
 * Reloads proverb data off the UI thread, then fills AppActivity's count views. The Boolean
 * argument is true on the first run, when the database is made first.
 */
class CountsLoader extends AsyncTask<Boolean,Void,Void> {
	final AppActivity activity;

	CountsLoader(AppActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	protected Void doInBackground(Boolean... firstRun) {
		try {
			// Only the first argument is read; loadCounts always passes exactly one.
			if(firstRun[0])
				ProverbFacade.createDatabase();
			ProverbFacade.getInstance().reload();
		} catch(Exception caught) {
			activity.loading=false;
			throw new Error(caught);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void nothing) {
		super.onPostExecute(nothing);
		try {
			activity.randomCountView.setText(String.valueOf(activity.getSession().getSectionTotal()));
			activity.russianCountView.setText(String.valueOf(activity.getSession().getRussianSection().getCount()));
			activity.dahlCountView.setText(String.valueOf(activity.getSession().getDahlSection().getCount()));
			activity.nationalCountView.setText(String.valueOf(activity.getSession().getNationalSection().getCount()));
			activity.favoriteCategoryCountView.setText(String.valueOf(activity.getSession().getFavoriteCategoryCount()));
			activity.favoriteProverbCountView.setText(String.valueOf(activity.getSession().getStarredCount()));
			if(activity.progressDialog!=null)
				activity.progressDialog.dismiss();
		} finally {
			// This sits in finally so the flag is cleared even if setting a view's text throws.
			activity.loading=false;
		}
	}
}
