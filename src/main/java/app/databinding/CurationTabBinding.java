/*
 * Binds the tutorial-screen layout to BaseTabPagerBinding's views and routes two click targets to
 * deep-link navigation. The constructor maps thirteen slots, fills the four extra public view
 * fields from slots 9 to 12, makes two ClickListener objects with ids 1 and 2, and calls
 * invalidateAll(). Whenever bit 2 is set, executeBindings() gives the card the id-2 listener and
 * the second image the id-1 listener. Clicks come back through _internalCallbackOnClick(). When
 * viewModel is set, it stores a deep-link URI in Common.INSTANCE and calls navigateBack() on
 * viewModel.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeFragment;
import app.callback.ClickHandler;
import app.callback.ClickListener;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.request.TitleData;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class CurationTabBinding extends BaseTabPagerBinding implements ClickHandler {
    // The kr tutorial screen that hosts this layout.
    public kr.co.quasanex.youngkangapp.scene.fragment.tutorial.TutorialFragment host;
    // Views the kr screens read under these names.
    public androidx.constraintlayout.widget.ConstraintLayout layoutHeader;
    public android.view.View lastPageButton;
    public android.view.View layoutContentTypeFirst;
    public android.view.View layoutContentTypeSecond;
    /**
     * Slots 3 to 12 are found by id. Slots 1 and 2 (the first image and the card) have no entry
     * here.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    /**
     * Built with id 1, so its clicks take the curation branch of _internalCallbackOnClick(); it is
     * set on the second image.
     */
    public final ClickListener curationListener;
    /**
     * Built with id 2, so its clicks take the membership branch; it is set on the card.
     */
    public final ClickListener membershipListener;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362330, 3);
        viewIds.put(2131362753, 4);
        viewIds.put(2131362829, 5);
        viewIds.put(2131364326, 6);
        viewIds.put(2131362327, 7);
        viewIds.put(2131363634, 8);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_header, 9);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.last_page_button, 10);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_content_type_first, 11);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_content_type_second, 12);
    }

    public CurationTabBinding(View view) {
        // 13 slots: the root, slots 1 and 2, and slots 3 to 12 from viewIds.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 13, null, viewIds));
    }

    // Receives the views found once by the binding lookup.
    private CurationTabBinding(View view, Object[] bindings) {
        // The tab layout comes from slot 8 and the pager from slot 6; the superclass takes these
        // seven views in its own parameter order.
        super(null, view, (CardView) bindings[2], (ConstraintLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[5], (TabLayout) bindings[8], (ViewPager2) bindings[6]);
        this.dirtyFlags = -1;
        this.cardView.setTag(null);
        this.secondImageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These four are assigned here because they are fields of this class, not of
        // BaseTabPagerBinding.
        this.layoutHeader = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.lastPageButton = (android.view.View) bindings[10];
        this.layoutContentTypeFirst = (android.view.View) bindings[11];
        this.layoutContentTypeSecond = (android.view.View) bindings[12];
        setRootTag(view);
        // Both listeners exist before invalidateAll() requests the pass that attaches them.
        this.curationListener = new ClickListener(this, 1);
        this.membershipListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings() tests, so this re-attaches both listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Read and clear happen together under the lock, so an invalidateAll() from another
            // thread is applied either now or on the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 2) != 0) {
            this.cardView.setOnClickListener(this.membershipListener);
            this.secondImageView.setOnClickListener(this.curationListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id) {
        HomeFragment homeFragment;
        String str;
        // Id 2 is handled in this branch and id 1 in the else branch. Any other id does nothing,
        // and so does either id while viewModel is null.
        if (id != 1) {
            if (id == 2 && (homeFragment = this.viewModel) != null) {
                Common.INSTANCE.setDeepLinkUri(Uri.parse("sampleapp://membership"));
                homeFragment.navigateBack();
            }
        } else if ((homeFragment = this.viewModel) != null) {
            Common common = Common.INSTANCE;
            TitleData mainTitleData = common.getMainTitleData();
            // A null title-data object and a null curation id both fall back to "", so the URI
            // then ends in main_curation/ with an empty last segment.
            if (mainTitleData == null || (str = mainTitleData.getTop_100_curation_id()) == null) {
                str = "";
            }
            // The URI is stored in Common before navigateBack() is called.
            common.setDeepLinkUri(Uri.parse("sampleapp://main_curation/" + str));
            homeFragment.navigateBack();
        }
    }

    public static CurationTabBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_tutorial, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable, so viewModel is not set through this method.
        return false;
    }
}
