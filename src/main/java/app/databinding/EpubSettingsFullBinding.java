/*
 * Concrete binding for the full reader settings layout. It maps view ids to 42 slots, passes 17 of
 * them to the abstract base under generic names and copies further slots into screen-facing
 * fields, some of which alias base fields. It binds no data: executeBindings only clears the dirty
 * bits. Class initialisation runs all three static blocks before any constructor, so the whole id
 * table is in place when mapBindings is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;
import android.widget.ScrollView;

public final class EpubSettingsFullBinding extends AbstractEpubSettingsBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView brightnessController;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView fontSizeController;
  public android.view.View fontSizeValueLayout;
  public android.widget.TextView cancelDeleteButton;
  public android.widget.TextView deleteFontButton;
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutFontSize;
  public android.widget.LinearLayout linearLayoutAddFont;
  public android.widget.LinearLayout linearLayoutCancelDelete;
  public android.widget.LinearLayout linearLayoutEditFont;
  public androidx.recyclerview.widget.RecyclerView recyclerViewFontBox;
  public androidx.appcompat.widget.SwitchCompat switchSystemBright;
  public android.widget.TextView textViewFontSize;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView viewerCircleWhite;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView viewerCircleBlack;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView viewerCircleBeige;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView viewerCircleChalk;
    /**
     * Id-to-slot table for mapBindings. The first static block fills slots 1 to 27, the later two
     * add 28 to 38 and 39 to 41, and slot 0 stays the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362270, 1);
        sViewsWithIds.put(2131362763, 2);
        sViewsWithIds.put(2131363784, 3);
        sViewsWithIds.put(2131362536, 4);
        sViewsWithIds.put(2131362533, 5);
        sViewsWithIds.put(2131362535, 6);
        sViewsWithIds.put(2131362534, 7);
        sViewsWithIds.put(2131362956, 8);
        sViewsWithIds.put(2131364211, 9);
        sViewsWithIds.put(2131363114, 10);
        sViewsWithIds.put(2131363151, 11);
        sViewsWithIds.put(2131363127, 12);
        sViewsWithIds.put(2131363805, 13);
        sViewsWithIds.put(2131363866, 14);
        sViewsWithIds.put(2131363479, 15);
        sViewsWithIds.put(2131362281, 16);
        sViewsWithIds.put(2131362785, 17);
        sViewsWithIds.put(2131363802, 18);
        sViewsWithIds.put(2131364140, 19);
        sViewsWithIds.put(2131363624, 20);
        sViewsWithIds.put(2131364297, 21);
        sViewsWithIds.put(2131362540, 22);
        sViewsWithIds.put(2131362326, 23);
        sViewsWithIds.put(2131362839, 24);
        sViewsWithIds.put(2131363923, 25);
        sViewsWithIds.put(2131363922, 26);
        sViewsWithIds.put(2131362541, 27);
    }

    public long dirtyFlags;

    public EpubSettingsFullBinding(View root) {
        // 42 slots, indexes 0 to 41. If an id's view is missing from the inflated layout, its slot
        // stays null, and so does any field read from it.
        this(null, root, mapBindings(null, root, 42, null, sViewsWithIds));
    }

    /**
     * The base receives slot 23 as its root layout and the circle views in the order 5, 7, 6, 4.
     * So circleViewSecond is slot 7 and circleViewThird is slot 6; keep this pairing when editing
     * the table. Slot 0, the outer ScrollView, is a different view from layoutRoot.
     */
    private EpubSettingsFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout collects 28 views, so indexes 0 to 27 are valid; controller27 and appImage24
        // sit near the upper bound.
        // Only some of the collected views go into the constructor; the rest are read from the
        // array but not passed on.
        this(bindingComponent, root, (ConstraintLayout) bindings[23], (ViewerCircleView) bindings[5], (ViewerCircleView) bindings[7], (ViewerCircleView) bindings[6], (ViewerCircleView) bindings[4], (EpubValueControllerView) bindings[22], (EpubValueControllerView) bindings[27], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (LinearLayout) bindings[11], (RecyclerView) bindings[15], (SwitchCompat) bindings[20], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[26], (TextView) bindings[25], (View) bindings[21]);
        // All bits are set here until invalidateAll() at the end replaces them with bit 1.
        this.dirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
    // These slots come from the second static block, in the same order as its entries.
    this.constraintLayoutFontSize = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
    this.linearLayoutAddFont = (android.widget.LinearLayout) bindings[29];
    this.linearLayoutCancelDelete = (android.widget.LinearLayout) bindings[30];
    this.linearLayoutEditFont = (android.widget.LinearLayout) bindings[31];
    this.recyclerViewFontBox = (androidx.recyclerview.widget.RecyclerView) bindings[32];
    this.switchSystemBright = (androidx.appcompat.widget.SwitchCompat) bindings[33];
    this.textViewFontSize = (android.widget.TextView) bindings[34];
    this.viewerCircleWhite = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[35];
    this.viewerCircleBlack = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[36];
    this.viewerCircleBeige = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[37];
    this.viewerCircleChalk = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[38];
    // The two controller fields reuse slots 22 and 27, so they are the same objects as
    // valueControllerFirst and valueControllerSecond in the base. Changing either slot moves both
    // names.
    this.brightnessController = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView) bindings[22];
    this.fontSizeController = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView) bindings[27];
    // Slots 39 to 41 come from the last static block.
    this.fontSizeValueLayout = (android.view.View) bindings[39];
    this.cancelDeleteButton = (android.widget.TextView) bindings[40];
    this.deleteFontButton = (android.widget.TextView) bindings[41];
        // Tags the root view with this binding, so lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    public EpubSettingsFullBinding(DataBindingComponent bindingComponent, View rootLevel, ConstraintLayout layoutRoot, ViewerCircleView circleViewFirst, ViewerCircleView circleViewSecond, ViewerCircleView circleViewThird, ViewerCircleView circleViewFourth, EpubValueControllerView valueControllerFirst, EpubValueControllerView valueControllerSecond, LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird, RecyclerView listView, SwitchCompat switchView, TextView titleText, TextView subtitleText, TextView summaryText, TextView descriptionText, View dividerView) {
        super(bindingComponent, rootLevel, layoutRoot, circleViewFirst, circleViewSecond, circleViewThird, circleViewFourth, valueControllerFirst, valueControllerSecond, layoutFirst, layoutSecond, layoutThird, listView, switchView, titleText, subtitleText, summaryText, descriptionText, dividerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears every bit without writing to any view, so a pass leaves the layout as
            // inflated or as other code left it.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1; hasPendingBindings() reports true until the scheduled
            // executeBindings() clears it.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting a variable through the generic base API has no
        // effect here; the colour set has its own setter.
        return false;
    }

    // The colour set variable the look-setting screen binds (ViewerColorSetUiState).
    private Object mColorSet;

    public Object getColorSet() {
        return mColorSet;
    }

    public void setColorSet(Object colorSet) {
        // Stores the value and requests a rebind but leaves dirtyFlags as is, so
        // hasPendingBindings() does not reflect this change.
        this.mColorSet = colorSet;
        requestRebind();
    }
  static {
    // Runs during class initialisation, after the first static block and before any instance
    // exists, so slots 28 to 38 are known when a constructor maps its bindings.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_font_size, 28);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_add_font, 29);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_cancel_delete, 30);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_edit_font, 31);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.recycler_view_font_box, 32);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_system_bright, 33);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_font_size, 34);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.viewer_circle_white, 35);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.viewer_circle_black, 36);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.viewer_circle_beige, 37);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.viewer_circle_chalk, 38);
  }
  static {
    // Slots 39 to 41, read into the last three fields the constructor assigns.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.font_size_value_layout, 39);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.cancel_delete_button, 40);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.delete_font_button, 41);
  }
}
