// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a(items...) stands for
// CollectionUtils.newArrayList, a modifiable list of the given items.
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.List;

public final class e {

    private e() {
    }

    @SafeVarargs
    public static <T> List<T> a(T... items) {
        List<T> list = new ArrayList<>(items.length);
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
