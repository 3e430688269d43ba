/*
 * Hands out indexes in three ways that share one position counter. next walks a prepared list of
 * 0..count-1 once, and that list is shuffled when requested. nextWrapped cycles through 0..size-1
 * without a list. nextRandom draws uniformly and leaves the position alone.
 */
package org.eldano.Proverbs.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class IndexPicker {
	private final int size;
	private final Random random;
	private List order;
	/**
	 * The value -1 means nothing has been handed out yet, and both next and nextWrapped treat it
	 * as 0.
	 */
	private int position = -1;

	private IndexPicker(Random random, int count, boolean shuffle) {
		this.random = random;
		size = count;
		if (size > 0) {
			order = new ArrayList();
			for (int i = 0; i < count; i++)
				order.add(i);
			if (shuffle)
				Collections.shuffle(order);
		}
	}
	
	public static IndexPicker createEmpty(Random random) {
		return new IndexPicker(random, 0, false);
	}

	public static IndexPicker create(Random random, int count, boolean shuffle) {
		return new IndexPicker(random, count, shuffle);
	}

	/**
	 * After next or nextWrapped this is the slot just used. From a fresh start, nextWrapped(5)
	 * returns 0 and leaves position at 1, so this returns 0.
	 */
	public int getPrevious() {
		return position - 1;
	}

	public int nextRandom(int size) {
		return random.nextInt(size);
	}

	// Returns the next prepared index, or -1 once all of them were used.
	public int next() {
		if (position < 0)
			position = 0;
		// An empty picker never builds its order list, but position 0 is not below size 0, so -1
		// comes back without the list being touched.
		return position < size ? (Integer) order.get(position++) : -1;
	}

	// Walks 0..size-1 and starts again from 0 after the end.
	public int nextWrapped(int size) {
		// A size that has shrunk below the position also restarts the walk: position 7 with size 5
		// returns 0.
		if (position < 0 || position >= size)
			position = 0;
		return position++;
	}
}
