/*
 * Renders a curation as a list whose first row is a header describing the curation and whose other
 * rows are content covers, all read from one shared CurationResponse. CurationCallback sets
 * curationResponse after inserting a placeholder at index 0 of contents_list. The list size
 * therefore equals the row count, and position 0 maps to the header view type. Binding picks its
 * branch by the generated binding class. The header's layout switches between tablet and phone
 * settings every time it is bound.
 */
package app.curation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.curation.DescriptionLineCheck
import app.databinding.ContentTitleBinding as ContentCoverBinding
import app.databinding.CurationItemBinding
import app.main.ClickCallback
import app.main.click.ActionClickListener
import app.ui.choice.ClickActionListener
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse

class CurationAdapter(
    val context: Context,
    val onContentClick: CurationCallback,
    val moreListener: ClickCallback
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    /**
     * Null until the first response arrives; while null the list reports no rows.
     */
    var curationResponse: CurationResponse? = null

    override fun getOriginItemCount(): Int {
        return if (curationResponse != null) {
            // Counts the placeholder too, so a response with 5 contents plus the inserted
            // placeholder yields 6 rows.
            curationResponse!!.contents_list?.size ?: 0
        } else {
            0
        }
    }

    /**
     * Only position 0 gets type 0, the header; every other position gets type 1, a cover.
     */
    override fun getMultiType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        when (viewType) {
            0 -> {
                val view =
                    CurationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return view.root
            }
            1 -> {
                val binding =
                    ContentCoverBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return binding.root
            }
            else -> {
                return null
            }
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        // Returns a bare View with no content.
        return View(parent.context)
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, i: Int) {
        val binding = holder.binding
        when {
            binding is CurationItemBinding -> {
                binding.contentData = curationResponse

                binding.linkText.text = curationResponse?.description

                binding.textViewMore.setOnClickListener(ClickActionListener(this, 10))

                val tablet = Common.isTablet(context)
                if (tablet) {
                    // 태블릿
                    binding.tagRow.orientation = LinearLayout.HORIZONTAL
                    binding.linkText.maxLines = 4
                    (binding.constraintLayoutImage.layoutParams as LinearLayout.LayoutParams).run {
                        width = LinearLayout.LayoutParams.WRAP_CONTENT
                        binding.constraintLayoutImage.layoutParams = this
                    }
                    (binding.imageViewCover.layoutParams as LayoutParams).run {
                        width = DPIUtil.shared.dp2px(264F).toInt()
                        binding.imageViewCover.layoutParams = this
                    }
                    (binding.linearLayoutTitle.layoutParams as LinearLayout.LayoutParams).run {
                        topMargin = DPIUtil.shared.dp2px(0F).toInt()
                        // The 24dp gap before the title is added only when a cover image URL is
                        // present, so a header without an image starts flush.
                        marginStart = if (curationResponse?.cover_image_url.isNullOrEmpty().not()) {
                            DPIUtil.shared.dp2px(24F).toInt()
                        } else {
                            DPIUtil.shared.dp2px(0F).toInt()
                        }
                        binding.linearLayoutTitle.layoutParams = this
                    }
                    // Posted so the check runs after linkText has been laid out with its 4-line
                    // limit.
                    binding.linkText.post(DescriptionLineCheck(binding, 29))
                } else {
                    // phone

                    binding.tagRow.orientation = LinearLayout.VERTICAL
                    // Both branches set the same layout fields, so a recycled header never keeps
                    // the other device's values; on phone the full description shows and the more
                    // button starts hidden.
                    binding.linkText.maxLines = Int.MAX_VALUE
                    binding.textViewMore.visibility = View.GONE
                    (binding.constraintLayoutImage.layoutParams as LinearLayout.LayoutParams).run {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        binding.constraintLayoutImage.layoutParams = this
                    }
                    (binding.imageViewCover.layoutParams as LayoutParams).run {
                        width = LayoutParams.MATCH_PARENT
                        binding.imageViewCover.layoutParams = this
                    }
                    (binding.linearLayoutTitle.layoutParams as LinearLayout.LayoutParams).run {
                        topMargin = DPIUtil.shared.dp2px(16F).toInt()
                        marginStart = DPIUtil.shared.dp2px(0F).toInt()
                        binding.linearLayoutTitle.layoutParams = this
                    }
                }

                // Applies contentData to the views at once rather than on the next frame, before
                // the listener below is attached.
                binding.executePendingBindings()

                // When the callback's flag is true the more button is hidden, otherwise it is
                // shown, overriding the defaults set above.
                binding.linkText.setListener { _, isTruncatedToTwoLines ->
                    if (isTruncatedToTwoLines) {
                        binding.textViewMore.visibility = View.GONE
                    } else {
                        binding.textViewMore.visibility = View.VISIBLE
                    }
                }
                return
            }
            binding is ContentCoverBinding -> {
                // i indexes contents_list directly. This lines up because the placeholder fills
                // index 0 and position 0 always binds the header branch instead.
                val data = curationResponse?.contents_list?.get(i)
                binding.data = data
                binding.context = context
                binding.cover.setContents(data)
                binding.root.setOnClickListener(ActionClickListener(9, this, data))
            }
        }
    }

    override fun sendMoreRequest(cursor: Int) {

    }

    override fun isMore(): Boolean {
        return false
    }


}
