/*
 * Binds the member-withdrawal screen to a MembershipInfoFragment held as viewModel, with
 * ClickListener ids 1 and 2 on the two section rows. Id 1 toggles the fragment's passwordValid
 * flag, swaps the clearIcon image to match and refreshes the submit button. Id 2 works only while
 * sectionTwo is enabled: email accounts verify the typed password with APICheckPassword, and other
 * social types get a titled confirmation dialog. When hasMembershipInfo is true, id 1 does nothing
 * and id 2 only navigates back. invalidateAll sets the dirty bit 0x2, so the first executeBindings
 * attaches both listeners.
 */
package app.databinding

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import account.MembershipInfoFragment
import account.PasswordCheckCallback
import app.callback.ClickHandler
import app.callback.ClickListener
import app.dialog.CommonDialog
import app.callback.CheckedListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.connection.request.APICheckPassword

/**
 * Eighteen slots: 0 to 2 are the views whose tags init clears, and 3 to 17 come from
 * sViewsWithIds; for example, slot 7 is the password EditText and slot 8 the clearIcon ImageView.
 */
class MemberSecessionBinding private constructor(view: View, os: Array<Any>) : FormScrollBinding(null, view,
        (os[13] as View), (os[7] as EditText), (os[8] as ImageView), (os[1] as LinearLayout),
        (os[2] as LinearLayout), (os[14] as LinearLayout), (os[10] as LinearLayout), (os[4] as ScrollView),
        (os[9] as ScrollView), (os[17] as TextView), (os[6] as TextView), (os[15] as TextView),
        (os[11] as TextView), (os[12] as TextView)), ClickHandler {

    /**
     * Guarded by synchronized(this); it starts fully dirty at -1 until init's invalidateAll sets
     * it to 0x2.
     */
    var mDirtyFlags: Long = -1L

    // fields
    val mCallback3: ClickListener
    val mCallback4: ClickListener

    constructor(view: View) : this(view, mapBindings(view))

    init {

        val linearLayout20: LinearLayout = (os[5] as LinearLayout)
        val linearLayout21: LinearLayout = (os[16] as LinearLayout)
        val headerview: HeaderView = (os[3] as HeaderView)
        sectionOne.setTag(null)
        sectionTwo.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        setRootTag(view)

        // listeners
        mCallback3 = ClickListener(this, 1)
        mCallback4 = ClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Accepts only BR.fragment and hands it to setFragment; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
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

        // The only bit in use is 0x2, so the listeners are attached on the first bind and again
        // after each invalidateAll.
        if (dirtyFlags and 0x2L != 0L) {
            sectionOne.setOnClickListener(mCallback3)
            sectionTwo.setOnClickListener(mCallback4)
        }
    }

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
        when (sourceId) {
            1 -> {
                val viewModelJavaNullCheck: MembershipInfoFragment? = viewModel

                // The toggle is skipped when viewModel is null or when hasMembershipInfo is true.
                if (viewModelJavaNullCheck != null && !viewModelJavaNullCheck.hasMembershipInfo) {
                    // Flips the flag and keeps the icon in step with it: true becomes false with
                    // view_off, and false becomes true with view_on. updateSubmitButton then reads
                    // the new value.
                    if (viewModelJavaNullCheck.passwordValid) {
                        viewModelJavaNullCheck.passwordValid = false
                        viewModelJavaNullCheck.binding.clearIcon.setImageResource(R.drawable.view_off)
                    } else {
                        viewModelJavaNullCheck.passwordValid = true
                        viewModelJavaNullCheck.binding.clearIcon.setImageResource(R.drawable.view_on)
                    }
                    viewModelJavaNullCheck.updateSubmitButton()
                }
            }
            2 -> {
                // The elvis return ends the callback when no fragment is bound.
                val viewModelJavaNullCheck: MembershipInfoFragment = viewModel ?: return

                // Returning here keeps the password check and dialog from running after navigating
                // back.
                if (viewModelJavaNullCheck.hasMembershipInfo) {
                    viewModelJavaNullCheck.navigateBack()
                    return
                }
                // Neither the request nor the dialog happens while sectionTwo is disabled.
                if (viewModelJavaNullCheck.binding.sectionTwo.isEnabled) {
                    val spestype = Common.SocialType.email
                    // Compares by identity (===) with the email SocialType. Email accounts send
                    // the typed password to the server, with the reply going to a
                    // PasswordCheckCallback; other types show the dialog, whose answer goes to a
                    // CheckedListener built with id 15.
                    if (Common.currentSocialType === spestype) {
                        val param = APICheckPassword.Request()
                        param.password = viewModelJavaNullCheck.binding.editTextPassword.text.toString()
                        param.send(viewModelJavaNullCheck, PasswordCheckCallback(viewModelJavaNullCheck))

                    } else {
                        // The cast throws ClassCastException if the fragment's context is not an
                        // Activity.
                        val dialog = CommonDialog(viewModelJavaNullCheck.context as Activity)
                        dialog.showTitledMessage(Common.Mode.LightMode, viewModelJavaNullCheck.getString(R.string.app_secssiontitle),
                            viewModelJavaNullCheck.getString(R.string.app_questionsecession),
                            viewModelJavaNullCheck.getString(R.string.app_secssionbutton),
                            viewModelJavaNullCheck.getString(R.string.app_cancelbutton),
                            CheckedListener(viewModelJavaNullCheck, 15))
                        dialog.showDialog(true)
                    }
                }

            }
            else -> {
            }
        }
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    val imageAgreement: ImageView get() = clearIcon
    val layoutDelete: LinearLayout get() = sectionOne
    val layoutImpossible: LinearLayout get() = sectionTwo
    val layoutJelly: LinearLayout get() = sectionThree
    val layoutMembership: LinearLayout get() = sectionFour
    val textAccount: TextView get() = labelOne
    val textDelete: TextView get() = labelTwo
    val textJelly: TextView get() = labelThree
    val textMembershipName: TextView get() = labelFour
    val textMembershipType: TextView get() = labelFive
    val viewDivider: View get() = divider

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MemberSecessionBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_member_secession, null, false)

        /**
         * Maps layout view ids to slots 3 to 17; mapBindings uses it to place each view with one
         * of these ids into the array the constructor reads.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.headerView, 3)
            sViewsWithIds.put(R.id.scrollView, 4)
            sViewsWithIds.put(R.id.checkBoxLayout, 5)
            sViewsWithIds.put(R.id.logoImage, 6)
            sViewsWithIds.put(R.id.passwordInput, 7)
            sViewsWithIds.put(R.id.clearIcon, 8)
            sViewsWithIds.put(R.id.hintLayout, 9)
            sViewsWithIds.put(R.id.top_layout, 10)
            sViewsWithIds.put(R.id.sectionOne, 11)
            sViewsWithIds.put(R.id.checkBox1, 12)
            sViewsWithIds.put(R.id.sectionOneUnderline, 13)
            sViewsWithIds.put(R.id.sectionTwo, 14)
            sViewsWithIds.put(R.id.checkBox2, 15)
            sViewsWithIds.put(R.id.sectionTwoUnderline, 16)
            sViewsWithIds.put(R.id.labelTextView, 17)
        }

        private fun mapBindings(view: View): Array<Any> {
            // The slot count must cover the highest index in sViewsWithIds, which is 17, so
            // eighteen are requested.
            return (ViewDataBinding.mapBindings(null, view, 18, null, sViewsWithIds))

        }
    }
}
