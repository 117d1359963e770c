/*
 * Feeds a ViewPager2 with one fragment per entry in tabs, mapping each MainTabType to a page
 * fragment created in the constructor. In init every built-in page gets the shared header callback
 * and TabLayout. The find and brand slots are null, so those tabs get an EmptyMainFragment
 * instead. The fragments list is built on first access and then reused, so each position always
 * returns the same instance. The owner forwards selection, resume and pause to pages by position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.AudiobookFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.EbookFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.EmptyMainFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.KidsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.KlassFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.MainBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.RecommendFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.fragment.WebNovelFragment

class MainViewPagerAdapter(
    private val headerClosure: ((Boolean) -> Unit)?,
    private val fragment: WelaaaBaseFragment,
    private val tabLayout: TabLayout,
    private val tabs: List<MainTabType>
) : FragmentStateAdapter(fragment) {

    /**
     * Never assigned in this class, so the FIND and BRAND tabs always resolve to
     * EmptyMainFragment.
     */
    private var findFragment: MainBaseFragment? = null
    private val recommendFragment = RecommendFragment(fragment)
    private var brandFragment: MainBaseFragment? = null
    private val ebookFragment = EbookFragment(fragment)
    private val kidsFragment = KidsFragment(fragment)
    private val audiobookFragment = AudiobookFragment(fragment)
    private val webNovelFragment = WebNovelFragment(fragment)
    private val klassFragment = KlassFragment(fragment)

    init {
        // 프래그먼트 초기화
        recommendFragment.headerClosure = headerClosure
        recommendFragment.setTabLayout(tabLayout)

        kidsFragment.headerClosure = headerClosure
        kidsFragment.setTabLayout(tabLayout)

        ebookFragment.headerClosure = headerClosure
        ebookFragment.setTabLayout(tabLayout)

        audiobookFragment.headerClosure = headerClosure
        audiobookFragment.setTabLayout(tabLayout)

        webNovelFragment.headerClosure = headerClosure
        webNovelFragment.setTabLayout(tabLayout)

        klassFragment.headerClosure = headerClosure
        klassFragment.setTabLayout(tabLayout)
    }

    private val fragments: List<MainBaseFragment> by lazy {
        tabs.map { tabType ->
            when (tabType) {
                MainTabType.FIND -> findFragment
                MainTabType.RECOMMEND -> recommendFragment
                MainTabType.BRAND -> brandFragment
                MainTabType.EBOOK -> ebookFragment
                MainTabType.KIDS -> kidsFragment
                MainTabType.AUDIOBOOK -> audiobookFragment
                MainTabType.WEBNOVEL -> webNovelFragment
                MainTabType.KLASS -> klassFragment
            } ?: EmptyMainFragment()
        }
    }

    override fun createFragment(position: Int): androidx.fragment.app.Fragment {
        // getFragment returns null only for a negative position, so the plain Fragment is built
        // only in that case.
        return getFragment(position) ?: androidx.fragment.app.Fragment()
    }

    fun getFragment(position: Int): MainBaseFragment? {
        if (position < 0) return null
        // A position of tabs.size or more throws IndexOutOfBoundsException; only negatives are
        // guarded.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    fun onSelected(position: Int) {
        getFragment(position)?.onSelected()
    }

    fun settingResume(position: Int) {
        getFragment(position)?.onResume()
    }

    fun settingPause(position: Int) {
        // Every page is told to pause, with true only for the given position; for position 2 of 4
        // tabs the flags are false, false, true, false.
        for (i in 0 until itemCount) {
            getFragment(i)?.onPauseFragment(i == position)
        }
    }
}
