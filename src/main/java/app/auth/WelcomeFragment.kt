/*
 * Sets up the welcome screen. onCreateView inflates the sign-up layout and binds the fragment
 * itself as the layout's viewModel variable. When an activity is present, it also sets the default
 * navigation bar color after a delay.
 */
package app.auth

import app.databinding.ViewModelBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

/**
 * Entry screen built on the sign-up layout. It hides the mini player like the email login
 * screen.
 */
class WelcomeFragment @SuppressLint("ValidFragment") constructor() : SocialLoginFragment() {
    /**
     * This is assigned in onCreateView, and nothing in this class reads it before then.
     */
    private lateinit var binding : ViewModelBinding

    override fun initViews() {
        baseActivity?.setMiniPlayerVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding  = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, null, false)
        binding.viewModel = this
        setupView(inflater, binding.root)

        baseActivity?.let {
            // The color change goes through WelaaaScope.onMainDelay with 600 ms, as on the e-mail
            // login screen.
            WelaaaScope.onMainDelay(600) {
                it.setSystemNavigationColor(Common.DefaultSystemNavColor.color())
            }
        }

        return binding.root
    }
}
