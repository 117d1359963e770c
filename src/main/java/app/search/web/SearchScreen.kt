/*
 * Shows a pager of search results for a fixed query and hands closing off to the caller-supplied
 * onFinish callback. The query and onFinish come in through the constructor, and the pager adapter
 * is built from them lazily on first use in onViewCreated. Swiping is turned off, so tapping the
 * title shows page 0 and tapping the subtitle shows page 1. A back press and a tap on the image
 * both go through navigateBack, which always runs onFinish first and then runs the base navigation
 * unless the current activity is EpubTabletDialogActivity.
 */
package app.search.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.WebSearchPager
import app.dispatch.ViewModelFactory
import app.navigation.BaseFragment
import tabadapter.SearchPagerAdapter
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity

class SearchScreen(
    val query: String,
    val onFinish: () -> Unit
) : BaseFragment() {

    /**
     * Set in onCreateView and read null-safely afterwards, so the calls in onViewCreated do
     * nothing if it was never set.
     */
    private var binding: WebSearchPager? = null

    val viewModel: NetworkStateViewModel by viewModels { ViewModelFactory(4) }

    /**
     * Created on first access in onViewCreated and holds this fragment, the query and onFinish.
     */
    private val adapter by lazy {
        SearchPagerAdapter(this, query, onFinish)
    }

    /**
     * Always reports the back press as handled (false), because navigateBack does the closing itself.
     */
    override fun isBackAllowed(): Boolean {
        navigateBack()
        return false
    }

    /**
     * onFinish runs in every case. Inside EpubTabletDialogActivity the screen is left alone,
     * so only the callback closes it; elsewhere it leaves the activity's stack as other screens do.
     */
    override fun navigateBack() {
        onFinish.invoke()
        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity) {
            return
        }
        // Runs in the fragment's lifecycle scope, so the launched base navigation is cancelled if
        // that lifecycle is destroyed before it starts.
        lifecycleScope.launch {
            super.navigateBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<WebSearchPager>(
            inflater, R.layout.fragment_webview_with_sse, container, false)
        this.binding = binding
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lifecycleOwner = viewLifecycleOwner

        // Pushes the top container down by the status bar height so it is not drawn under the
        // status bar.
        binding?.topContainer?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = statusBarHeight
        }

        binding?.pager?.apply {
            adapter = this@SearchScreen.adapter

            // Users cannot swipe; pages change only through the title and subtitle taps below.
            isUserInputEnabled = false
            // Keeps pages up to two positions from the current one alive, so switching between
            // pages 0 and 1 does not recreate them.
            offscreenPageLimit = 2
        }

        binding?.let { binding ->
            binding.titleText.setOnClickListener {
                binding.pager.currentItem = 0
            }

            binding.subtitleText.setOnClickListener {
                binding.pager.currentItem = 1
            }
        }

        binding?.image?.setOnClickListener {
            navigateBack()
        }
    }
}
