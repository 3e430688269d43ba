/*
 * Pairs a View with its ItemHolder; both references are fixed when the object is created.
 */
package org.eldano.Proverbs.model;

import android.view.View;

public class ViewItem {
	private final View view ;
	private final ItemHolder holder ;
	public ViewItem(View view, ItemHolder holder) {
		this.view = view;
		this.holder = holder ;
	}
	/**
	 * @return the view
	 */
	public View getView() {
		return view;
	}
	/**
	 * @return the holder
	 */
	public ItemHolder getHolder() {
		return holder;
	}
}
