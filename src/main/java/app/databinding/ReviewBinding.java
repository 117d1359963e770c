/*
 * Binds a review item layout whose container in slot 1 includes two header layouts, each returned
 * by mapBindings as a child binding. The private constructor hands the 26 slots to
 * AbstractReadingDetailBinding and links both children with setContainedBinding. invalidateAll
 * marks bit 0x4 and invalidates both children, and a child reporting a full change sets bit 0x1 or
 * 0x2. executeBindings clears every bit and runs both children's pending bindings, since this
 * layout binds nothing itself; setLifecycleOwner is forwarded to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.epub.BR;
import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.common.view.MoreTextView;

public final class ReviewBinding extends AbstractReadingDetailBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: 0 is the root, 1 is the container of the includes, 2 and 3 are the include
        // bindings, and 4 to 25 are views found by id.
        sIncludes = new IncludedLayouts(26);
        // The profile header is included into slot 2 and the default header into slot 3. The three
        // arrays are parallel and must stay aligned.
        sIncludes.setIncludes(1,
                new String[]{"view_review_header_profile", "view_review_header_default"},
                new int[]{2, 3},
                new int[]{R.layout.view_review_header_profile, R.layout.view_review_header_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 4);
        sViewsWithIds.put(R.id.captionText, 5);
        sViewsWithIds.put(R.id.statContainer, 6);
        sViewsWithIds.put(R.id.voteContainer, 7);
        sViewsWithIds.put(R.id.commentContainer, 8);
        sViewsWithIds.put(R.id.bodyContainer, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.helpfulText, 11);
        sViewsWithIds.put(R.id.ratingText, 12);
        sViewsWithIds.put(R.id.coverImg, 13);
        sViewsWithIds.put(R.id.authorText, 14);
        sViewsWithIds.put(R.id.descText, 15);
        sViewsWithIds.put(R.id.moreBtn, 16);
        sViewsWithIds.put(R.id.linkText, 17);
        sViewsWithIds.put(R.id.contentText, 18);
        sViewsWithIds.put(R.id.footer, 19);
        sViewsWithIds.put(R.id.dateText, 20);
        sViewsWithIds.put(R.id.separator, 21);
        sViewsWithIds.put(R.id.timeText, 22);
        sViewsWithIds.put(R.id.ratingGroup, 23);
        sViewsWithIds.put(R.id.ratingStat, 24);
        sViewsWithIds.put(R.id.ratingLayout, 25);
    }

    public ReviewBinding(View root) {
        this(null, root, mapBindings(null, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast has to match the object mapBindings placed in that slot, or construction fails
     * with a ClassCastException; most parameters take slots out of numeric order.
     */
    private ReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the only case that passes includedLayouts. Included layouts come back in
        // the array as their own bindings, in slots 3 and 2, rather than as plain views.
        // Slot 0 is the root and slot 1 is another container. They are exposed as
        // outerLayout and innerLayout, and both tags are cleared below.
        // The two included bindings sit in slots 3 and 2. Their slot order is not the order
        // in which they are passed to the constructor.
        this(bindingComponent, root, (LinearLayout) bindings[17], (LinearLayout) bindings[15], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[4], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[18], (LinearLayout) bindings[14], (LinearLayout) bindings[22], (LinearLayout) bindings[5], (MoreTextView) bindings[12], (TextView) bindings[23], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[19], (TextView) bindings[16], (LinkTextView) bindings[6], (TextView) bindings[13], (TextView) bindings[25], (View) bindings[24], (ImagePairBinding2) bindings[3], (CoverInfoBinding) bindings[2], (View) bindings[20], (View) bindings[21]);
        // Replaced by 0x4 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // progressBinding and statsBinding are superclass fields. Linking them as contained
        // bindings lets each child report its changes to this parent.
        ViewDataBinding imagePair = this.progressBinding;
        if (imagePair != null) {
          setContainedBinding(imagePair);
        }
        ViewDataBinding coverInfo = this.statsBinding;
        if (coverInfo != null) {
          setContainedBinding(coverInfo);
        }
        // The outer binding is registered on the root only after both included bindings have
        // been linked to it, so it is complete by the time invalidateAll() runs.
        setRootTag(root);
        invalidateAll();
    }

    public ReviewBinding(DataBindingComponent bindingComponent,
                         View root, LinearLayout headerContainer,
                         LinearLayout bodyContainer,
                         ConstraintLayout titleLayout,
                         ConstraintLayout contentsGroup,
                         ConstraintLayout footer,
                         ConstraintLayout ratingGroup,
                         ImageView coverImg,
                         ImageView imageView,
                         ImageView imageView1,
                         LinearLayout linearLayout,
                         LinearLayout linearLayout1,
                         LinearLayout linearLayout2,
                         MoreTextView descText,
                         TextView contentText,
                         TextView dateText,
                         TextView timeText,
                         TextView agencyAuthorText,
                         TextView authorText,
                         LinkTextView agencyText,
                         TextView descriptionText,
                         TextView helpfulText,
                         View separator,
                         ImagePairBinding2 imagePairLayout, CoverInfoBinding coverInfoLayout,
                         View outerSpace, View space) {
        super(bindingComponent, root, headerContainer, bodyContainer, titleLayout, contentsGroup, footer, ratingGroup, coverImg, imageView, imageView1, linearLayout, linearLayout1, linearLayout2, descText, contentText, dateText, timeText, agencyAuthorText, authorText, agencyText, descriptionText, helpfulText, separator, imagePairLayout, coverInfoLayout, outerSpace, space);
    }
    /**
     * 0x1 and 0x2 record a full change in one child; 0x4 marks a full invalidation.
     */
    public long mDirtyFlags;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated directly as well, so their next pass is a full one too.
        statsBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if any own bit is set or either child still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statsBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statsBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the ImagePairBinding2 child and 1 is the CoverInfoBinding child; other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLayout((ImagePairBinding2) object, fieldId);
            case 1 :
                return onChangeStatsLayout((CoverInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLayout(ImagePairBinding2 ProgressLayout, int fieldId) {
        // Only BR._all is recorded. For example, id 0 with BR._all sets bit 0x1 and returns true,
        // while any other field id returns false without touching the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatsLayout(CoverInfoBinding StatsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are cleared without being read, because both children run on every pass
        // regardless of which bit was set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn is ViewDataBinding's helper for running a child's pending bindings;
        // the stats child runs first, as in invalidateAll.
        executeBindingsOn(statsBinding);
        executeBindingsOn(progressBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
