/*
 * Feeds a RecyclerView of personalized contents in three row kinds: a header at position 0 with
 * the gender and age filter and a verification prompt, single rank cells at positions 1 to 3, then
 * rows holding two contents each. setContentItems must run first. It puts a placeholder at list
 * index 0 so that list indices line up with rank numbers, and every bind reads the shared
 * contentData. getMultiType picks the row kind from the position, getCreateTypeView inflates the
 * matching binding, and onBindHolder sends each row to its bind method. sendMoreRequest appends
 * the next page to the same list and updates the paging state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.APIPersonalize
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import app.databinding.TextWrapBinding as CellContentHotBinding
import app.databinding.ContentsGridBinding as CellContentHotVerticalBinding
import app.databinding.DetailPanelBinding as ViewMainPersonalizeHeaderBinding
import kr.co.quasanex.youngkangapp.R
/**
 * The host supplies the callbacks: onItemClick for a tapped content, onVerification and
 * onPersonalizeFilterDialog for taps in the header, and setLayoutHeight, which receives a rank
 * cell's measured height in pixels.
 */
class PersonalizeContentsAdapter(
    private val context: Context,
    private val requestable: Requestable,
    private val onItemClick: (Contents) -> Unit,
    private val onVerification: () -> Unit,
    private val onPersonalizeFilterDialog: () -> Unit,
    private val setLayoutHeight: (Int) -> Unit
) : WelaaaRecyclerViewAdapter<CellContentHotBinding>() {
    /**
     * Null until setContentItems runs. Its items list starts with the header placeholder, so a
     * content's list index equals the rank shown for it.
     */
    private var contentData: ContentsResponse? = null

    /**
     * Fills a rank cell. The title's line count is known only after layout, which is why the
     * height adjustment is posted.
     */
    private fun bindContentInfo(
       binding: CellContentHotBinding,
       item: Contents?
    ) {
        binding.titleView.text = item?.titleWithImage(context)
        binding.contentTypeView.text = item?.service_type_title
        binding.authorView.text = item?.author_name ?: ""
        binding.coverView.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.BIG)
        binding.coverView.setContents(item)

        binding.titleView.post {
            // A one-line title adds one line height to minHeight, so the cell is as tall as one
            // with a two-line title. The minHeight == 0 check stops a recycled view from growing a
            // second time.
            if (binding.titleView.lineCount == 1 && binding.constraintLayoutRoot.minHeight == 0) {
                binding.constraintLayoutRoot.minHeight = binding.constraintLayoutRoot.height + (binding.titleView.lineHeight)
                binding.constraintLayoutRoot.requestLayout()
            }

            // Posted again so the height is read after the requestLayout above has taken effect.
            binding.root.post {
                setLayoutHeight.invoke(binding.root.height)
            }
        }
    }



    /**
     * index is the list index of the left content. onBindHolder passes position * 2 - 4, so
     * position 4 shows items 4 and 5 and position 5 shows items 6 and 7.
     */
    private fun bindContents(
        binding: CellContentHotVerticalBinding,
        index: Int
    ) {
        var item = contentData?.items?.getOrNull(index)
        // The left slot hides when its content is absent or has id 0.
        binding.constraintLayoutContent1.visibility = if (item?.id == 0 || item == null)  View.GONE else View.VISIBLE
        // Text and the click listener are set only when the index lies inside the list.
        if (index < contentData?.items?.size ?: 0) {
            bindContentInfo(
                binding,
                binding.titleText,
                binding.textViewRank1,
                binding.textViewAuthor1,
                binding.textViewContentType1,
                binding.layoutContentsCover1,
                item,
                index
            )
            setupListener(binding, binding.constraintLayoutContent1, item)
        }

        item = contentData?.items?.getOrNull(index + 1)
        // The second slot hides when its content is missing (the last row of an odd count) or past
        // index 300. Its content is bound only when that index exists in the list.
        binding.constraintLayoutContent2.visibility = if (item == null || index + 1 > 300)  View.GONE else View.VISIBLE
        if (index + 1 < contentData?.items?.size ?: 0) {
            bindContentInfo(
                binding,
                binding.textViewTitle2,
                binding.textViewRank2,
                binding.textViewAuthor2,
                binding.textViewContentType2,
                binding.layoutContentsCover2,
                item,
                index + 1
            )
            setupListener(binding, binding.constraintLayoutContent2, item)
        }
    }


    /**
     * Writes one slot of a two-content row. rankView shows the list index itself, which equals the
     * rank because of the placeholder at index 0.
     */
    private fun bindContentInfo(
       binding: CellContentHotVerticalBinding,
       titleView: TextView,
       rankView: TextView,
       authorView: TextView,
       contentTypeView: TextView,
       contentCover: ContentsCoverHeightFixView,
       item: Contents?,
       index: Int
    ) {
        titleView.text = item?.titleWithImage(context)
        rankView.text = index.toString()
        authorView.text = item?.author_name
        contentTypeView.text = item?.service_type_title
        contentCover.setGravity(Gravity.TOP)
        contentCover.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.SMALL)
        contentCover.setContents(item)
    }

    /**
     * The click listeners are set again on every bind, after the header views are filled.
     */
    private fun bindHeader(binding: ViewMainPersonalizeHeaderBinding) {
        bindHeaderImage(binding)
        bindPersonalize(binding)
        bindVerification(binding)

        setupListener(binding)
    }

    private fun bindHeaderImage(binding: ViewMainPersonalizeHeaderBinding) {
        val headerImage = binding.headerImage
        // Runs only when Common.mainTitleData is set. Otherwise the image and its ratio stay as
        // they were.
        Common.mainTitleData?.let { mainTitle ->
            BindingUtils.loadUrl(headerImage, mainTitle.genderAgeImageInfo?.image)
            val params = headerImage.layoutParams as ConstraintLayout.LayoutParams
            // The aspect ratio follows the image info: a width of 360 and a height of 200 give
            // "360:200". A missing side becomes 0.
            params.dimensionRatio = "${mainTitle.genderAgeImageInfo?.width ?: 0}:${mainTitle.genderAgeImageInfo?.height ?: 0}"
            headerImage.layoutParams = params
        }
    }

    private fun bindPersonalize(binding: ViewMainPersonalizeHeaderBinding) {
        val ageGroup = contentData?.personalize?.ageGroup
        val gender = contentData?.personalize?.gender

        binding.textViewAgeGroup.text = ageGroup?.getAgeGroupName(context)
        binding.titleC.text = gender?.getGenderName(context)

        // With both filters at ALL, the dot and the age group hide, leaving only the gender text.
        binding.textViewDot.visibility = if (ageGroup == Common.AgeGroup.ALL && gender == Common.Gender.ALL) View.GONE else View.VISIBLE
        binding.textViewAgeGroup.visibility = if (ageGroup == Common.AgeGroup.ALL && gender == Common.Gender.ALL) View.GONE else View.VISIBLE
        // The spoken label joins the gender text, the age text and the filter description, so the
        // row reads as a single button.
        AccessibilityHelper.initAccessibilityTypeButton(binding.row,
            "${binding.titleC.text}, " +
                    "${binding.textViewAgeGroup.text}, " +
                    context.getString(R.string.personalizeFilterDescription))
    }

    private fun bindRank(binding: CellContentHotBinding, position: Int) {
        binding.rankStrokeView.text = position.toString()
        binding.rankView.text = position.toString()
        // rankStrokeView draws the same number as a 4 px outline, which is layered with rankView's
        // filled text.
        binding.rankStrokeView.paint.style = Paint.Style.STROKE
        binding.rankStrokeView.paint.strokeWidth = 4f
    }

    private fun bindRankContents(
        binding: CellContentHotBinding,
        position: Int
    ) {
        val content = contentData?.items?.getOrNull(position)

        bindRank(binding, position)
        bindContentInfo(binding, content)

        // Only the rank cell at position 3 gets a wide 40 dp end margin. Positions 1 and 2 get 8
        // dp. Both values are converted to pixels through DPIUtil.
        setupContentMargin(binding, position)
        setupListener(binding, content)
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutRoot, "$position, ${content?.service_type_title}, ${content?.title}, ${content?.author_name}")
    }

    private fun bindVerification(binding: ViewMainPersonalizeHeaderBinding) {
        val isVerified = contentData?.personalize?.isVerified
        // Any isVerified value other than true, including null, shows the prompt.
        binding.textViewVerification.visibility = if (isVerified == true) View.GONE else View.VISIBLE
        binding.textViewVerificationMessage.visibility = if (isVerified == true) View.GONE else View.VISIBLE

        with(binding.textViewVerification) {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            AccessibilityHelper.initAccessibilityTypeButton(this, this@PersonalizeContentsAdapter.context.getString(R.string.verificationDescription))
        }
    }

    /**
     * newItemsSize is the size of the page just received, and it is compared with the list size
     * before that page is appended. With 20 new items and 260 stored, the result is true. A page
     * of 19 items, or 280 or more stored, gives false.
     */
    private fun hasNext(newItemsSize: Int?): Boolean {
        return (newItemsSize ?: 0) >= 20 && (contentData?.items?.size ?: 0) < 280
    }

    /**
     * The new offset is the page size added to the previous offset: 20 items after an offset of 40
     * give 60. A null page size gives 0.
     */
    private fun setOffset(newItemsSize: Int?): Int {
        return newItemsSize?.plus(contentData?.offset ?: 0) ?: 0
    }

    private fun setupContentMargin(binding: CellContentHotBinding, position: Int) {
        val rightMargin = if (position == 3) 40f else 8f

        binding.constraintLayoutRoot.apply {
            val params = (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = DPIUtil.shared.dp2px(rightMargin).toInt()
            }
            layoutParams = params
        }
    }

    private fun setupListener(binding: ViewMainPersonalizeHeaderBinding) {
        binding.row.setOnClickListener {
            onPersonalizeFilterDialog.invoke()
            // The analytics event is logged after the dialog callback, with no properties.
            TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_filter_click", mapOf())
        }

        binding.textViewVerification.setOnClickListener {
            onVerification.invoke()
        }
    }

    /**
     * The view types match the values returned by getMultiType. Any other value throws.
     */
    override fun getCreateTypeView(
        parent: ViewGroup,
        viewType: Int
    ): View {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            0 -> ViewMainPersonalizeHeaderBinding.inflate(inflater, parent, false).root
            1 -> CellContentHotBinding.inflate(inflater, parent, false).root
            2 -> CellContentHotVerticalBinding.inflate(inflater, parent, false).root
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return CellContentHotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    }

    /**
     * Position 0 is the header, positions 1 to 3 are rank cells, and every later position is a
     * two-content row.
     */
    override fun getMultiType(position: Int): Int {
        return when(position) {
            0 -> 0
            1 -> 1
            2 -> 1
            3 -> 1
            else -> 2
        }
    }

    // Header and rank rows first, then rows holding two contents each
    override fun getOriginItemCount(): Int {
        // The count includes the header placeholder. With 10 items, shift is 5 and end is 2,
        // giving 7 rows. With 11 items, shift is 6 and end is 2, giving 8, the last holding item
        // 10 alone. At 3 items or fewer, each item gets one row.
        val contentsCount = contentData?.items?.size ?: 0
        if (contentsCount > 3) {
            val shift = (contentsCount / 2) + (contentsCount % 2)
            val end = 2
            return shift + end
        } else {
            return contentsCount
        }
    }

    override fun isMore(): Boolean {
        return contentData?.hasNext ?: false
    }

    override fun onBindHolder(
        holder: BindingViewHolder<CellContentHotBinding>,
        position: Int
    ) {
        // The holder is typed with the rank cell binding, so typeBinding is cast to the binding
        // that getCreateTypeView inflated for this type.
        when(getItemViewType(position)) {
            0 -> bindHeader(holder.typeBinding as ViewMainPersonalizeHeaderBinding)
            1 -> bindRankContents(holder.typeBinding as CellContentHotBinding, position)
            2 -> bindContents(holder.typeBinding as CellContentHotVerticalBinding, (position * 2) - 4)
            else -> throw IllegalArgumentException("Invalid view type")
        }
        // Clears any vertical offset left on a recycled view, so the row is drawn in place.
        holder.itemView.translationY = 0f
    }

    /**
     * Asks for the next page with the current gender, age group and offset.
     */
    override fun sendMoreRequest(position: Int) {
        val request = APIPersonalize.Request()
        request.gender = contentData?.personalize?.gender
        request.ageGroup = contentData?.personalize?.ageGroup
        request.offset = contentData?.offset ?: 0
        request.send(requestable, object : APIClient.Result<ContentsResponse?> {
            override fun onSuccess(
                code: Int,
                response: ContentsResponse?
            ) {
                response?.let {
                    // A response that arrives while contentData is null is dropped. hasNext is
                    // computed before addAll, so it sees the old list size, and the offset is
                    // built from the old offset.
                    contentData?.let { data ->
                        data.hasNext = hasNext(it.items?.size)
                        data.offset = setOffset(it.items?.size)
                        data.items?.addAll(it.items ?: listOf())
                        // Called only after the list has grown, so the rows are refreshed against
                        // the appended data.
                        callDiff(position)
                    }
                }
            }

            override fun onFailure(
                code: Int,
                message: String
            ): Boolean {
                return false
            }
        })
    }

    fun setContentItems(
        newItems: ContentsResponse?
    ) {
        // The old rows are removed and the new ones inserted, both counted as getOriginItemCount
        // counts rows.
        notifyItemRangeRemoved(0, getOriginItemCount())
        // Placeholder at index 0 for the header row
        val emptyContents = Contents()
        // The placeholder is inserted into the caller's own list. A null response leaves
        // contentData null and zero rows.
        newItems?.items?.add(0, emptyContents)
        contentData = newItems
        // The new row count includes the placeholder: 10 items in the response become 11 entries
        // and 8 rows.
        notifyItemRangeInserted(0, getOriginItemCount())
    }

    private fun setupListener(binding: CellContentHotBinding, item: Contents?) {
        binding.root.setOnClickListener {
            // A tap on a cell with no content does nothing, and no event is logged.
            if (item == null) return@setOnClickListener
            onItemClick.invoke(item)
            TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_click", TrackingLogic.getContentsProperties(item))
        }
    }

    private fun setupListener(binding: CellContentHotVerticalBinding, view: View, item: Contents?) {
        view.setOnClickListener {
            // The listener captures the item bound to this slot, so a tap reports that content and
            // logs its properties.
            if (item == null) return@setOnClickListener
            onItemClick.invoke(item)
            TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_click", TrackingLogic.getContentsProperties(item))
        }
    }

    companion object
}
