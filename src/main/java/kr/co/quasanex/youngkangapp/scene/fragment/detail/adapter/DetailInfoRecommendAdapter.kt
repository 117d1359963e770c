/*
 * Shows a single header row on a detail screen: a title line above a horizontal list that holds
 * either series items or similar-content recommendations. When the view holder is created, both
 * child adapters are built from the current `detailData`, `is_series` and `recommendData`, and one
 * is attached to the inner list: the series adapter if `data` is non-null, otherwise the
 * recommendation adapter. On each bind, the title text is set and the chosen child adapter
 * receives its item list. The fields must therefore be assigned before the row is first created,
 * because the child adapters copy them only at that moment.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerHeaderBinding as DetailInfoRecommendBinding
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.R
class DetailInfoRecommendAdapter(
    var contentType: Common.ContentType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every `onCreateViewHolder`; each view holder keeps its own reference.
     */
    private lateinit var binding: DetailInfoRecommendBinding

    /**
     * `data` selects the series path and `recommendData` the recommendation path; both are read at
     * holder creation and again at bind.
     */
    var data: RecommendData? = null
    var recommendData: APIContentsRecommendSimilar.RecommendResponse? = null
    var is_series: Boolean = false
    var detailData: APIDetailContent.DetailData? = null

    /**
     * Resolves to the activity that `ActivityManager` reports as current, or to a newly created
     * `Activity` when there is none.
     */
    val context: Context
        get() = (ActivityManager.shared.currentActivity ?: Activity())

    lateinit var seriesAdapter: DetailInfoSeriesRecyclerViewAdapter
    lateinit var recommendAdapter: DetailInfoRecommendRecyclerViewAdapter

    /**
     * Builds both child adapters on every call, so `seriesAdapter` and `recommendAdapter` are
     * initialised before `bind` uses them. `detailData` and `is_series` are copied in now, so
     * later changes to this adapter's fields do not reach the children.
     */
    private fun setRecyclerViewReviewList(binding: DetailInfoRecommendBinding, context: Context) {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        seriesAdapter = DetailInfoSeriesRecyclerViewAdapter(context, contentType).apply {
            this.detailData = this@DetailInfoRecommendAdapter.detailData
            this.is_series = this@DetailInfoRecommendAdapter.is_series
        }
        // A missing `recommendData` falls back to an empty signature and a `ref_item_id` of 0;
        // these values are fixed for the adapter's lifetime.
        recommendAdapter = DetailInfoRecommendRecyclerViewAdapter(
            context,
            contentType,
            recommendData?.signature ?: "",
            recommendData?.ref_item_id ?: 0
        ).apply {
            this.detailData = this@DetailInfoRecommendAdapter.detailData
            is_series = this@DetailInfoRecommendAdapter.is_series
        }
        with(binding.recyclerView) {
            layoutManager = linearLayoutManager
            // A non-null `data` means series items, even when `recommendData` is also set.
            adapter = when(data != null) {
                true -> seriesAdapter
                false -> recommendAdapter
            }
        }
    }

    inner class DetailInfoViewHolder(private val binding: DetailInfoRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // 제목 텍스트 변경
            when (contentType) {
                // Joins the first two entries of the title list with no separator, and a missing
                // entry becomes empty; for example ["A", "B"] gives "AB" and ["A"] gives "A".
                // Other content types keep the layout's text.
                Common.ContentType.audiobook,
                Common.ContentType.webNovel
                -> binding.textViewRecommend
                    .text =
                    "${Common.mainTitleData?.adb_app_my?.firstOrNull()
                        ?: ""}${Common.mainTitleData?.adb_app_my?.getOrNull(1)
                        ?: ""}"

                Common.ContentType.klass
                -> binding.textViewRecommend
                    .text =
                    "${Common.mainTitleData?.cls_app_my?.firstOrNull()
                        ?: ""}${Common.mainTitleData?.cls_app_my?.getOrNull(1)
                        ?: ""}"

                else
                -> {}
            }

            // The `?: run` branch is reached only when `data` is null, because this block ends
            // with a Unit value.
            data?.run {
                if (contentType != Common.ContentType.klass) {
                    if (is_series) {
                        // 추천 제목과 개수 부분을 굵게 표시한다.
                        binding.textViewRecommend
                            .setSpannableFactory(object : Spannable.Factory() {
                                override fun newSpannable(source: CharSequence?): Spannable {
                                    // Bolds the text from 0 up to the title length plus the digit
                                    // count of `items.size`, minus one. For example, a 5-character
                                    // title and 12 items give an end of 5 + 2 - 1 = 6. The span is
                                    // applied only if the text contains the title.
                                    return if (source?.contains(recommendation_title ?: "") == true) {
                                        SpannableString.valueOf(source).apply {
                                            setSpan(
                                                StyleSpan(Typeface.BOLD),
                                                0,
                                                (recommendation_title?.length ?: 0) + items.size.toString().length - 1,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                    } else {
                                        SpannableString.valueOf(source)
                                    }
                                }
                            })

                        // `BufferType.SPANNABLE` makes the text view pass the formatted string
                        // through the factory set just above.
                        binding.textViewRecommend
                            .setText(
                                context.getString(
                                    R.string.format_detail_info_recommend_total,
                                    recommendation_title,
                                    items.size.toString()
                                ), TextView.BufferType.SPANNABLE
                            )
                    }
                    else {
                        //시리즈가 아니면 기타 추천 텍스트로 표시한다.
                        binding.textViewRecommend
                            .setText(context.getString(R.string.detail_etc_recommend))
                    }
                }


                // Visibility is only ever switched on here; with an empty list the title keeps
                // whatever visibility it already had.
                with(binding.textViewRecommend) {
                    if (items.isNotEmpty()) {
                        visibility = View.VISIBLE
                        seriesAdapter.replaceList(items)
                    }
                }

            } ?: run {
                // Returns from `bind` itself, so with no recommendations the padding and divider
                // below are not updated either.
                if (recommendData?.items.isNullOrEmpty()) return
                binding.textViewRecommend
                    .setText(context.getString(R.string.detail_etc_recommend))
                with(binding.textViewRecommend)
                {
                    visibility = View.VISIBLE
                    BindingUtils.setStyle(this, R.style.recommendTitle)
                }
                recommendAdapter.replaceList(recommendData?.items ?: listOf())
            }

            with(binding.root) {
                // Series rows get 14dp of top padding and no divider; other rows get no padding
                // and a visible divider.
                setPadding(0, if (is_series) DPIUtil.shared.dp2px(14f).toInt() else 0, 0, 0)
            }


            with(binding.divider) {
                visibility = if (is_series) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The adapter always shows exactly one header row; the content items live in the nested list.
     */
    override fun getItemCount(): Int = 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = DetailInfoRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        setRecyclerViewReviewList(binding, context)
        return DetailInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as DetailInfoViewHolder) {
            bind()
        }
    }


}
