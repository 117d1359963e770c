/*
 * Shows a screen with a toolbar title chosen by the connect type and a two-tab pager, with
 * audiobook and klass tabs, whose pages come from ContentViewPagerAdapter. onCreateView inflates
 * the binding and sets pager options, then sets the title, installs the adapter and links the tabs
 * through TabLayoutMediator. The adapter has to be set before the mediator attaches. When a
 * content type was given, the matching tab is then opened without animation.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ButtonGroupBinding as FragmentContentBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import logging.Logger
import kr.co.quasanex.youngkangapp.R
class ContentFragment @SuppressLint("ValidFragment") constructor(
    private val connectType: Common.ConnectType
) : WelaaaBaseFragment() {

    /**
     * Null when built with the one-argument constructor, in which case the pager stays on its
     * default first page.
     */
    private var contentType: Common.ContentType? = null
    /**
     * Both lateinit fields are assigned only in onCreateView, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContentBinding
    lateinit var adapter: ContentViewPagerAdapter

    constructor(
        connectType: Common.ConnectType, contentType: Common.ContentType
    ) : this(connectType) {
        this.contentType = contentType
    }

    override fun setContent() {
    }

    override fun onReturn() {
        Logger.log("onReturn")
    }

    private fun bindHeaderTitle() {
        when (connectType) {
            Common.ConnectType.zzim -> binding.toolbar.title = getString(R.string.zzimTitle)
            Common.ConnectType.recentPlay -> binding.toolbar.title =
                getString(R.string.recentPlayTitle)
            Common.ConnectType.recommended -> binding.toolbar.title =
                getString(R.string.recommendedTitle)
            Common.ConnectType.download -> binding.toolbar.title = getString(R.string.downloadTitle)
            Common.ConnectType.buy -> binding.toolbar.title = getString(R.string.buyTitle)
        }
    }

    private fun setTabLayout() {
        // TabLayoutMediator.attach throws if the pager has no adapter yet, so setViewPager must
        // run first; any position past 1 gets no label.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.audiobookTabTitle)
                1 -> tab.text = getString(R.string.klassTabTitle)
            }
        }.attach()
    }

    private fun setViewPager() {
        // The adapter receives the same connect type that chose the toolbar title.
        adapter = ContentViewPagerAdapter(this, connectType)
        binding.viewPager.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContentBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.apply {
            super.setContentView(inflater = inflater, view = root)
            // With state saving off, the pager does not restore its last page, so the page is
            // decided by contentType each time the view is created.
            viewPager.isSaveEnabled = false;
            // Child 0 of a ViewPager2 is its inner RecyclerView, which is where the overscroll
            // effect is turned off.
            viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER;
            // With swiping disabled, pages change only through tab selection or setCurrentItem
            // calls.
            viewPager.isUserInputEnabled = false
        }

        bindHeaderTitle()
        setViewPager()
        setTabLayout()

        // Open the tab of the requested content type
        if (contentType != null) {
            val audiobookTab = binding.tabLayout.getTabAt(0)
            val klassTab = binding.tabLayout.getTabAt(1)
            // For example, klass calls setCurrentItem(1, false) and selects the second tab, while
            // webNovel and eBook leave the pager on page 0.
            when (contentType ?: Common.ContentType.audiobook) {
                Common.ContentType.audiobook -> {  //오디오북
                    val smoothScroll = false
                    binding.viewPager.setCurrentItem(0, smoothScroll)
                    audiobookTab?.select()
                }
                Common.ContentType.klass -> { //클래스
                    val smoothScroll = false
                    binding.viewPager.setCurrentItem(1, smoothScroll)
                    klassTab?.select()
                }
                Common.ContentType.webNovel -> { //웹소설
                }
                Common.ContentType.eBook -> { //이북
                }
            }
        }

        removePreviousMySelf()
        return binding.root
    }
}
