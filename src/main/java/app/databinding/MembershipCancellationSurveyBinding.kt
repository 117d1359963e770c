/*
 * Binds the cancellation-survey screen, whose RecyclerView lists withdrawal reasons, to a
 * CancellationSurveyFragment read through controller. On the first bind, two clickable layouts get
 * the pressed-alpha effect and ClickListener ids 1 and 2. Id 1 opens a titled confirmation dialog
 * whose answer goes to a SurveySubmitListener, and id 2 calls showCancelConfirm. setVariable
 * refuses every id. The single dirty bit 0x2, set by invalidateAll in init, makes that first bind
 * attach both listeners.
 */
package app.databinding

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickHandler
import app.callback.ClickListener
import app.dialog.CommonDialog
import app.membership2.CancellationSurveyFragment as MembershipCancellationSurreyFragment
import app.membership2.SurveySubmitListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.HeaderView

/**
 * Slot 0 is the root, 1 the first clickable layout, 2 listLayout, 3 the header and 4 the reasons
 * RecyclerView.
 */
class MembershipCancellationSurveyBinding private constructor(view: View, os: Array<Any>) : RecyclerBaseBinding3(null, view,
        (os[1] as LinearLayout), (os[4] as RecyclerView)), ClickHandler {

    var mDirtyFlags: Long = -1L

    // fields
    val mCallback5: ClickListener
    val mCallback6: ClickListener
    /**
     * The second clickable row, taken from slot 2 and routed to id 2.
     */
    val listLayout: LinearLayout

    constructor(view: View) : this(view, mapBindings(view))


    init {
        val headerview: HeaderView = (os[3] as HeaderView)
        layout.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        listLayout = (os[2] as LinearLayout).also {
            it.setTag(null)
        }
        setRootTag(view)

        // listeners
        mCallback5 = ClickListener(this, 1)
        mCallback6 = ClickListener(this, 2)
        invalidateAll()
    }

    /**
     * No variables are declared for this layout, so every id is refused with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // Set only by invalidateAll, so the pressed-alpha effect and both listeners are applied on
        // the first bind and after each invalidateAll.
        if (dirtyFlags and 0x2L != 0L) {
            BindingUtils.setPressedAlpha(layout, true)

            layout.apply {
                setOnClickListener(mCallback5)
            }
            BindingUtils.setPressedAlpha(listLayout, true)
            listLayout.apply {
                setOnClickListener(mCallback6)
            }
        }
    }

    /**
     * Resets the flags to the one bit executeBindings checks and requests a rebind.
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
        // Id 1 comes from layout and id 2 from listLayout; any other id matches no branch and is
        // ignored.
        when (sourceId) {
            1 -> {
                val membershipCancellationSurreyFragment: MembershipCancellationSurreyFragment? = controller
                // the confirmation only opens once a reason has been picked
                if (membershipCancellationSurreyFragment != null && membershipCancellationSurreyFragment.selectedReason != null) {
                    // Casting the fragment's context to Activity throws ClassCastException if it
                    // is not one.
                    val dialog = CommonDialog(membershipCancellationSurreyFragment.context as Activity)
                    dialog.showTitledMessage(Common.Mode.LightMode, membershipCancellationSurreyFragment.getString(R.string.app_confirmationwithdrawal),
                            membershipCancellationSurreyFragment.getString(R.string.withdrawalreason),
                            membershipCancellationSurreyFragment.getString(R.string.app_withdrawalrequest),
                            membershipCancellationSurreyFragment.getString(R.string.app_cancel),
                            SurveySubmitListener(membershipCancellationSurreyFragment))
                    dialog.showDialog(true)
                }

            }
            2 -> {
                val membershipCancellationSurreyFragment: MembershipCancellationSurreyFragment? = controller
                // Without a controller the tap does nothing.
                if (membershipCancellationSurreyFragment != null) {
                    membershipCancellationSurreyFragment.showCancelConfirm()
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MembershipCancellationSurveyBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_membership_cancellation_survey, null, false)

        /**
         * Maps the header and the RecyclerView ids to slots 3 and 4; slots 0 to 2 are found
         * without this table.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.headerView, 3)
            sViewsWithIds.put(R.id.withdrawalReasonRecyclerView, 4)
        }

        private fun mapBindings(view: View): Array<Any> {
            // Five slots, matching the highest index read, which is 4.
            return (ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds))

        }
    }
}
