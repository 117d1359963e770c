/*
 * Shows three onboarding images in a ViewPager2 and sends every back action to the home screen.
 * onCreateView creates the adapter and the binding; initViews then fills the adapter and attaches
 * it to the pager. So initViews must run after onCreateView, or the lateinit properties throw.
 */
package app.auth

import app.databinding.PagerBinding2
import app.dialog.PageCallbacks
import app.navigation.BaseFragment
import app.main.fragment.ResourceImageFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ViewPager2Adapter
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic

class OnboardingFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {
    lateinit var  binding : PagerBinding2

    private val pageChangeCallback = PageCallbacks(this, 5)

    /**
     * Both back paths go to the home screen instead of the previous page.
     */
    override fun isBackAllowed(): Boolean {
        CommonLogic.moveHome(requireActivity())
        return false
    }

    override fun navigateBack() {
        CommonLogic.moveHome(requireActivity())
    }

    override fun initViews() {
        adapter.apply {
            addFragment(ResourceImageFragment().apply { imageRes = R.drawable.sign_on_guide_01; onboardingFragment = this@OnboardingFragment })
            addFragment(ResourceImageFragment().apply { imageRes = R.drawable.sign_on_guide_02; onboardingFragment = this@OnboardingFragment })
            // Only the last page is given visible = true.
            addFragment(ResourceImageFragment().apply { imageRes = R.drawable.sign_on_guide_03; onboardingFragment =this@OnboardingFragment; visible = true })
        }

        binding.pager.adapter = adapter
        // The limit equals the page count (3), so every page is created at once and kept alive
        // while swiping.
        binding.pager.offscreenPageLimit = adapter.fragmentList.size
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    lateinit var adapter: ViewPager2Adapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        adapter = ViewPager2Adapter(this)

        binding  = PagerBinding2.inflate(inflater, null, false)
        setupView(inflater, binding.root)

        return binding.root
    }
}
