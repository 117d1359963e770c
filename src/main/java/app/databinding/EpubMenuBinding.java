/*
 * Maps a 37-slot layout and passes 29 of its views to ReaderMenuBinding: four Buttons, eight
 * ConstraintLayouts, three ImageViews, three LinearLayouts, seven TextViews and four plain Views.
 * It then exposes them under alias getters. It binds no data: invalidateAll sets the single dirty
 * flag and executeBindings clears it. The getters read the inherited fields directly.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class EpubMenuBinding extends ReaderMenuBinding {

    /**
     * Keys fill slots 1 to 36 of the array mapBindings returns; slot 0 has no key and is read as a
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363252, 1);
        sViewsWithIds.put(2131362352, 2);
        sViewsWithIds.put(2131364276, 3);
        sViewsWithIds.put(2131363168, 4);
        sViewsWithIds.put(2131362047, 5);
        sViewsWithIds.put(2131362821, 6);
        sViewsWithIds.put(2131363978, 7);
        sViewsWithIds.put(2131362318, 8);
        sViewsWithIds.put(2131361977, 9);
        sViewsWithIds.put(2131362333, 10);
        sViewsWithIds.put(2131364274, 11);
        sViewsWithIds.put(2131363166, 12);
        sViewsWithIds.put(2131362045, 13);
        sViewsWithIds.put(2131362819, 14);
        sViewsWithIds.put(2131363933, 15);
        sViewsWithIds.put(2131362316, 16);
        sViewsWithIds.put(2131361978, 17);
        sViewsWithIds.put(2131363122, 18);
        sViewsWithIds.put(2131362349, 19);
        sViewsWithIds.put(2131364275, 20);
        sViewsWithIds.put(2131363167, 21);
        sViewsWithIds.put(2131362046, 22);
        sViewsWithIds.put(2131362820, 23);
        sViewsWithIds.put(2131363969, 24);
        sViewsWithIds.put(2131362317, 25);
        sViewsWithIds.put(2131362016, 26);
        sViewsWithIds.put(2131362294, 27);
        sViewsWithIds.put(2131364272, 28);
        sViewsWithIds.put(2131363165, 29);
        sViewsWithIds.put(2131363194, 30);
        sViewsWithIds.put(2131363998, 31);
        sViewsWithIds.put(2131363860, 32);
        sViewsWithIds.put(2131364220, 33);
        sViewsWithIds.put(2131363838, 34);
        sViewsWithIds.put(2131362315, 35);
        sViewsWithIds.put(2131361955, 36);
    }

    public EpubMenuBinding(View root) {
        // 37 slots, 0 to 36. An id the inflated layout lacks leaves a null slot, which the casts
        // pass on as null.
        this(null, root, mapBindings(null, root, 37, null, sViewsWithIds));
    }

    private EpubMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order by type, not slot order: the Buttons
        // come from slots 36, 9, 17 and 26, and slot 0 is the middle LinearLayout argument. When
        // the layout changes, update the key table, these casts and the superclass parameters
        // together.
        this(bindingComponent, root, (Button) bindings[36], (Button) bindings[9], (Button) bindings[17], (Button) bindings[26], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[35], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[2], (ImageView) bindings[14], (ImageView) bindings[23], (ImageView) bindings[6], (LinearLayout) bindings[18], (LinearLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[34], (TextView) bindings[32], (TextView) bindings[15], (TextView) bindings[24], (TextView) bindings[7], (TextView) bindings[31], (TextView) bindings[33], (View) bindings[28], (View) bindings[11], (View) bindings[20], (View) bindings[3]);
        // Nonzero, so the binding is pending; invalidateAll below sets it to 0x1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Public for callers that already hold the 29 views. It skips mapBindings, tag clearing and
     * invalidateAll, so mDirtyFlags starts at 0.
     */
    public EpubMenuBinding(DataBindingComponent bindingComponent, View root, Button button1, Button button2,
            Button button3, Button button4, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6,
            ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ImageView imageView1,
            ImageView imageView2, ImageView imageView3, LinearLayout linearLayout1, LinearLayout linearLayout2,
            LinearLayout linearLayout3, TextView textView1, TextView textView2, TextView textView3,
            TextView textView4, TextView textView5, TextView textView6, TextView textView7, View childView1,
            View childView2, View childView3, View childView4) {
        // Parameters pass through in the same order; many neighbours share a type, so a swap would
        // compile and bind the wrong view.
        super(bindingComponent, root, button1, button2, button3, button4, constraintLayout1, constraintLayout2,
                constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7,
                constraintLayout8, imageView1, imageView2, imageView3, linearLayout1, linearLayout2, linearLayout3,
                textView1, textView2, textView3, textView4, textView5, textView6, textView7, childView1, childView2,
                childView3, childView4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x1 before the rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no variables or expressions to apply, so clearing the flag is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    public static EpubMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates layout_my_reading_status_most_action with the default component; the generic
        // result must be this class or the call throws ClassCastException.
        return inflateInternal(inflater, R.layout.layout_my_reading_status_most_action, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py), each the view of its card in the layout
    // (the order PlayHistoryAdapter binds: longest, highlighted, life book, day)
    public Button getButtonEmptyConcentration() { return primaryButton; }
    /**
     * The Button getters cross over: Concentration reads primaryButton and Longest reads
     * secondaryButton, while Highlighted and LifeBook read cancelButton and confirmButton.
     */
    public Button getButtonEmptyHighlighted() { return cancelButton; }
    public Button getButtonEmptyLifeBook() { return confirmButton; }
    public Button getButtonEmptyLongest() { return secondaryButton; }
    /**
     * The eight layout getters, in alphabetical order of their names, map onto layoutOne to
     * layoutEight.
     */
    public ConstraintLayout getConstraintLayoutConcentration() { return layoutOne; }
    public ConstraintLayout getConstraintLayoutEmptyConcentration() { return layoutTwo; }
    public ConstraintLayout getConstraintLayoutEmptyHighlighted() { return layoutThree; }
    public ConstraintLayout getConstraintLayoutEmptyLifeBook() { return layoutFour; }
    public ConstraintLayout getConstraintLayoutEmptyLongest() { return layoutFive; }
    public ConstraintLayout getConstraintLayoutHighlighted() { return layoutSix; }
    public ConstraintLayout getConstraintLayoutLifeBook() { return layoutSeven; }
    public ConstraintLayout getConstraintLayoutLongest() { return layoutEight; }
    /**
     * The cover images follow the same alphabetical rule: Highlighted, LifeBook and Longest read
     * iconOne to iconThree.
     */
    public ImageView getImageViewCoverHighlighted() { return iconOne; }
    public ImageView getImageViewCoverLifeBook() { return iconTwo; }
    public ImageView getImageViewCoverLongest() { return iconThree; }
    /**
     * Bottom, Content and Top read panelOne to panelThree.
     */
    public LinearLayout getLinearLayoutBottom() { return panelOne; }
    public LinearLayout getLinearLayoutContent() { return panelTwo; }
    public LinearLayout getLinearLayoutTop() { return panelThree; }
    /**
     * The date parts do not follow letter order: Day reads labelOne, Month labelFive and Year
     * labelSix, while the three titles take labelTwo to labelFour.
     */
    public TextView getTextViewDay() { return labelOne; }
    public TextView getTextViewMonth() { return labelFive; }
    /**
     * Reading time is the only text getter backed by titleText.
     */
    public TextView getTextViewReadingTime() { return titleText; }
    public TextView getTextViewTitleHighlighted() { return labelTwo; }
    public TextView getTextViewTitleLifeBook() { return labelThree; }
    public TextView getTextViewTitleLongest() { return labelFour; }
    public TextView getTextViewYear() { return labelSix; }
    /**
     * Highlighted, LifeBook and Longest read dividerTwo to dividerFour, in that order.
     */
    public View getViewBackgroundHighlighted() { return dividerTwo; }
    public View getViewBackgroundLifeBook() { return dividerThree; }
    public View getViewBackgroundLongest() { return dividerFour; }
}
