/*
 * Binds the agreements layout to an agreements view model and a presenter, both read from
 * base-class fields, and keeps checkboxes, two colors and one visibility in step with eight
 * observed LiveData values. A LiveData change arrives in onFieldChange, which sets that value's
 * bit in mDirtyFlags and returns true so a rebind is scheduled. executeBindings then snapshots the
 * flags, rereads only the values whose masks match, and pushes them to the views. Bit 1024 stands
 * for a full invalidate and also attaches the twelve click listeners, whose indices
 * _internalCallbackOnClick uses to toggle view-model values, call the presenter or send the
 * agreement request.
 */
package app.databinding

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import signup.AgreementsCallback
import app.callback.ClickHandler
import app.callback.ClickListener
import app.auth.EmailLoginFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.connection.request.APIUserAgreements

/**
 * Each cast must match the view at that slot, or construction fails with ClassCastException before
 * init runs.
 */
class UserAgreementsBinding private constructor(
    root: View,
    os: Array<Any?>
) : AgreementBaseBinding(
    null,
    root,
    os[7] as CheckBox,
    os[1] as CheckBox,
    os[3] as ConstraintLayout,
    os[21] as ScrollView,
    os[9] as TextView,
    os[2] as TextView,
    os[8] as TextView
), ClickHandler {
    /**
     * Bits 0 to 7 follow the eight LiveData registrations handled in onFieldChange, and bit 1024
     * is a full invalidate. The masks in executeBindings also include 512. The starting value -1
     * keeps every bit set until invalidateAll in init.
     */
    var mDirtyFlags: Long = -1L
    val closeButton: ImageView
    val agreeAllLayout: LinearLayout
    val agreeAllCheck: CheckBox
    val termsLayout: LinearLayout
    val termsCheck: CheckBox
    val privacyLayout: LinearLayout
    val privacyCheck: CheckBox
    val detailCard: CardView
    val rootLayout2: ConstraintLayout
    val titleText: TextView
    val marketingLayout: LinearLayout
    val marketingCheck: CheckBox
    val expandIcon: ImageView

    /**
     * The numbers in the field names differ from the dispatch index. For example, mCallback8
     * carries 1 and fires toggleMarketingAgreement from notifyCheck, while mCallback13 carries 12
     * and submits from detailCard.
     */
    val mCallback1: ClickListener
    val mCallback16: ClickListener
    val mCallback10: ClickListener
    val mCallback17: ClickListener
    val mCallback4: ClickListener
    val mCallback13: ClickListener
    val mCallback7: ClickListener
    val mCallback5: ClickListener
    val mCallback2: ClickListener
    val mCallback8: ClickListener
    val mCallback11: ClickListener
    val mCallback14: ClickListener
    init {
        // mapped views that are type-checked but not kept as fields
        os[22] as TextView?
        os[20] as HeaderView?
        this.agreeCheck.setTag(null)
        this.notifyCheck.setTag(null)
        this.rootLayout.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        // Views held only by this binding get their tags cleared just like the superclass views
        // above.
        this.closeButton = os[10] as ImageView
        this.closeButton.setTag(null)
        this.agreeAllLayout = os[11] as LinearLayout
        this.agreeAllLayout.setTag(null)
        this.agreeAllCheck = os[12] as CheckBox
        this.agreeAllCheck.setTag(null)
        this.termsLayout = os[13] as LinearLayout
        this.termsLayout.setTag(null)
        this.termsCheck = os[14] as CheckBox
        this.termsCheck.setTag(null)
        this.privacyLayout = os[15] as LinearLayout
        this.privacyLayout.setTag(null)
        this.privacyCheck = os[16] as CheckBox
        this.privacyCheck.setTag(null)
        this.detailCard = os[17] as CardView
        this.detailCard.setTag(null)
        this.rootLayout2 = os[18] as ConstraintLayout
        this.rootLayout2.setTag(null)
        this.titleText = os[19] as TextView
        this.titleText.setTag(null)
        this.marketingLayout = os[4] as LinearLayout
        this.marketingLayout.setTag(null)
        this.marketingCheck = os[5] as CheckBox
        this.marketingCheck.setTag(null)
        this.expandIcon = os[6] as ImageView
        this.expandIcon.setTag(null)
        this.titleView.setTag(null)
        this.bodyView.setTag(null)
        this.footerView.setTag(null)
        setRootTag(root)
        // listeners
        this.mCallback1 = ClickListener(this, 2)
        this.mCallback16 = ClickListener(this, 10)
        this.mCallback10 = ClickListener(this, 5)
        this.mCallback17 = ClickListener(this, 11)
        this.mCallback4 = ClickListener(this, 6)
        this.mCallback13 = ClickListener(this, 12)
        this.mCallback7 = ClickListener(this, 8)
        this.mCallback5 = ClickListener(this, 7)
        this.mCallback2 = ClickListener(this, 3)
        this.mCallback8 = ClickListener(this, 1)
        this.mCallback11 = ClickListener(this, 9)
        this.mCallback14 = ClickListener(this, 4)
        // This runs last, after all twelve listeners exist, because the first rebind sets them on
        // the views.
        invalidateAll()
    }

    /**
     * 23 slots cover index 22, the title layout, which is the highest index in sViewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 23, null, sViewsWithIds))

    /**
     * Nonzero covers the starting -1 and any bit set by onFieldChange.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only the full-invalidate bit is set. Every data mask in executeBindings contains
            // 1024, so all eight values are still reread and every view is refreshed.
            this.mDirtyFlags = 1024
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, localFieldObject: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slots
        // 0 to 7 are agreeAll, agreeRequired, agreeOption, agreeItems, agreeMarketing, agreePush,
        // agreeEnabledState and allowNext, and each sets bit 1 shl slot, so slot 4 sets 0x10.
        when (localFieldId) {
            0 -> {
                localFieldObject as LiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 1
                    }
                    return true
                }
            }
            1 -> {
                localFieldObject as LiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 2
                    }
                    return true
                }
            }
            2 -> {
                localFieldObject as LiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 4
                    }
                    return true
                }
            }
            3 -> {
                localFieldObject as LiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 8
                    }
                    return true
                }
            }
            4 -> {
                localFieldObject as LiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x10
                    }
                    return true
                }
            }
            5 -> {
                localFieldObject as LiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x20
                    }
                    return true
                }
            }
            6 -> {
                // Slots 6 and 7 are cast to MutableLiveData and the others to LiveData; an object
                // of another type fails the cast.
                localFieldObject as MutableLiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x40
                    }
                    return true
                }
            }
            7 -> {
                localFieldObject as MutableLiveData<*>?
                if (fieldId != 0) {
                    return false
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x80
                    }
                    return true
                }
            }
            else -> return false
        }
    }

    /**
     * Returns false for every variable, so the view model and presenter fields are never set
     * through this method.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var agreeAllEnabled = 0
        var agreeAllViewModel = false
        var agreeEnabledColor = 0
        var toggleColor = 0
        var agreePushView = false
        var agreePushEnabled = false
        var agreeOptionView = false
        var agreeOptionViewModel = false
        var agreeRequiredEnabled = false
        // Snapshotting and clearing under the lock means bits set while binding runs survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // With a null view model, every safe call yields null: each registration slot is cleared
        // and safeUnbox gives false. All checkboxes then render unchecked, the disabled colors are
        // used and rootLayout is hidden.
        val viewModel = this.mDataModel
        // 1791 combines 1024, 512 and bits 0 to 7, so this block runs on any data change or
        // invalidate. For example, a change to agreeRequired sets bit 2; 2 overlaps 1538 but not
        // 1537, so only that value is reread and only agreeCheck is updated below.
        if ((1791L and dirtyFlags) != 0L) {
            if ((dirtyFlags and 1537) != 0L) {
                val agreeAllLiveData = viewModel?.agreeAll
                // Registering on every read keeps the binding observing whichever LiveData
                // instance the view model currently exposes.
                this.updateLiveDataRegistration(0, agreeAllLiveData)
                // safeUnbox turns a null value into false.
                agreeAllViewModel = ViewDataBinding.safeUnbox(agreeAllLiveData?.value)
            }
            if ((dirtyFlags and 1538) != 0L) {
                val agreeRequiredLiveData = viewModel?.agreeRequired
                this.updateLiveDataRegistration(1, agreeRequiredLiveData)
                agreeRequiredEnabled = ViewDataBinding.safeUnbox(agreeRequiredLiveData?.value)
            }
            if ((dirtyFlags and 1540) != 0L) {
                val agreeOptionLiveData = viewModel?.agreeOption
                this.updateLiveDataRegistration(2, agreeOptionLiveData)
                agreeOptionView = ViewDataBinding.safeUnbox(agreeOptionLiveData?.value)
            }
            if ((dirtyFlags and 1544) != 0L) {
                val agreeItemsLiveData = viewModel?.agreeItems
                this.updateLiveDataRegistration(3, agreeItemsLiveData)
                agreeOptionViewModel = ViewDataBinding.safeUnbox(agreeItemsLiveData?.value)
            }
            if ((dirtyFlags and 1552) != 0L) {
                val agreeMarketingLiveData = viewModel?.agreeMarketing
                this.updateLiveDataRegistration(4, agreeMarketingLiveData)
                agreePushView = ViewDataBinding.safeUnbox(agreeMarketingLiveData?.value)
            }
            if ((dirtyFlags and 1568) != 0L) {
                val agreePushLiveData = viewModel?.agreePush
                this.updateLiveDataRegistration(5, agreePushLiveData)
                agreePushEnabled = ViewDataBinding.safeUnbox(agreePushLiveData?.value)
            }
            if ((dirtyFlags and 1600) != 0L) {
                val agreeEnabledStateLiveData = viewModel?.agreeEnabledState
                this.updateLiveDataRegistration(6, agreeEnabledStateLiveData)
                var isEnable: Boolean
                isEnable = ViewDataBinding.safeUnbox(agreeEnabledStateLiveData?.value)
                if ((dirtyFlags and 1600) != 0L) {
                    if (isEnable) {
                        dirtyFlags = dirtyFlags or 0x11000
                    } else {
                        dirtyFlags = dirtyFlags or 0x8800
                    }
                }
                // isEnable picks the colors. True gives a dark_slate_blue background on
                // rootLayout2 with white titleText; false gives bright_sky_blue with
                // light_lavender.
                agreeAllEnabled = ViewDataBinding.getColorFromResource(this.rootLayout2, if (isEnable) R.color.dark_slate_blue else R.color.bright_sky_blue)
                toggleColor = ViewDataBinding.getColorFromResource(this.titleText, if (isEnable) R.color.white else R.color.light_lavender)
            }
            if ((dirtyFlags and 1664) != 0L) {
                val allowNextLiveData = viewModel?.allowNext
                this.updateLiveDataRegistration(7, allowNextLiveData)
                val allowNext = ViewDataBinding.safeUnbox(allowNextLiveData?.value)
                if ((dirtyFlags and 1664) != 0L) {
                    if (allowNext) {
                        dirtyFlags = dirtyFlags or 0x4000
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so rootLayout shows only while allowNext
                // is true.
                agreeEnabledColor = if (allowNext) 0 else 8
            }
        }
        // Each view update below uses the same mask as the block that read its value. A view is
        // therefore touched only when its own LiveData or an invalidate fired, and the local it
        // reads was filled in the same pass.
        if ((1538L and dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheck, agreeRequiredEnabled)
        }
        // Listeners are attached only on a full invalidate. They need no rebinding, because the
        // callbacks read mDataModel and mPresenter at tap time.
        if ((dirtyFlags and 1024) != 0L) {
            this.agreeCheck.setOnClickListener(this.mCallback10)
            this.notifyCheck.setOnClickListener(this.mCallback8)
            this.closeButton.setOnClickListener(this.mCallback7)
            this.agreeAllLayout.setOnClickListener(this.mCallback11)
            this.termsLayout.setOnClickListener(this.mCallback16)
            this.privacyLayout.setOnClickListener(this.mCallback17)
            this.detailCard.setOnClickListener(this.mCallback13)
            this.marketingLayout.setOnClickListener(this.mCallback2)
            this.expandIcon.setOnClickListener(this.mCallback14)
            this.titleView.setOnClickListener(this.mCallback5)
            this.bodyView.setOnClickListener(this.mCallback1)
            this.footerView.setOnClickListener(this.mCallback4)
        }
        // agreeMarketing drives notifyCheck.
        if ((1552L and dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notifyCheck, agreePushView)
        }
        if ((dirtyFlags and 1664) != 0L) {
            this.rootLayout.setVisibility(agreeEnabledColor)
        }
        if ((dirtyFlags and 1537) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeAllCheck, agreeAllViewModel)
        }
        // agreeOption drives termsCheck.
        if ((dirtyFlags and 1540) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsCheck, agreeOptionView)
        }
        // agreePush drives privacyCheck.
        if ((1568L and dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacyCheck, agreePushEnabled)
        }
        if ((dirtyFlags and 1600) != 0L) {
            this.rootLayout2.setBackground(ColorDrawable(agreeAllEnabled))
            this.titleText.setTextColor(toggleColor)
        }
        // agreeItems drives marketingCheck.
        if ((1544L and dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.marketingCheck, agreeOptionViewModel)
        }
    }

    /**
     * Several views share one action. Indices 1 and 2 (notifyCheck, bodyView) call
     * toggleMarketingAgreement, and indices 5, 6 and 7 (agreeCheck, footerView, titleView) call
     * toggleRequiredAgreement.
     */
    override fun _internalCallbackOnClick(index: Int) {
        when (index) {
            1 -> {
                val viewModel = this.mDataModel
                viewModel?.toggleMarketingAgreement()
                return
            }
            2 -> {
                val viewModel = this.mDataModel
                viewModel?.toggleMarketingAgreement()
                return
            }
            3 -> {
                val viewModel = this.mDataModel
                if (viewModel != null) {
                    // Index 3 comes from marketingLayout. A null value counts as false, so the
                    // first tap sets true. The same three update calls follow each direct toggle
                    // here and in cases 9 to 11, so the required, agree-all and next-enabled
                    // states are recomputed after every flip.
                    viewModel.agreeItems.value = !(viewModel.agreeItems.value ?: false)
                    viewModel.updateRequiredState()
                    viewModel.updateAgreeAllState()
                    viewModel.updateNextEnabled()
                    return
                }
                return
            }
            4 -> {
                val fragment = this.mPresenter
                // Index 4 comes from expandIcon and is handled by the presenter, not the view
                // model.
                fragment?.onExpandIconClick()
                return
            }
            5 -> {
                val viewModel = this.mDataModel
                viewModel?.toggleRequiredAgreement()
                return
            }
            6 -> {
                val viewModel = this.mDataModel
                viewModel?.toggleRequiredAgreement()
                return
            }
            7 -> {
                val viewModel = this.mDataModel
                viewModel?.toggleRequiredAgreement()
                return
            }
            8 -> {
                val fragment = this.mPresenter
                // Index 8 comes from closeButton.
                fragment?.onCloseClick()
                return
            }
            9 -> {
                val viewModel = this.mDataModel
                if (viewModel != null) {
                    // Index 9 comes from agreeAllLayout; it flips agreeAll itself before the
                    // recomputation.
                    viewModel.agreeAll.value = !(viewModel.agreeAll.value ?: false)
                    viewModel.updateRequiredState()
                    viewModel.updateAgreeAllState()
                    viewModel.updateNextEnabled()
                    return
                }
                return
            }
            10 -> {
                val viewModel = this.mDataModel
                if (viewModel != null) {
                    // Index 10 comes from termsLayout.
                    viewModel.agreeOption.value = !(viewModel.agreeOption.value ?: false)
                    viewModel.updateRequiredState()
                    viewModel.updateAgreeAllState()
                    viewModel.updateNextEnabled()
                    return
                }
                return
            }
            11 -> {
                val viewModel = this.mDataModel
                if (viewModel != null) {
                    // Index 11 comes from privacyLayout.
                    viewModel.agreePush.value = !(viewModel.agreePush.value ?: false)
                    viewModel.updateRequiredState()
                    viewModel.updateAgreeAllState()
                    viewModel.updateNextEnabled()
                    return
                }
                return
            }
            // Index 12 comes from detailCard. With no auth object the login screen is added
            // instead. Otherwise the request is sent only if canSubmit returns true, and
            // onSubmitBlocked runs when it does not.
            12 -> {
                val fragment = this.mPresenter
                if (fragment != null) {
                    val auth = fragment.auth
                    if (auth == null) {
                        fragment.addFragment(EmailLoginFragment())
                        return
                    }
                    if (fragment.getAgreementsViewModel().canSubmit()) {
                        val viewModel = fragment.getAgreementsViewModel()
                        // The access token of the current auth object goes with the request, and
                        // both agreement flags on the request are set to true.
                        val authToken: String = auth.access_token
                        val request = APIUserAgreements.Request()
                        request.terms_of_use_agree = true
                        request.terms_of_unified_agree = true
                        // AgreementsCallback receives the same view model the request is sent
                        // with.
                        request.send(viewModel, authToken, AgreementsCallback(viewModel))
                        return
                    }
                    fragment.onSubmitBlocked()
                    return
                }
                return
            }
            else -> return
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserAgreementsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_integrated_terms, null, false)

        val sViewsWithIds: SparseIntArray
        init {
            // Only three views are found by id, at slots 20 to 22; the lower slots are not listed
            // here.
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.rootLayout, 20)
                put(R.id.scrollView, 21)
                put(R.id.titleLayout, 22)
            }
        }
    }

    /** The unified-terms row, shown only while allowNext is set; the terms screen reads it by this name. */
    val layoutUnifiedTerms: ConstraintLayout get() = rootLayout
}
