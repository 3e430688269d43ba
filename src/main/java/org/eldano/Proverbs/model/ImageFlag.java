/*
 * Pairs an ImageView with a boolean flag; both are set once in the constructor and never change.
 */
package org.eldano.Proverbs.model;

import android.widget.ImageView;

public class ImageFlag {
	private final ImageView view ;
	private final boolean flag ;
	public ImageFlag(ImageView view, boolean flag) {
		this.view = view;
		this.flag = flag;
	}
	/**
	 * @return the view
	 */
	public ImageView getView() {
		return view;
	}
	/**
	 * @return the flag
	 */
	public boolean isFlag() {
		return flag;
	}
}
