/*
 * Binding for a sort-options sheet built on ProfileMenuBinding. It colors eleven option labels and
 * attaches click listeners to fourteen views for two dialog types. setDialog stores the dialog
 * untyped, and also as viewModel when it is a SearchSortDialog, then sets dirty bit 1, while
 * invalidateAll sets bit 4. executeBindings reads colors from viewModel, or else from a
 * SortBottomDialog, and attaches the listeners only when bit 4 is set. Each listener is built with
 * this binding as its handler and a click number, and _internalCallbackOnClick maps such numbers
 * to a dismiss, a hot-popup toggle or a sort choice.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.category.ui2.SearchSortDialog;
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog.SortBottomDialog;
import app.callback.ClickHandler;
import app.callback.ClickListener;

import kr.co.quasanex.youngkangapp.common.Common;

public final class SortOptionsBinding extends ProfileMenuBinding implements ClickHandler {

    /**
     * Only slot 22 is looked up by id in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362330, 22);
    }

    /**
     * There is one listener per click number from 1 to 14. Each name follows what its number does
     * in the SearchSortDialog branch: dismiss is 1, hide is 2, show is 4, and the rest are sort
     * types.
     */
    public final ClickListener dailyHotAltListener;

    public final ClickListener titleListener;

    public final ClickListener dismissListener;

    public final ClickListener newListener;

    public final ClickListener annualHotListener;

    public final ClickListener hideListener;

    public final ClickListener shortestListener;

    public final ClickListener commentListener;

    public final ClickListener dailyHotListener;

    public final ClickListener ratingListener;

    public final ClickListener weeklyHotListener;

    public final ClickListener showListener;

    public final ClickListener favoriteListener;

    public final ClickListener monthlyHotListener;

    /**
     * Starts at -1 so every bit is set before construction finishes. invalidateAll() then replaces this with
     * 4.
     */
    public long mDirtyFlags = -1L;

    public SortOptionsBinding(View rootView) {
        this(rootView, bindViews(rootView));
    }

    // Views are mapped once and handed over to the constructor doing the actual setup.
    private SortOptionsBinding(View rootView, Object[] bindings) {
        // Slot order differs from the superclass parameter order; slots 1 to 21 go to super, slot
        // 0 is the root and slot 22 is read separately.
        super(null, rootView, (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[16], (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[13], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[21], (TextView) bindings[19], (TextView) bindings[17], (ImageView) bindings[5]);
        ConstraintLayout layout = ((ConstraintLayout) bindings[22]);
        // Tags are cleared on the superclass's views and on the root at slot 0, while the view in
        // slot 22 keeps its tag.
        profileRow.setTag(null);
        settingsRow.setTag(null);
        logoutRow.setTag(null);
        noticeRow.setTag(null);
        faqRow.setTag(null);
        supportRow.setTag(null);
        aboutRow.setTag(null);
        avatar.setTag(null);
        infoList.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        emailText.setTag(null);
        phoneText.setTag(null);
        addressText.setTag(null);
        birthText.setTag(null);
        genderText.setTag(null);
        jobText.setTag(null);
        levelText.setTag(null);
        pointText.setTag(null);
        rankText.setTag(null);
        badge.setTag(null);
        coverImage.setTag(null);
        // Registers this binding on rootView so DataBindingUtil can return it for that view.
        setRootTag(rootView);
        // The listeners are created after setRootTag(rootView) and before invalidateAll(), so they exist before the
        // first executeBindings() attaches them.
        dailyHotAltListener = new ClickListener(this, 5);
        // The numbers are assigned out of order, but each value from 1 to 14 appears once, so
        // every case of _internalCallbackOnClick has exactly one listener.
        titleListener = new ClickListener(this, 13);
        dismissListener = new ClickListener(this, 1);
        newListener = new ClickListener(this, 9);
        annualHotListener = new ClickListener(this, 8);
        hideListener = new ClickListener(this, 2);
        shortestListener = new ClickListener(this, 14);
        commentListener = new ClickListener(this, 10);
        dailyHotListener = new ClickListener(this, 3);
        ratingListener = new ClickListener(this, 11);
        weeklyHotListener = new ClickListener(this, 6);
        showListener = new ClickListener(this, 4);
        favoriteListener = new ClickListener(this, 12);
        monthlyHotListener = new ClickListener(this, 7);
        // Sets bit 4 so the first executeBindings() attaches the listeners.
        invalidateAll();
    }

    private static Object[] bindViews(View rootView) {
        // 23 slots: the root, 21 views for the superclass and slot 22.
        return ViewDataBinding.mapBindings(null, rootView, 23, null, sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a concurrent invalidateAll() during binding
        // leaves a fresh pending bit instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reading viewModel once into a local means every color in this pass comes from the same
        // object, even if setDialog runs meanwhile.
        SearchSortDialog viewModel = this.viewModel;
        // All colors start null, stay null when neither dialog type is bound, and are then applied
        // to the labels as null.
        ColorStateList shortestTitleColor = null;
        ColorStateList annualHotDimmedColor = null;
        ColorStateList favoriteTitleColor = null;
        ColorStateList monthlyHotDimmedColor = null;
        ColorStateList ratingTitleColor = null;
        ColorStateList newTitleColor = null;
        ColorStateList dailyHotTitleColor = null;
        ColorStateList titleTitleColor = null;
        ColorStateList dailyHotDimmedColor = null;
        ColorStateList weeklyHotDimmedColor = null;
        ColorStateList commentTitleColor = null;

        // Mask 5 covers bits 1 and 4. Bit 4 is the initial bit set by invalidateAll(), so colors are computed
        // on the first bind.
        if ((dirtyFlags & 5L) != 0) {

            // A SearchSortDialog takes precedence: setDialog sets viewModel only for that type,
            // and the SortBottomDialog branch is tried only when viewModel is null.
            if (viewModel != null) {
                // Seven title colors come from getSortColor and the four hot labels use
                // getDimmedSortColor; DAILY_HOT is asked for both, one color per label.
                shortestTitleColor = viewModel.getSortColor(Common.SearchSortType.SHORTEST);
                annualHotDimmedColor = viewModel.getDimmedSortColor(Common.SearchSortType.ANNUALLY_HOT);
                favoriteTitleColor = viewModel.getSortColor(Common.SearchSortType.FAVORITE);
                monthlyHotDimmedColor = viewModel.getDimmedSortColor(Common.SearchSortType.MONTHLY_HOT);
                ratingTitleColor = viewModel.getSortColor(Common.SearchSortType.RATING);
                newTitleColor = viewModel.getSortColor(Common.SearchSortType.NEW);
                dailyHotTitleColor = viewModel.getSortColor(Common.SearchSortType.DAILY_HOT);
                titleTitleColor = viewModel.getSortColor(Common.SearchSortType.TITLE);
                dailyHotDimmedColor = viewModel.getDimmedSortColor(Common.SearchSortType.DAILY_HOT);
                weeklyHotDimmedColor = viewModel.getDimmedSortColor(Common.SearchSortType.WEEKLY_HOT);
                commentTitleColor = viewModel.getSortColor(Common.SearchSortType.COMMENT);
            } else if (mDialog instanceof SortBottomDialog) {
                // The kr sort sheet, bound through setDialog, gives the same colors under its own names.
                SortBottomDialog dialog = (SortBottomDialog) mDialog;
                // Same pairing as above: getTextColor gives the seven title colors and
                // getTextColorHot the four dimmed ones.
                shortestTitleColor = dialog.getTextColor(Common.SearchSortType.SHORTEST);
                annualHotDimmedColor = dialog.getTextColorHot(Common.SearchSortType.ANNUALLY_HOT);
                favoriteTitleColor = dialog.getTextColor(Common.SearchSortType.FAVORITE);
                monthlyHotDimmedColor = dialog.getTextColorHot(Common.SearchSortType.MONTHLY_HOT);
                ratingTitleColor = dialog.getTextColor(Common.SearchSortType.RATING);
                newTitleColor = dialog.getTextColor(Common.SearchSortType.NEW);
                dailyHotTitleColor = dialog.getTextColor(Common.SearchSortType.DAILY_HOT);
                titleTitleColor = dialog.getTextColor(Common.SearchSortType.TITLE);
                dailyHotDimmedColor = dialog.getTextColorHot(Common.SearchSortType.DAILY_HOT);
                weeklyHotDimmedColor = dialog.getTextColorHot(Common.SearchSortType.WEEKLY_HOT);
                commentTitleColor = dialog.getTextColor(Common.SearchSortType.COMMENT);
            }
        }
        // Bit 4 is set only by invalidateAll(), so listeners are attached on a full rebind only.
        if ((dirtyFlags & 4L) != 0) {
            // Example: a setDialog call alone leaves the flags at 1, so 1 & 4 is 0 and the
            // listeners stay as they were; only the 4 from invalidateAll reaches this block.
            this.profileRow.setOnClickListener(commentListener);
            this.settingsRow.setOnClickListener(dailyHotListener);
            this.logoutRow.setOnClickListener(newListener);
            this.noticeRow.setOnClickListener(ratingListener);
            // Tapping faqRow, for instance, fires shortestListener, number 14, which selects
            // SHORTEST.
            this.faqRow.setOnClickListener(shortestListener);
            this.supportRow.setOnClickListener(titleListener);
            this.aboutRow.setOnClickListener(favoriteListener);
            this.avatar.setOnClickListener(dismissListener);
            this.infoList.setOnClickListener(hideListener);
            // The four dimmed hot labels are both clickable and colored below: phoneText selects
            // ANNUALLY_HOT, addressText DAILY_HOT, birthText MONTHLY_HOT and genderText
            // WEEKLY_HOT.
            this.phoneText.setOnClickListener(annualHotListener);
            this.addressText.setOnClickListener(dailyHotAltListener);
            this.birthText.setOnClickListener(monthlyHotListener);
            this.genderText.setOnClickListener(weeklyHotListener);
            this.coverImage.setOnClickListener(showListener);
        }
        // Repeats the mask test so the colors computed above are applied only in a pass that
        // computed them; otherwise the labels keep their old colors.
        if ((dirtyFlags & 5L) != 0) {
            // Labels match the rows wired above by sort type: nameText with profileRow (COMMENT),
            // emailText with settingsRow (DAILY_HOT), jobText with logoutRow (NEW), levelText with
            // noticeRow, pointText with faqRow, rankText with supportRow and badge with aboutRow.
            this.nameText.setTextColor(commentTitleColor);
            this.emailText.setTextColor(dailyHotTitleColor);
            this.phoneText.setTextColor(annualHotDimmedColor);
            this.addressText.setTextColor(dailyHotDimmedColor);
            this.birthText.setTextColor(monthlyHotDimmedColor);
            this.genderText.setTextColor(weeklyHotDimmedColor);
            this.jobText.setTextColor(newTitleColor);
            this.levelText.setTextColor(ratingTitleColor);
            this.pointText.setTextColor(shortestTitleColor);
            this.rankText.setTextColor(titleTitleColor);
            this.badge.setTextColor(favoriteTitleColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit left set means executeBindings() still has work to do.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Bit 4 alone triggers both the listener and color blocks in executeBindings(), because masks 4 and 5
        // both include it.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber) {
        // The kr sort sheet, bound through setDialog, closes, shows the hot popup and sorts under its own names.
        if (mDialog instanceof SortBottomDialog) {
            SortBottomDialog dialog = (SortBottomDialog) mDialog;
            // Example: number 9 is not 1, 2 or 4 and lies within 3 to 14, so it sorts by
            // CLICK_SORTS[9], NEW. Number 4 never reaches the array, whose slot 4 is null.
            if (_internalCallbackNumber == 1) {
                dialog.onDismiss();
            } else if (_internalCallbackNumber == 2 || _internalCallbackNumber == 4) {
                // Passes true for number 4 and false for 2, the same choice setHotPopupVisible
                // receives in the switch below.
                dialog.showHotInfoPopup(_internalCallbackNumber == 4);
            } else if (_internalCallbackNumber >= 3 && _internalCallbackNumber <= 14) {
                dialog.onSort(CLICK_SORTS[_internalCallbackNumber]);
            }
            // Returning here keeps a SortBottomDialog from also reaching the switch below.
            return;
        }
        // Every case checks viewModel for null first, so taps made before setDialog, or with
        // another dialog type, do nothing.
        switch (_internalCallbackNumber) {

            case 1:
            {

                // Read as a DialogFragment, since dismiss is all this case needs.
                androidx.fragment.app.DialogFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismiss();
                }
                break;
            }

            case 2:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setHotPopupVisible(false);
                }
                break;
            }

            case 3:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.DAILY_HOT);
                }
                break;
            }

            case 4:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setHotPopupVisible(true);
                }
                break;
            }

            case 5:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    // Number 5 selects DAILY_HOT just as number 3 does; it comes from addressText,
                    // while 3 comes from settingsRow.
                    viewModel.onSortSelected(Common.SearchSortType.DAILY_HOT);
                }
                break;
            }

            case 6:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.WEEKLY_HOT);
                }
                break;
            }

            case 7:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.MONTHLY_HOT);
                }
                break;
            }

            case 8:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.ANNUALLY_HOT);
                }
                break;
            }

            case 9:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.NEW);
                }
                break;
            }

            case 10:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.COMMENT);
                }
                break;
            }

            case 11:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.RATING);
                }
                break;
            }

            case 12:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.FAVORITE);
                }
                break;
            }

            case 13:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.TITLE);
                }
                break;
            }

            case 14:
            {

                SearchSortDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortSelected(Common.SearchSortType.SHORTEST);
                }
                break;
            }

            default:
                // Numbers outside 1 to 14 are ignored.
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the dialog is supplied through setDialog, not through a
        // binding variable.
        return false;
    }

    /**
     * Holds whatever setDialog received; executeBindings and the click handler test its type on
     * each use.
     */
    private Object mDialog;

    // The sort each click number 3 to 14 selects, as the cases of _internalCallbackOnClick give them.
    private static final Common.SearchSortType[] CLICK_SORTS = {null, null, null, Common.SearchSortType.DAILY_HOT, null,
            Common.SearchSortType.DAILY_HOT, Common.SearchSortType.WEEKLY_HOT, Common.SearchSortType.MONTHLY_HOT,
            Common.SearchSortType.ANNUALLY_HOT, Common.SearchSortType.NEW, Common.SearchSortType.COMMENT,
            Common.SearchSortType.RATING, Common.SearchSortType.FAVORITE, Common.SearchSortType.TITLE,
            Common.SearchSortType.SHORTEST};

    public Object getDialog() {
        return mDialog;
    }

    public void setDialog(Object dialog) {
        // viewModel is cleared for any other type, so a SortBottomDialog moves both the color and
        // the click handling to their SortBottomDialog branches.
        this.mDialog = dialog;
        this.viewModel = dialog instanceof SearchSortDialog ? (SearchSortDialog) dialog : null;
        synchronized (this) {
            // Bit 1 is ORed in under the lock, so a pending 4 becomes 5 and the next pass recolors
            // the labels and also attaches the listeners.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }
}
