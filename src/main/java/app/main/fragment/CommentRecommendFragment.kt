/*
 * Fills one recommended-comment card from a CommentRecommend record once the view exists: it sets
 * the card's outer margins, attaches click listeners to the cover, left panel and user-info areas,
 * then binds comment text, cover image, title, author profile and accessibility labels. The cover
 * is resized to fit an 80x126dp box while keeping its aspect ratio, and adult content shows a
 * separate image in place of the cover.
 */
package app.main.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.ContentCardBinding2 as CardGridBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import app.main.section.CommentActionLambda

class CommentRecommendFragment(
    val commentRecommend: APIMainComment.CommentRecommend,
    val onCoverClick: CommentActionLambda,
    val onAdultClick: CommentActionLambda,
    val onProfileClick: CommentActionLambda,
) : Fragment() {
    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, so reading binding outside that window throws.
     */
    private var _binding: CardGridBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CardGridBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutRoot.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                val newMargin = DPIUtil.shared.dp2px(20f).toInt()
                val leftMargin =  newMargin
                // 태블릿은 카드 폭(320dp)을 제외한 나머지를 오른쪽 여백으로 사용
                val rightMargin = when (Common.isTablet(requireContext())) {
                    // On tablets the right margin absorbs all width left after the 20dp left
                    // margin and a 320dp card; e.g. at density 2 and 1600px width, 1600 - 40 - 640
                    // = 920px.
                    true -> (DPIUtil.shared.widthPixels - newMargin - DPIUtil.shared.dp2px(320f)).toInt()
                    false -> newMargin
                }

                this.leftMargin = leftMargin
                this.rightMargin = rightMargin
            }
        }

        binding.constraintLayoutCover.setOnClickListener(CommentClickListener(this, 0))
        binding.leftPanel.setOnClickListener(CommentClickListener(this, 1))
        binding.cardViewUserInfo.setOnClickListener(CommentClickListener(this, 2))

        commentRecommend.run {
            binding.run {
                // Newlines are removed without inserting a space, so the lines of a multi-line
                // comment run together.
                textViewComment.text = commentRecommend.comment?.content?.replace("\n","")

                val coverImageInfo = commentRecommend.content?.cover_image_info
                imageViewCover.run {
                    loadUrl(coverImageInfo?.url)
                    // INVISIBLE rather than GONE keeps the cover's space in the layout for adult
                    // content, while the adult image below is shown; for other content that image
                    // is GONE.
                    visibility = if(commentRecommend.content?.is_adult_content == true) View.INVISIBLE else View.VISIBLE
                }
                imageViewAdult.run {
                    visibility = if(commentRecommend.content?.is_adult_content == true) View.VISIBLE else View.GONE
                }
                if (!coverImageInfo?.url.isNullOrEmpty() &&
                    (coverImageInfo?.width?.toFloat() ?: 0f) > 0f &&
                    (coverImageInfo?.height?.toFloat() ?: 0f) > 0f) {
                    // 최대 80x126dp 안에 들어오도록 표지 비율을 유지해 축소
                    val reqMaxWidth = DPIUtil.shared.dp2px(80f)
                    val reqMaxHeight = DPIUtil.shared.dp2px(126f)
                    // The check above also requires a positive width and height, so neither
                    // division is by 0.
                    val rateWidth: Float = reqMaxWidth / (coverImageInfo?.width?.toFloat() ?: 0f)
                    // The smaller of the two ratios is used so both sides fit the box; e.g. at
                    // density 2 the box is 160x252px, and a 300x400 cover gives rates 0.533 and
                    // 0.63, so 0.533 scales it to 160x213. A cover smaller than the box is
                    // enlarged the same way.
                    val rateHeight: Float = reqMaxHeight / (coverImageInfo?.height?.toFloat() ?: 0f)
                    val ajustrate: Float = minOf(rateWidth, rateHeight)
                    val ajustW:Int = ((coverImageInfo?.width?.toFloat() ?: 0f) * ajustrate).toInt()
                    val ajustH:Int = ((coverImageInfo?.height?.toFloat() ?: 0f) * ajustrate).toInt()

                    imageViewCover.layoutParams = (imageViewCover.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ajustW
                        height = ajustH
                    }
                } else {
                    // Without a usable URL or positive dimensions the cover falls back to the full
                    // 80x126dp box.
                    imageViewCover.layoutParams = (imageViewCover.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = DPIUtil.shared.dp2px(80f).toInt()
                        height = DPIUtil.shared.dp2px(126f).toInt()
                    }
                }
                titleView.text = commentRecommend.content?.title

                imageViewProfile.run {
                    loadUrl(commentRecommend.user?.image_url, null)
                    subtitleView.text = commentRecommend.user?.nickname
                    iconTwo.run {
                        visibility = if(commentRecommend.user?.is_official == true) View.VISIBLE else View.GONE
                        loadUrl(commentRecommend.user?.badge_url)
                    }

                }

                // A record with no user id makes the user-info card non-clickable and greys its
                // texts; this must run after setOnClickListener above, which makes a view
                // clickable again.
                if(commentRecommend.user?.id == null) {
                    binding.cardViewUserInfo.isClickable = false
                    subtitleView.setTextColor(Color.parseColor("#cccccc"))
                    captionView.setTextColor(Color.parseColor("#cccccc"))
                }

                AccessibilityHelper.initAccessibilityTypeButton(constraintLayoutCover, "${commentRecommend.content?.title}")
                AccessibilityHelper.initAccessibilityTypeButton(textViewComment, "${textViewComment.text}")
                // The user card's spoken label joins the nickname and caption text with a space.
                val a11yUserName = "${subtitleView.text} ${captionView.text}"
                AccessibilityHelper.initAccessibilityTypeButton(cardViewUserInfo, a11yUserName)
            }
        }
    }
}
