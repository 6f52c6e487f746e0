/*
 * Sorts in place with Collections.sort, doing nothing for null or for lists of fewer than two
 * items.
 */
package com.lanvilio.module.common.utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArrayListUtils {
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, comparator);
    }
}
