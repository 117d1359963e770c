package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar;

/**
 * Binding of bottom_sheet_reading_record_share, the sheet that shares a reading summary as an
 * image. Its views are found by id; the layout binds no expression, so a pass only clears the
 * flags (the screen sets summary and fills the views itself).
 */
public final class BottomSheetPrivaDexShareBinding extends ReadingSummaryBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_card, 1);
        sViewsWithIds.put(R.id.second_card, 2);
        sViewsWithIds.put(R.id.third_card, 3);
        sViewsWithIds.put(R.id.container_layout, 4);
        sViewsWithIds.put(R.id.icon_view1, 5);
        sViewsWithIds.put(R.id.icon_view2, 6);
        sViewsWithIds.put(R.id.icon_view3, 7);
        sViewsWithIds.put(R.id.left_panel, 8);
        sViewsWithIds.put(R.id.center_panel, 9);
        sViewsWithIds.put(R.id.right_panel, 10);
        sViewsWithIds.put(R.id.rating_bar, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.author_text, 13);
        sViewsWithIds.put(R.id.publisher_text, 14);
        sViewsWithIds.put(R.id.date_text, 15);
        sViewsWithIds.put(R.id.genre_text, 16);
        sViewsWithIds.put(R.id.pages_text, 17);
        sViewsWithIds.put(R.id.rating_text, 18);
        sViewsWithIds.put(R.id.count_text, 19);
        sViewsWithIds.put(R.id.label1, 20);
        sViewsWithIds.put(R.id.label2, 21);
        sViewsWithIds.put(R.id.label3, 22);
        sViewsWithIds.put(R.id.label4, 23);
        sViewsWithIds.put(R.id.label5, 24);
        sViewsWithIds.put(R.id.label6, 25);
        sViewsWithIds.put(R.id.label7, 26);
        sViewsWithIds.put(R.id.label8, 27);
        sViewsWithIds.put(R.id.divider1, 28);
        sViewsWithIds.put(R.id.divider2, 29);
        sViewsWithIds.put(R.id.divider3, 30);
    }

    public long mDirtyFlags = -1L;

    public BottomSheetPrivaDexShareBinding(View root) {
        this(null, root, mapBindings(null, root, 31, null, sViewsWithIds));
    }

    private BottomSheetPrivaDexShareBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[1], (CardView) bindings[2],
                (CardView) bindings[3], (ConstraintLayout) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[8],
                (LinearLayout) bindings[9], (LinearLayout) bindings[10],
                (WelaaaRatingBar) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25],
                (TextView) bindings[26], (TextView) bindings[27], (View) bindings[28],
                (View) bindings[29], (View) bindings[30]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
