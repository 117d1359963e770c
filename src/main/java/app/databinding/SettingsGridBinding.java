/*
 * Binds the fragment_detail_tab layout, which has no data expressions: invalidateAll() sets one
 * flag and executeBindings() only clears it. The constructor fills a 24-slot view array through
 * mapBindings() and viewIdMap. It passes slots 0 to 12 to MenuGridBinding's final fields and
 * copies slots 13 to 23 into the inherited mutable tab fields. Three static blocks fill the map.
 * Java runs them in textual order when the class is initialized, before any constructor can read
 * the map.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the settings menu grid; no view has an expression, so executeBindings() only clears the flags.
 */
public final class SettingsGridBinding extends MenuGridBinding {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 in the constructor, 1 after invalidateAll(), 0 after executeBindings().
     */
    public long dirtyFlags;

    static {
        // Indexes 1 to 12 are listed here; 13 to 23 come from the two static blocks at the end of
        // the class.
        viewIdMap.put(2131363243, 1);
        viewIdMap.put(2131363241, 2);
        viewIdMap.put(2131364146, 3);
        viewIdMap.put(2131364340, 4);
        viewIdMap.put(2131363240, 5);
        viewIdMap.put(2131364143, 6);
        viewIdMap.put(2131364144, 7);
        viewIdMap.put(2131364339, 8);
        viewIdMap.put(2131363242, 9);
        viewIdMap.put(2131364147, 10);
        viewIdMap.put(2131364148, 11);
        viewIdMap.put(2131364341, 12);
    }

    public SettingsGridBinding(View root) {
        // Twenty-four slots, indexes 0 to 23; a slot whose id is not found in the layout stays
        // null.
        this(null, root, mapBindings(null, root, 24, null, viewIdMap));
    }

    private SettingsGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes firstRow and is the view whose tag is cleared next; the other rows are
        // slots 5, 2 and 9.
        this(bindingComponent, root, (LinearLayout) bindings[0], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[11], (View) bindings[8], (View) bindings[4], (View) bindings[12]);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
    // The tab fields are assigned only after the base constructor has run, because they are not
    // MenuGridBinding parameters.
    this.viewTabInfo = (android.view.View) bindings[13];
    this.viewTabContents = (android.view.View) bindings[14];
    this.viewTabReview = (android.view.View) bindings[15];
    this.infoTab = (android.view.View) bindings[16];
    this.contentTab = (android.view.View) bindings[17];
    this.reviewTab = (android.view.View) bindings[18];
    this.tabInfoText = (android.widget.TextView) bindings[19];
    this.tabContentText = (android.widget.TextView) bindings[20];
    this.textViewTabContentsCount = (android.widget.TextView) bindings[21];
    this.tabReviewText = (android.widget.TextView) bindings[22];
    this.tabReviewCount = (android.widget.TextView) bindings[23];
        // Both calls come after every field is set, so the pass they trigger sees all views.
        setRootTag(root);
        invalidateAll();
    }

    public SettingsGridBinding(DataBindingComponent component, View root, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, View dividerOne, View dividerTwo, View dividerThree) {
        super(component, root, firstRow, secondRow, thirdRow, fourthRow, labelOne, labelTwo, labelThree, labelFour, labelFive, dividerOne, dividerTwo, dividerThree);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true; 1 is the only value used.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id but stores nothing.
        return true;
    }

    public static SettingsGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes fragment_detail_tab and the default component to inflateInternal(), together with
        // the caller's parent and attach choice.
        return inflateInternal(inflater, R.layout.fragment_detail_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  static {
    // Ids for slots 13 to 18 belong to the tab views stored as View.
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.view_tab_info, 13);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.view_tab_contents, 14);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.view_tab_review, 15);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.info_tab, 16);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.content_tab, 17);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.review_tab, 18);
  }
  static {
    // Ids for slots 19 to 23 belong to the tab labels stored as TextView.
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.tab_info_text, 19);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.tab_content_text, 20);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_tab_contents_count, 21);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.tab_review_text, 22);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.tab_review_count, 23);
  }
}
