/*
 * Stand-in for trinea-android-common's ListUtils (cn.trinea.android.common.util), which is not
 * served here. Only getSize, the one member the app calls.
 */
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

    /**
     * Size of the list, 0 for null.
     */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
