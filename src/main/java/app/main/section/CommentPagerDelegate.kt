/*
 * Builds the pages of an infinite pager. Each page is a CommentRecommendFragment for the comment
 * at that position in the section's commentList, given CommentActionLambda instances 0, 1 and 2
 * for its content, profile and review actions.
 */
package app.main.section

import androidx.fragment.app.Fragment
import app.main.fragment.CommentRecommendFragment
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter

internal class CommentPagerDelegate(
    private val fragment: RollingCommentSection
) : InfinityViewPagerAdapter.InfinityAdapterDelegate {
    override fun createFragment(position: Int): Fragment {
        fragment.let { section ->
            val recommend = section.commentList[position]
            return CommentRecommendFragment(
                section.commentList[position],
                CommentActionLambda(section, recommend, 0),
                CommentActionLambda(section, recommend, 1),
                CommentActionLambda(section, recommend, 2)
            )
        }
    }
}
