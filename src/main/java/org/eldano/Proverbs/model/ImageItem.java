/*
 * Pairs an ImageView with a CheckableItem. The pairing is fixed, but the item's checked state can
 * still change through the item.
 */
package org.eldano.Proverbs.model;

import android.widget.ImageView;

public class ImageItem {
	private final ImageView view ;
	private final CheckableItem item ;
	public ImageItem(ImageView view, CheckableItem item) {
		this.view = view ;
		this.item = item ;
	}
	/**
	 * @return the view
	 */
	public ImageView getView() {
		return view;
	}
	/**
	 * @return the item
	 */
	public CheckableItem getItem() {
		return item;
	}
}
