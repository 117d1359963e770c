/*
 * Shows a three-page swipeable membership introduction with a dot indicator, and sends back
 * navigation to the home screen. onCreateView creates the adapter and binding, and setContent uses
 * both to fill the pager, so it depends on onCreateView having run first. Each page gets a
 * drawable and a reference back to this fragment, and the third is flagged as last. On every page
 * change, the callback resets the dots inside binding.container and then highlights the dot at the
 * selected position, so the dot children must be in page order.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerLayoutBinding as FragmentStartMembershipJoinBinding
import kr.co.quasanex.youngkangapp.common.ViewPager2Adapter
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.MembershipJoinViewPagerFragment
import kr.co.quasanex.youngkangapp.R
class StartMembershipJoinFragment : WelaaaBaseFragment {
    @SuppressLint("ValidFragment")
    constructor() : super()

    private lateinit var binding: FragmentStartMembershipJoinBinding
    lateinit var adapter: ViewPager2Adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        adapter = ViewPager2Adapter(this)
        binding = FragmentStartMembershipJoinBinding.inflate(inflater)
        binding.fragment = this
        val view = binding.root
        super.setContentView(inflater, view)

        return binding.root
    }

    override fun setContent() {
        initLayout()
    }

    private fun initLayout() {
        val page1 = MembershipJoinViewPagerFragment()
        page1.resId = R.drawable.membershipPage1
        page1.fragment = this
        adapter.addFragment(page1)

        val page2 = MembershipJoinViewPagerFragment()
        page2.resId = R.drawable.membershipPage2
        page2.fragment = this
        adapter.addFragment(page2)

        val page3 = MembershipJoinViewPagerFragment()
        page3.resId = R.drawable.membershipPage3
        page3.fragment = this
        page3.isLast = true
        adapter.addFragment(page3)

        binding.pager.adapter = adapter
        // With three pages the limit is 3, which keeps every page alive instead of recreating it
        // while swiping.
        binding.pager.offscreenPageLimit = adapter.fragmentList.size
        binding.pager.registerOnPageChangeCallback(pageChangedCallback)
    }

    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The range 0..size is inclusive, so with three pages it visits indices 0 to 3;
            // getChildAt yields null where there is no child, and the safe call skips it.
            for (index in 0..adapter.fragmentList.size) {
                val child = binding.container.getChildAt(index)
                child?.setBackgroundResource(R.drawable.dotInactive)
            }
            // For example, position 2 (the last page) marks the third dot active after all dots
            // were set inactive.
            val childAt = binding.container.getChildAt(position)
            childAt?.setBackgroundResource(R.drawable.dotActive)

        }
    }

    /**
     * Popping this screen goes home rather than to the previous fragment, the same as
     * onBackPressed below.
     */
    override fun popFragment() {
        CommonLogic.moveHome(requireActivity())
    }

    override fun onBackPressed(): Boolean {
        CommonLogic.moveHome(requireActivity())
        return false
    }
}
