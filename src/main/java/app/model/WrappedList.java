/*
 * Base list that keeps the ItemSource it was built from and gives the parent a window of size 1
 * over that source.
 */
package app.model;

import items.ItemSource;

import java.util.ArrayList;

import lists.BaseList;
import lists.ListWindow;

public final class WrappedList extends BaseList {
    
    public final ItemSource source;

    public WrappedList(ArrayList data, ItemSource source) {
        super(data, new ListWindow(1, source));
        this.source = source;
    }
}
