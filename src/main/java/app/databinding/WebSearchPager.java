/*
 * Binds the search screen layout. A static id-to-slot map locates the views, which are cast into
 * public fields. A single dirty flag records whether the empty executeBindings pass has run since
 * the last invalidation, and every read or write of that flag is synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.R;

/**
 * Binding of fragment_webview_with_sse: the search screen's header (search and dictionary tabs, a
 * close image) over a pager of the two pages; no variables bound.
 */
public final class WebSearchPager extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the private constructor; changing one side alone
        // would cast the wrong view. Slot 0 is left out of the map.
        sViewsWithIds.put(R.id.top_container, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }

    public final ConstraintLayout topContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView image;
    public final ViewPager2 pager;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public WebSearchPager(View rootView) {
        this(rootView, mapBindings(null, rootView, 6, null, sViewsWithIds));
    }

    private WebSearchPager(View rootView, Object[] bindings) {
        super(null, rootView, 0);
        this.topContainer = (ConstraintLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.subtitleText = (TextView) bindings[3];
        this.image = (ImageView) bindings[4];
        this.pager = (ViewPager2) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the pass that runs executeBindings, so hasPendingBindings stays true until
        // that pass has cleared the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
