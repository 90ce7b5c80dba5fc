/*
 * Floor lookup built on Arrays.binarySearch, so the array must be sorted ascending.
 */
package mediautil;

import java.util.Arrays;

public final class ArraySearch {
    /**
     * Index of the last element of the sorted array that is below value (or equal to it, when
     * inclusive; the first of equal ones). Without one it is -1, or 0 when stayInBounds.
     */
    public static int floorIndex(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // A miss returns -(insertion point) - 1; this gives insertion point - 1. E.g. [1, 3,
            // 5] and 4: -3 becomes 1, the index of 3.
            index = -(index + 2);
        } else {
            // binarySearch may land on any of several equal keys.
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
