/*
 * InviteFragment shows three invite buttons, each wired to an InviteClickListener with its own
 * code. The listener calls sendInvite with a channel. sendInvite posts an APIInvite request, and
 * InviteResultHandler turns the response into a share through that channel and then schedules a
 * PaymentSheetCallback.
 */
package app.lorrebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeButtonBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIInvite
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity

internal class InviteFragment : BaseFragment() {
    /**
     * This is set only in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ThreeButtonBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the returned root is attached by the fragment machinery.
        binding = DataBindingUtil.inflate(inflater, R.layout.three_button, container, false)
        setupView(inflater, binding.root)
        return binding.root
    }

    /**
     * A LorreBexAgreementFragment under this screen (agreed) leaves the stack. The listener codes 0, 1
     * and 2 pick the channel.
     */
    override fun initViews() {
        (requireActivity() as FragmentStackActivity).openDelayed(LorreBexAgreementFragment::class.java)
        binding.firstButton.setOnClickListener(InviteClickListener(this, 0))
        binding.secondButton.setOnClickListener(InviteClickListener(this, 1))
        binding.thirdButton.setOnClickListener(InviteClickListener(this, 2))
    }

    /**
     * The analytics event is logged right after the request is sent, before any response, so it
     * counts clicks even when the request fails or the share is not completed.
     */
    fun sendInvite(inviteType: Common.InviteType) {
        APIInvite.Request().send(this, InviteResultHandler(inviteType, this))
        TrackingLogic.logAnalyticsLogEvent("Family_invitation_click", emptyMap())
    }
}
