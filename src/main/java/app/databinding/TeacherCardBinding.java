/*
 * Binds content data to a card: it loads the content's best image URL, shows the teacher's name
 * and applies pressed alpha effects to the play icon and the container. setContent(), also reached
 * through setVariable() and setItem(), stores the data, sets bit 0x1, notifies property 5 and
 * requests a rebind; invalidateAll() sets bit 0x2. executeBindings() reads the content once,
 * updates the image and the name on either bit, and reapplies the pressed effects only on bit 0x2.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.model.Teacher;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class TeacherCardBinding extends ContentItemBinding {
    // Views the kr screens read under these names.
    public android.view.View btnMembership;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363111, 4);
        sViewsWithIds.put(2131362898, 5);
        sViewsWithIds.put(2131364216, 6);
        sViewsWithIds.put(2131364161, 7);
        sViewsWithIds.put(2131362798, 8);
        sViewsWithIds.put(2131362729, 9);
        // The membership button's id takes slot 10, the last of the eleven slots; the constructor
        // stores that view in the public non-final btnMembership field.
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btn_membership, 10);
    }

    /**
     * Starts with every bit set so the first pass binds everything, even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 is the root linear layout, which each full pass passes to setPressedAlpha() together
     * with bookmarkIcon.
     */
    public final LinearLayout container;

    public TeacherCardBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root,11,null,sViewsWithIds));
    }

    private TeacherCardBinding(View root, Object[] bindings) {
        // Hands views from eight slots to the inherited fields in the order the superclass
        // constructor expects; slots 0 and 10 are kept in this class.
        super(null,root,(ImageView) bindings[9],(ImageView) bindings[1],(ImageView) bindings[8],(ImageView) bindings[2],(ImageView) bindings[5],(TextView) bindings[3],(TextView) bindings[7],(TextView) bindings[6]);
        this.playIcon.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.btnMembership = (android.view.View) bindings[10];
        setRootTag(root);
        // Sets 0x2, replacing the all-ones value from the field initializer.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setContent(ContentData Content) {
        // The inherited field is assigned before the bit is set, so the next pass reads the new
        // content.
        this.mContent = Content;
        synchronized(this) {
                // Bit 0x1 marks content as changed; notifyPropertyChanged(5) then notifies listeners of property id 5.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ContentData content = mContent;
        String bestUrl = null;
        String teacherName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            Teacher teacher = null;
            if (content != null) {
                // A null content, or a content without a teacher, leaves the name null; the image
                // URL stays null only when the content is null.
                teacher = content.getTeacher();
                bestUrl = content.getBestUrl();
            }
            if (teacher != null) {
                teacherName = teacher.getName();
            }
        }
        // Only a full invalidation reapplies the pressed effects. New content alone (bit 0x1)
        // skips them, since their arguments are views and not content.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtils.setPressedAlpha(this.playIcon, this.playIcon);
            BindingUtils.setPressedAlpha(this.container, this.bookmarkIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on either bit and passes the URL on even when it is null.
            BindingUtils.loadUrl(this.bookmarkIcon, bestUrl, 4, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, teacherName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the contentData id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.contentData == variableId) {
            setContent((ContentData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static TeacherCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_my_welaaa_zzim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    private Object mItem;

    public Object getItem() {
        return mItem;
    }

    /**
     * mItem is stored first and then cast. A non-ContentData item throws ClassCastException after
     * mItem has already changed, and null passes through as setContent(null).
     */
    public void setItem(Object item) {
        this.mItem = item;
        setContent((ContentData) item);
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ImageView getZzimOn() { return likeIcon; }
    /**
     * Each pair of aliases returns one view: both "on" getters give likeIcon and both "off"
     * getters give thumbnail.
     */
    public ImageView getZzimOff() { return thumbnail; }
    public ImageView getIvZzimOn() { return likeIcon; }
    public ImageView getIvZzimOff() { return thumbnail; }
    public ImageView getIvMemberImage() { return moreIcon; }
    public TextView getIvTag() { return countText; }
}
