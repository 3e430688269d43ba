/*
 * Forwards a tap on a proverb page's favorite icon to ProverbActivity.onFavoriteClick, reaching
 * the activity through the loader's parent.
 */
package org.eldano.Proverbs.Activities;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
	final ProverbViewLoader parent;

	FavoriteClickListener(ProverbViewLoader parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(View view) {
		parent.parent.onFavoriteClick(view);
	}
}
