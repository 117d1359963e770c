/*
 * Shows a personalized content ranking as a header row, three large single-item rows for ranks 1
 * to 3, then two-column rows with two ranks each. replaceResponse puts an empty Contents at index
 * 0, so each item's list index equals the rank it shows and row positions map onto indices without
 * an offset. In the header, a tap on the filter row goes to moreClickListener and a tap on the
 * opinion link goes to rankClickListener; a tap on content passes its Contents to
 * itemClickListener. When more rows are wanted, sendMoreRequest asks APIPersonalize for the next
 * page using the current gender, age group and offset, and passes the result to a
 * ContentsResultCallback.
 */
package app.main

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.databinding.AbstractTextWrapBinding
import app.databinding.ContentsGridBinding as ContentsCoverBaseBinding2
import app.databinding.DetailBaseBinding
import app.detail4.ResultLambda
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.request.category.APIPersonalize
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class PersonalizeContentsAdapter(
    private val context: Context,
    private val requestable: BaseFragment,
    val itemClickListener: ResultLambda?,
    val rankClickListener: ClickAction?,
    val moreClickListener: ClickAction?,
    @JvmField val scrollListener: ResultLambda?
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Its item list holds the placeholder at index 0, so set it through replaceResponse, which
     * adds that entry and announces the row changes.
     */
    var response: ContentsResponse? = null

    /**
     * Hands the bound item to itemClickListener; the item may be null when the row had none.
     */
    private inner class ContentClickListener(private val item: Contents?, private val type: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            itemClickListener?.invoke(item)
        }
    }

    /**
     * The header row is given type 0 and the opinion link type 1.
     */
    private inner class FilterClickListener(private val type: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // 성별, 연령 변경 클릭
            if (type == 0) {
                moreClickListener?.invoke()
            } else {
                rankClickListener?.invoke()
            }
        }

    }

    /**
     * Runs after layout, once countText has a measured height, and gives subtitleText that same
     * height; nothing happens when the binding or its wrapText is null.
     */
    private inner class HeightAdjuster(private val binding: AbstractTextWrapBinding?) : Runnable {
        override fun run() {
            binding?.wrapText?.let {
                val height = binding.countText.measuredHeight
                binding.subtitleText.updateLayoutParams {
                    this.height = height
                }
            }
        }
    }

    // Binds one half of a two-column row: title, rank, author, content type and cover
    fun bindContents(
        titleView: TextView,
        rankView: TextView,
        authorView: TextView,
        contentTypeView: TextView,
        coverView: ContentsCoverHeightFixView,
        contents: Contents?,
        rank: Int
    ) {
        // A null contents leaves the title, author and type texts empty.
        titleView.text = contents?.titleWithImage(context)
        rankView.text = rank.toString()
        authorView.text = contents?.author_name
        contentTypeView.text = contents?.service_type_title
        coverView.setGravity(Gravity.TOP)
        coverView.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.SMALL)
        coverView.setContents(contents)
    }

    /**
     * Item 0 is the header placeholder and items 1 to 3 get one row each. The rest share rows in
     * pairs, plus the header row. For 10 items: 10/2 + 0 = 5, then +2 = 7 rows. For 9 items: 4 + 1
     * = 5, then +2 = 7 rows, the last holding item 8 alone. With 3 items or fewer, each item gets its own row.
     */
    override fun getOriginItemCount(): Int {
        val itemCount = response?.items?.let { it.size } ?: 0

        var cnt: Int
        if (itemCount > 3) {
            cnt = (itemCount / 2) + (itemCount % 2)
            cnt += 2
        } else {
            cnt = itemCount
        }

        return cnt
    }

    override fun isMore(): Boolean {
        // With no response, no further page is offered.
        return response?.hasNext ?: false
    }

    override fun getCreateView(parent: ViewGroup): View {
        val binding = AbstractTextWrapBinding.inflate(LayoutInflater.from(parent.context), parent)
        return binding.getRoot()
    }

    /**
     * The old row count is removed before the response changes, because getOriginItemCount reads
     * the current response. For example, going from 10 items to 5 items removes 7 rows, and the 5
     * items become 6 with the placeholder, so 6/2 + 0 + 2 = 5 rows are inserted.
     */
    fun replaceResponse(data: ContentsResponse?) {
        notifyItemRangeRemoved(0, getOriginItemCount())
        // With null data or a null item list, no placeholder is added and the new count is 0.
        data?.items?.add(0, Contents())
        response = data
        notifyItemRangeInserted(0, getOriginItemCount())
    }

    /**
     * Position 0 is the header, positions 1 to 3 are the large single rows and every later
     * position is a two-column row.
     */
    override fun getMultiType(position: Int): Int {
        return when (position) {
            0 -> 0
            1, 2, 3 -> 1
            else -> 2
        }
    }

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            0 -> {
                val view = DetailBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                view
            }

            1 -> {
                val binding = AbstractTextWrapBinding.inflate(LayoutInflater.from(parent.context), parent)
                binding.getRoot()
            }

            2 -> {
                val binding = ContentsCoverBaseBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // The casts below rely on each holder having been created by getCreateTypeView for this
        // same view type.
        val viewType = getItemViewType(position)

        when (viewType) {
            0 -> {
                val vh = holder.typeBinding as DetailBaseBinding

                // Without mainTitleData the icon keeps its previous image and ratio; a missing
                // size gives a ratio of "0:0".
                Common.mainTitleData?.apply {
                    BindingUtils.loadUrl(vh.icon, genderAgeImageInfo?.image)
                    val iconParams = vh.icon.layoutParams as ConstraintLayout.LayoutParams
                    iconParams.dimensionRatio = "${genderAgeImageInfo?.width ?: 0}:${genderAgeImageInfo?.height ?: 0}"
                    vh.icon.layoutParams = iconParams
                }

                val ageGroup = response?.personalize?.ageGroup
                val gender = response?.personalize?.gender
                val ageName = ageGroup?.getAgeGroupName(context)
                vh.titleA.setText(ageName)
                val genderName = gender?.getGenderName(context)
                vh.titleC.setText(genderName)
                // The age text and its separator are hidden only when both the age group and the
                // gender are ALL.
                vh.titleB.visibility = if (ageGroup == Common.AgeGroup.ALL && gender == Common.Gender.ALL) View.GONE else View.VISIBLE
                vh.titleA.visibility = if (ageGroup == Common.AgeGroup.ALL && gender == Common.Gender.ALL) View.GONE else View.VISIBLE
                AccessibilityHelper.initAccessibilityTypeButton(vh.row, "${vh.titleC.text}, ${vh.titleA.text}, ${context.getString(R.string.tts_settings)}")

                val verified = response?.personalize?.isVerified
                // The opinion link is shown unless the profile is verified; a null flag counts as
                // not verified.
                vh.titleD.visibility = if (verified == true) View.GONE else View.VISIBLE
                vh.titleE.visibility = if (verified == true) View.GONE else View.VISIBLE
                // Assigning the flag replaces all the other paint flags, leaving only the
                // underline.
                vh.titleD.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                AccessibilityHelper.initAccessibilityTypeButton(vh.titleD, context.getString(R.string.tts_opinion_input))
                vh.row.setOnClickListener(FilterClickListener(0))
                vh.titleD.setOnClickListener(FilterClickListener(1))
            }

            1 -> {
                val vh = holder.typeBinding as AbstractTextWrapBinding
                // Thanks to the placeholder, position 1 reads the first real item, and the
                // position doubles as the rank shown.
                val item = response?.items?.getOrNull(position)

                val rankStr = position.toString()
                vh.subtitleText.text = rankStr
                vh.dateText.text = position.toString()
                // Rank digits are drawn as a 4-pixel outline.
                vh.subtitleText.paint.style = Paint.Style.STROKE
                vh.subtitleText.paint.strokeWidth = 4f
                vh.countText.text = item?.titleWithImage(context)
                vh.titleText.text = item?.service_type_title
                vh.wrapText.text = item?.author_name ?: ""
                vh.coverView.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.BIG)
                vh.coverView.setContents(item)

                // The post defers the height copy until the row has been measured.
                vh.countText.post(HeightAdjuster(vh))

                // Only the third large row gets a wide 40dp end margin; rows 1 and 2 get 8dp.
                val margin = if (position == 3)
                    DPIUtil.shared.dp2px(40f)
                else
                    DPIUtil.shared.dp2px(8f)

                val lp = vh.constraintLayoutRoot.layoutParams as ConstraintLayout.LayoutParams
                lp.marginEnd = margin.toInt()
                vh.constraintLayoutRoot.layoutParams = lp

                vh.root.setOnClickListener(ContentClickListener(item, 1))

                AccessibilityHelper.initAccessibilityTypeButton(vh.constraintLayoutRoot, "$rankStr, ${item?.service_type_title}, ${item?.title}, ${item?.author_name}")
            }

            2 -> {
                val vh = holder.typeBinding as ContentsCoverBaseBinding2
                // Row position p holds indices 2p-4 and 2p-3: position 4 shows items 4 and 5, and
                // position 5 shows items 6 and 7.
                val itemLeft = response?.items?.getOrNull((position * 2) - 4)
                // The left panel shows only when its item exists and has a nonzero id, so an empty
                // Contents keeps it hidden.
                vh.firstPanel.visibility = if (itemLeft?.id ?: 0 != 0) View.VISIBLE else View.GONE

                // Out-of-range indices skip binding, so the panel keeps whatever a reused holder
                // last showed, but it stays hidden by the visibility set above.
                if ((position * 2) - 4 < response?.items?.let { it.size } ?: 0) {
                    bindContents(
                        vh.titleText,
                        vh.textViewRank1,
                        vh.textViewAuthor1,
                        vh.textViewContentType1,
                        vh.coverImageLeft,
                        itemLeft,
                        (position * 2) - 4
                    )
                    vh.firstPanel.setOnClickListener(ContentClickListener(itemLeft, 0))
                }

                val itemRight = response?.items?.getOrNull((position * 2) - 3)
                // The right panel is hidden when its item is missing (the last row of an odd
                // count) or its index is above 300.
                val last = itemRight == null || (position * 2) - 3 > 300
                vh.secondPanel.visibility = if (last) View.GONE else View.VISIBLE

                if ((position * 2) - 3 < response?.items?.let { it.size } ?: 0) {
                    bindContents(
                        vh.textViewTitle2,
                        vh.textViewRank2,
                        vh.textViewAuthor2,
                        vh.textViewContentType2,
                        vh.coverImageRight,
                        itemRight,
                        (position * 2) - 3
                    )
                    vh.secondPanel.setOnClickListener(ContentClickListener(itemRight, 0))
                }
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
        // Clears any vertical offset left on a reused row view.
        holder.itemView.translationY = 0f
    }

    override fun sendMoreRequest(position: Int) {
        val request = APIPersonalize.Request()
        request.gender = response?.personalize?.gender
        request.ageGroup = response?.personalize?.ageGroup
        // Without a response the request starts from offset 0; the position is handed to the
        // callback together with this adapter.
        request.offset = response?.offset ?: 0

        request.send(requestable, ContentsResultCallback(this, position))
    }

    /** The header's two links: change the gender and age filter, or send an opinion. */
    enum class Action { CHANGE_GENDER_AGE, OPINION_INPUT }
}
