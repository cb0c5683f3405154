/*
 * Orders LazyViewPager.ItemInfo entries by ascending position after casting the untyped Comparator
 * arguments.
 */
package com.solvilix.mclient.view;

import java.util.Comparator;

class PositionComparator implements Comparator {

    public int compare(Object first, Object second) {
        return comparePosition((LazyViewPager.ItemInfo) first, (LazyViewPager.ItemInfo) second);
    }

    public int comparePosition(LazyViewPager.ItemInfo first, LazyViewPager.ItemInfo second) {
        // The sign of the difference is the result; e.g. positions 2 and 5 give -3.
        return first.position - second.position;
    }
}
