// Replaces CollectionUtils of AndroidUtilCode (com.blankj.utilcode), written from its callers:
// newArrayList(items...), a modifiable list of the given items.
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> newArrayList(T... items) {
        List<T> list = new ArrayList<>(items.length);
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
