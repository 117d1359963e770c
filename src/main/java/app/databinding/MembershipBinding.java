/*
 * Binding for the membership join image screen, whose two buttons each store a fixed deep-link URI
 * and then navigate back through the bound model's onboarding fragment. The View constructor maps
 * the views once, passes them to AbstractActionBinding and creates one ClickListener for each
 * button. The first binding pass, triggered by invalidateAll, attaches those listeners, and
 * _internalCallbackOnClick handles ids 1 and 2, the ids the two listeners are created with.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.auth.OnboardingFragment;
import app.main.fragment.ResourceImageFragment;
import app.callback.ClickHandler;
import app.callback.ClickListener;
import kr.co.quasanex.youngkangapp.common.Common;

public final class MembershipBinding extends AbstractActionBinding implements ClickHandler {
    // Variables the kr screens set on this binding.
    public kr.co.quasanex.youngkangapp.scene.fragment.viewpager.MembershipJoinViewPagerFragment fragment;
    // Views the kr screens read under these names.
    public android.view.View selectedView;
    public android.view.View lastView;

    /**
     * Slots 3 and 4 come from numeric keys and slots 5 and 6 from named R.id constants. Slots 1
     * and 2, the two buttons, are not in this table.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362713, 3);
        VIEW_IDS.put(2131363043, 4);
        VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.selected_view, 5);
        VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.last_view, 6);
    }
    public final Button mboundView1;
    /**
     * executeBindings puts mCallback4 on actionButton and mCallback3 on mboundView1.
     */
    public final ClickListener mCallback4;
    public final ClickListener mCallback3;

    public long mDirtyFlags;

    public MembershipBinding(View root) {
        // Seven slots cover indices 0 through 6.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, VIEW_IDS));
    }

    // Receives the views mapped once from the root's tags.
    private MembershipBinding(View root, Object[] bindings) {
        // Slot 2 becomes actionButton, slot 4 the frame layout and slot 3 the image view.
        super(root, (Button) bindings[2], (FrameLayout) bindings[4], (ImageView) bindings[3], null);
        mDirtyFlags = -1L;
        // Clears the tags on both buttons and on the root after mapping.
        actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mboundView1 = (Button) bindings[1];
        mboundView1.setTag(null);
        this.selectedView = (android.view.View) bindings[5];
        this.lastView = (android.view.View) bindings[6];
        setRootTag(root);
        // Both listeners are created before invalidateAll so that they exist when the first pass
        // attaches them; id 2 pairs with actionButton and id 1 with mboundView1.
        mCallback4 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set; executeBindings attaches the listeners only when it is
            // present.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a flag set while this pass runs is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after construction mDirtyFlags is 0x2, so 0x2 & 0x2 is non-zero and
        // both listeners are set. A later pass with no flags leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.mCallback4);
            this.mboundView1.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewID) {
        switch (viewID) {
            case 1: {
                // Reads model once into a local; if the model is null, the click does nothing.
                ResourceImageFragment Model = model;
                if (Model != null) {
                    // The deep-link URI is stored before navigating back, and it is stored even
                    // when the onboarding fragment turns out to be null.
                    Common.INSTANCE.setDeepLinkUri(Uri.parse("exampleapp://membership"));
                    OnboardingFragment modelHelper = Model.getOnboardingFragment();
                    if (modelHelper != null) {
                        modelHelper.navigateBack();
                    }
                }
                break;
            }
            // Same steps as case 1, reached from the actionButton listener.
            case 2: {
                ResourceImageFragment Model1 = model;
                if (Model1 != null) {
                    Common.INSTANCE.setDeepLinkUri(Uri.parse("exampleapp://membership"));
                    OnboardingFragment modelHelper1 = Model1.getOnboardingFragment();
                    if (modelHelper1 != null) {
                        modelHelper1.navigateBack();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id; this binding accepts no variables through
        // setVariable.
        return false;
    }

    /**
     * Inflates with no parent and does not attach, so adding the returned root to a parent is left
     * to the caller.
     */
    public static MembershipBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_membership_join_image, null, false, DataBindingUtil.getDefaultComponent());
    }
}
