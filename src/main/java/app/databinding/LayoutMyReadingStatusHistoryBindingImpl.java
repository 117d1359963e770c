package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;

/**
 * Binding of layout_my_reading_status_history. Its views are found by id; the layout binds no
 * expression, so a pass only clears the flags.
 */
public final class LayoutMyReadingStatusHistoryBindingImpl extends ReadingStatusBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detail_body, 1);
        sViewsWithIds.put(R.id.footer_view, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.title_view_img_url, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.title_view_text, 6);
        sViewsWithIds.put(R.id.subtitle_text, 7);
        sViewsWithIds.put(R.id.date_text, 8);
        sViewsWithIds.put(R.id.status_text, 9);
        sViewsWithIds.put(R.id.count_text, 10);
        sViewsWithIds.put(R.id.page_text, 11);
        sViewsWithIds.put(R.id.tag_text, 12);
        sViewsWithIds.put(R.id.author_text, 13);
        sViewsWithIds.put(R.id.publisher_text, 14);
        sViewsWithIds.put(R.id.description_text, 15);
        sViewsWithIds.put(R.id.rating_text, 16);
        sViewsWithIds.put(R.id.time_text, 17);
        sViewsWithIds.put(R.id.progress_text, 18);
        sViewsWithIds.put(R.id.title_view_text2, 19);
        sViewsWithIds.put(R.id.detail_text1, 20);
        sViewsWithIds.put(R.id.detail_text2, 21);
        sViewsWithIds.put(R.id.detail_text3, 22);
        sViewsWithIds.put(R.id.detail_text4, 23);
        sViewsWithIds.put(R.id.detail_text5, 24);
        sViewsWithIds.put(R.id.detail_text6, 25);
        sViewsWithIds.put(R.id.detail_text7, 26);
        sViewsWithIds.put(R.id.detail_text8, 27);
        sViewsWithIds.put(R.id.detail_text9, 28);
        sViewsWithIds.put(R.id.detail_text10, 29);
        sViewsWithIds.put(R.id.detail_text11, 30);
    }

    public long mDirtyFlags = -1L;

    public LayoutMyReadingStatusHistoryBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 31, null, sViewsWithIds));
    }

    private LayoutMyReadingStatusHistoryBindingImpl(DataBindingComponent bindingComponent,
                View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4],
                (ConstraintLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25],
                (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28],
                (TextView) bindings[29], (TextView) bindings[30]);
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
