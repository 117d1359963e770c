/*
 * Contract for a popup menu that can be shown, dismissed, checked for visibility and asked for its
 * drop-down list view.
 */
package menu;

import widget.DropDownList;

public interface ShowableMenu {
    void dismiss();

    DropDownList getListView();

    boolean isShowing();

    void show();
}
