/*
 * Adds Share and Copy items to the context menu of a proverb's text view. It also stores that text
 * on the activity, reached through the loader's parent, for onContextItemSelected to use.
 */
package org.eldano.Proverbs.Activities;

import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import org.eldano.Proverbs.R;

class ContextMenuListener implements View.OnCreateContextMenuListener {
	final ProverbViewLoader parent;

	ContextMenuListener(ProverbViewLoader parent) {
		this.parent=parent;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu,View view,ContextMenu.ContextMenuInfo info) {
		if(view.getId()==R.id.tvProverbText) {
			parent.parent.currentText=((TextView)view).getText();
			// Item ids 0 and 1 are the ones ProverbActivity.onContextItemSelected switches on.
			menu.add(0,0,0,R.string.menu_share);
			menu.add(0,1,1,R.string.menu_copy);
		}
	}
}
