/*
 * Maps the reader settings panel's view tree into fields. The constructor fills the thirteen views
 * that EpubSettingsBaseBinding takes, plus twelve public fields that the kr reader screens read;
 * most of those twelve point at the same views as base fields. The panel binds no data:
 * invalidateAll and executeBindings only set and clear the dirty flags, and no variable or
 * observed field feeds the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;

public final class EpubSettingsBinding extends EpubSettingsBaseBinding  {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView lineSpacingEpubValueController;
  /**
   * Slot 10; the base constructor received slots 5, 15 and 10 in that order, so field names and
   * base positions do not line up one to one.
   */
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView tbMarginEpubValueController;
  /**
   * Slot 15, the controller the base constructor received second.
   */
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView sideMarginEpubValueController;
  /**
   * The three layout fields take slots 1, 6 and 11, which the base constructor never receives, so
   * these fields are the only handles to those views.
   */
  public android.view.View lineSpacingLayout;
  public android.view.View tbMarginLayout;
  public android.view.View sideMarginLayout;
  /**
   * Slot 3, the same view the base constructor receives as its first text view.
   */
  public android.widget.TextView valueText;
  /**
   * Slot 8, also handed to the base constructor.
   */
  public android.widget.TextView marginText;
  /**
   * Slot 14, also handed to the base constructor.
   */
  public android.widget.TextView sideMarginText;
  /**
   * Slot 18, the same view passed to the base as its SwitchCompat.
   */
  public androidx.appcompat.widget.SwitchCompat indentSwitch;
  /**
   * Slots 21 and 22; the base constructor received 22 first, then 21.
   */
  public androidx.appcompat.widget.AppCompatImageView rightAlignBtn;
  public androidx.appcompat.widget.AppCompatImageView leftAlignBtn;

    /**
     * All 22 slots after the root are mapped by id; slot 0 is the ScrollView root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362350, 1);
        sViewsWithIds.put(2131362865, 2);
        sViewsWithIds.put(2131363972, 3);
        sViewsWithIds.put(2131363973, 4);
        sViewsWithIds.put(2131362542, 5);
        sViewsWithIds.put(2131362414, 6);
        sViewsWithIds.put(2131362942, 7);
        sViewsWithIds.put(2131364178, 8);
        sViewsWithIds.put(2131364179, 9);
        sViewsWithIds.put(2131362544, 10);
        sViewsWithIds.put(2131362393, 11);
        sViewsWithIds.put(2131362925, 12);
        sViewsWithIds.put(2131364117, 13);
        sViewsWithIds.put(2131364116, 14);
        sViewsWithIds.put(2131362543, 15);
        sViewsWithIds.put(2131362339, 16);
        sViewsWithIds.put(2131363945, 17);
        sViewsWithIds.put(2131363613, 18);
        sViewsWithIds.put(2131362398, 19);
        sViewsWithIds.put(2131364124, 20);
        sViewsWithIds.put(2131362930, 21);
        sViewsWithIds.put(2131362929, 22);
    }
    /**
     * Starts at -1 and is narrowed to 0x2 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public EpubSettingsBinding(View root) {
        // Twenty-three slots: the root plus the 22 ids in the map.
        this(root, ViewDataBinding.mapBindings(null, root, 23, null, sViewsWithIds));
    }
    private EpubSettingsBinding(View root, Object[] bindings) {
        // Slot 19 is the ConstraintLayout, then controllers 5, 15 and 10, image views 22 and 21,
        // switch 18 and text views 3, 4, 14, 13, 8 and 9, in the base constructor's parameter
        // order.
        super(null, root
            , (ConstraintLayout) bindings[19]
            , (EpubValueControllerView) bindings[5]
            , (EpubValueControllerView) bindings[15]
            , (EpubValueControllerView) bindings[10]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[21]
            , (SwitchCompat) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        ((ScrollView) bindings[0]).setTag(null);
    // Assigned after the base constructor, from the same bindings array, so these fields share
    // views with the base fields.
    this.lineSpacingEpubValueController = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView) bindings[5];
    this.tbMarginEpubValueController = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView) bindings[10];
    this.sideMarginEpubValueController = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView) bindings[15];
    this.lineSpacingLayout = (android.view.View) bindings[1];
    this.tbMarginLayout = (android.view.View) bindings[6];
    this.sideMarginLayout = (android.view.View) bindings[11];
    this.valueText = (android.widget.TextView) bindings[3];
    this.marginText = (android.widget.TextView) bindings[8];
    this.sideMarginText = (android.widget.TextView) bindings[14];
    this.indentSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[18];
    this.rightAlignBtn = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
    this.leftAlignBtn = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        // Links the root to this binding, then schedules a first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }
}
