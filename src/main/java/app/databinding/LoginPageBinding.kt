/*
 * Binds the sign-in layout to a handler supplied through setVariable and turns taps on its buttons
 * and containers into calls on that handler. Views come from a single mapBindings pass with fixed
 * array slots: the ids in sViewsWithIds fill slots 8 to 16, and the remaining slots are cast by
 * position. Each clickable view gets a ClickListener carrying a numeric index, and every listener
 * calls back into _internalCallbackOnClick, which dispatches on that index. The constructor ends
 * with invalidateAll, so the listeners are attached on the first executeBindings run.
 */
package app.databinding

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsScreen
import app.callback.ClickHandler
import app.callback.ClickListener
import app.auth.EmailSignUpFragment as EmailSignupFragment
import app.auth.ResetPasswordFragment
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.HeaderView

/**
 * Each cast must match the view that mapBindings placed at that slot, or construction fails with
 * ClassCastException before init runs.
 */
class LoginPageBinding private constructor(
    root: View,
    os: Array<Any?>
) : LoginFormBinding(
    null,
    root,
    os[4] as Button,
    os[15] as EditText,
    os[16] as EditText,
    os[3] as FrameLayout,
    os[1] as FrameLayout,
    os[2] as FrameLayout,
    os[9] as ScrollView,
    os[14] as View,
    os[13] as View,
    os[11] as View,
    os[12] as View
), ClickHandler {
    /**
     * Bit 2 is the only bit executeBindings reads. The starting value -1 marks everything pending
     * until invalidateAll in init replaces it with 2.
     */
    var mDirtyFlags: Long = -1L
    val noticeButton: Button
    val findIdButton: Button
    val findPasswordButton: Button

    /**
     * The numbers in the field names do not match the dispatch index given to ClickListener. For
     * example, mCallback1 carries 4 and so calls attemptLogin, and mCallback5 carries 1 and so
     * calls onEmailContainerClick.
     */
    val mCallback5: ClickListener
    val mCallback13: ClickListener
    val mCallback9: ClickListener
    val mCallback10: ClickListener
    val mCallback12: ClickListener
    val mCallback8: ClickListener
    val mCallback1: ClickListener
    init {
        // mapped views that are type-checked but not kept as fields
        os[10] as ImageView?
        os[8] as HeaderView?
        this.submitButton.tag = null
        this.passwordContainer.tag = null
        this.emailContainer.tag = null
        this.buttonContainer.tag = null
        (os[0] as FrameLayout).tag = null
        this.noticeButton = os[5] as Button
        this.noticeButton.tag = null
        this.findIdButton = os[6] as Button
        this.findIdButton.tag = null
        this.findPasswordButton = os[7] as Button
        this.findPasswordButton.tag = null
        setRootTag(root)
        this.mCallback5 = ClickListener(this, 1)
        this.mCallback13 = ClickListener(this, 7)
        this.mCallback9 = ClickListener(this, 5)
        this.mCallback10 = ClickListener(this, 6)
        this.mCallback12 = ClickListener(this, 2)
        this.mCallback8 = ClickListener(this, 3)
        this.mCallback1 = ClickListener(this, 4)
        // This must come after every callback is assigned, because the rebind it requests reads
        // those fields.
        invalidateAll()
    }

    /**
     * 17 is the size of the slot array; the highest index used is 16, the password field from
     * sViewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 17, null, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The value is overwritten rather than ORed, since 2 is the only bit this binding
            // defines.
            this.mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, localFieldObject: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so a change notification is never claimed.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the fragment variable is accepted. Any other id returns false so the caller knows
        // it was not applied, and a value of another type fails the cast.
        if (variableId != kr.co.quasanex.youngkangapp.epub.BR.fragment) return false
        setFragment(variable as app.auth.LoginPageHandler?)
        return true
    }

    override fun executeBindings() {
        var oldDirtyFlags: Long
        synchronized(this) {
            // Reading and clearing under the lock means a request that arrives mid-binding sets
            // bits for the next pass instead of being lost.
            oldDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // Listeners and pressed-alpha feedback are set only on a full invalidate. The three plain
        // buttons get listeners but no pressed alpha.
        if ((oldDirtyFlags and 2) != 0L) {
            BindingUtils.setPressedAlpha(this.submitButton, true)
            this.submitButton.setOnClickListener(this.mCallback1)
            BindingUtils.setPressedAlpha(this.passwordContainer, true)
            this.passwordContainer.setOnClickListener(this.mCallback8)
            BindingUtils.setPressedAlpha(this.emailContainer, true)
            this.emailContainer.setOnClickListener(this.mCallback5)
            BindingUtils.setPressedAlpha(this.buttonContainer, true)
            this.buttonContainer.setOnClickListener(this.mCallback12)
            this.noticeButton.setOnClickListener(this.mCallback9)
            this.findIdButton.setOnClickListener(this.mCallback10)
            this.findPasswordButton.setOnClickListener(this.mCallback13)
        }
    }

    override fun _internalCallbackOnClick(index: Int) {
        // Fetched once for the two analytics branches, indices 6 and 7.
        val screen = AnalyticsScreen.INSTANCE
        when (index) {
            1 -> {
                // A null handler turns every tap into a no-op.
                val fragment = this.viewModel
                fragment?.onEmailContainerClick()
                return
            }
            2 -> {
                val fragment = this.viewModel
                fragment?.onButtonContainerClick()
                return
            }
            3 -> {
                val fragment = this.viewModel
                fragment?.onPasswordContainerClick()
                return
            }
            4 -> {
                val fragment = this.viewModel
                fragment?.attemptLogin()
                return
            }
            5 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    // Index 5 comes from noticeButton, so that button opens the email sign-up
                    // screen.
                    fragment.addFragment(EmailSignupFragment())
                    return
                }
                return
            }
            6 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    TrackingLogic.logAnalyticsLogEvent("Loginpage_find_id_click", screen)
                    val popup = PopupData()
                    // Index 6 comes from findIdButton. It opens a web popup whose URL is the
                    // shared web base plus the find-id path, titled from a string resource.
                    popup.setUrl(Common.WEB_URL + "auth/find-id")
                    popup.setTitle(fragment.getString(R.string.find_identifier))
                    fragment.pushFragment(popup)
                    return
                }
                return
            }
            7 -> {
                val fragment = this.viewModel
                if (fragment != null) {
                    TrackingLogic.logAnalyticsLogEvent("Loginpage_find_password_click", screen)
                    // Index 7 comes from findPasswordButton.
                    fragment.pushFragment(ResetPasswordFragment())
                    return
                }
                return
            }
            else -> return
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginPageBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, null, false)

        val sViewsWithIds: SparseIntArray
        init {
            // Maps layout ids to slot numbers in the array handed to the constructor; slots below
            // 8 are not listed here.
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.rootLayout, 8)
                put(R.id.scrollView, 9)
                put(R.id.buttonLayout, 10)
                put(R.id.passwordLayout, 11)
                put(R.id.emailLayout, 12)
                put(R.id.backgroundView, 13)
                put(R.id.backgroundView1, 14)
                put(R.id.emailEdit, 15)
                put(R.id.passwordEdit, 16)
            }
        }
    }
}
