/*
 * Binds the cell_curation layout. It maps nine slots, passes the cover view and three text views
 * to the base binding, and keeps three more views in public fields. It also holds two content
 * objects whose setters store the value and then call requestRebind(). No view is written during a
 * pass.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CoverHeightBinding extends CoverHeightBaseBinding {
    // Views the kr screens read under these names.
    public android.view.View audiobook;
    public android.view.View klass;
    public android.widget.TextView classTitle;
    public static final SparseIntArray viewIds;
    /**
     * Starts at zero; invalidateAll() sets bit 0x1 and executeBindings() clears it without touching any view.
     */
    public long dirtyFlags;

    public CoverHeightBinding(View root) {
        // Nine slots: 0 is the root, 1 the cover view, 3 to 5 the text views and 6 to 8 the extra
        // views.
        this(null, root, mapBindings(null, root, 9, null, viewIds));
    }

    private CoverHeightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views are passed as slot 5, then 3, then 4, so the base binding's first text
        // view is slot 5.
        this(bindingComponent, root, (ContentsCoverHeightFixView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // Overwritten with 0x1 by invalidateAll() at the end of this constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 6 to 8 come from the named resource ids added at the end of viewIds. These fields
        // are not final, so callers can replace them.
        this.audiobook = (android.view.View) bindings[6];
        this.klass = (android.view.View) bindings[7];
        this.classTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public CoverHeightBinding(androidx.databinding.DataBindingComponent component, View view, ContentsCoverHeightFixView binding_1,
                              TextView firstTextView, TextView secondTextView, TextView binding_2) {
        super(component, view, binding_1, firstTextView, secondTextView, binding_2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363014, 1);
        viewIds.put(2131362301, 2);
        viewIds.put(2131363846, 3);
        viewIds.put(2131364161, 4);
        viewIds.put(2131363830, 5);
        // These three entries use named resource ids and fill slots 6 to 8, which are read into
        // the public fields.
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.audiobook, 6);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.klass, 7);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.class_title, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CoverHeightBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned view.
        return inflateInternal(inflater, R.layout.cell_curation, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Holds the last value given to setAudiobookContent(); it is null until set.
     */
    private Object mAudiobookContent;

    public Object getAudiobookContent() {
        return mAudiobookContent;
    }

    public void setAudiobookContent(Object audiobookContent) {
        // Accepts any object, including null, and keeps it as given.
        this.mAudiobookContent = audiobookContent;
        requestRebind();
    }

    /**
     * Holds the last value given to setKlassContent(); it is null until set.
     */
    private Object mKlassContent;

    public Object getKlassContent() {
        return mKlassContent;
    }

    public void setKlassContent(Object klassContent) {
        // Accepts any object, including null, and keeps it as given.
        this.mKlassContent = klassContent;
        requestRebind();
    }
}
