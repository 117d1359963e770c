/*
 * Shows a MenuModel as a modal drop-down list attached to a view and acts as that menu's
 * presenter. The constructor builds the item adapter, sets a width cap and registers with the
 * menu. show() attaches layout and attach-state listeners to the anchor, measures the width once
 * and displays the list. onDismiss() removes those listeners, closes the menu and reports to the
 * dismiss callback. A selected submenu is handed to a new SubMenuPopupHelper, which is placed at
 * this popup's offsets.
 */
package menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import util.AttachStateListener;

import widget.DropDownList;
import widget.ListPopup;
import widget.MenuListPopup;

public final class StandardMenuPopup extends BaseMenuPopup implements PopupWindow.OnDismissListener, View.OnKeyListener {

    /**
     * Set through setOnDismissListener. When a submenu opens, it moves to that submenu's helper
     * and is cleared here.
     */
    public DismissCallback callback;

    /**
     * The requested anchor, which setAnchorView can change. show copies it into anchorView.
     */
    public View anchor;

    /**
     * The anchor used by the current showing, set in show. onDismiss and onSubMenuSelected rely on
     * show having set it.
     */
    public View anchorView;

    public final int contentWidth;

    public final Context context;

    /**
     * Upper limit for the measured popup width, fixed at construction.
     */
    public final int dropDownWidth;

    public int gravity;

    public final AttachStateListener attachListener;

    public boolean forceShowTitle;

    public final MenuAdapter listAdapter;

    public final boolean overflowOnly;

    public final MenuModel menu;

    public final LayoutChangeListener globalLayoutListener;

    /**
     * True while popupWidth is current. refreshMenuView clears it so the next show measures again.
     */
    public boolean measured;

    public final MenuListPopup popup;

    public int popupWidth;

    public PresenterCallback presenterCallback;

    /**
     * Set in onDismiss and never reset. After that, isShowing returns false and show throws
     * IllegalStateException.
     */
    public boolean dismissed;

    /**
     * The observer that the layout listener was added to. null means no layout listener is
     * registered.
     */
    public ViewTreeObserver treeObserver;

    public StandardMenuPopup(int contentWidth, Context context, View anchor, MenuModel menu, boolean overflowOnly) {

        this.globalLayoutListener = new LayoutChangeListener(this, 1);
        this.attachListener = new AttachStateListener(this, 2);
        this.gravity = 0;
        this.context = context;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        MenuAdapter adapter = new MenuAdapter(menu, layoutInflater, overflowOnly, 2131558419);
        this.listAdapter = adapter;
        this.contentWidth = contentWidth;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The width cap is whichever is larger: half the screen width or the dimension resource.
        // For example, a 1080-pixel-wide screen gives 540 unless the resource is larger.
        int buffer1 = displayMetrics.widthPixels / 2;
        int buffer2 = resources.getDimensionPixelSize(2131165207);
        this.dropDownWidth = Math.max(buffer1, buffer2);
        this.anchor = anchor;
        MenuListPopup popup = new MenuListPopup(context, null, contentWidth);
        this.popup = popup;
        // Registers this popup with the menu as a presenter for this context.
        menu.addMenuPresenter(this, context);
    }

    @Override
    public void onDismiss() {
        // Set first, so isShowing reports false even if a later cleanup step throws.
        this.dismissed = true;
        menu.close(true);
        ViewTreeObserver observer = this.treeObserver;
        if (observer == null) {

        } else {
            // A ViewTreeObserver that is no longer alive can't take calls. A fresh one is fetched
            // from anchorView before the layout listener is removed.
            if (!observer.isAlive()) {
                ViewTreeObserver treeObserver = this.anchorView.getViewTreeObserver();
                this.treeObserver = treeObserver;
            }
            treeObserver = this.treeObserver;
            LayoutChangeListener globalLayoutListener = this.globalLayoutListener;
            treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            // null marks that no layout listener is registered.
            this.treeObserver = null;
        }
        View anchorView = this.anchorView;
        AttachStateListener attachListener = this.attachListener;
        anchorView.removeOnAttachStateChangeListener(attachListener);
        DismissCallback callback = this.callback;
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean buffer1 = false;
        // Only the key-up action of one specific key code dismisses the popup and consumes the
        // event. Every other event returns false and is passed on.
        if (event.getAction() == 1 && keyCode == 82) {
            dismiss();
            buffer1 = true;
        }
        return buffer1;
    }

    @Override
    public boolean isForceShowIcon() {
        return false;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Close events for other menus are ignored. For this menu, the popup hides itself and then
        // forwards the event to the presenter callback.
        if (menu != this.menu) {

        } else {
            dismiss();
            PresenterCallback presenterCallback = this.presenterCallback;
            if (presenterCallback != null) {
                presenterCallback.onCloseMenu(menu, allMenusAreClosing);
            }
        }
    }

    @Override
    public void addMenu(MenuModel menu) {
    }

    @Override
    public boolean onSubMenuSelected(SubMenuData subMenu) {
        boolean buffer1 = false;
        // A submenu with no visible items is not opened, and false is returned.
        if (!subMenu.hasVisibleItems()) {

        } else {
            View anchor = this.anchorView;
            Context context = this.context;
            boolean overflowOnly = this.overflowOnly;
            int contentWidth = this.contentWidth;
            // The helper reuses this popup's current anchor, context, overflow setting and content
            // width.
            SubMenuPopupHelper helper = new SubMenuPopupHelper(contentWidth, context, anchor, subMenu, overflowOnly);
            PresenterCallback presenterCallback = this.presenterCallback;
            // The presenter callback goes to the helper and, if the helper's popup already exists,
            // to that popup too, so submenu events reach the same receiver.
            helper.presenterCallback = presenterCallback;
            PopupMenuWindow popup = helper.popup;
            if (popup != null) {

                PopupMenuWindow popupMenuWindow = popup;

                popupMenuWindow.setCallback(presenterCallback);
            }
            // Icon spacing is decided from the submenu and passed to the helper's popup through
            // setAdapterDirty.
            boolean preserveIconSpacing = BaseMenuPopup.shouldPreserveIconSpacing(subMenu);
            helper.preserveIconSpacing = preserveIconSpacing;
            BaseMenuPopup basePopup = helper.popup;
            if (basePopup != null) {
                boolean adapterDirty = helper.preserveIconSpacing;

                BaseMenuPopup basePopup2 = basePopup;

                basePopup2.setAdapterDirty(adapterDirty);
            }
            DismissCallback callback = this.callback;
            helper.dismissCallback = callback;
            // The dismiss callback now belongs to the helper. Clearing it here means this popup's
            // own onDismiss no longer reports through it.
            this.callback = null;

            MenuModel menuModel = this.menu;
            // This menu is closed with false before the submenu is placed.
            menuModel.close(false);

            ListPopup popup2 = this.popup;
            int horizontalOffset = popup2.horizontalOffset;
            int verticalOffset = popup2.getVerticalOffset();
            int gravity = this.gravity;

            View buffer2 = this.anchor;

            int buffer3 = buffer2.getLayoutDirection();

            int absoluteGravity = Gravity.getAbsoluteGravity(gravity, buffer3);

            // When the horizontal part of the gravity, resolved for the anchor's layout direction,
            // equals the tested value, the offset moves by the anchor's width. For example, an
            // offset of 10 with a 200-pixel anchor becomes 210.
            if ((absoluteGravity & 7) == 5) {
                int buffer4 = this.anchor.getWidth();
                horizontalOffset += buffer4;
            }
            // If the helper can't show by itself, it is placed at the computed offsets against its
            // own anchor. With no anchor, false is returned after this menu was already closed and
            // the callback handed over.
            boolean tryShow = helper.tryShow();
            if (!tryShow) {
                anchor = helper.anchorView;
                if (anchor == null) {
                    return false;
                } else {
                    helper.showAt(horizontalOffset, verticalOffset, true, true);
                }
            }
            // The presenter is told only after the submenu has been shown.
            PresenterCallback presenterCallback2 = this.presenterCallback;
            if (presenterCallback2 != null) {
                presenterCallback2.onOpenSubMenu(subMenu);
            }
            buffer1 = true;
        }
        return buffer1;
    }

    @Override
    public void setAdapterDirty(boolean adapterDirty) {
        MenuAdapter listAdapter = this.listAdapter;
        // The flag sets the adapter's forceShowIcon.
        listAdapter.forceShowIcon = adapterDirty;
    }

    @Override
    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void setCallback(PresenterCallback cb) {
        this.presenterCallback = cb;
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        // This flag decides whether show adds a header row with the menu's title. isForceShowIcon
        // still returns false.
        this.forceShowTitle = forceShow;
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setHorizontalOffset(int x) {
        // Stored on the list popup, where onSubMenuSelected also reads it to place submenus.
        this.popup.horizontalOffset = x;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The listener must be a DismissCallback; any other OnDismissListener throws
        // ClassCastException.
        DismissCallback callback = (DismissCallback) listener;
        this.callback = callback;
    }

    @Override
    public void setVerticalOffset(int y) {
        this.popup.setVerticalOffset(y);
    }

    @Override
    public void dismiss() {
        // Closing the list popup's window calls the dismiss listener that show registered, so
        // cleanup runs in onDismiss.
        boolean showing = isShowing();
        if (showing) {
            ListPopup popup = this.popup;
            popup.dismiss();
        }
    }

    @Override
    public void refreshMenuView() {
        // Clearing measured makes the next show measure the width again.
        this.measured = false;
        MenuAdapter listAdapter = this.listAdapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public DropDownList getListView() {
        ListPopup popup = this.popup;
        return popup.listView;
    }

    @Override
    public boolean isShowing() {
        // Once dismissed, this returns false no matter what state the window is in.
        if (!this.dismissed) {
            ListPopup listPopup = this.popup;
            PopupWindow popupWindow = listPopup.popupWindow;
            if (popupWindow.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void show() {
        boolean showing = isShowing();
        // If already showing, the method returns quietly. Otherwise it either shows and returns,
        // or reaches the exception when the popup was dismissed or has no anchor.
        if (showing) {

        } else {
            boolean dismissed = this.dismissed;
            if (dismissed) {
            } else {
                View anchor = this.anchor;
                if (anchor == null) {
                } else {
                    // The anchor is fixed for this showing. A later setAnchorView changes only
                    // anchor.
                    this.anchorView = anchor;
                    ListPopup popup = this.popup;
                    PopupWindow popupWindow = popup.popupWindow;
                    // Sending the window's dismissal to this object makes onDismiss the single
                    // place where cleanup happens.
                    popupWindow.setOnDismissListener(this);
                    popup.itemClickListener = this;
                    popup.modal = true;
                    PopupWindow popupWindow2 = popup.popupWindow;
                    popupWindow2.setFocusable(true);
                    View anchorView = this.anchorView;
                    ViewTreeObserver treeObserver = this.treeObserver;

                    int buffer1 = 0;

                    // The layout listener is added only when no observer was recorded, which
                    // avoids adding it twice. The observer field is refreshed either way.
                    if (treeObserver == null) {
                        buffer1 = 1;
                    }
                    ViewTreeObserver viewTreeObserver = anchorView.getViewTreeObserver();
                    this.treeObserver = viewTreeObserver;
                    int addObserver = buffer1;
                    if (addObserver != 0) {
                        ViewTreeObserver observer = this.treeObserver;
                        LayoutChangeListener globalLayoutListener = this.globalLayoutListener;
                        observer.addOnGlobalLayoutListener(globalLayoutListener);
                    }
                    AttachStateListener attachListener = this.attachListener;
                    // The attach-state listener is removed again in onDismiss.
                    anchorView.addOnAttachStateChangeListener(attachListener);
                    popup.dropDownAnchor = anchorView;
                    popup.dropDownGravity = gravity;
                    boolean measured = this.measured;
                    Context context = this.context;
                    MenuAdapter adapter = listAdapter;
                    // The width is measured from the items once, capped by dropDownWidth, and
                    // reused until refreshMenuView clears measured.
                    if (!measured) {
                        int dropDownWidth = this.dropDownWidth;

                        int individualMenuWidth = BaseMenuPopup.measureIndividualMenuWidth(adapter, context, dropDownWidth);

                        this.popupWidth = individualMenuWidth;
                        this.measured = true;
                    }
                    int popupWidth = this.popupWidth;
                    popup.setContentWidth(popupWidth);
                    PopupWindow popupWindow3 = popup.popupWindow;
                    popupWindow3.setInputMethodMode(2);
                    Rect epicenterBounds = this.epicenterBounds;

                    // The popup gets a copy of the epicenter Rect, so later changes to this
                    // object's Rect don't move it. A null stays null.
                    Rect rect = null;
                    if (epicenterBounds != null) {
                        rect = new Rect(epicenterBounds);
                    }
                    popup.epicenterBounds = rect;
                    // show runs once before listView is read for the key listener and header, and
                    // again after setAdapter to display the items.
                    popup.show();
                    DropDownList listView = popup.listView;
                    listView.setOnKeyListener(this);
                    boolean forceShowTitle = this.forceShowTitle;
                    // A header is added only when forceShowTitle is set and the menu has a title.
                    // The row is disabled and can't be selected.
                    if (!forceShowTitle) {

                    } else {
                        MenuModel menuModel = this.menu;
                        CharSequence headerTitle = menuModel.headerTitle;
                        if (headerTitle != null) {
                            LayoutInflater layoutInflater = LayoutInflater.from(context);
                            FrameLayout header = (FrameLayout) layoutInflater.inflate(2131558418, listView, false);
                            TextView title = (TextView) header.findViewById(16908310);
                            // If the inflated header has no view with that id, the header is still
                            // added, without text.
                            if (title != null) {
                                CharSequence headerTitle2 = menuModel.headerTitle;
                                title.setText(headerTitle2);
                            }
                            header.setEnabled(false);
                            listView.addHeaderView(header, null, false);
                        }
                    }
                    popup.setAdapter(adapter);
                    popup.show();
                    return;
                }
            }
            throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }


}
