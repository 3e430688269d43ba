/*
 * Lists the ways of browsing proverbs, each tied to a fixed numeric code from 1 to 7.
 */
package org.eldano.Proverbs.type;

public enum ProverbType  {
    
    RANDOM_PROVERB(1),
    RUSSIAN_PROVERB(2),
    DAHL_PROVERB(3),
    NATIONAL_PROVERB(4),
    FAVORITE_CATEGORY(5),
    FAVORITE_PROVERB(6),
    SEARCH_PROVERBS(7);
    
    private final int code ;
    private ProverbType(int code) {
    	this.code = code ;
    }
}
