/*
 * Updates overlay views on each scroll step of a list, with the branch fixed by kind at
 * construction. Kind 0 drives the detail screen. It fades in a sticky bar over the first half of
 * the header height and shows a scroll-to-top button past the second item. It also posts a layout
 * refresh to the fragment and toggles a footer by where the third attached child ends. Any other
 * kind drives the home tab: a free-membership banner for non-members, a section-tab callback
 * chosen by scroll direction, and the scroll-to-top button.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentsBindingBase
import app.databinding.SwipeRecyclerContentBinding as FragmentHomeTabBinding
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * 스크롤에 따른 스티키 바 애니메이션 및 스크롤 리스너
 */
class DetailScrollListener(private val fragment: Fragment, private val binding: ViewDataBinding, private val kind: Int) : RecyclerView.OnScrollListener() {

    /**
     * Called on every scroll step, so all work below reruns each time the list moves; kind 0
     * expects a DetailFragment with ContentsBindingBase, any other kind a HomeTabFragment.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when(kind){
            0->{
                // Smart cast: the rest of this branch treats the fragment as DetailFragment, and
                // any other type throws ClassCastException here.
                fragment as DetailFragment
                // Shadows the constructor field with the kind-0 binding type.
                val binding = binding as ContentsBindingBase

                // layoutManager 에서 노출되는 position을 찾기 위한 임시 초기값입니다.
                var standardScrollVerticalPosition = 0

                // 상세 레이아웃이 없으면 헤더 높이는 0 으로 본다.
                val detailLayoutController = fragment.detailLayoutController
                // Sums the detail layout and tab pager root heights, each 0 when unbound, e.g. 600
                // + 120 = 720.
                val totalHeaderHeight = if (detailLayoutController != null) {
                    (detailLayoutController.binding?.root?.height ?: 0) + (fragment.tabPagerController?.binding?.root?.height ?: 0)
                } else {
                    0
                }
                var scrollValue = 0
                standardScrollVerticalPosition = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
                // 스크롤 value
                val moveVertical = recyclerView.computeVerticalScrollOffset()
                // Half the header height is the fade distance: with 720 it is 360, so an offset of
                // 180 gives 0.5.
                scrollValue = totalHeaderHeight / 2
                // With a zero header height the bar is fully shown once any scroll has happened.
                val percentage = if (scrollValue > 0) moveVertical.toFloat() / scrollValue.toFloat() else if (moveVertical > 0) 1f else 0f
                binding.apply {
                    // Once the first visible item is at position 1 or later, the bar and separator
                    // are fully opaque whatever the offset.
                    container.alpha = if(standardScrollVerticalPosition >= 1) 1f else percentage
                    separator.alpha = if(standardScrollVerticalPosition >= 1) 1f else percentage
                    // Needs position 2 or later, one item further than the opacity rule above.
                    imageViewScrollTop.visibility = if(standardScrollVerticalPosition > 1) View.VISIBLE else View.GONE
                }

                val contentAdapter = fragment.tabAdapter
                // Without an adapter binding, a new View on the adapter's context is used only to
                // post the refresh.
                val layoutBinding = contentAdapter.binding?.root ?: View(contentAdapter.context)
                // Posting queues refreshLayout instead of calling it inside the scroll callback.
                layoutBinding.post {
                    fragment.refreshLayout()
                }

                // This cast assumes a LinearLayoutManager is set, unlike the nullable cast above.
                val layout = recyclerView.layoutManager as LinearLayoutManager
                val visiblePosition = layout.findFirstVisibleItemPosition()
                if(visiblePosition >= 1){
                    // Index 2 counts attached children, not adapter positions. With a status bar
                    // of 80, the footer shows once that child's bottom is at 350 or less and hides
                    // above it.
                    val bindingView = layout.getChildAt(2)
                    if(bindingView != null){
                        binding.footer.root.visibility = if(bindingView.bottom > (fragment.getStatusBarHeight() + 270)) View.GONE else View.VISIBLE
                    }

                }else{
                    // At the top of the list the footer is always hidden.
                    binding.footer.root.visibility = View.GONE
                }
            }else->{
                fragment as HomeTabFragment

                // The home tab fragment's binding must exist here or !! throws.
                val footerBinding = fragment.binding!!
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val visiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0

                // 무료회원일때만 적용
                if(!Common.isMembershipSuspended && !Common.isMembership){
                    // Non-suspended non-members see the banner once the first visible item is past
                    // position 1, and its bottom margin is set to 110dp on every scroll step.
                    footerBinding.constraintLayoutFreeMembership.visibility = if(visiblePosition > 1) View.VISIBLE else View.GONE

                    val layoutParams  = footerBinding.constraintLayoutFreeMembership.layoutParams as ConstraintLayout.LayoutParams
                     layoutParams.apply {
                         bottomMargin = DPIUtil.shared.dp2px( 110f).toInt()
                     }
                    // Assigning layoutParams back makes the view lay out again with the new
                    // margin.
                    footerBinding.constraintLayoutFreeMembership.layoutParams = layoutParams
                }else{
                    footerBinding.constraintLayoutFreeMembership.visibility = View.GONE
                }


                // A zero step skips the section-tab and scroll-top updates.
                if(dy != 0){
                    // With a margin of 50, dy 60 passes false and dy -60 passes true. Reaching
                    // offset 0 also passes true. A step like dy 20 away from the top passes
                    // nothing and leaves the tab as it was.
                    if(dy.toFloat() > HomeTabFragment.BANNER_MARGIN_PX){
                        fragment.sectionTabAdapter?.invoke(false)
                    }
                    if(dy.toFloat() < -HomeTabFragment.BANNER_MARGIN_PX || recyclerView.computeVerticalScrollOffset() == 0){
                        fragment.sectionTabAdapter?.invoke(true)
                    }
                    (binding as FragmentHomeTabBinding).imageViewScrollTop.visibility = if(visiblePosition > 1) View.VISIBLE else View.GONE
                }

            }
        }

    }
}
