/*
 * Hosts an EPUB search screen as a two-page pager. Page 0 is the dictionary page and page 1 is the
 * search page, and only the two tab buttons switch between them. The query and the onDismiss
 * callback are handed to the pager adapter. A tab tap recolors both tabs and jumps the pager to
 * its page. When the app is not offline, the tap also logs an analytics event with the view
 * model's content properties and the query cut to 50 characters. The close button and back both go
 * through popFragment, which always runs onDismiss first and then, outside the tablet dialog
 * activity, removes this fragment from the host's back stack.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.ImagePagerBinding as FragmentEpubSearchContainerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getColor
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isKeyboardOpen
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.search.adapter.EpubSearchContainerViewPagerAdapter
import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.R
class EpubSearchContainerFragment(private val query: String, private val onDismiss: () -> Unit = {}) :
    WelaaaBaseFragment() {
    // Assigned in onCreateView; while it is null, bind and setTopMargin silently do nothing.
    private var _binding: FragmentEpubSearchContainerBinding? = null

    // Runs the block with the binding as receiver only when a binding exists.
    private fun bind(block: FragmentEpubSearchContainerBinding.() -> Unit) {
        _binding?.block()
    }

    // A custom factory is needed because the view model takes the EpubCheckManager object as a
    // constructor argument.
    private val viewModel: EpubSearchContainerFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return EpubSearchContainerFragmentViewModel(EpubCheckManager) as T
            }
        }
    }

    // Created on first use in bindViewPager and reused afterwards.
    private val adapter: EpubSearchContainerViewPagerAdapter by lazy {
        EpubSearchContainerViewPagerAdapter(this, query, onDismiss)
    }

    override fun setContent() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentEpubSearchContainerBinding>(
            inflater,
            R.layout.fragment_epub_search_container,
            container,
            false
        )
        _binding = binding
        setContentView(inflater, binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data-binding observation to the view lifecycle rather than the fragment's.
        _binding?.lifecycleOwner = viewLifecycleOwner
        // These calls all go through _binding, so they must run after onCreateView has set it.
        setTopMargin()
        bindViewPager()
        bindTab()
        bindClose()
    }

    private fun bindClose() {
        bind {
            closeButton.setOnClickListener {
                popFragment()
            }
        }
    }

    private fun bindTab() {
        bind {
            dictionaryTab.setOnClickListener {
                dictionaryTab.setTextColor(getColor(R.color.tab_selected))
                searchTab.setTextColor(getColor(R.color.tab_unselected))
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false)

                // Long queries are cut before being logged
                var keyword: String = query
                if (query.length > 50) {
                    // A longer query is logged with its first 50 characters.
                    keyword = query.substring(0, 50)
                }
                // In offline mode the tab still switches, but nothing is logged.
                if (!Utils.isOffLineMode()) {
                    val hashMap: HashMap<String, Any?> =
                        TrackingLogic.getContentsProperties(viewModel.contentItem)
                    hashMap["keyword"] = keyword
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_search_dictionary_click",
                        hashMap
                    )
                }
            }
            searchTab.setOnClickListener {
                dictionaryTab.setTextColor(getColor(R.color.tab_unselected))
                searchTab.setTextColor(getColor(R.color.tab_selected))
                viewPager.setCurrentItem(1, false)
                var keyword: String = query
                // For example, a 60-character query is logged as characters 0 to 49.
                if (query.length > 50) {
                    keyword = query.substring(0, 50)
                }
                if (!Utils.isOffLineMode()) {
                    val hashMap: HashMap<String, Any?> =
                        TrackingLogic.getContentsProperties(viewModel.contentItem)
                    hashMap["keyword"] = keyword
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_search_search_click",
                        hashMap
                    )
                }
            }
        }
    }

    private fun bindViewPager() {
        bind {
            viewPager.apply {
                adapter = this@EpubSearchContainerFragment.adapter
                // With swiping off, the page changes only through the tabs, so the tab colors stay
                // in step with the shown page.
                isUserInputEnabled = false
                // Keeps up to two pages on each side of the current one alive, so switching tabs
                // does not rebuild the other page.
                offscreenPageLimit = 2
            }
        }
    }

    private fun setTopMargin() {
        _binding?.header?.let { header ->
            val lp = header.layoutParams as ConstraintLayout.LayoutParams
            // Pushes the header below the status bar by its height.
            lp.topMargin = statusBarHeight
            header.layoutParams = lp
        }
    }

    override fun onBackPressed(): Boolean {
        popFragment()
        // The pop itself runs later in a coroutine, so this returns before the fragment is
        // removed.
        return super.onBackPressed()
    }

    override fun popFragment() {
        onDismiss()
        // Inside the tablet dialog activity only onDismiss runs, and the back stack is left
        // untouched.
        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity) {
            return
        }
        lifecycleScope.launch {
            // An open keyboard is hidden first, with a 500 ms wait before the fragment is popped.
            if (this@EpubSearchContainerFragment.isKeyboardOpen()) {
                this@EpubSearchContainerFragment.hideKeyBoard()
                delay(500)
            }
            (requireActivity() as WelaaaBaseActivity).popBackStackClose(
                this@EpubSearchContainerFragment,
                true
            )
        }
    }
}
