package org.eldano.Proverbs.data;

/**
 * Holds one raw section row: its id, name and the total of its proverbs.
 */
public class SectionData {

    private final int id;

    private final String name;

    private final int total;

    public SectionData(int id, String name, int total) {
        this.id = id;
        this.name = name;
        this.total = total;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }
}
