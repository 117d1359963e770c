/*
 * Generic helpers that search or filter a List or an array with a caller-supplied Predicate. Each
 * find delegates to the matching index and turns -1 into null, and a null collection yields -1,
 * null or an empty list instead of throwing.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {
    /**
     * Test applied to each element in order; every helper calls match once per visited element.
     */
    public interface Predicate<T> {
        public boolean match(T object);
    }

    /**
     * Keeps matching elements in their original order in a new ArrayList.
     */
    public static <T> ArrayList<T> filter(List<T> list, Predicate<T> predicate) {
        ArrayList<T> result = new ArrayList<T>();
        if (null == list) {
            return result;
        }
        for (T object : list) {
            if (predicate.match(object)) {
                result.add(object);
            }
        }
        return result;
    }

    /**
     * A null result means either no match or a matched element that is itself null.
     */
    public static <T> T find(List<T> list, Predicate<T> predicate) {
        int i = index(list, predicate);
        return i < 0 ? null : list.get(i);
    }

    /**
     * Stops at the first match, so for [5, 8, 8] and "equals 8" the result is 1.
     */
    public static <T> int index(List<T> list, Predicate<T> predicate) {
        if (null == list) {
            return -1;
        }
        for (int i = 0; i < list.size(); ++i) {
            if (predicate.match(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static <T> T find(T[] array, Predicate<T> predicate) {
        int i = index(array, predicate);
        return i < 0 ? null : array[i];
    }

    public static <T> int index(T[] array, Predicate<T> predicate) {
        if (null == array) {
            return -1;
        }
        for (int i = 0; i < array.length; ++i) {
            if (predicate.match(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> ArrayList<T> filter(T[] array, Predicate<T> predicate) {
        ArrayList<T> result = new ArrayList<T>();
        if (null == array) {
            return result;
        }
        for (T obj : array) {
            if (predicate.match(obj)) {
                result.add(obj);
            }
        }
        return result;
    }
}
