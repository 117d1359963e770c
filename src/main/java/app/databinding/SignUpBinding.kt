/*
 * Binds the email sign-up form layout to a view model held in mViewModel and to an
 * EmailSignUpFragment held in mVm. The constructor unpacks the 32-slot view array from
 * ViewDataBinding.mapBindings, hands twelve views to TermsFormBinding and keeps the rest as
 * fields, then invalidateAll() schedules the first executeBindings(). Observed LiveData changes
 * reach onFieldChange(), which sets one dirty bit per field. executeBindings() later copies and
 * clears those bits under the object lock and pushes only the affected values into checkboxes,
 * text fields and header colors. Clicks arrive in _internalCallbackOnClick() by listener id and go
 * either to view model toggles or to fragment actions, including the sign-up submission.
 */
package app.databinding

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
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.EmailSignUpFragment
import app.core.Adapter
import app.core.PolymorphicHolder
import app.dialog.CommonDialog
import app.holder.TypedDelegate
import app.webview.PopupData
import app.callback.ClickHandler
import app.callback.ClickListener
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APISignUp
import app.callback.CheckedListener
import signup.SignUpErrorCallback

/**
 * The private constructor takes the slot array so that one mapBindings call feeds both the
 * superclass arguments and the init block. Every slot index used here and in init is fixed by the
 * layout and by VIEW_INDEX_MAP, so an index changed in one place must be changed to match in the
 * other.
 */
class SignUpBinding private constructor(
    view: View,
    os: Array<Any?>
) : TermsFormBinding(
    null, view,
    os[16] as CheckBox,
    os[5] as CheckBox,
    os[14] as CheckBox,
    os[8] as CheckBox,
    os[2] as EditText,
    os[1] as EditText,
    os[3] as EditText,
    os[4] as EditText,
    os[30] as ScrollView,
    os[18] as TextView,
    os[6] as TextView,
    os[17] as TextView
),
    ClickHandler {

    /**
     * Public entry point. mapBindings walks the view tree into an array of 32 slots, using
     * VIEW_INDEX_MAP for views located by id (slots 29 to 31), and the array is forwarded to the
     * private constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 32, null, VIEW_INDEX_MAP))

    /**
     * These four objects are passed to setTextWatcher() in executeBindings() as the fifth
     * argument, the listener that two-way binding calls when an EditText's text changes. Each is
     * built from this binding and a fixed number (27, 23, 20 or 18).
     */
    val privacyCheckListener: CheckedListener = CheckedListener(this, 27)
    val termsCheckListener: TypedDelegate = TypedDelegate(this, 23)
    val marketingCheckListener: PolymorphicHolder = PolymorphicHolder(this, 20)
    val smsCheckListener: Adapter = Adapter(this, 18)

    // Bits 0-12 mark changed observed fields, bit 13 the fragment, bit 15 a full rebind.
    var dirtyFlags: Long = -1

    /**
     * Views held here rather than in TermsFormBinding are assigned in init from fixed slots, for
     * example agreeAllLayout from slot 10 and helpIcon from slot 9. In executeBindings() each one
     * either gets a click listener or receives a checked state, a background or a text color.
     */
    val agreeAllLayout: LinearLayout
    val agreeAllCheck: CheckBox
    val agreeAllArrow: ImageView
    val termsLayout: LinearLayout
    val termsArrow: ImageView
    val privacyArrow: ImageView
    val privacyLayout: LinearLayout
    val privacyCheck: CheckBox
    val marketingLayout: LinearLayout
    val marketingCheck: CheckBox
    val smsLayout: LinearLayout
    val smsCheck: CheckBox
    val emailCardView: CardView
    val headerContainer: ConstraintLayout
    val signUpButtonText: TextView
    val loginLayout: LinearLayout
    val helpIcon: ImageView
    /**
     * Click listeners are built in init, and each carries the id that _internalCallbackOnClick()
     * switches on. For example, helpIconClickListener carries 4, which opens the terms popup, and
     * emailCardViewClickListener carries 16, which runs sign-up validation and submission.
     */
    val firstTextViewClickListener: ClickListener
    val termsLayoutClickListener: ClickListener
    val agreeAllArrowClickListener: ClickListener
    val secondCheckBoxClickListener: ClickListener
    val smsLayoutClickListener: ClickListener
    val privacyArrowClickListener: ClickListener
    val termsArrowClickListener: ClickListener
    val secondTextViewClickListener: ClickListener
    val emailCardViewClickListener: ClickListener
    val privacyLayoutClickListener: ClickListener
    val firstCheckBoxClickListener: ClickListener
    val loginLayoutClickListener: ClickListener
    val marketingLayoutClickListener: ClickListener
    val thirdTextViewClickListener: ClickListener
    val agreeAllLayoutClickListener: ClickListener
    val helpIconClickListener: ClickListener

    /**
     * mapBindings has already used the layout tags to place each bound view in its slot, so each
     * tag is set to null once the view has been captured.
     */
    init {
        firstBtn.tag = null
        secondBtn.tag = null
        threeBtn.tag = null
        fourBtn.tag = null
        titletextsub.tag = null
        secondsubbox.tag = null
        thirdsubbox.tag = null
        fourthsubbox.tag = null
        (os[0] as ConstraintLayout).tag = null
        agreeAllLayout = os[10] as LinearLayout
        agreeAllLayout.tag = null
        agreeAllCheck = os[11] as CheckBox
        agreeAllCheck.tag = null
        agreeAllArrow = os[12] as ImageView
        agreeAllArrow.tag = null
        termsLayout = os[13] as LinearLayout
        termsLayout.tag = null
        termsArrow = os[15] as ImageView
        termsArrow.tag = null
        privacyArrow = os[19] as ImageView
        privacyArrow.tag = null
        privacyLayout = os[20] as LinearLayout
        privacyLayout.tag = null
        privacyCheck = os[21] as CheckBox
        privacyCheck.tag = null
        marketingLayout = os[22] as LinearLayout
        marketingLayout.tag = null
        marketingCheck = os[23] as CheckBox
        marketingCheck.tag = null
        smsLayout = os[24] as LinearLayout
        smsLayout.tag = null
        smsCheck = os[25] as CheckBox
        smsCheck.tag = null
        emailCardView = os[26] as CardView
        emailCardView.tag = null
        headerContainer = os[27] as ConstraintLayout
        headerContainer.tag = null
        signUpButtonText = os[28] as TextView
        signUpButtonText.tag = null
        loginLayout = os[7] as LinearLayout
        loginLayout.tag = null
        helpIcon = os[9] as ImageView
        helpIcon.tag = null
        // text1, text2 and text3 belong to the superclass and later get the click listeners with
        // ids 11, 2 and 10.
        text1.tag = null
        text2.tag = null
        text3.tag = null
        // setRootTag(view) comes after all the views are assigned and before the listeners are built. So
        // the root is registered while the click listeners are still unset, and nothing can fire
        // into a half-built binding.
        setRootTag(view)
        // The id, not the field name or view order, decides the action. Ids 9, 10 and 11 all call
        // onAgreeSmsChanged(), and ids 1 and 2 both call onAgreeAllChanged().
        firstTextViewClickListener = ClickListener(this, 11)
        termsLayoutClickListener = ClickListener(this, 7)
        agreeAllArrowClickListener = ClickListener(this, 6)
        secondCheckBoxClickListener = ClickListener(this, 1)
        smsLayoutClickListener = ClickListener(this, 15)
        privacyArrowClickListener = ClickListener(this, 12)
        termsArrowClickListener = ClickListener(this, 8)
        secondTextViewClickListener = ClickListener(this, 2)
        emailCardViewClickListener = ClickListener(this, 16)
        privacyLayoutClickListener = ClickListener(this, 13)
        firstCheckBoxClickListener = ClickListener(this, 9)
        loginLayoutClickListener = ClickListener(this, 3)
        marketingLayoutClickListener = ClickListener(this, 14)
        thirdTextViewClickListener = ClickListener(this, 10)
        agreeAllLayoutClickListener = ClickListener(this, 5)
        helpIconClickListener = ClickListener(this, 4)
        // invalidateAll() sets the full-rebind bit and asks for a binding pass. The first executeBindings() then attaches
        // every listener and pushes every value.
        invalidateAll()
    }

    /**
     * Accepts only BR.fragment, casting the value to EmailSignUpFragment and storing it through
     * setVm(). Any other id returns false, which tells the caller this layout has no such
     * variable. A non-null value of another type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.fragment == variableId) {
            setVm(variable as EmailSignUpFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Runs on the binding pass requested by requestRebind(). The flags are copied and zeroed under
     * the lock, so a field change that arrives during the pass sets a fresh bit that is kept for
     * the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // All observed values are read from one snapshot of mViewModel. If the handler is null,
        // strings stay null and booleans stay false, and the views are reset to those defaults.
        val signUpViewModel3EventHandler = mViewModel

        // These defaults stand when a field is not read in this pass or when its LiveData or value
        // is null: false for flags, null for text and 0 for colors. Each view write below uses the
        // same mask as its read, so an unread default is never written to a view.
        var agreeEmailViewValue = false

        var lastNameValue: String? = null

        var agreePrivacyViewValue = false
        var agreeSmsViewValue = false
        var birthdayValue: String? = null

        var agreeTermsViewValue = false
        var textColor: Int = 0
        var agreeMarketingViewValue = false

        var phoneValue: String? = null
        var background: Int = 0
        var firstNameValue: String? = null

        var agreePushViewValue = false

        var agreeEventViewValue = false
        var agreeAllViewValue = false

        // 0xdfff covers bits 0 to 12, 14 and 15 and leaves out bit 13, so a pass caused only by
        // setVm() reads nothing. Each inner mask is one field bit plus 0xc000. For example, a
        // birthday change sets 4, and 4 and 0xc004 is nonzero, so only birthday is reread. The
        // 0x8000 from invalidateAll() passes every mask, so all thirteen fields are reread.
        if (dirtyFlags and 0xdfffL != 0L) {
            // Field id 0 is agreeMarketingView, and its value is written later to agreeAllCheck.
            if (dirtyFlags and 0xc001L != 0L) {
                run {
                    val signUpViewModel3AgreeMarketingView =
                        signUpViewModel3EventHandler?.agreeMarketingView
                    // updateLiveDataRegistration(id, observable) re-registers this binding on the current observable for
                    // that local field id. The id must match the matching branch in Q(), or
                    // changes to that field will set the wrong dirty bit.
                    updateLiveDataRegistration(0, signUpViewModel3AgreeMarketingView)
                    // safeUnbox turns a null LiveData, a null value or a null Boolean into false,
                    // so an unset agreement shows as unchecked.
                    val agreeMarketingViewData =
                        signUpViewModel3AgreeMarketingView?.value as Boolean?
                    agreeMarketingViewValue = ViewDataBinding.safeUnbox(agreeMarketingViewData)
                }
            }
            // Field id 1 is agreeSmsView, and its value feeds privacyCheck.
            if (dirtyFlags and 0xc002L != 0L) {
                run {
                    val signUpViewModel3AgreeSmsView =
                        signUpViewModel3EventHandler?.agreeSmsView
                    updateLiveDataRegistration(1, signUpViewModel3AgreeSmsView)
                    val agreeSmsViewData =
                        signUpViewModel3AgreeSmsView?.value as Boolean?
                    agreeSmsViewValue = ViewDataBinding.safeUnbox(agreeSmsViewData)
                }
            }
            // Field id 2 is birthday, a String that is written to fourthsubbox and is also
            // compared with phone on submission.
            if (dirtyFlags and 0xc004L != 0L) {
                run {
                    val signUpViewModel3Birthday =
                        signUpViewModel3EventHandler?.birthday
                    updateLiveDataRegistration(2, signUpViewModel3Birthday)
                    birthdayValue = signUpViewModel3Birthday?.value as String?
                }
            }
            // Field id 3 is firstName, shown in secondsubbox and sent as the name on submission.
            if (dirtyFlags and 0xc008L != 0L) {
                run {
                    val signUpViewModel3FirstName =
                        signUpViewModel3EventHandler?.firstName
                    updateLiveDataRegistration(3, signUpViewModel3FirstName)
                    firstNameValue = signUpViewModel3FirstName?.value as String?
                }
            }
            // Field id 4 is lastName. The same value is checked against the email pattern and sent
            // as the email on submission.
            if (dirtyFlags and 0xc010L != 0L) {
                run {
                    val signUpViewModel3LastName =
                        signUpViewModel3EventHandler?.lastName
                    updateLiveDataRegistration(4, signUpViewModel3LastName)
                    lastNameValue = signUpViewModel3LastName?.value as String?
                }
            }
            // Field id 5 is agreeEmailView, and its value feeds firstBtn.
            if (dirtyFlags and 0xc020L != 0L) {
                run {
                    val signUpViewModel3AgreeEmailView =
                        signUpViewModel3EventHandler?.agreeEmailView
                    updateLiveDataRegistration(5, signUpViewModel3AgreeEmailView)
                    val agreeEmailViewData =
                        signUpViewModel3AgreeEmailView?.value as Boolean?
                    agreeEmailViewValue = ViewDataBinding.safeUnbox(agreeEmailViewData)
                }
            }
            // Field id 6 is agreePushView, and its value feeds marketingCheck.
            if (dirtyFlags and 0xc040L != 0L) {
                run {
                    val signUpViewModel3AgreePushView =
                        signUpViewModel3EventHandler?.agreePushView
                    updateLiveDataRegistration(6, signUpViewModel3AgreePushView)
                    val agreePushViewData =
                        signUpViewModel3AgreePushView?.value as Boolean?
                    agreePushViewValue = ViewDataBinding.safeUnbox(agreePushViewData)
                }
            }
            // Field id 7 is agreePrivacyView, and its value feeds threeBtn.
            if (dirtyFlags and 0xc080L != 0L) {
                run {
                    val signUpViewModel3AgreePrivacyView =
                        signUpViewModel3EventHandler?.agreePrivacyView
                    updateLiveDataRegistration(7, signUpViewModel3AgreePrivacyView)
                    val agreePrivacyViewData =
                        signUpViewModel3AgreePrivacyView?.value as Boolean?
                    agreePrivacyViewValue = ViewDataBinding.safeUnbox(agreePrivacyViewData)
                }
            }
            // Field id 8 is phone, shown in thirdsubbox and sent as the password on submission.
            if (dirtyFlags and 0xc100L != 0L) {
                run {
                    val signUpViewModel3Phone =
                        signUpViewModel3EventHandler?.phone
                    updateLiveDataRegistration(8, signUpViewModel3Phone)
                    phoneValue = signUpViewModel3Phone?.value as String?
                }
            }
            // Field id 9 is agreeAllView, and its value feeds secondBtn.
            if (dirtyFlags and 0xc200L != 0L) {
                run {
                    val signUpViewModel3AgreeAllView =
                        signUpViewModel3EventHandler?.agreeAllView
                    updateLiveDataRegistration(9, signUpViewModel3AgreeAllView)
                    val agreeAllViewData =
                        signUpViewModel3AgreeAllView?.value as Boolean?
                    agreeAllViewValue = ViewDataBinding.safeUnbox(agreeAllViewData)
                }
            }
            // Field id 10 is agreeEventView, and its value feeds smsCheck.
            if (dirtyFlags and 0xc400L != 0L) {
                run {
                    val signUpViewModel3AgreeEventView =
                        signUpViewModel3EventHandler?.agreeEventView
                    updateLiveDataRegistration(10, signUpViewModel3AgreeEventView)
                    val agreeEventViewData =
                        signUpViewModel3AgreeEventView?.value as Boolean?
                    agreeEventViewValue = ViewDataBinding.safeUnbox(agreeEventViewData)
                }
            }
            // Field id 11 is agreeTermsView, and its value feeds fourBtn.
            if (dirtyFlags and 0xc800L != 0L) {
                run {
                    val signUpViewModel3AgreeTermsView =
                        signUpViewModel3EventHandler?.agreeTermsView
                    updateLiveDataRegistration(11, signUpViewModel3AgreeTermsView)
                    val agreeTermsViewData =
                        signUpViewModel3AgreeTermsView?.value as Boolean?
                    agreeTermsViewValue = ViewDataBinding.safeUnbox(agreeTermsViewData)
                }
            }
            // allValid uses 0xd000, which adds bit 12 to bits 14 and 15. Its value decides both
            // the header background and the button text color.
            val allValidFlags = dirtyFlags and 0xd000L
            if (allValidFlags != 0L) {
                run {
                    val signUpViewModel3AllValid =
                        signUpViewModel3EventHandler?.allValid
                    updateLiveDataRegistration(12, signUpViewModel3AllValid)
                    val allValidData =
                        signUpViewModel3AllValid?.value as Boolean?
                    val allValidValue = ViewDataBinding.safeUnbox(allValidData)
                    // When allValid is true, bits 17 and 19 are added (655360 is 0xA0000); when it
                    // is false, bits 16 and 18 are added (327680 is 0x50000). These go into the
                    // local copy only, and the field was already zeroed, so these bits do not
                    // outlive the pass.
                    dirtyFlags = if (allValidFlags != 0L) {
                        dirtyFlags or (if (allValidValue) 655360L else 327680L)
                    } else {
                        dirtyFlags
                    }
                    // Both colors come from resources chosen by allValid. A null handler, LiveData
                    // or value reads as false and picks the second pair, so the colors are never
                    // left at 0 once this block runs.
                    if (allValidValue) {
                        textColor = ViewDataBinding.getColorFromResource(signUpButtonText, 2131100203)
                        background = ViewDataBinding.getColorFromResource(headerContainer, 2131100189)
                    } else {
                        textColor = ViewDataBinding.getColorFromResource(signUpButtonText, 2131100177)
                        background = ViewDataBinding.getColorFromResource(headerContainer, 2131100182)
                    }
                }
            }
        }


        // Every write below is guarded by the same mask as the matching read above, so a view is
        // touched only when its value was read in this pass.
        if (dirtyFlags and 0xc020L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.firstBtn, agreeEmailViewValue)
        }
        // Bit 15 is set only by invalidateAll(), so listeners are attached once per full rebind and not on
        // every field change.
        if (dirtyFlags and 0x8000L != 0L) {
            this.firstBtn.setOnClickListener(firstCheckBoxClickListener)
            this.secondBtn.setOnClickListener(secondCheckBoxClickListener)
            // Each of the four text-watcher calls passes null for the before, on and after
            // callbacks and sets only the fifth argument, the change listener used by two-way
            // binding. titletextsub, secondsubbox, thirdsubbox and fourthsubbox get
            // privacyCheckListener, termsCheckListener, marketingCheckListener and
            // smsCheckListener in that order.
            TextViewBindingAdapter.setTextWatcher(this.titletextsub, null, null, null, privacyCheckListener)
            TextViewBindingAdapter.setTextWatcher(this.secondsubbox, null, null, null, termsCheckListener)
            TextViewBindingAdapter.setTextWatcher(this.thirdsubbox, null, null, null, marketingCheckListener)
            TextViewBindingAdapter.setTextWatcher(this.fourthsubbox, null, null, null, smsCheckListener)
            this.agreeAllLayout.setOnClickListener(agreeAllLayoutClickListener)
            this.agreeAllArrow.setOnClickListener(agreeAllArrowClickListener)
            this.termsLayout.setOnClickListener(termsLayoutClickListener)
            this.termsArrow.setOnClickListener(termsArrowClickListener)
            this.privacyArrow.setOnClickListener(privacyArrowClickListener)
            this.privacyLayout.setOnClickListener(privacyLayoutClickListener)
            this.marketingLayout.setOnClickListener(marketingLayoutClickListener)
            this.smsLayout.setOnClickListener(smsLayoutClickListener)
            this.emailCardView.setOnClickListener(emailCardViewClickListener)
            this.loginLayout.setOnClickListener(loginLayoutClickListener)
            this.helpIcon.setOnClickListener(helpIconClickListener)
            this.text1.setOnClickListener(firstTextViewClickListener)
            this.text2.setOnClickListener(secondTextViewClickListener)
            this.text3.setOnClickListener(thirdTextViewClickListener)
        }
        if (dirtyFlags and 0xc200L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.secondBtn, agreeAllViewValue)
        }
        if (dirtyFlags and 0xc080L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.threeBtn, agreePrivacyViewValue)
        }
        if (dirtyFlags and 0xc800L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.fourBtn, agreeTermsViewValue)
        }
        if (dirtyFlags and 0xc010L != 0L) {
            // The checkbox and EditText pairing follows the superclass slot order, not the field
            // names. For example, the lastName value goes into titletextsub.
            TextViewBindingAdapter.setText(this.titletextsub, lastNameValue)
        }
        // secondsubbox shows firstName.
        if (dirtyFlags and 0xc008L != 0L) {
            TextViewBindingAdapter.setText(this.secondsubbox, firstNameValue)
        }
        // thirdsubbox shows phone.
        if (dirtyFlags and 0xc100L != 0L) {
            TextViewBindingAdapter.setText(this.thirdsubbox, phoneValue)
        }
        // fourthsubbox shows birthday.
        if (dirtyFlags and 0xc004L != 0L) {
            TextViewBindingAdapter.setText(this.fourthsubbox, birthdayValue)
        }
        if (dirtyFlags and 0xc001L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.agreeAllCheck, agreeMarketingViewValue)
        }
        if (dirtyFlags and 0xc002L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.privacyCheck, agreeSmsViewValue)
        }
        if (dirtyFlags and 0xc040L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.marketingCheck, agreePushViewValue)
        }
        if (dirtyFlags and 0xc400L != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.smsCheck, agreeEventViewValue)
        }
        // A new ColorDrawable is created each time allValid changes or a full rebind runs. The
        // background and the text color are always updated together.
        if (dirtyFlags and 0xd000L != 0L) {
            this.headerContainer.background = ColorDrawable(background)
            signUpButtonText.setTextColor(textColor)
        }
    }

    /**
     * Any set bit counts, including bit 13 from setVm(). This stays true until the next
     * executeBindings() clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags with bit 15 alone (32768) instead of ORing it in, since bit 15 already
     * selects every field read and every view write. requestRebind() is called after the lock is
     * released.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32768L
        }
        this.requestRebind()
    }

    /**
     * Called when an observed field changes. localFieldId is the id given to updateLiveDataRegistration(), and it sets bit
     * 1 shifted left by that id (for example, id 8 sets 256). Only property id 0, meaning the
     * whole value, marks the field dirty, and any other id returns false with no rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, localFieldId2: Int): Boolean {
        // An id outside 0 to 12 matches no branch and returns false. Ids 2, 3, 4, 8 and 12 are
        // cast to MutableLiveData and the rest to LiveData, so a non-null observable of another
        // type makes the cast throw.
        when (localFieldId) {
            0 -> {
                val agreeMarketingView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    return true
                }
            }
            1 -> {
                val agreeSmsView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                    return true
                }
            }
            2 -> {
                val birthday = obj as MutableLiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                    return true
                }
            }
            3 -> {
                val firstName = obj as MutableLiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
                    }
                    return true
                }
            }
            4 -> {
                val lastName = obj as MutableLiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 16L
                    }
                    return true
                }
            }
            5 -> {
                val agreeEmailView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 32L
                    }
                    return true
                }
            }
            6 -> {
                val agreePushView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 64L
                    }
                    return true
                }
            }
            7 -> {
                val agreePrivacyView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 128L
                    }
                    return true
                }
            }
            8 -> {
                val phone = obj as MutableLiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 256L
                    }
                    return true
                }
            }
            9 -> {
                val agreeAllView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 512L
                    }
                    return true
                }
            }
            10 -> {
                val agreeEventView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1024L
                    }
                    return true
                }
            }
            11 -> {
                val agreeTermsView = obj as LiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2048L
                    }
                    return true
                }
            }
            // allValid sets 4096 (bit 12). Combined with the 0xd000 mask in executeBindings(),
            // this reruns only the color update.
            12 -> {
                val allValid = obj as MutableLiveData<*>?
                if (localFieldId2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4096L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Stores the fragment, sets bit 13, notifies property 15 and requests a pass. Because bit 13
     * is outside every read and write mask in executeBindings(), this pass changes no views.
     */
    override fun setVm(viewModel: EmailSignUpFragment?) {
        // mVm is read only by click ids 4, 6, 8, 12 and 16; executeBindings() reads mViewModel and
        // never mVm.
        this.mVm = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8192L
        }
        this.notifyPropertyChanged(15)
        this.requestRebind()
    }

    /**
     * Dispatches every ClickListener built in init. Ids 1, 2, 3, 5, 7, 9, 10, 11, 13, 14 and 15
     * call a toggle on mViewModel, and ids 4, 6, 8, 12 and 16 act through the fragment in mVm.
     * When the target is null, the click does nothing. For example, id 3 comes from loginLayout
     * and calls onAgreeTermsChanged(), and id 7 comes from termsLayout and calls
     * onAgreeMarketingChanged().
     */
    override fun _internalCallbackOnClick(i: Int) {
        when (i) {
            11 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeSmsChanged()
            }
            12 -> {
                val emailSignUpFragment = mVm
                emailSignUpFragment?.openPrivacyAgreement()
            }
            13 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreePrivacyChanged()
            }
            7 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeMarketingChanged()
            }
            14 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreePushChanged()
            }
            9 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeSmsChanged()
            }
            10 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeSmsChanged()
            }
            3 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeTermsChanged()
            }
            5 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeEmailChanged()
            }
            1 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeAllChanged()
            }
            15 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeEventChanged()
            }
            8 -> {
                val emailSignUpFragment = mVm
                emailSignUpFragment?.openMarketingAgreement()
            }
            6 -> {
                val emailSignUpFragment = mVm
                emailSignUpFragment?.openTermsAgreement()
            }
            // Id 4 comes from helpIcon. It builds a PopupData with Common.TOTAL_TERMS_URL and a
            // title from a string resource, then hands it to the fragment's pushFragment().
            4 -> {
                val emailSignUpFragment = mVm
                if (emailSignUpFragment != null) {
                    val popupData = PopupData()
                    popupData.url = Common.TOTAL_TERMS_URL
                    popupData.title = emailSignUpFragment.getString(2131887873)
                    emailSignUpFragment.pushFragment(popupData)
                }
            }
            2 -> {
                val signUpViewModel = mViewModel
                signUpViewModel?.onAgreeAllChanged()
            }
            // Id 16 comes from emailCardView and submits the form. The checks run in a fixed
            // order, and the first failure shows its dialog and returns: isFormValid(), then the
            // email pattern on lastName, then phone equal to birthday, then isRequiredChecked(). A
            // request is built and sent only when all four pass.
            16 -> {
                val emailSignUpFragment = mVm
                if (emailSignUpFragment != null) {
                    val signUpViewModel = emailSignUpFragment.viewModel3
                    if (!signUpViewModel.isFormValid()) {
                        val dialog = CommonDialog(emailSignUpFragment.requireActivity())
                        dialog.showGravityMessage(
                            Common.Mode.LightMode,
                            title = emailSignUpFragment.getString(2131886400),
                            message = emailSignUpFragment.getString(2131886753)
                        )
                        dialog.show(true)
                        return
                    }
                    // A null lastName becomes an empty string, so matcher() is never given null.
                    var emailInput = signUpViewModel.lastName.value as String?
                    if (emailInput == null) {
                        emailInput = ""
                    }
                    if (!Common.EMAIL_ADDRESS.matcher(emailInput).matches()) {
                        emailSignUpFragment.showInvalidEmailDialog()
                        return
                    }
                    // In Kotlin, != calls equals(), so two null values count as equal and pass
                    // this check. A null and a non-null value fail it.
                    if (signUpViewModel.phone.value != signUpViewModel.birthday.value) {
                        val dialog = CommonDialog(emailSignUpFragment.requireActivity())
                        dialog.showGravityMessage(
                            Common.Mode.LightMode,
                            title = emailSignUpFragment.getString(2131886400),
                            message = emailSignUpFragment.getString(2131886755)
                        )
                        dialog.show(true)
                        return
                    }
                    if (!signUpViewModel.isRequiredChecked()) {
                        emailSignUpFragment.showRequiredTermsDialog()
                        return
                    }
                    // Each String field is read again and a null becomes empty. lastName goes to
                    // email, phone to password, birthday to check_password and firstName to name.
                    val request = APISignUp.Request()
                    var str = signUpViewModel.lastName.value as String?
                    if (str == null) {
                        str = ""
                    }
                    request.email = str
                    var str2 = signUpViewModel.phone.value as String?
                    if (str2 == null) {
                        str2 = ""
                    }
                    request.password = str2
                    var str3 = signUpViewModel.birthday.value as String?
                    if (str3 == null) {
                        str3 = ""
                    }
                    request.check_password = str3
                    var str4 = signUpViewModel.firstName.value as String?
                    if (str4 == null) {
                        str4 = ""
                    }
                    request.name = str4
                    // Boolean fields are mapped with null read as false: agreeMarketingView to
                    // privacy_agree, agreePrivacyView to terms_of_use_agree, agreeSmsView to
                    // appPushAgree, agreePushView to smsReceiveAgree and agreeEventView to
                    // emailReceiveAgree.
                    val bool = signUpViewModel.agreeMarketingView.value as Boolean?
                    request.privacy_agree = bool ?: false
                    val bool2 = signUpViewModel.agreePrivacyView.value as Boolean?
                    request.terms_of_use_agree = bool2 ?: false
                    // terms_of_unified_agree, and ageLimitAgree below, are always sent as true,
                    // whatever the form fields hold.
                    request.terms_of_unified_agree = true
                    val bool3 = signUpViewModel.agreeSmsView.value as Boolean?
                    request.appPushAgree = bool3 ?: false
                    val bool4 = signUpViewModel.agreePushView.value as Boolean?
                    request.smsReceiveAgree = bool4 ?: false
                    val bool5 = signUpViewModel.agreeEventView.value as Boolean?
                    request.emailReceiveAgree = bool5 ?: false
                    request.ageLimitAgree = true
                    // The view model is passed to send() together with a SignUpErrorCallback built
                    // on the same view model.
                    request.send(signUpViewModel, SignUpErrorCallback(signUpViewModel))
                }
            }
        }
    }


    companion object {
        /**
         * Inflates the layout with no parent and attachToRoot set to false, so the caller must add
         * the binding's root view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SignUpBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_email, null, false)

        /**
         * Maps the ids of views that carry no binding tag to slots 29, 30 and 31 of the
         * mapBindings array. Slot 30 is the ScrollView handed to the superclass.
         */
        @JvmField
        val VIEW_INDEX_MAP: SparseIntArray = SparseIntArray().apply {
            put(R.id.headerView, 29)
            put(R.id.scrollView4, 30)
            put(R.id.signUpButtonText, 31)
        }
    }
}
