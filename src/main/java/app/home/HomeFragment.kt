/*
 * Hosts a home screen with a horizontally swiping pager of three fixed banner images and a tab
 * strip linked to it. The binding is inflated in onCreateView, wired in onViewCreated and dropped,
 * along with the banner list, in onDestroyView, so the !! accesses are valid only between those
 * calls. Both back paths lead home, but only isBackAllowed first stores a deep-link URI for the
 * current top-100 curation.
 */
package app.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.R
import app.databinding.CurationTabBinding
import app.dialog.PageCallbacks
import app.detail2.TabFragmentAdapter
import app.navigation.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic

class HomeFragment : BaseFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: CurationTabBinding? = null

    /**
     * Cleared in onDestroyView so that a recreated view starts again from three banners instead of
     * six.
     */
    val bannerItems = ArrayList<androidx.fragment.app.Fragment>()

    override fun isBackAllowed(): Boolean {
        // If the title data or its id is missing, the id segment of the URI is left empty.
        val curationId = Common.mainTitleData?.top_100_curation_id ?: ""
        Common.deepLinkUri = Uri.parse("welaaa://main_curation/${curationId}")
        CommonLogic.moveHome(requireActivity())
        return false
    }

    override fun navigateBack() {
        CommonLogic.moveHome(requireActivity())
    }

    override fun initViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CurationTabBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        bannerItems.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is bound as the layout's viewModel, so layout expressions read this
        // fragment's members.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = this@HomeFragment

        binding!!.rootLayout.apply {
            // Adds the status bar height to the existing top padding, so 16 px plus a 24 px bar
            // gives 40. Each view creation inflates a fresh root, so the padding does not grow on
            // repeat.
            setPadding(
                paddingLeft,
                paddingTop + getStatusBarHeight(),
                paddingRight,
                paddingBottom
            )
        }

        val initContext = context ?: requireContext()
        when (Common.isTablet(initContext)) {
            true -> {
                val lp = binding!!.cardView.layoutParams as ConstraintLayout.LayoutParams
                // -1 is UNSET, so on tablets the card loses its start constraint, while phones
                // keep the layout as inflated.
                lp.startToStart = -1
                binding!!.cardView.layoutParams = lp
            }
            false -> {}
        }

        bannerItems.add(ImageFragment(R.drawable.image_main_banner_page_01))
        bannerItems.add(ImageFragment(R.drawable.image_main_banner_page_02))
        bannerItems.add(ImageFragment(R.drawable.image_main_banner_page_03))

        binding!!.pager.apply {
            // Saving is off because the banner fragments are rebuilt on every view creation rather
            // than restored.
            isSaveEnabled = false
            adapter = TabFragmentAdapter(this@HomeFragment, bannerItems)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(PageCallbacks(this@HomeFragment, 6))
        }

        binding!!.tabLayout.let {
            // attach runs after the adapter is set, because the mediator needs the adapter to make
            // one tab per page. Each tab's tag holds its page index.
            TabLayoutMediator(it, binding!!.pager) { tab, position -> tab.tag = position }.attach()
        }
    }
}
