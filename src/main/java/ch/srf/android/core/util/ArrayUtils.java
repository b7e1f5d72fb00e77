/*
 * Builds new arrays from existing ones and never changes the input. Arrays.copyOf and copyOfRange
 * keep the source's runtime component type, so a String[] in gives a String[] out.
 * System.arraycopy shifts the elements around an insertion or removal point.
 */
package ch.srf.android.core.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

/**
 * Array helpers; each returns a new array of the same component type.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> T[] add(T[] array, T element) {
        // Copies into an array one slot longer, then writes the element into the new last slot:
        // [a, b] plus c gives [a, b, c].
        T[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = element;
        return result;
    }

    public static <T> T[] insert(int index, T[] array, T element) {
        T[] result = Arrays.copyOf(array, array.length + 1);
        // The index may run from 0 to length, and elements from the index onward move one place
        // right: inserting x at 1 into [a, b] gives [a, x, b].
        System.arraycopy(array, index, result, index + 1, array.length - index);
        result[index] = element;
        return result;
    }

    public static <T> T[] remove(T[] array, int index) {
        // An empty array makes the new length -1, which throws. Removing index 1 from [a, b, c]
        // copies c left over b and gives [a, c].
        T[] result = Arrays.copyOf(array, array.length - 1);
        System.arraycopy(array, index + 1, result, index, array.length - index - 1);
        return result;
    }

    public static <T> T[] merge(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        // The result takes its component type from first.
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** Elements from start (inclusive) to end (exclusive), clamped to the array. */
    public static <T> T[] subarray(T[] array, int start, int end) {
        // End is clamped to the length, then start into 0..end. For [a, b, c], start -1 and end 5
        // give [a, b, c], while start 2 and end 1 give an empty array.
        end = Math.min(end, array.length);
        start = Math.max(0, Math.min(start, end));
        return Arrays.copyOfRange(array, start, end);
    }

    /** The array without its trailing elements equal to value. */
    public static <T> T[] rtrim(T[] array, T value) {
        int end = array.length;
        // Objects.equals allows null as the trimmed value: [a, null, null] trimmed of null gives
        // [a].
        while (end > 0 && Objects.equals(array[end - 1], value)) {
            end--;
        }
        return Arrays.copyOf(array, end);
    }

    public static <T> int indexOf(T[] array, T element) {
        for (int i = 0; i < array.length; i++) {
            // The first match wins, and null matches null.
            if (Objects.equals(array[i], element)) {
                return i;
            }
        }
        return -1;
    }

    public static <T> boolean contains(T[] array, T element) {
        return indexOf(array, element) >= 0;
    }

    public static String join(CharSequence delimiter, Object[] array) {
        // TextUtils.join calls toString on each element.
        return TextUtils.join(delimiter, array);
    }
}
