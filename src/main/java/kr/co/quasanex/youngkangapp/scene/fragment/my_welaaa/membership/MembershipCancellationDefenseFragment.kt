/*
 * Offers a member who is about to cancel a choice between accepting a retention benefit and
 * continuing to cancel. onGetBenefit sends the cancellation-defense request and pushes the success
 * screen only when the response is non-null. onNotBenefit pushes the cancellation survey without
 * any request. The binding takes this fragment as its lifecycle owner.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CancellableButtonsBinding as MembershipCancellationDefenseBinding
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationDefense
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

class MembershipCancellationDefenseFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {
    private lateinit var binding: MembershipCancellationDefenseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MembershipCancellationDefenseBinding.inflate(inflater).apply {
            lifecycleOwner = this@MembershipCancellationDefenseFragment
        }
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
    }


    fun onGetBenefit() {
        APICancellationDefense.Request().send(this, object : APIClient.Result<APICancellationDefense.Response> {
            override fun onSuccess(code: Int, response: APICancellationDefense.Response?) {
                // A null response leaves the user on this screen, and nothing is pushed.
                response?.run {
                    pushFragment(MembershipCancellationDefenseSuccessFragment())
                }
            }
            // On failure nothing is pushed, and false is returned to APIClient.
            override fun onFailure(code: Int, message: String): Boolean = false
        })
    }

    fun onNotBenefit() {
        pushFragment(MembershipCancellationSurveyFragment())
    }

}
