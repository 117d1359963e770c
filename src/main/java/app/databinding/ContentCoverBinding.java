/*
 * Holds the views of a cover row plus the values bound into it: an entry point type, two flags,
 * the content data and a context. The setters for the type and the two flags store the value and
 * call invalidateAll(). The content and context setters only call requestRebind(), so the two
 * groups take different paths to the next pass. The class is abstract, so the concrete subclass
 * decides which of these values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ContentCoverBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Public and not final, so callers may assign it directly; doing that skips the
     * invalidateAll() call its setter makes.
     */
    public Common.LorsaVioEntryPointType mEntryPointType;
    public Boolean mFirstFlag;
    public Boolean mSecondFlag;
    public final ConstraintLayout rootLayout;
    public final ContentsCoverWidthFixView coverView;
    public final TextView textTitle;
    public final TextView subtitleText;
    public final TextView footerText;
    public final CharacterWrapTextView wrapText;

    public ContentCoverBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ConstraintLayout rootLayout, final ContentsCoverWidthFixView coverView, final TextView textTitle, final TextView subtitleText, final TextView footerText, final CharacterWrapTextView wrapText) {
        // Zero observed local fields, so changes inside these values are not watched; a new value
        // shows only after its setter runs.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.coverView = coverView;
        this.textTitle = textTitle;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.wrapText = wrapText;
    }

    public static ContentCoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always uses the default binding component; the returned binding's root joins root only
        // when attachToRoot is true.
        return inflateInternal(inflater, R.layout.cell_content_activity, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public Boolean getFirstFlag() {
        return mFirstFlag;
    }

    public void setFirstFlag(Boolean firstFlag) {
        this.mFirstFlag = firstFlag;
        invalidateAll();
    }

    public Common.LorsaVioEntryPointType getEntryPointType() {
        return mEntryPointType;
    }

    public void setEntryPointType(Common.LorsaVioEntryPointType entryPointType) {
        this.mEntryPointType = entryPointType;
        invalidateAll();
    }

    /** The row's selection in edit mode (mSecondFlag). */
    public Boolean getSelected() {
        return mSecondFlag;
    }

    public void setSelected(Boolean selected) {
        this.mSecondFlag = selected;
        invalidateAll();
    }

    /** The content the cover row shows (the curation screen's content rows). */
    public kr.co.quasanex.youngkangapp.connection.model.ContentData mContentData;
    public android.content.Context mContext;

    public kr.co.quasanex.youngkangapp.connection.model.ContentData getContentData() {
        return mContentData;
    }

    public android.content.Context getContext() {
        return mContext;
    }

    public void setContentData(kr.co.quasanex.youngkangapp.connection.model.ContentData contentData) {
        this.mContentData = contentData;
        // Only schedules a rebind, without going through invalidateAll(), so whatever dirty bits
        // the concrete subclass keeps are left as they are.
        requestRebind();
    }

    public void setContext(android.content.Context context) {
        this.mContext = context;
        requestRebind();
    }
}
