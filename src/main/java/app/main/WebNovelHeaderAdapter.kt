/*
 * Renders a single web novel header row. The row holds a title image, a randomly chosen background
 * image, toggleable keyword chips built from novelInfo, and a submit card that is enabled only
 * while at least one keyword is selected. selectedKeywords is the shared state: each chip click
 * adds or removes a keyword, then the chips and the submit card are redrawn from it. On tablets
 * the header and keyword areas are rearranged side by side with a ConstraintSet. The submit card's
 * click goes to an ActionClickListener with action 7, this adapter and the holder.
 */
package app.main

import android.content.Context
import app.main.click.ActionClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.databinding.AbstractFlexCardBinding
import app.databinding.CardCaptionBaseBinding
import app.home2.MainResultHandler
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.WebNovelHasTagInfo

class WebNovelHeaderAdapter(
    private val context: Context,
    private val controller: MainResultHandler
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds keywords in selection order, each at most once because clicks toggle them. The list
     * lives in the adapter, so selections survive a rebind of the row.
     */
    val selectedKeywords = arrayListOf<String>()

    /** Runs the search for the submitted keywords (the controller's query kind). */
    val callback: MainResultHandler get() = controller
    /**
     * Assigning this does not redraw the row, and the new value is picked up on the next bind.
     */
    var novelInfo: WebNovelHasTagInfo? = null

    /**
     * Applies the selected or unselected set of background colour, cover image and text colour to
     * one chip, and each pair of resource ids switches together.
     */
    private fun bindKeywordItem(isSelected: Boolean, binding: CardCaptionBaseBinding) {
        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(
            context,
            when (isSelected) {
                true -> 2131100203
                false -> 2131099745
            }
        ))
        binding.coverImage.setImageResource(
            when (isSelected) {
                true -> 2131232176
                false -> 2131232175
            }
        )
        binding.captionText.setTextColor(
            when (isSelected) {
                true -> context.getColor(2131100157)
                false -> context.getColor(2131100203)
            }
        )
    }

    /**
     * The card is enabled exactly when selectedKeywords is non-empty. When disabled, the label is
     * also dimmed to 0.7 alpha, and the accessibility text swaps its first string while keeping
     * the second.
     */
    fun updateSubmitButton(binding: AbstractFlexCardBinding) {
        val isEnabled = selectedKeywords.isNotEmpty()
        binding.card.isEnabled = isEnabled

        binding.card.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                when (isEnabled) {
                    true -> 2131099754
                    false -> 2131099745
                }
            )
        )

        binding.label.setTextColor(
            when (isEnabled) {
                true -> ContextCompat.getColor(context, 2131099729)
                false -> ContextCompat.getColor(context, 2131100194)
            }
        )

        binding.label.alpha = when (isEnabled) {
            true -> 1.0f
            false -> 0.7f
        }

        AccessibilityHelper.initAccessibilityTypeButton(
            binding.card,
            "${
            context.getString(if (isEnabled) 2131886998 else 2131886983)
            }, ${context.getString(2131887565)}"
        );

    }

    /**
     * Rebuilds every chip from novelInfo.items, removing the old views first so that chips are not
     * added twice. A null novelInfo or items list leaves the layout empty.
     */
    fun bindKeywords(binding: AbstractFlexCardBinding) {
        binding.tagLayout.removeAllViews()
        novelInfo?.items?.forEach { keyword ->
            val itemBinding = CardCaptionBaseBinding.inflate(LayoutInflater.from(context), binding.tagLayout, false)

            bindKeywordItem(
                isSelected = selectedKeywords.contains(keyword),
                binding = itemBinding
            )

            itemBinding.captionText.text = keyword

            // Clicking a selected keyword again removes it from the selection.
            itemBinding.cardView.setOnClickListener {
                if (selectedKeywords.contains(keyword)) {
                    selectedKeywords.remove(keyword)
                } else {
                    selectedKeywords.add(keyword)
                }

                bindKeywordItem(
                    isSelected = selectedKeywords.contains(keyword),
                    binding = itemBinding
                )

                // After a toggle the whole chip set is rebuilt from selectedKeywords, so the chip
                // just restyled is replaced by a new one in the same state.
                bindKeywords(binding)
                updateSubmitButton(binding)
            }
            AccessibilityHelper.initAccessibilityTypeButton(itemBinding.cardView, keyword);
            binding.tagLayout.addView(itemBinding.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WebNovelHeaderViewHolder

        // randomOrNull can pick a different background on every bind, and it gives null for an
        // empty or missing list.
        holder.binding.imageViewTitle.loadUrl(holder.adapter.novelInfo?.title_image_info?.image)
        holder.binding.imageViewPost.loadUrl(holder.adapter.novelInfo?.bg_image_info_list?.randomOrNull()?.image)

        holder.adapter.bindKeywords(holder.binding)
        holder.adapter.updateSubmitButton(holder.binding)

        // On tablets only, the bottom gradient is hidden and the right one shown. The header is
        // fixed to 328dp wide, with endToEnd cleared, so it stays pinned to the start, top and
        // bottom. The keyword area sits to the right of it with a 20dp top margin and a -58dp
        // start margin, so the two overlap.
        if (Common.isTablet(holder.adapter.context)) {
            val clFlexCard = holder.binding.constraintLayoutRoot
            val cvFillter = holder.binding.constraintLayoutHeader
            val cvContainer = holder.binding.constraintLayoutKeywordAction
            val icOne = holder.binding.imageViewBottomGradient
            val icThree = holder.binding.imageViewRightGradient
            icOne.visibility = View.GONE
            icThree.visibility = View.VISIBLE

            cvFillter.layoutParams = (cvFillter.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = DPIUtil.shared.dp2px(328f).toInt()
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                endToEnd = -1
            }

            cvContainer.layoutParams = (cvContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DPIUtil.shared.dp2px(20f).toInt()
                marginStart = DPIUtil.shared.dp2px(-58f).toInt()
            }

            // clone copies the current constraints, including the layout params set just above.
            // The connections below are added on top, and applyTo writes them back to the layout.
            val constraintSet = ConstraintSet();
            constraintSet.clone(clFlexCard);
            constraintSet.connect(cvFillter.id, ConstraintSet.START, clFlexCard.id, ConstraintSet.START);
            constraintSet.connect(cvFillter.id, ConstraintSet.TOP, clFlexCard.id, ConstraintSet.TOP);
            constraintSet.connect(cvFillter.id, ConstraintSet.BOTTOM, clFlexCard.id, ConstraintSet.BOTTOM);
            constraintSet.connect(cvContainer.id, ConstraintSet.START, cvFillter.id, ConstraintSet.END);
            constraintSet.connect(cvContainer.id, ConstraintSet.TOP, clFlexCard.id, ConstraintSet.TOP);
            constraintSet.connect(cvContainer.id, ConstraintSet.END, clFlexCard.id, ConstraintSet.END);

// 최종적으로 ConstraintLayout에 적용
            constraintSet.applyTo(clFlexCard);
        }

        // 카드 뷰 클릭 이벤트
        holder.binding.card.setOnClickListener(ActionClickListener(7, this, holder))
    }

    /**
     * There is always exactly one header row.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AbstractFlexCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return WebNovelHeaderViewHolder(this, binding)
    }
}
