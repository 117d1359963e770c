/*
 * Binds the change-password screen, mapping twelve views into a BaseLoginFormBinding, and routes
 * two container taps through ClickListener ids 1 and 2. Id 1 calls navigateBack on viewModel. Id 2
 * checks the three text fields on viewModel's binding in a fixed order and shows an error dialog
 * at the first failure. Only when every check passes does it send an APIUpdatePassword request,
 * whose result goes to a PasswordUpdateCallback. invalidateAll sets the single dirty bit 0x2, and
 * the next executeBindings installs the pressed-alpha effect and both listeners.
 */
package app.databinding

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import account.LoginViewModel
import account.PasswordUpdateCallback
import app.callback.ClickHandler
import app.callback.ClickListener
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.connection.request.APIUpdatePassword

/**
 * Slots 0 to 2 are the views whose tags init clears, and 3 to 11 are found through sViewsWithIds;
 * the superclass takes them in its own parameter order, not index order.
 */
class MemberChangePasswordBinding private constructor(view: View, os: Array<Any>) : BaseLoginFormBinding(null, view,
        (os[9] as EditText), (os[7] as EditText), (os[5] as EditText), (os[1] as LinearLayout),
        (os[2] as LinearLayout), (os[4] as ScrollView), (os[10] as TextView), (os[8] as TextView),
        (os[6] as TextView)), ClickHandler {

    /**
     * Guarded by synchronized(this); -1 means every bit is dirty until invalidateAll in init sets
     * it to 0x2.
     */
    var mDirtyFlags: Long = -1L

    // fields
    val mCallback2: ClickListener
    val mCallback3: ClickListener

    constructor(view: View) : this(view, mapBindings(view))

    init {
        val textView: TextView = (os[11] as TextView)
        val headerview: HeaderView = (os[3] as HeaderView)
        firstContainer.setTag(null)
        secondContainer.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        setRootTag(view)

        // listeners
        mCallback2 = ClickListener(this, 1)
        mCallback3 = ClickListener(this, 2)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only BR.fragment is accepted; the value goes to setFragment unchanged, and any other id
        // returns false.
        if (variableId != kr.co.quasanex.youngkangapp.epub.BR.fragment) return false
        setFragment(variable)
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // 0x2 is the only bit used, so this branch runs on the first bind and again after each
        // invalidateAll.
        if (dirtyFlags and 0x2L != 0L) {
            firstContainer.apply {
                BindingUtils.setPressedAlpha(this, true)
                setOnClickListener(mCallback2)
            }

            secondContainer.apply {
                BindingUtils.setPressedAlpha(this, true)
                setOnClickListener(mCallback3)
            }

        }
    }

    /**
     * Resets the flags to the single bit executeBindings checks and asks for a rebind, which
     * reinstalls both click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int) {
        // Id 1 belongs to firstContainer and id 2 to secondContainer; other ids fall into the
        // empty else.
        when (sourceId) {
            1 -> {
                val fragment: BaseFragment? = viewModel
                fragment?.navigateBack()
            }
            2 -> {
                val fragment: LoginViewModel? = viewModel

                fragment?.let {
                    // The checks stop at the first failure: an empty passwordField, then an empty
                    // nameField, then an empty emailField each show their own string and pass that
                    // field to showErrorDialog.
                    if (it.binding.passwordField.text.toString().isEmpty()) {
                        val errorMessage = it.getString(R.string.error_no_new_password)
                        it.showErrorDialog(errorMessage, it.binding.passwordField)
                    } else if (it.binding.nameField.text.toString().isEmpty()) {
                        val errorMessage = it.getString(R.string.error_no_new_password_confirm)
                        it.showErrorDialog(errorMessage, it.binding.nameField)
                    } else if (it.binding.emailField.text.toString().isEmpty()) {
                        val errorMessage = it.getString(R.string.error_no_new_password_confirm)
                        it.showErrorDialog(errorMessage, it.binding.emailField)
                    } else if (it.binding.emailField.text.toString().isEmpty()) {
                        val errorMessage = it.getString(R.string.error_invalid_password)
                        it.showErrorDialog(errorMessage, it.binding.emailField)
                    } else {
                        // With all fields filled, emailField must match nameField exactly; for
                        // example "abc1" against "abc2" shows error_invalid_password with no field
                        // attached, and nothing is sent.
                        if (it.binding.emailField.text.toString() != it.binding.nameField.text.toString()) {
                            val errorMessage = it.getString(R.string.error_invalid_password)
                            it.showErrorDialog(errorMessage, null)
                        } else {
                            if (it.binding.nameField.text.toString() != it.binding.emailField.text.toString()) {
                                val errorMessage = it.getString(R.string.error_password_not_match)
                                it.showErrorDialog(errorMessage, null)
                            } else {

                                // oldPassword comes from passwordField and the new password from
                                // nameField; the reply is handled by a PasswordUpdateCallback on
                                // the same LoginViewModel.
                                val param = APIUpdatePassword.Request()
                                param.oldPassword = it.binding.passwordField.text.toString()
                                param.password = it.binding.nameField.text.toString()
                                param.send(it, PasswordUpdateCallback(it))

                            }

                        }

                    }

                }
            }
            else -> {
            }
        }
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    val editTextNewPassword: EditText get() = emailField
    val editTextOldPassword: EditText get() = nameField
    val editTextPasswordConfirm: EditText get() = passwordField
    val scrollView: ScrollView get() = scrollContainer
    val textViewOldPassword: TextView get() = hintView
    val tvNewPasswordValidate: TextView get() = errorView
    val tvPasswordConfirmValidate: TextView get() = submitView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MemberChangePasswordBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_member_change_password, null, false)

        /**
         * Maps each layout view id to its slot in the bound-views array; for example, the view
         * with id passwordField lands in slot 9, which the constructor casts to EditText.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.headerView, 3)
            sViewsWithIds.put(R.id.scrollView, 4)
            sViewsWithIds.put(R.id.oldPasswordInput, 5)
            sViewsWithIds.put(R.id.passwordLayout, 6)
            sViewsWithIds.put(R.id.newPasswordHintLayout, 7)
            sViewsWithIds.put(R.id.hint, 8)
            sViewsWithIds.put(R.id.passwordField, 9)
            sViewsWithIds.put(R.id.passwordHint, 10)
            sViewsWithIds.put(R.id.labelTextView, 11)
        }

        private fun mapBindings(view: View): Array<Any> {
            // Twelve slots, one per index the constructor reads; a layout change that gives a slot
            // a different view type would make its cast throw ClassCastException.
            return (ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))

        }
    }
}
