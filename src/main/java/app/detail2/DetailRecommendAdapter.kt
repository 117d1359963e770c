/*
 * Shows a single row whose horizontal inner list holds either series items from recommendData or
 * similar items from similarResponse. onCreateViewHolder builds both inner adapters and attaches
 * one of them. onBindViewHolder then sets the header text, fills that adapter and applies the
 * expanded-mode padding. recommendData, similarResponse, detailData and isExpanded need their
 * values before the row is created, because they are read or copied at that point.
 */
package app.detail2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.RecommendData

class DetailRecommendAdapter(private var contentType: Common.ContentType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var binding: RecyclerListBinding2
    var recommendData: RecommendData? = null
    var similarResponse: APIContentsRecommendSimilar.RecommendResponse? = null
    var detailData: APIDetailContent.DetailData? = null
    private lateinit var seriesAdapter: SeriesContentAdapter
    private lateinit var recommendAdapter: SimilarContentAdapter
    var isExpanded = false

    class ItemViewHolder(val adapter: DetailRecommendAdapter, val binding: RecyclerListBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        binding = RecyclerListBinding2.inflate(layoutInflater, parent, false)
        val context = getCurrentContext()

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        /**
         * isExpanded is copied here, so a later change to this adapter's flag does not reach the
         * inner adapter until a new row is created.
         */
        seriesAdapter = SeriesContentAdapter(context as Activity, contentType).apply {
            isSelectable = isExpanded
        }
        /**
         * These are read once, at creation. A similarResponse assigned later does not change the
         * signature or item ID the inner adapter holds.
         */
        val signature = similarResponse?.signature ?: ""
        val refItemID = similarResponse?.ref_item_id ?: 0
        recommendAdapter = SimilarContentAdapter(context, contentType, signature, refItemID).apply {
            detailData = this@DetailRecommendAdapter.detailData
            isExpanded = this@DetailRecommendAdapter.isExpanded
        }

        with (binding.recyclerView) {
            this.layoutManager = layoutManager
            // The choice is fixed for this row: a non-null recommendData attaches the series list,
            // otherwise the similar list is attached.
            adapter = when(recommendData) {
                null -> recommendAdapter
                else -> seriesAdapter
            }
        }

        return ItemViewHolder(this, binding)
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = rawHolder as ItemViewHolder
        val adapter = holder.adapter
        val binding = holder.binding

        // Picks the header title by enum position. Ordinals 1 and 2 join the first two entries of
        // adb_app_my, and 3 joins those of cls_app_my, so ["A","B","C"] gives "AB". Other ordinals
        // leave the text unchanged.
        when(adapter.contentType.ordinal) {
            1, 2 -> binding.textViewRecommend.text = (Common.mainTitleData?.adb_app_my?.firstOrNull() ?: "") + (Common.mainTitleData?.adb_app_my?.getOrNull(1) ?: "")
            3 -> binding.textViewRecommend.text = (Common.mainTitleData?.cls_app_my?.firstOrNull() ?: "") + (Common.mainTitleData?.cls_app_my?.getOrNull(1) ?: "")
            else -> { }
        }


        // This is the series branch. Klass content keeps the title set just above.
        adapter.recommendData?.let { recommend ->
            if (adapter.contentType != Common.ContentType.klass) when (adapter.isExpanded) {
                true -> {
                    // The item count is passed as text, so 5 items give "5". The factory installed
                    // next builds the Spannable that the view displays.
                    val text = adapter.getCurrentContext().getString(
                        R.string.app_detail_recommend,
                        recommend.recommendation_title,
                        recommend.items.size.toString()
                    )
                    val factory = RecommendSpannableFactory(recommend)
                    binding.textViewRecommend.setSpannableFactory(factory)
                    binding.textViewRecommend.setText(text, TextView.BufferType.SPANNABLE)
                }
                else -> binding.textViewRecommend.text = adapter.getCurrentContext().getString(R.string.browse_recommend)
            }

            // With no items, the header keeps its existing visibility and the series list keeps
            // its earlier contents.
            if (recommend.items.isNotEmpty()) {
                binding.textViewRecommend.visibility = View.VISIBLE
                with (adapter.seriesAdapter) {
                    set(recommend.items)
                }
            }
        } ?: run {
            val similar = adapter.similarResponse?.items
            // Returning here also skips the padding and divider updates at the end of this method.
            if (similar.isNullOrEmpty()) return
            binding.textViewRecommend.text = adapter.getCurrentContext().getString(R.string.browse_recommend)
            binding.textViewRecommend.visibility = View.VISIBLE
            BindingUtils.setStyle(binding.textViewRecommend, R.style.Box2LineMediumSmall)

            with (adapter.recommendAdapter) {
                val response = adapter.similarResponse?.items ?: emptyList()
                set(response)
            }
        }

        // Expanded rows get a 14dp top padding, converted to pixels, and hide the divider.
        // Collapsed rows have no top padding and show the divider.
        binding.root.setPadding(0, if (adapter.isExpanded) DPIUtil.shared.dp2px(14f).toInt() else 0, 0, 0)
        binding.viewHorizontalDivider.visibility = if (adapter.isExpanded) View.GONE else View.VISIBLE
    }

    /**
     * Uses the activity that ActivityManager reports as current, or a newly constructed Activity
     * when none is set.
     */
    private fun getCurrentContext(): Context = ActivityManager.shared.currentActivity ?: Activity()
}
