/*
 * Holds a static table from binding resource id to property name, filled once in the class
 * initializer. The ids run without gaps from 0 to 47, so the initial capacity of 48 equals the
 * entry count. After id 0 the names follow character-code order.
 */
package bindinglookup;

import android.util.SparseArray;

/**
 * The data-binding compiler's BR id to name lookup (its InnerBrLookup): the names of the ids in
 * kr.co.quasanex.youngkangapp.epub.BR, which the app's mappers share.
 */
public final class BrLookup {
    /**
     * The field is public and mutable. get returns null for an id outside 0..47, such as 48.
     */
    public static final SparseArray<String> map = new SparseArray<String>(48);

    static {
        // In data binding, id 0 (_all) stands for every property in one change notification.
        map.put(0, "_all");
        map.put(1, "activity");
        map.put(2, "bookType");
        map.put(3, "category");
        map.put(4, "color");
        map.put(5, "contentData");
        map.put(6, "contentsCount");
        map.put(7, "context");
        map.put(8, "data");
        map.put(9, "dialog");
        map.put(10, "emptyMessage");
        map.put(11, "entryPointType");
        map.put(12, "expandData");
        map.put(13, "filterCount");
        map.put(14, "footerView");
        map.put(15, "fragment");
        map.put(16, "history");
        map.put(17, "isCheckedAll");
        map.put(18, "isEditMode");
        map.put(19, "isFinishedSelected");
        map.put(20, "isSelectedRemove");
        map.put(21, "isTablet");
        map.put(22, "isTotalCountVisible");
        map.put(23, "item");
        map.put(24, "klassContentData");
        map.put(25, "mContext");
        map.put(26, "membershipInfo");
        map.put(27, "monthData");
        map.put(28, "monthView");
        map.put(29, "navigationVisible");
        // mContext comes before membershipInfo because upper-case letters have lower character
        // codes than lower-case ones.
        map.put(30, "rating");
        map.put(31, "reading");
        map.put(32, "recentData");
        map.put(33, "selectedData");
        map.put(34, "selectedMiddleData");
        map.put(35, "socialType");
        map.put(36, "sort");
        map.put(37, "sortType");
        map.put(38, "speedLayout");
        map.put(39, "state");
        map.put(40, "title");
        map.put(41, "typeView");
        map.put(42, "url");
        map.put(43, "useAppBackground");
        map.put(44, "userInfo");
        map.put(45, "viewModel");
        map.put(46, "vm");
        map.put(47, "zzim");
    }

    /**
     * The class only carries the static table, so it is never instantiated.
     */
    private BrLookup() {
    }
}
