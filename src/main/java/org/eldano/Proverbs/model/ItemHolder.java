package org.eldano.Proverbs.model;

/**
 * A resolved proverb with its 1-based position among total. All values are fixed at construction.
 */
public class ItemHolder {
	private final int position ;
	private final int total ;
	private final ProverbItem proverb ;
	public ItemHolder(int position, int total, ProverbItem proverb) {
		this.position = position ;
		this.total = total ;
		this.proverb = proverb ;
	}
	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}
	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}
	/**
	 * @return the proverb
	 */
	public ProverbItem getProverb() {
		return proverb;
	}
}
