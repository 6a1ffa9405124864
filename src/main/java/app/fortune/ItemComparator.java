package app.fortune;

import java.util.Comparator;

/**
 * Raw comparator that delegates to AstrologyPresenter; every element must be a SortableItem.
 */
final class ItemComparator implements Comparator {
    public ItemComparator() {
    }

    private final int compareItems(Object obj, Object obj2) {
        return AstrologyPresenter.compareItems((SortableItem) obj, (SortableItem) obj2);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareItems(obj, obj2);
    }
}
