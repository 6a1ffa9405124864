package app.fortune;

import java.util.ArrayList;

/**
 * Creates lists without repeating the element type.
 */
public final class ArrayLists {

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private ArrayLists() {
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }
}
