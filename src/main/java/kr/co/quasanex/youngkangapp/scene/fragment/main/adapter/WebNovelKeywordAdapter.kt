/*
 * Shows one card where the user toggles keywords taken from the tag info passed to setData, then
 * searches with every selected keyword joined by spaces. bind loads the title image and a random
 * background image, builds one chip per keyword in the flex box, and refreshes the search button.
 * The selectedKeywords list is the state shared by the chip click handlers, the button styling and
 * the reset step. A search click hands the joined text to onSearch, logs each keyword, then clears
 * the selection and rebuilds the chips. On tablets the header and keyword area are rearranged into
 * two columns.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FlexCardBinding as WebNovelKeywordBinding
import app.databinding.ProfileCardBinding2 as WebNovelKeywordItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.WebNovelHasTagInfo
import kr.co.quasanex.youngkangapp.R
class WebNovelKeywordAdapter(
    private val context: Context,
    private val onSearch: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var webNovelHasTagInfo: WebNovelHasTagInfo? = null
    /**
     * Kept in the order the user picked, which fixes both the joined search text and the keywordN
     * log numbering; it outlives rebinds, so chips are redrawn with their state until reset.
     */
    private var selectedKeywords = mutableListOf<String>()

    /**
     * The whole card is a single item; setData does not notify, so new data appears only when the
     * caller triggers a rebind.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WebNovelKeywordBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind()
    }

    inner class ViewHolder(private val binding: WebNovelKeywordBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.imageViewTitle.loadUrl(webNovelHasTagInfo?.title_image_info?.image)
            // 배경 이미지 목록 중 하나를 임의로 표시
            binding.imageViewPost.loadUrl(webNovelHasTagInfo?.bg_image_info_list?.randomOrNull()?.image)
            bindKeywords(binding)
            bindActionButton(binding)

            if (Common.isTablet(context)) {
                setupTabletConstraintLayout(binding)
            }

            // 조합하여 검색하기 버튼
            binding.card.setOnClickListener {
                // Selecting "A" and then "B" gives "A B"; the text is empty only when nothing is
                // selected, but the button is disabled in that case.
                val searchKeyword = selectedKeywords.joinToString(" ")
                onSearch(searchKeyword)

                //로그 추가
                val param = selectedKeywords.mapIndexed { idx, keyword -> "keyword${idx + 1}" to keyword }.toMap()
                TrackingLogic.logAnalyticsLogEvent("Main_w_keyword_search", param)

                // Runs after the search, so every chip goes back to unselected and the button is
                // disabled again.
                resetKeywords(binding)
            }
        }
    }

    /**
     * Button state depends only on whether any keyword is selected; it is called on bind, on each
     * chip toggle and on reset, so the colors, label and spoken text stay in step with
     * selectedKeywords.
     */
    private fun bindActionButton(binding: WebNovelKeywordBinding) {
        val isBtnEnable = selectedKeywords.isNotEmpty()

        binding.card.isEnabled = isBtnEnable
        binding.card.setCardBackgroundColor(
            if (isBtnEnable) ContextCompat.getColor(context, R.color.graySubButton)
            else ContextCompat.getColor(context, R.color.grayButtonDisable)
        )

        binding.label.setTextColor(
            if (isBtnEnable) ContextCompat.getColor(context, R.color.black100)
            else ContextCompat.getColor(context, R.color.black40)
        )
        binding.label.alpha = if (isBtnEnable) 1f else 0.7f

        val btnText = if (!isBtnEnable) context.getString(R.string.keywordSearchDisabled)
        else context.getString(R.string.keywordSearchEnabled)
        val desc = context.getString(R.string.keywordSearchDescription)
        // The spoken label is the state text followed by a comma and the fixed description.
        AccessibilityHelper.initAccessibilityTypeButton(binding.card, "$btnText, $desc")
    }

    /**
     * A selected chip gets the keywordSelectItem background, white text and the check-on icon; an
     * unselected chip swaps these, using keywordSelectItem as its text color on the gray
     * background.
     */
    private fun bindItemColor(isSelected: Boolean, binding: WebNovelKeywordItemBinding) {
        binding.cardView.setCardBackgroundColor(
            if (isSelected) ContextCompat.getColor(context, R.color.keywordSelectItem)
            else ContextCompat.getColor(context, R.color.grayButtonDisable)
        )
        binding.coverImage.setImageResource(if (isSelected) R.drawable.keywordCheckOn else R.drawable.keywordCheckOff)
        val textColor = if (isSelected) context.getColor(R.color.white100)
        else context.getColor(R.color.keywordSelectItem)
        binding.captionText.setTextColor(textColor)
    }

    private fun bindKeywords(binding: WebNovelKeywordBinding) {
        // Clearing first keeps chips from piling up when bind or reset builds them again.
        binding.cgFlexBox.removeAllViews()

        // If the tag info or its items are null, the flex box stays empty.
        webNovelHasTagInfo?.items?.forEach { keyword ->
            val component = getKeywordView(binding, keyword)
            binding.cgFlexBox.addView(component.root)
        }
    }

    /**
     * The chip is inflated unattached and added by the caller; its first color comes from the
     * current selection. A click toggles the keyword and restyles only this chip and the button,
     * without rebuilding the other chips.
     */
    private fun getKeywordView(binding: WebNovelKeywordBinding, keyword: String): WebNovelKeywordItemBinding {
        val itemBinding = WebNovelKeywordItemBinding.inflate(LayoutInflater.from(context), binding.cgFlexBox, false)
        bindItemColor(selectedKeywords.contains(keyword), itemBinding)
        itemBinding.captionText.text = keyword
        itemBinding.cardView.setOnClickListener {
            selectedKeyword(keyword)
            bindItemColor(selectedKeywords.contains(keyword), itemBinding)
            bindActionButton(binding)
            // After a toggle, a selected chip is announced as the selected text, a comma, then the
            // keyword. Before any click the label is the keyword alone, whatever the selection.
            val isSelected = if (selectedKeywords.contains(keyword)) context.getString(R.string.selected) + "," else ""
            AccessibilityHelper.initAccessibilityTypeButton(
                itemBinding.cardView,
                "$isSelected ${keyword}"
            )
        }

        AccessibilityHelper.initAccessibilityTypeButton(itemBinding.cardView, keyword)

        return itemBinding
    }

    private fun resetKeywords(binding: WebNovelKeywordBinding) {
        selectedKeywords.clear()
        bindActionButton(binding)
        bindKeywords(binding)
    }

    private fun selectedKeyword(keyword: String) {
        // A toggle adds the keyword to the end or removes it, so this path never stores
        // duplicates; equal keywords in the item list share one selection entry.
        if (selectedKeywords.contains(keyword)) selectedKeywords.remove(keyword)
        else selectedKeywords.add(keyword)
    }

    /**
     * Puts the header in a left column 328dp wide at full height and the keyword area to its
     * right, pulled 58dp back over the header. It hides the bottom gradient and shows the right
     * one.
     */
    private fun setupTabletConstraintLayout(binding: WebNovelKeywordBinding) {
        val constraintLayout = binding.constraintLayoutRoot
        val constraintLayoutHeader = binding.constraintLayoutHeader
        val constraintLayoutKeywordAction = binding.constraintLayoutKeywordAction

        // visibility
        binding.imageViewBottomGradient.visibility = View.GONE
        binding.imageViewRightGradient.visibility = View.VISIBLE

        // 헤더 영역 크기 조절
        (constraintLayoutHeader.layoutParams as ConstraintLayout.LayoutParams).run {
            width = DPIUtil.shared.dp2px(328f).toInt()
            // Zero height lets the top and bottom connections set below decide the header's
            // height.
            height = 0
            // -1 is ConstraintLayout's unset value, so the header loses its end constraint and
            // keeps the 328dp width instead of stretching.
            endToEnd = -1
            constraintLayoutHeader.layoutParams = this
        }

        // 키워드 영역 여백 조절
        (constraintLayoutKeywordAction.layoutParams as ConstraintLayout.LayoutParams).run {
            topMargin = DPIUtil.shared.dp2px(20f).toInt()
            marginStart = DPIUtil.shared.dp2px(-58f).toInt()
            constraintLayoutKeywordAction.layoutParams = this
        }

        val constraintSet = ConstraintSet()
        // clone reads the children's current layout params, so the size and margin changes must
        // come first; otherwise applyTo would write the old values back.
        constraintSet.clone(constraintLayout)

        constraintSet.apply {
            connect(constraintLayoutHeader.id, ConstraintSet.START, constraintLayout.id, ConstraintSet.START)
            connect(constraintLayoutHeader.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            connect(constraintLayoutHeader.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)

            connect(constraintLayoutKeywordAction.id, ConstraintSet.START, constraintLayoutHeader.id, ConstraintSet.END)
            connect(constraintLayoutKeywordAction.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            connect(constraintLayoutKeywordAction.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
        }

        constraintSet.applyTo(constraintLayout)
    }

    fun setData(keywords: WebNovelHasTagInfo) {
        webNovelHasTagInfo = keywords
    }

    fun getWebNovelHasTagInfo(): WebNovelHasTagInfo? = webNovelHasTagInfo
}
