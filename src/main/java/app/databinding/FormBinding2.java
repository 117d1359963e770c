/*
 * Binds a form whose EditText shows a value from a LiveData of the view model, with a text watcher
 * reporting edits back through an InverseBindingListener. The mapping constructor takes 22 slots,
 * passes eleven views to SearchFormBinding and copies slots 14 to 21 into extra fields.
 * executeBindings re-reads the LiveData when bit 0x1 (its change) or 0x8 (invalidateAll) is set,
 * and installs the watcher and pressed alpha only on 0x8. LiveData changes reach the flags through
 * onFieldChange, using the registration made in executeBindings.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.detail4.EmailViewModel;
import androidx.databinding.InverseBindingListener;

import callbacks.BindingCallback;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class FormBinding2 extends SearchFormBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView txtVerifiedEmail;
    // Variables the kr screens set on this binding.
    public kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings.MemberInfoFragment fragment;
    // Views the kr screens read under these names.
    public android.widget.TextView textViewEmailMessage;
    public android.widget.TextView tvName;
    public android.widget.TextView textViewCertified;
    public android.widget.LinearLayout linearLayoutEmail;
    public android.widget.TextView tvPhone;
    public android.widget.TextView tvSocialTitle;
    public android.view.View btnSave;

    // View id to index in the mapped bindings array.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps 19 view ids to slots 3 to 21. Slots 0 to 2 are not in this table; the constructor
        // reads them as the root LinearLayout, a LinearLayout and the EditText.
        sViewsWithIds.put(2131364306, 3);
        sViewsWithIds.put(2131363519, 4);
        sViewsWithIds.put(2131363225, 5);
        sViewsWithIds.put(2131362928, 6);
        sViewsWithIds.put(2131363943, 7);
        sViewsWithIds.put(2131364006, 8);
        sViewsWithIds.put(2131363814, 9);
        sViewsWithIds.put(2131364044, 10);
        sViewsWithIds.put(2131363152, 11);
        sViewsWithIds.put(2131363889, 12);
        sViewsWithIds.put(2131363256, 13);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_email_message, 14);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_name, 15);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_certified, 16);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_email, 17);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_phone, 18);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_social_title, 19);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btn_save, 20);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.txt_verified_email, 21);
    }

    /**
     * Created once per binding in the mapping constructor and given to setTextWatcher, which calls
     * onChange on it each time the EditText's text changes.
     */
    public InverseBindingListener mImageOptions;
    /**
     * 0x1 marks a change of the LiveData and 0x8 a call to invalidateAll. executeBindings tests
     * 0xd, which also covers 0x4, a bit this class never sets.
     */
    public long mDirtyFlags = 0L;

    public FormBinding2(View root) {
        this(null, root, mapBindings(null, root, 22, null, sViewsWithIds));
    }

    private FormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 2 becomes searchInput and slot 1 thirdLayout; the other arguments come
        // from slots 4 and 6 to 13.
        this(bindingComponent, root, (EditText) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[11], (LinearLayout) bindings[13], (LinearLayout) bindings[1], (ScrollView) bindings[4], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[10]);
        this.mImageOptions = new BindingCallback(this, 22);
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textViewEmailMessage = (android.widget.TextView) bindings[14];
        this.tvName = (android.widget.TextView) bindings[15];
        this.textViewCertified = (android.widget.TextView) bindings[16];
        this.linearLayoutEmail = (android.widget.LinearLayout) bindings[17];
        this.tvPhone = (android.widget.TextView) bindings[18];
        this.tvSocialTitle = (android.widget.TextView) bindings[19];
        this.btnSave = (android.view.View) bindings[20];
        this.txtVerifiedEmail = (android.widget.TextView) bindings[21];
        setRootTag(root);
        invalidateAll();
    }

    public FormBinding2(DataBindingComponent bindingComponent, View root, EditText searchInput, ImageView image, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, ScrollView scroll, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, searchInput, image, firstLayout, secondLayout, thirdLayout, scroll, firstText, secondText, thirdText, fourthText, fifthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, so the next pass both re-reads the LiveData and
                // reinstalls the watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInitialEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report a change with fieldId 0. That sets 0x1 and returns true, so the
     * library requests a rebind.
     */
    private boolean onChangeViewModelInitialEmail(androidx.lifecycle.MutableLiveData ViewModelInitialEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInitialEmailGet = null;
        app.detail4.MemberEmailModel viewModel = this.viewModel;
        InverseBindingListener imageOptions = mImageOptions;
        androidx.lifecycle.MutableLiveData viewModelInitialEmail = null;

        // Trace: a LiveData change leaves flags 0x1, and 0x1 & 0xd is 1, so the value is re-read
        // and written, while 0x1 & 0x8 is 0 and the watcher stays as it was. After invalidateAll
        // the flags are 0x8 and both blocks run.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelInitialEmail = viewModel.initialEmailData();
                }
                // Runs even when viewModel is null. Registering null under local field 0 drops the
                // observer of any earlier LiveData, and the text is then set to null. The observer
                // only receives changes once a lifecycle owner is set on this binding.
                updateLiveDataRegistration(0, viewModelInitialEmail);

                if (viewModelInitialEmail != null) {
                    viewModelInitialEmailGet = (java.lang.String) viewModelInitialEmail.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a pass
            // with the same value does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelInitialEmailGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The before, on and after callbacks are null, so calling imageOptions.onChange is the
            // only work done on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, imageOptions);
            BindingUtils.setPressedAlpha(this.bottomContainer, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this generic path.
        return false;
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_member_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ImageView getImageViewSocial() { return iconView; }
    /**
     * Returns the same EditText that the LiveData value is written into.
     */
    public EditText getEdtEmail() { return searchInput; }
}
