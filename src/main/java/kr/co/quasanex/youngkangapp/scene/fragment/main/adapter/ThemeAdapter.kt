/*
 * Shows one header row whose label depends on the main tab and whose nested list of theme cards is
 * driven by a child ThemeContentsAdapter. Data arrives through setItems, which stores the response
 * and forwards its items to the child if one exists. bind refills the child while it is still
 * empty, which covers data that arrived before the row was created. A tap on a card comes back
 * through the lambda built in onCreateViewHolder, which calls the MainListener and then logs an
 * analytics event named for the tab.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextOnlyBinding2 as ThemeBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.CurationEntryPointType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.R
class ThemeAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var themeData: ThemeResponse? = null
    /**
     * Set through setMainListener; while it is null, a card tap still logs the analytics event but
     * starts no curation.
     */
    private var _listener: MainListener? = null
    /**
     * Picks both the header label and the click event name; null falls into the search branches.
     */
    private var mainTabType: MainTabType? = null
    private var recommendTabType: RecommendTabType? = null

    /**
     * A new child is built on each onCreateViewHolder, so setItems and bind reach the child of the
     * most recently created row.
     */
    private var themeContentsAdapter: ThemeContentsAdapter? = null

    fun getMainTabType(): MainTabType? {
        return mainTabType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(themeData)
    }

    /**
     * A null response is ignored and the previous data stays; a non-null one replaces it and, once
     * the row exists, its card list too.
     */
    fun setItems(newItems: ThemeResponse?) {
        newItems?.let {
            themeData = it
            themeContentsAdapter?.setItems(it.items)
        }
    }

    fun setMainListener(listener: MainListener) {
        this._listener = listener
    }

    fun setMainTabType(mainTabType: MainTabType?) {
        this.mainTabType = mainTabType
    }

    fun setRecommendTabType(hotType: RecommendTabType) {
        this.recommendTabType = hotType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ThemeBinding.inflate(inflater, parent, false)

        // When a tapped theme has no id, the return leaves the whole lambda, so neither the
        // curation call nor the analytics event happens.
        themeContentsAdapter = ThemeContentsAdapter(context) {
            _listener?.let { listener ->
                listener.onCuration(
                    it.id?.toInt() ?: return@ThemeContentsAdapter,
                    CurationEntryPointType.THEME,
                    it.code
                )
            }

            // 테마별 이벤트 정의 추가 (메인 탭별)
            val event = when (mainTabType) {
                MainTabType.RECOMMEND -> {
                    "Main_r_thema_click"
                }

                MainTabType.WEBNOVEL -> {
                    ""
                }

                MainTabType.KIDS -> {
                    ""
                }

                MainTabType.EBOOK -> {
                    "Main_e_thema_click"
                }

                MainTabType.KLASS -> {
                    "Main_c_thema_click"
                }

                MainTabType.AUDIOBOOK -> {
                    "Main_a_thema_click"
                }

                else -> {
                    "Search_thema_click"
                }
            }

            // The event carries the tapped theme's title and its raw id.
            TrackingLogic.logAnalyticsLogEvent(
                event, mapOf(
                    Pair("thema_title", it.title),
                    Pair("id", it.id)
                )
            )
        }

        // Tablets lay the cards out in a four-column grid; on phones the layout manager from the
        // inflated layout is kept.
        if (Common.isTablet(context)) {
            val layoutManager = GridLayoutManager(context, 4)
            binding.recyclerView.layoutManager = layoutManager
        }
        binding.recyclerView.adapter = themeContentsAdapter

        return ViewHolder(binding)
    }

    /**
     * Exactly one row: the header with its nested card list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class ViewHolder(private val binding: ThemeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ThemeResponse?) {
            // Only an empty child is refilled, so items already forwarded by setItems are not
            // reset on rebind.
            if (themeContentsAdapter?.itemCount == 0) {
                themeContentsAdapter?.setItems(themeData?.items)
            }

            // Each tab prefers its title from Common.mainTitleData and falls back to a string
            // resource when that title or the whole object is null; KIDS uses only the resource.
            binding.label.text = when (getMainTabType()) {
                MainTabType.RECOMMEND -> {
                    Common.mainTitleData?.main_app_recommend ?: itemView.context.getString(R.string.common_portfolio)
                }

                MainTabType.KLASS -> {
                    Common.mainTitleData?.cls_app_recommend ?: itemView.context.getString(R.string.common_recent_course)
                }

                MainTabType.WEBNOVEL -> {
                    Common.mainTitleData?.adb_app_recommend ?: itemView.context.getString(R.string.common_ranking)
                }

                MainTabType.EBOOK -> {
                    Common.mainTitleData?.ebook_app_recommend ?: itemView.context.getString(R.string.common_keyword)
                }

                MainTabType.AUDIOBOOK -> {
                    Common.mainTitleData?.adb_app_recommend ?: itemView.context.getString(R.string.common_audiobook)
                }

                MainTabType.KIDS -> {
                    itemView.context.getString(R.string.common_checkList)
                }

                else -> {
                    Common.mainTitleData?.search_app_recommend ?: itemView.context.getString(R.string.common_portfolio)
                }
            }

        }
    }
}
