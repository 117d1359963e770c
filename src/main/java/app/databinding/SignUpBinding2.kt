/*
 * Binds the social sign-up form to a SignUpViewModel and a SnsSignUpFragment, keeping the name and
 * email fields, the agreement checkboxes and the sign-up button's colors in step with the view
 * model's LiveData values. Changes reach the screen through one bit set: onFieldChange,
 * setFragment and invalidateAll set bits under a lock, and executeBindings takes and clears them,
 * re-reads only the LiveData whose bit is set and updates only the views tied to it. Clicks go the
 * other way: each view given a listener on the first pass carries a ClickListener with a numeric
 * source id, and _internalCallbackOnClick turns that id into a view model toggle, a fragment call
 * or a sign-up request. Click listeners and text watchers are attached only on the first full
 * pass, which init requests through invalidateAll.
 */
package app.databinding

import kr.co.quasanex.youngkangapp.R
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.graphics.drawable.ColorDrawable
import kr.co.quasanex.youngkangapp.epub.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.auth.SnsSignUpFragment
import app.callback.ClickHandler
import app.callback.ClickListener
import app.dialog.CommonDialog
import app.support.MultiWrapper
import app.webview.PopupData
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.connection.request.APISocialSignUp
import signup.SignUpRetryErrorCallback
import signup.SignUpViewModel
import java.util.regex.Pattern

/**
 * Holds the bound views of the social sign-up layout and implements ClickHandler so its
 * ClickListener objects can call back into it. The base class is given ten views by slot index
 * from the mapped array, and the other views used here are taken from further slots in init, so
 * every slot number must stay consistent with the layout's binding tags and with sViewsWithIds.
 */
class SignUpBinding2 private constructor(view: View, bindings: Array<Any?>) : SettingsBinding4(
    null,
    view,
    bindings[14] as CheckBox,
    bindings[3] as CheckBox,
    bindings[12] as CheckBox,
    bindings[6] as CheckBox,
    bindings[2] as EditText,
    bindings[1] as EditText,
    bindings[28] as ScrollView,
    bindings[16] as TextView,
    bindings[4] as TextView,
    bindings[15] as TextView,
), ClickHandler {

    companion object {
        /**
         * Inflates with no parent and attachToRoot false, so the caller must add the returned
         * binding's root to a container itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SignUpBinding2 =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_social, null, false)

        /**
         * Maps three view resource ids to slots 27, 28 and 29 so mapBindings can place views found
         * by id rather than by binding tag; slot 28 becomes the base class's ScrollView, while 27
         * and 29 are only type-checked in init.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(2131364306, 27)
            put(2131363519, 28)
            put(2131364105, 29)
        }
    }

    /**
     * Passed as the last argument of setTextWatcher on the first pass, the slot
     * TextViewBindingAdapter uses to report text changes back for two-way binding.
     */
    private val emailTextListener = MultiWrapper(this, 27)
    private val firstNameTextListener = MultiWrapper(this, 23)
    /**
     * Bit set of pending updates. Bits 0x1 to 0x800 are observed fields 0 to 11, 0x1000 is the
     * fragment, and 0x8000 is the full first bind. Starting at -1 marks everything dirty until invalidateAll()
     * resets it.
     */
    private var dirtyFlags: Long = -1L

    /**
     * Views that only this class reads or updates; each is taken from its slot in init and has its
     * binding tag cleared there.
     */
    private val privacyDetailButton: ImageView
    private val agreePrivacyLayout: LinearLayout
    private val termsDetailButton: ImageView
    private val marketingDetailButton: ImageView
    private val agreeSmsLayout: LinearLayout
    private val agreeSmsCheckBox: CheckBox
    private val agreePushLayout: LinearLayout
    private val agreePushCheckBox: CheckBox
    private val agreeEventLayout: LinearLayout
    private val agreeEventCheckBox: CheckBox
    private val signUpButton: CardView
    private val signUpButtonBackground: ConstraintLayout
    private val signUpButtonText: TextView
    private val agreeTermsLayout: LinearLayout
    private val totalTermsDetailButton: ImageView
    private val agreeMarketingLayout: LinearLayout
    private val agreeMarketingCheckBox: CheckBox

    /**
     * One ClickListener per clickable view, built in init with a source id that
     * _internalCallbackOnClick switches on; the same instances are attached on each full pass.
     */
    private val agreePrivacyClick: ClickListener
    private val agreeEventClick: ClickListener
    private val agreeTermsClick: ClickListener
    private val agreeEmailTextClick: ClickListener
    private val termsDetailClick: ClickListener
    private val totalTermsDetailClick: ClickListener
    private val signUpClick: ClickListener
    private val marketingDetailClick: ClickListener
    private val agreeEmailCheckBoxClick: ClickListener
    private val agreeMarketingClick: ClickListener
    private val agreeSmsClick: ClickListener
    private val agreeAllCheckBoxClick: ClickListener
    private val privacyDetailClick: ClickListener
    private val agreeAllTextClick: ClickListener
    private val agreePushClick: ClickListener
    private val agreeEmailDescriptionClick: ClickListener

    /**
     * Maps the inflated tree into 30 slots, indexes 0 to 29, which the private constructor and
     * init then read by fixed index.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 30, null, sViewsWithIds))

    init {
        // Type-checked only; the base binding does not keep these views.
        bindings[29] as TextView
        bindings[27] as HeaderView

        // Clears the tags mapBindings used to find each view; the views found by id through
        // sViewsWithIds, slots 27 to 29, are left as they are.
        agreeEmailCheckBox.setTag(null)
        agreeAllCheckBox.setTag(null)
        agreePrivacyCheckBox.setTag(null)
        agreeTermsCheckBox.setTag(null)
        emailEditText.setTag(null)
        firstNameEditText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        privacyDetailButton = bindings[10] as ImageView
        privacyDetailButton.setTag(null)
        agreePrivacyLayout = bindings[11] as LinearLayout
        agreePrivacyLayout.setTag(null)
        termsDetailButton = bindings[13] as ImageView
        termsDetailButton.setTag(null)
        marketingDetailButton = bindings[17] as ImageView
        marketingDetailButton.setTag(null)
        agreeSmsLayout = bindings[18] as LinearLayout
        agreeSmsLayout.setTag(null)
        agreeSmsCheckBox = bindings[19] as CheckBox
        agreeSmsCheckBox.setTag(null)
        agreePushLayout = bindings[20] as LinearLayout
        agreePushLayout.setTag(null)
        agreePushCheckBox = bindings[21] as CheckBox
        agreePushCheckBox.setTag(null)
        agreeEventLayout = bindings[22] as LinearLayout
        agreeEventLayout.setTag(null)
        agreeEventCheckBox = bindings[23] as CheckBox
        agreeEventCheckBox.setTag(null)
        signUpButton = bindings[24] as CardView
        signUpButton.setTag(null)
        signUpButtonBackground = bindings[25] as ConstraintLayout
        signUpButtonBackground.setTag(null)
        signUpButtonText = bindings[26] as TextView
        signUpButtonText.setTag(null)
        agreeTermsLayout = bindings[5] as LinearLayout
        agreeTermsLayout.setTag(null)
        totalTermsDetailButton = bindings[7] as ImageView
        totalTermsDetailButton.setTag(null)
        agreeMarketingLayout = bindings[8] as LinearLayout
        agreeMarketingLayout.setTag(null)
        agreeMarketingCheckBox = bindings[9] as CheckBox
        agreeMarketingCheckBox.setTag(null)
        agreeEmailText.setTag(null)
        agreeAllText.setTag(null)
        agreeEmailDescription.setTag(null)
        // The root must be registered before the click listeners are built and invalidateAll() requests the
        // first pass.
        setRootTag(view)
        // Each source id here must match a case in _internalCallbackOnClick: 1 and 2 both toggle
        // all agreements, and 9, 10 and 11 share the email toggle, so the email checkbox, its
        // label and its description act alike.
        agreePrivacyClick = ClickListener(this, 7)
        agreeEventClick = ClickListener(this, 15)
        agreeTermsClick = ClickListener(this, 3)
        agreeEmailTextClick = ClickListener(this, 11)
        termsDetailClick = ClickListener(this, 8)
        totalTermsDetailClick = ClickListener(this, 4)
        signUpClick = ClickListener(this, 16)
        marketingDetailClick = ClickListener(this, 12)
        agreeEmailCheckBoxClick = ClickListener(this, 9)
        agreeMarketingClick = ClickListener(this, 5)
        agreeSmsClick = ClickListener(this, 13)
        agreeAllCheckBoxClick = ClickListener(this, 1)
        privacyDetailClick = ClickListener(this, 6)
        agreeAllTextClick = ClickListener(this, 2)
        agreePushClick = ClickListener(this, 14)
        agreeEmailDescriptionClick = ClickListener(this, 10)
        // Sets only the 0x8000 bit and schedules a pass, so the first executeBindings() attaches all listeners.
        invalidateAll()
    }

    /**
     * Only BR.fragment is accepted; for any other id nothing changes and false is returned, so the
     * caller knows the variable is not handled by this binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.fragment == variableId) {
            setFragment(variable as SnsSignUpFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Applies pending changes in one pass: take the dirty bits, load each LiveData whose own bit
     * or a full-pass bit (0x8000 or 0x4000, together 0xc000) is set, then write only the views
     * whose masks match. For example, a change to agreeSmsView sets 0x2 in onFieldChange; here 0x2
     * passes only the 0xc002 tests, so only agreeSmsView is re-read and only agreeSmsCheckBox is
     * updated.
     */
    public override fun executeBindings() {
        // Taking and clearing the bits in one locked step means a change arriving while views are
        // being written sets a fresh bit and schedules another pass instead of being wiped.
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        // May be null; then the safe calls skip every read, each value keeps its default and
        // safeUnbox turns a missing Boolean into false, so all boxes end unchecked and the fields
        // get null text.
        val viewModel: SignUpViewModel? = this.viewModel
        var agreeMarketingChecked = false
        var agreeSmsChecked = false
        var firstName: String? = null
        var email: String? = null
        var agreeEmailChecked = false
        var agreePushChecked = false
        var agreePrivacyChecked = false
        var agreeAllChecked = false
        var agreeEventChecked = false
        var socialType: Common.SocialType? = null
        var isNaver = false
        var inputEnabled = false
        var agreeTermsChecked = false
        var buttonTextColor = 0
        var buttonBackgroundColor = 0
        // Bits 0x1000 and 0x2000 are outside this mask, and no view mask below includes 0x1000, so
        // a pass caused only by setFragment reads nothing and changes no view.
        if ((flags and 0xcfffL) != 0L) {
            if ((flags and 0xc001L) != 0L) {
                val agreeMarketingView = viewModel?.agreeMarketingView
                // The local field id given to updateLiveDataRegistration is the bit number of that
                // value's dirty flag and the case it reaches in onFieldChange; registering on each
                // pass moves the observer when the view model hands back a different LiveData.
                updateLiveDataRegistration(0, agreeMarketingView)
                agreeMarketingChecked = ViewDataBinding.safeUnbox(agreeMarketingView?.value as Boolean?)
            }
            if ((flags and 0xc002L) != 0L) {
                val agreeSmsView = viewModel?.agreeSmsView
                updateLiveDataRegistration(1, agreeSmsView)
                agreeSmsChecked = ViewDataBinding.safeUnbox(agreeSmsView?.value as Boolean?)
            }
            if ((flags and 0xc004L) != 0L) {
                val firstNameData = viewModel?.firstName
                updateLiveDataRegistration(2, firstNameData)
                firstName = firstNameData?.value as String?
            }
            if ((flags and 0xc008L) != 0L) {
                val emailData = viewModel?.email
                updateLiveDataRegistration(3, emailData)
                email = emailData?.value as String?
            }
            if ((flags and 0xc010L) != 0L) {
                val agreeEmailView = viewModel?.agreeEmailView
                updateLiveDataRegistration(4, agreeEmailView)
                agreeEmailChecked = ViewDataBinding.safeUnbox(agreeEmailView?.value as Boolean?)
            }
            if ((flags and 0xc020L) != 0L) {
                val agreePushView = viewModel?.agreePushView
                updateLiveDataRegistration(5, agreePushView)
                agreePushChecked = ViewDataBinding.safeUnbox(agreePushView?.value as Boolean?)
            }
            if ((flags and 0xc040L) != 0L) {
                val agreePrivacyView = viewModel?.agreePrivacyView
                updateLiveDataRegistration(6, agreePrivacyView)
                agreePrivacyChecked = ViewDataBinding.safeUnbox(agreePrivacyView?.value as Boolean?)
            }
            if ((flags and 0xc080L) != 0L) {
                val agreeAllView = viewModel?.agreeAllView
                updateLiveDataRegistration(7, agreeAllView)
                agreeAllChecked = ViewDataBinding.safeUnbox(agreeAllView?.value as Boolean?)
            }
            if ((flags and 0xc100L) != 0L) {
                val agreeEventView = viewModel?.agreeEventView
                updateLiveDataRegistration(8, agreeEventView)
                agreeEventChecked = ViewDataBinding.safeUnbox(agreeEventView?.value as Boolean?)
            }
            // socialType decides two things: isNaver, for the name field's visibility, and
            // inputEnabled, which is false only for aiep, so a null or missing type leaves both
            // fields editable.
            val typeFlags = flags and 0xc200L
            if (typeFlags != 0L) {
                val socialTypeData = viewModel?.socialType
                updateLiveDataRegistration(9, socialTypeData)
                socialType = socialTypeData?.value as Common.SocialType?
                isNaver = socialType == Common.SocialType.naver
                inputEnabled = socialType != Common.SocialType.aiep
                if (typeFlags != 0L) {
                    // Records naver as 0x200000 and any other type, null included, as 0x100000;
                    // the visibility step after this block reads 0x100000.
                    flags = if (isNaver) flags or 0x200000L else flags or 0x100000L
                }
            }
            if ((flags and 0xc400L) != 0L) {
                val agreeTermsView = viewModel?.agreeTermsView
                updateLiveDataRegistration(10, agreeTermsView)
                agreeTermsChecked = ViewDataBinding.safeUnbox(agreeTermsView?.value as Boolean?)
            }
            val buttonFlags = flags and 0xc800L
            if (buttonFlags != 0L) {
                val signUpButtonEnabled = viewModel?.signUpButtonEnabled
                updateLiveDataRegistration(11, signUpButtonEnabled)
                val enabled = ViewDataBinding.safeUnbox(signUpButtonEnabled?.value as Boolean?)
                if (buttonFlags != 0L) {
                    flags = flags or if (enabled) 8519680L else 4259840L
                }
                // Each color comes from a pair of color resources chosen by enabled, one pair for
                // the text and one for the background; with no view model enabled is false and the
                // disabled entry of each pair is used.
                buttonTextColor = ViewDataBinding.getColorFromResource(signUpButtonText, if (enabled) 2131100203 else 2131100177)
                buttonBackgroundColor = ViewDataBinding.getColorFromResource(signUpButtonBackground, if (enabled) 2131100189 else 2131100182)
            }
        }
        // The name field is only shown for naver and aiep sign-ups.
        var nameVisible = (flags and 0x100000L) != 0L && socialType == Common.SocialType.aiep
        // Traced cases: naver turns nameVisible on through isNaver; aiep has 0x100000 and matches
        // the type; kakaotalk or a null type has 0x100000 but no match, so the field is GONE. For
        // aiep the type block has also cleared inputEnabled, so the name field is shown but cannot
        // be edited.
        val socialTypeFlags = flags and 0xc200L
        var firstNameVisibility = 0
        if (socialTypeFlags != 0L) {
            if (isNaver) {
                nameVisible = true
            }
            flags = if (socialTypeFlags != 0L) flags or (if (nameVisible) 524288L else 262144L) else flags
            firstNameVisibility = if (nameVisible) View.VISIBLE else View.GONE
        }
        // Each view is written only when its own bit or a full-pass bit is set, using the value
        // loaded above under the same mask, so a value not loaded in this pass is never written.
        if ((flags and 0xc010L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeEmailCheckBox, agreeEmailChecked)
        }
        // Listeners and text watchers are attached only on a pass carrying 0x8000, which init
        // requests; a later invalidateAll re-attaches the same objects.
        if ((flags and 0x8000L) != 0L) {
            agreeEmailCheckBox.setOnClickListener(agreeEmailCheckBoxClick)
            agreeAllCheckBox.setOnClickListener(agreeAllCheckBoxClick)
            TextViewBindingAdapter.setTextWatcher(emailEditText, null, null, null, emailTextListener)
            TextViewBindingAdapter.setTextWatcher(firstNameEditText, null, null, null, firstNameTextListener)
            privacyDetailButton.setOnClickListener(privacyDetailClick)
            agreePrivacyLayout.setOnClickListener(agreePrivacyClick)
            termsDetailButton.setOnClickListener(termsDetailClick)
            marketingDetailButton.setOnClickListener(marketingDetailClick)
            agreeSmsLayout.setOnClickListener(agreeSmsClick)
            agreePushLayout.setOnClickListener(agreePushClick)
            agreeEventLayout.setOnClickListener(agreeEventClick)
            signUpButton.setOnClickListener(signUpClick)
            agreeTermsLayout.setOnClickListener(agreeTermsClick)
            totalTermsDetailButton.setOnClickListener(totalTermsDetailClick)
            agreeMarketingLayout.setOnClickListener(agreeMarketingClick)
            agreeEmailText.setOnClickListener(agreeEmailTextClick)
            agreeAllText.setOnClickListener(agreeAllTextClick)
            agreeEmailDescription.setOnClickListener(agreeEmailDescriptionClick)
        }
        if ((flags and 0xc080L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeAllCheckBox, agreeAllChecked)
        }
        if ((flags and 0xc040L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreePrivacyCheckBox, agreePrivacyChecked)
        }
        if ((flags and 0xc400L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeTermsCheckBox, agreeTermsChecked)
        }
        // The email and name fields share inputEnabled, so for aiep both are locked even though
        // the name field is visible.
        if ((flags and 0xc200L) != 0L) {
            emailEditText.isEnabled = inputEnabled
            firstNameEditText.isEnabled = inputEnabled
            firstNameEditText.visibility = firstNameVisibility
        }
        if ((flags and 0xc008L) != 0L) {
            TextViewBindingAdapter.setText(emailEditText, email)
        }
        if ((flags and 0xc004L) != 0L) {
            TextViewBindingAdapter.setText(firstNameEditText, firstName)
        }
        if ((flags and 0xc002L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeSmsCheckBox, agreeSmsChecked)
        }
        if ((flags and 0xc020L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreePushCheckBox, agreePushChecked)
        }
        if ((flags and 0xc100L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeEventCheckBox, agreeEventChecked)
        }
        // The background and text color are replaced together from the pair picked for the current
        // enabled value.
        if ((flags and 0xc800L) != 0L) {
            signUpButtonBackground.background = ColorDrawable(buttonBackgroundColor)
            signUpButtonText.setTextColor(buttonTextColor)
        }
        if ((flags and 0xc001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeMarketingCheckBox, agreeMarketingChecked)
        }
    }

    /**
     * Reports whether any update is pending. The field is read under the same lock that executeBindings() and
     * Q() use.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // dirtyFlags is -1 from construction until init calls invalidateAll and 0x8000 after
            // it, so a new binding reports pending work until its first executeBindings.
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the bits rather than adding to them; no view update is lost, because 0x8000 is in
     * every mask in executeBindings and so makes every value reload, every view update and every
     * listener reattach.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8000L
        }
        requestRebind()
    }

    /**
     * Called when a LiveData registered under localFieldId reports a change; only field id 0, the
     * id LiveData observers report, sets bit 1 shl localFieldId, so socialType at id 9 sets 0x200.
     * Returning true tells the base class to schedule a rebind; any other id or field returns
     * false and nothing is scheduled.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        return true
                    }
                }
            }

            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                        return true
                    }
                }
            }

            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                        return true
                    }
                }
            }

            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                        return true
                    }
                }
            }

            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                        return true
                    }
                }
            }

            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                        return true
                    }
                }
            }

            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                        return true
                    }
                }
            }

            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                        return true
                    }
                }
            }

            8 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100L
                        return true
                    }
                }
            }

            9 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x200L
                        return true
                    }
                }
            }

            10 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x400L
                        return true
                    }
                }
            }

            11 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x800L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The fragment is read only by click cases 4, 6, 8, 12 and 16, so with a null fragment those
     * clicks do nothing while the view model toggles still work.
     */
    override fun setFragment(fragment: SnsSignUpFragment?) {
        this.fragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    /**
     * Receives the source id of the ClickListener that fired. Toggle cases call this binding's own
     * viewModel and do nothing if it is null; case 16 instead uses fragment.viewModel, so the
     * sign-up request reads whatever view model the fragment holds.
     */
    public override fun _internalCallbackOnClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                viewModel?.onAgreeAllChanged()
            }

            2 -> {
                viewModel?.onAgreeAllChanged()
            }

            3 -> {
                viewModel?.onAgreeTermsChanged()
            }

            // Opens the combined terms page in a popup titled from a fragment string; nothing
            // happens without a fragment.
            4 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    val popup = PopupData()
                    popup.setUrl(Common.TOTAL_TERMS_URL)
                    popup.setTitle(fragment.getString(2131887873))
                    fragment.showPopup(popup)
                }
            }

            5 -> {
                viewModel?.onAgreeMarketingChanged()
            }

            6 -> {
                fragment?.openPrivacyAgreement()
            }

            7 -> {
                viewModel?.onAgreePrivacyChanged()
            }

            8 -> {
                fragment?.openTermsAgreement()
            }

            9, 10, 11 -> {
                viewModel?.onAgreeEmailChanged()
            }

            12 -> {
                fragment?.openMarketingAgreement()
            }

            13 -> {
                viewModel?.onAgreeSmsChanged()
            }

            14 -> {
                viewModel?.onAgreePushChanged()
            }

            15 -> {
                viewModel?.onAgreeEventChanged()
            }

            // Checks run in a fixed order and the first failure returns, so at most one message or
            // error is shown per tap: empty name, empty email, email pattern, required agreements,
            // then the request is sent.
            16 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    val viewModel: SignUpViewModel = fragment.viewModel
                    val firstNameData = viewModel.firstName
                    // Only a non-null empty name is caught below; null passes. For example naver
                    // with an empty name shows the dialog, while kakaotalk or facebook with an
                    // empty name goes on to the email check.
                    val firstName = firstNameData.value as String?
                    val socialTypeData = viewModel.socialType
                    // An empty name is only accepted for kakaotalk and facebook sign-ups.
                    if (firstName != null && firstName.length == 0 &&
                        socialTypeData.value !in listOf(Common.SocialType.kakaotalk, Common.SocialType.facebook)
                    ) {
                        // requireActivity throws if the fragment is no longer attached; the dialog
                        // uses light mode with a title and message from fragment strings and is
                        // shown at once.
                        val dialog = CommonDialog(fragment.requireActivity())
                        val mode = Common.Mode.LightMode
                        val title = fragment.getString(2131886347)
                        val message = fragment.getString(2131886754)
                        dialog.showGravityMessage(mode, title = title, message = message)
                        dialog.show(true)
                        return
                    }
                    // As with the name, only a non-null empty email shows the dialog; a null email
                    // goes on to the pattern check, where it is matched as an empty string.
                    val emailData = viewModel.email
                    val email = emailData.value as String?
                    if (email != null && email.length == 0) {
                        val dialog = CommonDialog(fragment.requireActivity())
                        val mode = Common.Mode.LightMode
                        val title = fragment.getString(2131886347)
                        val message = fragment.getString(2131886751)
                        dialog.showGravityMessage(mode, title = title, message = message)
                        dialog.show(true)
                        return
                    }
                    // Any text that Common.EMAIL_ADDRESS does not fully match routes to
                    // fragment.openPasswordError and stops the sign-up.
                    val emailPattern: Pattern = Common.EMAIL_ADDRESS
                    val emailText = emailData.value as String?
                    if (!emailPattern.matcher(emailText ?: "").matches()) {
                        fragment.openPasswordError()
                        return
                    }
                    // isRequiredChecked is asked of the view model; when it returns false
                    // openRequiredError is called and no request is built.
                    if (!viewModel.isRequiredChecked()) {
                        fragment.openRequiredError()
                        return
                    }
                    // Each LiveData value is read again at send time: a null string becomes empty,
                    // a null Boolean becomes false, socialType goes as its enum name or empty when
                    // unset, and terms_of_unified_agree and ageLimitAgree are always sent as true.
                    val request = APISocialSignUp.Request()
                    val socialType = socialTypeData.value as Common.SocialType?
                    request.socialType = socialType?.name ?: ""
                    request.email = emailData.value as String? ?: ""
                    request.name = firstNameData.value as String? ?: ""
                    request.password = viewModel.nickname.value as String? ?: ""
                    request.privacy_agree = viewModel.agreeMarketingView.value as Boolean? ?: false
                    request.terms_of_use_agree = viewModel.agreeTerms.value as Boolean? ?: false
                    request.terms_of_unified_agree = true
                    request.appPushAgree = viewModel.agreeSmsView.value as Boolean? ?: false
                    request.smsReceiveAgree = viewModel.agreePushView.value as Boolean? ?: false
                    request.emailReceiveAgree = viewModel.agreeEventView.value as Boolean? ?: false
                    request.ageLimitAgree = true
                    // The view model and a SignUpRetryErrorCallback built on it are handed to
                    // send, which handles the reply through them.
                    request.send(viewModel, SignUpRetryErrorCallback(viewModel))
                }
            }
        }
    }

    /** The sign-up button and the marketing, SMS and push rows, for the kr social sign-up screen. */
    val signUpAction: View get() = signUpButton
    /**
     * These getters return the views themselves, and setOnClickListener replaces any earlier
     * listener, so a listener set on them by outside code before the first pass is overwritten by
     * the binding's own, while one set after it replaces the binding's.
     */
    val marketingAction: View get() = agreeMarketingLayout
    val smsAction: View get() = agreeSmsLayout
    val pushAction: View get() = agreePushLayout
}
