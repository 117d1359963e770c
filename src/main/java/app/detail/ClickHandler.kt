/*
 * Acts as a single click listener whose kind, chosen at construction, decides which detail-screen
 * call a tap makes: going back, opening the review editor, or switching among the info, content
 * and review tabs. The clicked view is never read, so one instance can serve any view.
 */
package app.detail

import review.ui.ReviewEditDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import android.view.View
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailTabAdapter.TabType as ContentTab
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class ClickHandler(private val fragment: DetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0->{
                fragment.navigateBack()
            }
            1->{
                // 댓글 쓰기
                val nowData = fragment.contentData ?: APIDetailContent.DetailData()
                val bottomSheet = ReviewEditDialog(parent = fragment ,
                    itemData = nowData,
                    contentType = fragment.contentType)
                bottomSheet.show(fragment.requireActivity().supportFragmentManager ,"bottomSheet")
            }
            2->{
                fragment.showInfoTab()
            }
            3->{
                fragment.showContentTab()
            }
            else->{
                // Any kind above 3 or below 0 shows the review tab, sets the tab adapter to REVIEW
                // and redraws its first item.
                fragment.showReviewTab().also {
                    val layoutManager = fragment.tabAdapter.apply {
                        tab = ContentTab.REVIEW
                    }
                    layoutManager.notifyItemChanged(0)
                }
            }
        }
    }
}
