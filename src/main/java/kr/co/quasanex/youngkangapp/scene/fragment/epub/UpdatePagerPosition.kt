/*
 * Moves the pager to a given page, animating the move when page-turn animation is on or the
 * turning method is Scroll.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

internal fun EpubMainFragment.updatePagerPosition(position: Int) {
    val animation = epubViewerViewModel.settingManager.pageOverAnimation.value
    val isScroll = epubViewerViewModel.settingManager.pageTuringMethod.value is ViewerPageTurningMethod.Scroll
    // Smooth scrolling happens when either flag is true; for example, Scroll with animation off
    // still animates. Nothing happens when _binding is null.
    _binding?.viewPager?.setCurrentItem(position, animation || isScroll)
}
