/*
 * Raw Comparator that casts both arguments to SortableItem and leaves the ordering to
 * AstrologyPresenter.compareItems.
 */
package app.fortune;

import java.util.Comparator;

final class ItemComparator implements Comparator {
    public ItemComparator() {
    }

    private final int compareItems(Object first, Object second) {
        return AstrologyPresenter.compareItems((SortableItem) first, (SortableItem) second);
    }

    @Override
    public final int compare(Object first, Object second) {
        return compareItems(first, second);
    }
}
