/*
 * Holds an id that never changes together with a checked flag that can be toggled after creation.
 */
package org.eldano.Proverbs.model;

public class CheckableItem {
	private final int id ;
	private boolean checked ;
	public CheckableItem(int id, boolean checked) {
		this.id = id ;
		this.checked = checked ;
	}
	public int getId() {
		return id;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public boolean isChecked() {
		return checked ;
	}
}
