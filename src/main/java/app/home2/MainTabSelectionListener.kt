package app.home2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.databinding.ImageViewPairBinding
import app.databinding.TabPagerBinding2
import app.webview.DeferredCall
import com.google.android.material.tabs.TabLayout
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kotlinx.coroutines.launch

class MainTabSelectionListener(
    private val fragment: MainTabFragment,
    private val binding: TabPagerBinding2
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabIndex = tab?.position ?: 0
        // A null tab falls back to position 0, so tabTypes must be non-empty and aligned with tab
        // positions.
        val selectedTabType = fragment.tabTypes[tabIndex]

        // 현재 선택된 탭 타입을 전역 상태로 저장
        Pref.currentMainType = selectedTabType.camelCase

        // 선택된 탭의 페이지 갱신 (a page the pager has not attached yet, as on a start on its tab, once it is started)
        fragment.pagerAdapter?.getPage(tab?.position ?: 0)?.let { page ->
            if (page.isAdded) page.onPreload() else page.lifecycleScope.launch { page.withStarted { page.onPreload() } }
        }

        // 탭 선택 시 이미지뷰의 인디케이터 표시 (다른 태그면 이후 처리 생략)
        val customView = tab?.customView
        val tag = customView?.tag
        if (tag != null) {
            // A custom view tagged with another type returns early, which also skips the delayed
            // call, logging, theme tint and logo update below.
            if (tag !is ImageViewPairBinding) return

            val mainImageViewBinding = tag

            // 이미지뷰 변경 (선택된 상태로 표시)
            fragment.bindTabIcon(mainImageViewBinding.imageViewTab, selectedTabType, true)

            // 인디케이터 표시
            mainImageViewBinding.viewIndicator.visibility = View.VISIBLE
        }

        // Defers follow-up work by 1500 ms on the main thread, so it runs after the selection
        // visuals settle.
        WelaaaScope.onMainDelay(1500, DeferredCall(binding, tab, fragment, 7))

        // Logs the lowercase form of the camelCase type just stored in Pref.
        TrackingLogic.logAnalyticsLogEvent(
            "Main_tab_click",
            mapOf(("type" to Pref.currentMainType.lowercase()))
        )

        // 키즈 테마인 경우 테마 적용
        if (selectedTabType == Common.MainTabType.KIDS) {
            // The tint is undone in onTabUnselected, so leaving the KIDS tab always reverts it.
            fragment.applyThemeTint(true)
        }

        //로고 변경
        BindingUtils.loadUrl(fragment.binding!!.backButton, selectedTabType.appLogo)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabIndex = tab?.position ?: 0
        val unselectedTabType = fragment.tabTypes[tabIndex]

        // 탭 선택 해제 시 이미지뷰의 인디케이터 숨김 (다른 태그면 이후 처리 생략)
        val customView = tab?.customView
        val tag = customView?.tag
        if (tag != null) {
            // As in onTabSelected, a foreign tag returns early and skips the KIDS tint reset.
            if (tag !is ImageViewPairBinding) return

            val mainImageViewBinding = tag

            // 이미지뷰 변경 (선택되지 않은 상태로 표시)
            fragment.bindTabIcon(mainImageViewBinding.imageViewTab, unselectedTabType, false)

            // 인디케이터 숨김
            mainImageViewBinding.viewIndicator.visibility = View.GONE
        }

        if (unselectedTabType == Common.MainTabType.KIDS) {
            fragment.applyThemeTint(false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
