/*
 * Maps each Common.SearchSortType constant's ordinal to a fixed case number from 1 to 10, for use
 * by switch statements over that enum. Each assignment sits in its own try block. A constant that
 * is missing at run time therefore only leaves its slot at 0 instead of failing class
 * initialisation.
 */
package app.category.ui2;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class SearchSortTypeMap {

    /**
     * Indexed by ordinal. A value of 0 means no case number was assigned, which is true of any
     * SearchSortType constant not listed below.
     */
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SearchSortType;

    static {
        // Sized from values().length so that every ordinal is a valid index.
        int[] map = new int[Common.SearchSortType.values().length];
        try {
            map[Common.SearchSortType.DAILY_HOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.WEEKLY_HOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.ANNUALLY_HOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.MONTHLY_HOT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.COMMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.RATING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.TITLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.NEW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.SHORTEST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.SearchSortType.FAVORITE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SearchSortType = map;
    }
}
