/*
 * Saves a favorite toggle in the background. The tag's checked state, already flipped by
 * onFavoriteClick, is written through setProverbStarred, and on success the icon is redrawn on the
 * UI thread. The activity's favoriteBusy flag is cleared on each outcome, so the next tap is
 * accepted.
 */
package org.eldano.Proverbs.Activities;

import android.os.AsyncTask;

import org.eldano.Proverbs.model.CheckableItem;
import org.eldano.Proverbs.model.ImageFlag;
import org.eldano.Proverbs.model.ImageItem;

class FavoriteTask extends AsyncTask<ImageItem,Void,ImageFlag> {
	final ProverbActivity activity;

	FavoriteTask(ProverbActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	protected ImageFlag doInBackground(ImageItem... items) {
		try {
			final CheckableItem item=items[0].getItem();
			return activity.getFacade().setProverbStarred(item.getId(),item.isChecked())
				?new ImageFlag(items[0].getView(),item.isChecked()):null;
		} catch(Exception caught) {
			activity.favoriteBusy=false;
			throw new Error(caught);
		}
	}

	@Override
	protected void onPostExecute(ImageFlag flag) {
		super.onPostExecute(flag);
		if(flag==null)
			activity.favoriteBusy=false;
		else
			try {
				activity.setFavoriteIcon(flag.getView(),flag.isFlag());
			} finally {
				activity.favoriteBusy=false;
			}
	}
}
