/*
 * Binds a sign-up screen's four button frames and its email-login text to click actions. The view
 * lookup fills seven slots, and the constructor clears their binding tags and builds five
 * listeners. invalidateAll then marks bit 0x2 dirty, and the next executeBindings sees that bit,
 * gives the four frames a pressed-alpha effect and attaches the listeners. A click arrives in
 * _internalCallbackOnClick with its listener's number and is forwarded to the inherited viewModel
 * when one is set.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.auth.EmailLoginFragment;
import app.auth.EmailSignUpFragment;
import app.callback.ClickHandler;
import app.callback.ClickListener;
import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class ButtonGroupBinding2 extends ViewModelBinding implements ClickHandler {
    // Variables the kr screens set on this binding.
    public kr.co.quasanex.youngkangapp.scene.fragment.sign.SignUpFragment fragment;
    /**
     * Only headerDivider is found by its id, in slot 6. Slots 0 to 5 are located through binding
     * tags, which the constructor clears once they are mapped.
     */
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerDivider, 6);
    }

    public final TextView emailLoginText;
    public final ClickListener emailLoginListener;
    public final ClickListener btn3Listener;
    public final ClickListener btn4Listener;
    public final ClickListener btn1Listener;
    public final ClickListener btn2Listener;
    public final FrameLayout btn1;
    public final FrameLayout btn2;
    public final FrameLayout btn3;
    public final FrameLayout btn4;

    public ButtonGroupBinding2(View root) {
        // Seven slots: 0 is the root ConstraintLayout, 1 to 4 are the button frames, 5 is the
        // email-login text and 6 is the header divider.
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private ButtonGroupBinding2(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        LinearLayout headerDivider = (LinearLayout) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.btn1 = (FrameLayout) bindings[1];
        this.btn1.setTag(null);
        this.btn2 = (FrameLayout) bindings[2];
        this.btn2.setTag(null);
        this.btn3 = (FrameLayout) bindings[3];
        this.btn3.setTag(null);
        this.btn4 = (FrameLayout) bindings[4];
        this.btn4.setTag(null);
        this.emailLoginText = (TextView) bindings[5];
        this.emailLoginText.setTag(null);
        setRootTag(root);
        // Each number matches a case in _internalCallbackOnClick: 1 to 4 for btn1 to btn4, and 5
        // for the email-login text.
        emailLoginListener = new ClickListener(this, 5);
        btn3Listener = new ClickListener(this, 3);
        btn4Listener = new ClickListener(this, 4);
        btn1Listener = new ClickListener(this, 1);
        btn2Listener = new ClickListener(this, 2);
        // Starts the first bind by marking 0x2 and scheduling a rebind, so the listeners are
        // attached only when that pass runs, not during construction.
        invalidateAll();
    }
    /**
     * Bit 0x2 is the only bit this class sets or tests. The -1 start value is replaced by
     * invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A concurrent invalidateAll therefore
        // lands either before the copy and is handled now, or after the clear and schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets 0x2. With that bit clear there is no work, because no
        // variable or field here can change.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtils.setPressedAlpha(this.btn1, true);
            BindingUtils.setPressedAlpha(this.btn2, true);
            BindingUtils.setPressedAlpha(this.btn3, true);
            BindingUtils.setPressedAlpha(this.btn4, true);
            this.btn1.setOnClickListener(btn1Listener);
            this.btn2.setOnClickListener(btn2Listener);
            this.btn3.setOnClickListener(btn3Listener);
            this.btn4.setOnClickListener(btn4Listener);
            this.emailLoginText.setOnClickListener(emailLoginListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int position) {
        // Positions other than 1 to 5 fall through and do nothing. Each case checks viewModel
        // first, so clicks made before a view model is set are dropped.
        switch(position) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showLoginDialog();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.initNaverSdk();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.startGoogleSignIn();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A new fragment is built on every click. Case 4 pushes its fragment, while
                    // case 5 below adds its fragment instead.
                    viewModel.pushFragment(new EmailSignUpFragment());
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addFragment(new EmailLoginFragment());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ButtonGroupBinding2 inflate(LayoutInflater inflater) {
        // Inflates the sign-up layout with no parent and without attaching it, through the default
        // binding component.
        return inflateInternal(inflater, R.layout.fragment_sign_up, null, false, DataBindingUtil.getDefaultComponent());
    }
}
