/*
 * Wraps three generated sign-up layout bindings so the sign-up and terms screens can use them as
 * their own binding classes. Each wrapper passes root, lifecycle owner and a few views straight
 * through to form. The wiring happens in the property setters: assigning the view model adds text
 * watchers and click listeners that write to that model, and assigning the screen hooks its action
 * view to it. Nothing reacts until those properties are set, so a screen must assign them after
 * inflate.
 */
package kr.co.quasanex.youngkangapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import app.databinding.SignUpBinding
import app.databinding.SignUpBinding2
import app.databinding.UserAgreementsBinding
import kr.co.quasanex.youngkangapp.scene.fragment.sign.IntegratedTermsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.sign.SignUpEmailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.sign.SignUpSocialFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.sign_up.IntegratedTermsViewModel
import kr.co.quasanex.youngkangapp.scene.viewModel.sign_up.SignUpViewModel

/**
 * The e-mail sign-up screen's binding: the views of fragment_sign_up_email ([form]) bound to the
 * kr screen and its view model. The text fields write the view model, the rows call its toggles
 * and the sign-up card calls [SignUpEmailFragment.onSignUp].
 */
class FragmentSignUpEmailBinding(val form: SignUpBinding) {
    val root: View get() = form.root
    var lifecycleOwner: LifecycleOwner?
        get() = form.lifecycleOwner
        set(value) { form.lifecycleOwner = value }
    val scrollView: ScrollView get() = form.signupScollview
    val emailEditText: EditText get() = form.titletextsub

    var fragment: SignUpEmailFragment? = null
        set(value) {
            field = value
            form.executePendingBindings()
            // setOnClickListener replaces any earlier click handler, so only the latest non-null
            // screen gets the tap; assigning null leaves the previous handler attached.
            if (value != null) form.emailCardView.setOnClickListener { value.onSignUp() }
        }

    var viewModel: SignUpViewModel? = null
        set(value) {
            field = value
            // A null model returns before any wiring, so whatever was wired for an earlier model
            // stays attached.
            if (value == null) return
            form.executePendingBindings()
            // doAfterTextChanged adds a watcher rather than replacing one: every model ever
            // assigned keeps receiving the text. Each keystroke writes the field's full text into
            // the model's value.
            form.secondsubbox.doAfterTextChanged { value.userName.value = it.toString() }
            // titletextsub is the e-mail field, also exposed as emailEditText; the numbered boxes
            // carry the name, the password and its repeat.
            form.titletextsub.doAfterTextChanged { value.email.value = it.toString() }
            form.thirdsubbox.doAfterTextChanged { value.password.value = it.toString() }
            form.fourthsubbox.doAfterTextChanged { value.passwordCheck.value = it.toString() }
            // The rows keep no state here: each tap only calls the matching toggle on the model.
            form.agreeAllLayout.setOnClickListener { value.onAllChecked() }
            form.termsLayout.setOnClickListener { value.onServiceChecked() }
            form.privacyLayout.setOnClickListener { value.onInformationChecked() }
            form.marketingLayout.setOnClickListener { value.onAdChecked() }
            form.smsLayout.setOnClickListener { value.onSmsChecked() }
        }

    /**
     * inflate is called without a parent, so the caller has to add root to its own container.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSignUpEmailBinding =
            FragmentSignUpEmailBinding(SignUpBinding.inflate(inflater))
    }
}

/**
 * The social sign-up screen's binding: the views of fragment_sign_up_social ([form]) bound to the
 * kr screen and its view model, the sign-up button calling [SignUpSocialFragment.onSocialSignUp].
 */
class FragmentSignUpSocialBinding(val form: SignUpBinding2) {
    val root: View get() = form.root
    var lifecycleOwner: LifecycleOwner?
        get() = form.lifecycleOwner
        set(value) { form.lifecycleOwner = value }
    val scrollView: ScrollView get() = form.scrollView

    var fragment: SignUpSocialFragment? = null
        set(value) {
            field = value
            form.executePendingBindings()
            if (value != null) form.signUpAction.setOnClickListener { value.onSocialSignUp() }
        }

    var viewModel: SignUpViewModel? = null
        set(value) {
            field = value
            if (value == null) return
            form.executePendingBindings()
            // Only the name and the e-mail are written from this form; no password field is wired.
            form.firstNameEditText.doAfterTextChanged { value.userName.value = it.toString() }
            form.emailEditText.doAfterTextChanged { value.email.value = it.toString() }
            form.agreeAllCheckBox.setOnClickListener { value.onAllChecked() }
            form.agreeTermsCheckBox.setOnClickListener { value.onServiceChecked() }
            form.agreePrivacyCheckBox.setOnClickListener { value.onInformationChecked() }
            // This form adds e-mail and app-push consent toggles beyond those of the e-mail form.
            form.agreeEmailCheckBox.setOnClickListener { value.onEmailChecked() }
            form.marketingAction.setOnClickListener { value.onAdChecked() }
            form.smsAction.setOnClickListener { value.onSmsChecked() }
            form.pushAction.setOnClickListener { value.onAppPushChecked() }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSignUpSocialBinding =
            FragmentSignUpSocialBinding(SignUpBinding2.inflate(inflater))
    }
}

/**
 * The integrated-terms screen's binding: the views of fragment_integrated_terms ([form]) bound to
 * the kr screen and its view model, the detail card calling [IntegratedTermsFragment.onAgreeClick].
 */
class FragmentIntegratedTermsBinding(val form: UserAgreementsBinding) {
    val root: View get() = form.root
    var lifecycleOwner: LifecycleOwner?
        get() = form.lifecycleOwner
        set(value) { form.lifecycleOwner = value }
    val scrollView: ScrollView get() = form.scrollView
    val termsLayout: View get() = form.termsLayout

    /**
     * Both setters go through bindRows, which wires the rows only once both are set, so the two
     * can be assigned in either order.
     */
    var fragment: IntegratedTermsFragment? = null
        set(value) {
            field = value
            bindRows()
        }
    var viewModel: IntegratedTermsViewModel? = null
        set(value) {
            field = value
            bindRows()
        }

    /**
     * Runs on every assignment of either property. setOnClickListener replaces handlers, so a
     * re-run rebinds the rows to the current pair. A null on either side returns early and leaves
     * the last wiring in place.
     */
    private fun bindRows() {
        val model = viewModel ?: return
        val screen = fragment ?: return
        form.executePendingBindings()
        form.agreeAllLayout.setOnClickListener { model.onAllChecked() }
        form.termsLayout.setOnClickListener { model.onServiceChecked() }
        form.marketingLayout.setOnClickListener { model.onAdChecked() }
        // Unlike the two sign-up bindings, the screen's action is hooked only when the view model
        // is set as well.
        form.detailCard.setOnClickListener { screen.onAgreeClick() }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentIntegratedTermsBinding =
            FragmentIntegratedTermsBinding(UserAgreementsBinding.inflate(inflater))
    }
}
