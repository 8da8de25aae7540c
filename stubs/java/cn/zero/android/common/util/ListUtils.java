/*
 * Replacement of cn.zero.android.common ListUtils, written from this app's callers; only the members
 * the app calls.
 */
package cn.zero.android.common.util;

import java.util.List;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The list size, 0 for a null list.
     */
    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
