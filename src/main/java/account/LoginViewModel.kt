/*
 * Drives a form fragment with a password field, a name field and an email field, and shows live
 * messages under them. onCreateView inflates the binding and hands this fragment to the layout, so
 * it must run before onViewCreated or initViews touch the lateinit binding. onViewCreated attaches
 * a ValidationTextWatcher to each of the three fields. updateValidationMessages rebuilds both
 * message views from the fields' current text. showErrorDialog is the shared way to show a centred
 * error dialog tied to a given input view.
 */
package account

import android.view.Gravity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.databinding.MemberChangePasswordBinding as BaseLoginFormBinding
import app.dialog.CommonDialog
import app.holder.MultiTaskHolder
import app.navigation.BaseFragment
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import java.util.regex.Pattern

class LoginViewModel @SuppressLint("ValidFragment") constructor() :
    BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: BaseLoginFormBinding
    /**
     * Stays null until onViewCreated fetches the input method service.
     */
    var inputMethodManager: InputMethodManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val vb = binding!!

        // Each field gets its own watcher, and the second argument differs per field: 0 for
        // passwordField, 1 for nameField, 2 for emailField.
        vb.passwordField.addTextChangedListener(
            ValidationTextWatcher(
                this,
                0
            )
        )
        vb.nameField.addTextChangedListener(
            ValidationTextWatcher(
                this,
                1
            )
        )
        vb.emailField.addTextChangedListener(
            ValidationTextWatcher(
                this,
                2
            )
        )
    }

    override fun initViews() {
        attachTouchListener(this, binding!!.scrollContainer)
    }

    /**
     * The body text is msg, and tagView and this fragment travel with the MultiTaskHolder that is
     * passed as the dialog's callback.
     */
    fun showErrorDialog(msg: String, tagView: EditText?) {
        val dialog = CommonDialog(context as Activity?)
        dialog.showGravityMessage(
            Common.Mode.LightMode, Gravity.CENTER_HORIZONTAL,
            getString(R.string.msg_error),
            msg,
            getString(R.string.msg_confirm),
            MultiTaskHolder(8, tagView, this)
        )
        dialog.showDialog(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseLoginFormBinding.inflate(inflater)
        // Gives the layout's data binding a reference to this fragment before setupView runs on
        // the root.
        binding!!.fragment = this
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    /**
     * Takes the fragment as a parameter and reads every view from that fragment's binding. An
     * empty field hides its message view entirely rather than showing any warning.
     */
    fun updateValidationMessages(fragment: LoginViewModel) {
        val vb = fragment.binding!!

        // The text checked in this block comes from nameField.
        val passwordView = vb.nameField
        val len = passwordView.text.toString().length
        if (len == 0) {
            vb.errorView.visibility = View.GONE
        } else {
            val ref = R.color.view_color
            val msg: String
            vb.errorView.visibility = View.VISIBLE
            // The branches run in order: text equal to passwordField, then the format rule, then
            // the success message. Example: "abc12345" has letters and digits but no special
            // character, so it fails the pattern and shows warn_password_format in view_color.
            // "abc123!x" passes and shows warn_safe_password in primary_accent.
            if (passwordView.text.toString() == (vb.passwordField.text.toString())) {
                msg = fragment.getString(R.string.warn_not_same_name_password)
                vb.errorView.text = msg
                val color = ContextCompat.getColor(fragment.requireContext(), ref)
                vb.errorView.setTextColor(color)
            } else if (!Pattern.compile(
                    // at least one digit, one special character and one letter, 8 to 20 characters
                    "^(?=.*\\d)(?=.*[!\"#\$%&'()*+,-./:;<=>?@\\^_'{|}~])(?=.*[a-zA-Z]).{8,20}\$"
                ).matcher(passwordView.text.toString()).matches()
            ) {
                msg = fragment.getString(R.string.warn_password_format)
                vb.errorView.text = msg
                val color = ContextCompat.getColor(fragment.requireContext(), ref)
                vb.errorView.setTextColor(color)
            } else {
                msg = fragment.getString(R.string.warn_safe_password)
                vb.errorView.text = msg
                val color = ContextCompat.getColor(fragment.requireContext(), R.color.primary_accent)
                vb.errorView.setTextColor(color)
            }
        }

        val emailView = vb.emailField
        val len2 = emailView.text.toString().length
        if (len2 == 0) {
            vb.hintView.visibility = View.GONE
        } else {
            val ref = R.color.primary_accent
            val msg: String
            vb.hintView.visibility = View.VISIBLE
            // Compares nameField's text with emailField's text. An exact match shows
            // warn_email_password in primary_accent, and any other value shows
            // warn_not_match_email_password in view_color.
            if (passwordView.text.toString() == (emailView.text.toString())) {
                msg = fragment.getString(R.string.warn_email_password)
                vb.hintView.text = msg
                val color = ContextCompat.getColor(fragment.requireContext(), ref)
                vb.hintView.setTextColor(color)
            } else {
                msg = fragment.getString(R.string.warn_not_match_email_password)
                vb.hintView.text = msg
                val color = ContextCompat.getColor(fragment.requireContext(), R.color.view_color)
                vb.hintView.setTextColor(color)
            }
        }
    }
}
