/*
 * Renders one recommended-comment card showing the comment text, the content's cover and title,
 * and the commenter's profile. Three tappable areas are wired to callbacks that the creator passes
 * in. The binding exists only between onCreateView and onDestroyView. onViewCreated runs the setup
 * steps in a fixed order, and setupAccessibility comes last because it reads texts that
 * bindComment and bindUserInfo have just set. The cover keeps its aspect ratio inside an 80x126dp
 * box, and adult content is covered by a separate marker image.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import app.databinding.ContentCardBinding2 as RollingCommentBinding
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment

class RollingCommentPagerFragment(
    private val commentData: APIMainComment.CommentRecommend,
    private val onDetail: () -> Unit,
    private val onProfile: () -> Unit,
    private val onComment: () -> Unit,
) : Fragment() {
    private var _binding: RollingCommentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RollingCommentBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, which the fragment may outlive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLayout()
        setupClickListener()
        bindComment()
        bindCoverImage()
        bindContentTitle()
        bindUserInfo()
        setupAccessibility()
    }

    private fun setupLayout() {
        binding.layoutRoot.also {
            (it.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                val margin = DPIUtil.shared.dp2px(20f).toInt()

                val margin_left = margin
                // Same rule as the banner pages: a 20dp left margin, and on tablets the right
                // margin absorbs everything beyond a 320dp card.
                val margin_right = when(Common.isTablet(requireContext())) {
                    true -> (DPIUtil.shared.widthPixels - margin - DPIUtil.shared.dp2px(320f)).toInt()
                    false -> margin
                }

                lp.leftMargin = margin_left
                lp.rightMargin = margin_right

                // Reassigning the params makes the view request a layout with the changed margins.
                it.layoutParams = lp
            }
        }
    }

    /**
     * The cover opens details, the comment area opens comments and the user card opens the
     * profile.
     */
    private fun setupClickListener() {
        binding.constraintLayoutCover.setOnClickListener {
            onDetail.invoke()
        }

        binding.layoutComment.setOnClickListener {
            onComment.invoke()
        }

        binding.cardViewUserInfo.setOnClickListener {
            onProfile.invoke()
        }
    }

    private fun bindComment() {
        val comment = commentData.comment?.content
        // Line breaks are removed so the comment shows as one continuous run of text.
        binding.textViewComment.text = comment?.replace("\n", "")
    }

    private fun bindCoverImage() {
        val content = commentData.content
        val coverImageInfo = content?.cover_image_info

        binding.imageViewCover.also {
            it.loadUrl(coverImageInfo?.url)
            // INVISIBLE rather than GONE keeps the cover's space, so the adult marker and the rest
            // of the card keep their positions.
            it.visibility = if (commentData.content?.is_adult_content == true) View.INVISIBLE else View.VISIBLE
        }

        binding.imageViewAdult.visibility = if (commentData.content?.is_adult_content == true) View.VISIBLE else View.GONE

        // With no URL or no positive width and height, the cover keeps the full 80x126dp box as
        // a placeholder size.
        if (coverImageInfo?.url.isNullOrEmpty() ||
            (coverImageInfo?.width?.toFloat() ?: 0f) <= 0f ||
            (coverImageInfo?.height?.toFloat() ?: 0f) <= 0f) {
            binding.imageViewCover.also {
                (it.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                    lp.width = DPIUtil.shared.dp2px(80f).toInt()
                    lp.height = DPIUtil.shared.dp2px(126f).toInt()
                    it.layoutParams = lp
                }
            }
        } else {
            // scale the cover to fit inside an 80x126dp box
            val maxWidth = DPIUtil.shared.dp2px(80f)
            val maxHeight = DPIUtil.shared.dp2px(126f)

            // The else branch guarantees both sizes are positive, so neither division is by zero.
            // For example, at a density where the box is 160x252px, a 600x800 cover gives scales
            // 0.267 and 0.315.
            val widthScale = maxWidth / (coverImageInfo?.width?.toFloat() ?: 0f)
            val heightScale = maxHeight / (coverImageInfo?.height?.toFloat() ?: 0f)
            // The smaller scale makes the tighter side fit. The 600x800 example therefore becomes
            // 160x213px, and covers smaller than the box are scaled up.
            val scale = minOf(widthScale, heightScale)
            binding.imageViewCover.also {
                (it.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                    lp.width = ((coverImageInfo?.width?.toFloat() ?: 0f) * scale).toInt()
                    lp.height = ((coverImageInfo?.height?.toFloat() ?: 0f) * scale).toInt()
                    it.layoutParams = lp
                }
            }
        }
    }

    private fun bindContentTitle() {
        binding.textViewContentTitle.text = commentData.content?.title
    }

    private fun bindUserInfo() {
        binding.imageViewProfile.also { it.loadUrl(commentData.user?.image_url, null) }
        binding.textViewNickname.text = commentData.user?.nickname

        binding.imageViewBadge.also {
            // The badge is visible only for official users, but its URL is loaded either way.
            it.setVisibility(if (commentData.user?.is_official == true) View.VISIBLE else View.GONE)
            it.loadUrl(commentData.user?.badge_url)
        }

        // A card without a user id is greyed out and made unclickable. This must run after
        // setupClickListener, because setOnClickListener turns clickable back on.
        if (commentData.user?.id == null) {
            binding.cardViewUserInfo.isClickable = false
            binding.textViewNickname.setTextColor(Color.parseColor("#cccccc"))
            binding.textViewUserLabel.setTextColor(Color.parseColor("#cccccc"))
        }
    }

    private fun setupAccessibility() {

        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutCover, commentData.content?.title.toString())
        AccessibilityHelper.initAccessibilityTypeButton(binding.textViewComment, binding.textViewComment.text.toString())
        // The user card is read as the nickname followed by the user label.
        AccessibilityHelper.initAccessibilityTypeButton(binding.cardViewUserInfo, "${binding.textViewNickname.text} ${binding.textViewUserLabel.text}")
    }
}
