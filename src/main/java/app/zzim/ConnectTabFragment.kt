/*
 * Hosts a tabbed library screen for one ConnectType. It inflates the tab header, titles it from
 * the connect type, and links a LibraryPagerAdapter-backed ViewPager2 to the TabLayout through
 * TabLayoutMediator. An optional ContentType from the secondary constructor picks the starting
 * page. Swiping is disabled, so pages change only through the tabs or setCurrentItem.
 */
package app.zzim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TabHeaderBinding
import logging.AppLogger
import app.navigation.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common.ConnectType
import kr.co.quasanex.youngkangapp.common.Common.ContentType

class ConnectTabFragment (private val connectType: ConnectType): BaseFragment() {

    private lateinit var binding: TabHeaderBinding
    private lateinit var adapter : LibraryPagerAdapter
    /**
     * Stays null with the primary constructor; the pager then opens on its default page.
     */
    private var contentType : ContentType? = null

    constructor(connectType: ConnectType, contentType: ContentType): this(connectType) {
        this.contentType = contentType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with no parent and without attaching; the container argument is not used.
        binding = DataBindingUtil.inflate(inflater, R.layout.tab_header, null, false)
        setupView(inflater, binding.root)

        // Turning saving off stops the pager from restoring its own saved page state.
        binding.viewPager.isSaveEnabled = false
        // Child 0 of a ViewPager2 is its internal RecyclerView; this removes the overscroll effect
        // there.
        binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.isUserInputEnabled = false

        // The header is bound as view111, not the headerView setupView wires, so Back is wired here.
        binding.header.setBackListener(this)
        // The when is exhaustive over the five ConnectType values, so a new value needs a title
        // here before it compiles.
        binding.header.setTitle(when(connectType) {
            ConnectType.zzim -> getString(R.string.like_tab)
            ConnectType.recentPlay -> getString(R.string.school_class)
            ConnectType.recommended -> getString(R.string.follow_class)
            ConnectType.download -> getString(R.string.downloading)
            ConnectType.buy -> getString(R.string.buy_content)
        })

        // The adapter must be set before TabLayoutMediator.attach, which throws if the pager has
        // no adapter.
        adapter = LibraryPagerAdapter(this, connectType)
        binding.viewPager.adapter = adapter

        //여기에 탭레이아웃과 뷰 페이저 연결해줌
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()

        // klass opens page 1 and audiobook opens page 0, selecting the matching tab as well;
        // webNovel and eBook keep the default page.
        contentType?.let {
            val firstTab = binding.tabLayout.getTabAt(0)
            val secondTab = binding.tabLayout.getTabAt(1)
            when(it) {
                ContentType.klass -> {
                    binding.viewPager.setCurrentItem(1, false)
                    secondTab?.select()
                }
                ContentType.audiobook -> {
                    binding.viewPager.setCurrentItem(0, false)
                    firstTab?.select()
                }
                ContentType.webNovel, ContentType.eBook -> { }
            }
        }

        restartAfterDelay()

        return binding.root
    }

    override fun initViews() {

    }

    /**
     * Only logs; no click state is changed here.
     */
    override fun enableClick() {
        AppLogger.loge("onReturn")
    }

}
