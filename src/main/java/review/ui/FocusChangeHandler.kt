/*
 * Reacts to a view gaining or losing focus, choosing the behaviour by accessLevel and casting the
 * target t to the type that level expects. Levels 1 and 0 act on both gaining and losing focus:
 * level 1 shows or hides the keyboard, and level 0 restyles the comment field's hint, counter and
 * bottom margin. Level 4 toggles a clear-all icon. Levels 3 and 2, and every other value, act only
 * when focus is lost: they send a dry-run profile update, post a reader task, or send an email
 * validation request.
 */
package review.ui

import app.epub.viewer.EpubViewerFragment2
import app.epub.viewer.ReaderTask

import app.databinding.KeyboardInputBinding
import app.databinding.SearchBinding2 as SearchBinding
import app.databinding.TermsFormBinding

import app.detail4.UserInfoFailureCallback

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIEmailValidate
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import signup.EmailValidateCallback
import account.AccountInfoFragment

/**
 * t is typed Any and each branch casts it, so the caller must pass the type that matches
 * accessLevel; a mismatch makes the cast throw ClassCastException when focus changes.
 */
class FocusChangeHandler(val t: Any, val accessLevel: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (accessLevel) {
            1 -> {
                t as Fragment
                when (hasFocus) {
                    // v is cast to EditText here, so level 1 may only be attached to text fields.
                    true -> t.showKeyBoard(v as EditText)
                    else -> t.hideKeyBoard()
                }
            }

            0 -> {
                t as ReviewDetailFragment
                (t.binding as KeyboardInputBinding).run {
                    constraintLayoutWriteCountContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE

                    if (hasFocus) {
                        val text = t.getString(R.string.email_subject) + " : " + t.getString(R.string.title_check_email) + "\n\n" + t.getString(R.string.welaaa_email)
                        val o = t.getString(R.string.title_check_email)
                        (t.binding as KeyboardInputBinding).run {
                            val spannable = SpannableString(text)

                            // o is one of the pieces concatenated into text, so indexOf always
                            // finds it, at its first occurrence. For example, if text were "AB :
                            // XY\n\nZ" and o were "XY", o1 is 5 and s1 is 7, so characters 5 to 7
                            // get the accent colour and the two ranges on either side get white.
                            val o1 = text.indexOf(o, ignoreCase = false)
                            val s1 = o1 + o.length
                            spannable.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(t.requireContext(), R.color.color_e1a62a)),
                                o1,
                                s1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            spannable.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(t.requireContext(), R.color.c_white)),
                                0,
                                o1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(t.requireContext(), R.color.c_white)),
                                s1,
                                text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            editTextComment.hint = spannable
                        }
                    } else {
                        (t.binding as KeyboardInputBinding).run {
                            // Losing focus swaps the styled hint back to a plain string resource.
                            editTextComment.hint = t.getString(R.string.signin_password)
                        }
                    }
                    // The margin is changed on the LayoutParams object, which is then set back and
                    // re-laid out, so 10dp applies while focused and 19dp otherwise.
                    val params = editTextComment.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = DPIUtil.shared.dp2px(if (hasFocus) 10f else 19f).toInt()
                    editTextComment.layoutParams = params
                    editTextComment.requestLayout()
                }
            }

            4 -> {
                t as SearchBinding
                // The clear-all icon shows only when the field is focused and already holds text;
                // an empty focused field or any loss of focus hides it.
                val visibility = if (hasFocus) {
                    when ((v as EditText).text.isNotEmpty()) {
                        true -> View.VISIBLE;
                        else -> View.GONE
                    }
                } else View.GONE
                t.imageViewAllDelete.visibility = visibility
            }

            3 -> {
                if (!hasFocus) {
                    t as AccountInfoFragment
                    // The fragment's viewModel is both the target the request is sent through and
                    // the argument of the failure callback.
                    val viewGroup = t.viewModel
                    val userInfoReq = t.buildUserInfoRequest()
                    val apiUpdateUserInfo = APIUpdateUserInfo.Request()
                    apiUpdateUserInfo.userInfoRequest = userInfoReq
                    // dryRun is set on every request sent from here, and the request body comes
                    // from the fragment's current form via buildUserInfoRequest.
                    apiUpdateUserInfo.dryRun = true
                    val failureCallback = UserInfoFailureCallback(viewGroup)
                    apiUpdateUserInfo.send(viewGroup, failureCallback)
                }
            }

            2 -> {
                if (!hasFocus) {
                    t as EpubViewerFragment2
                    // post to the front of the queue while the popup is still showing
                    if (t.popupPresenter.popupWindow?.isShowing == true) {
                        Handler(Looper.getMainLooper()).postAtFrontOfQueue(ReaderTask(t, 0))
                    }
                }
            }

            else -> {
                if (!hasFocus) {
                    t as TermsFormBinding
                    // The handler label lets the nested call refer to eventHandler, because inside
                    // firstName.value?.run this is the field's value; nothing is sent when
                    // eventHandler or firstName.value is null.
                    t.eventHandler?.run handler@{
                        val apiEmailValidate = APIEmailValidate.Request()
                        firstName.value?.run {
                            apiEmailValidate.email = this
                            apiEmailValidate.send(
                                this@handler,
                                EmailValidateCallback(this@handler)
                            )
                        }
                    }
                }
            }
        }
    }
}
