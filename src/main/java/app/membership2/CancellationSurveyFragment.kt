/*
 * Screen for the membership cancellation survey. onCreateView inflates the layout, binds this
 * fragment as its controller, disables the answer layout and sends the survey request, whose reply
 * goes to CancellationSurveyResult holding this fragment. Both back paths open the same confirm
 * dialog, so the survey is left only through that dialog's button. selectedReason reads the chosen
 * answer from whatever adapter is stored in survey.
 */
package app.membership2

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.MembershipCancellationSurveyBinding
import app.dialog.CommonDialog
import app.home.adapter.MultiTypeAdapter
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APICancellationSurvey

@SuppressLint("ValidFragment")
class CancellationSurveyFragment : BaseFragment() {
    /**
     * Stays null until assigned; while it is null, or its items are not a List, selectedReason
     * returns null.
     */
    var survey: MultiTypeAdapter? = null

    lateinit var binding: MembershipCancellationSurveyBinding
    lateinit var linearLayoutCancellation: LinearLayout
    override fun initViews() {
        
    }

    override fun onBackClick() {
        showCancelConfirm()
    }

    /**
     * Consumes every back press by showing the confirm dialog and returning false; the dialog's
     * button leaves the survey.
     */
    override fun isBackAllowed(): Boolean {
        showCancelConfirm()
        return false
    }

    /**
     * Single-button confirm dialog whose button returns to the membership history, as
     * CancellationDoneFragment.goBack does.
     */
    fun showCancelConfirm() {
        // Needs the fragment to be attached to an Activity host: a null or non-Activity context
        // makes this cast throw.
        val dialog = CommonDialog(context as Activity)
        // The button callback calls popUntil first, then calls navigateBack on whatever fragment
        // is last on the stack afterwards.
        dialog.showGravityMessage(
            mode = Common.Mode.LightMode,
            title = getString(R.string.title_confirm),
            message = getString(R.string.cancel_survey_confirm),
            btnText = getString(R.string.btn_confirm),
            onDialogCallback = {
                baseActivity?.popUntil(MembershipHistoryFragment::class.java)
                baseActivity?.fragmentStack?.lastOrNull()?.navigateBack()
            })
        dialog.showDialog(false)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         // Inflated with no parent and not attached, because the fragment framework attaches the
         // root that onCreateView returns.
         binding = DataBindingUtil.inflate(inflater, R.layout.fragment_membership_cancellation_survey, null, false)

        binding.controller = this
        val view = binding.root
        setupView(inflater, view)

        linearLayoutCancellation = binding.layout
        linearLayoutCancellation.isEnabled = false

        // Sent on each onCreateView, so recreating the view asks for the survey again.
        APICancellationSurvey.Request().send(this, CancellationSurveyResult(this))

        return binding.root
    }

    /** The first reason picked in the survey, or null while none is picked. */
    val selectedReason: String?
        get() = (survey?.items as? List<*>)?.filterIsInstance<SelectableItem>()?.firstOrNull { it.selected }?.surveyTitle
}
