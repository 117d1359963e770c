/*
 * Shows a horizontal list of a kids user's recently played or "zzim" activity items, with a "more"
 * button as the list's last cell. setData replaces the whole list and the mode (RECENT or ZZIM),
 * and that mode then decides progress display, what a tap opens and which analytics event is
 * logged. Content cells open players, the EPUB viewer or the onItemClick callback. The "more" cell
 * pushes a library fragment through the host fragment, so setFragment must be called before that
 * button can navigate.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.databinding.SimpleItemBinding
import app.databinding.CircleProgressBinding2

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment

import app.playback.EpubSession

class RecentZzimContentsKidsAdapter(private val context: Context, private val onItemClick: (data: ContentData) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val TYPE_DEFAULT = 1
        private const val TYPE_MORE = 2
    }
    /**
     * Null until setData is called, and getItemCount then reports zero.
     */
    private var dataList: UserActivityResponse? = null
    /**
     * Read at bind and click time rather than captured, so a later setData changes how existing
     * cells react.
     */
    private var currentType: RecentZzimKidsAdapter.AdapterType = RecentZzimKidsAdapter.AdapterType.RECENT
    var fragment: WelaaaBaseFragment? = null

    /**
     * The JVM name avoids a clash with the setFragment setter that the public var already
     * generates.
     */
    @JvmName("assignFragment")
    fun setFragment(fragment: WelaaaBaseFragment?) {
        this.fragment = fragment
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * The final position is always the "more" cell, so its ActivityItem is never displayed; with 4
     * items, positions 0 to 2 are content and 3 is "more".
     */
    override fun getItemViewType(position: Int): Int {
        val count = dataList?.items?.size ?: 0
        return if (position >= count - 1)
            // 제일 마지막 인 경우 더보기 버튼
            TYPE_MORE
        else
            // Default Item Type
            TYPE_DEFAULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList?.items?.get(position)
        val viewType: Int = getItemViewType(position)
        // Nothing is bound for a null entry, so that holder keeps whatever it showed before.
        if (item == null) return
        when (viewType) {
            TYPE_DEFAULT -> (holder as ViewHolder).bind(item)
            TYPE_MORE -> (holder as ViewHolderMore).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MORE -> {
                val binding = SimpleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ViewHolderMore(binding)
            }
            else -> {
                val binding = CircleProgressBinding2.inflate(LayoutInflater.from(context), parent, false)
                ViewHolder(binding)
            }
        }
    }

    /**
     * Notifies removal of the old count and insertion of the new count instead of a full refresh.
     * The mode is stored before the insert notification so rebound cells use the new type.
     */
    fun setData(dataList: UserActivityResponse?, adapterType:RecentZzimKidsAdapter.AdapterType) {
        val itemCount = this.dataList?.items?.size ?: 0
        notifyItemRangeRemoved(0, itemCount)
        this.currentType = adapterType
        this.dataList = dataList
        notifyItemRangeInserted(0, this.dataList?.items?.size ?: 0)
    }

    inner class ViewHolder(private val binding: CircleProgressBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ActivityItem) = with(itemView) {
            //최근 탭인 경우 진행률 표시
            if (currentType == RecentZzimKidsAdapter.AdapterType.RECENT) {
                // Percent is converted to a 0 to 1 fraction. Any non-zero value up to 5% is raised
                // to 0.05 so a small amount of progress stays visible: 3 becomes 0.03 and is shown
                // as 0.05, while 0 stays 0 and 50 becomes 0.5.
                val progress = (item.activity?.percent ?: 0.0f) / 100
                binding.progressBar.progress = if (0f < progress && progress <= 0.05f)
                    0.05f else progress
            }

            binding.cardViewSeries.visibility = if (item.content?.is_series == true) View.VISIBLE else View.GONE
            binding.serviceType.text = item.content?.displayServiceType
            // Series content gets a different progress background colour from single content.
            binding.progressBar.setProgressBackground(
                    if (item.content?.is_series == true) ContextCompat.getColor(itemView.context, R.color.color_6e3eff)
                    else ContextCompat.getColor(itemView.context, R.color.key_color)
            )
            binding.serviceType.text = item.content?.displayServiceType
            // An empty title falls back to content_title. A null title leaves the text null.
            binding.titleText.text = item.content?.title?.let { title -> if (title.isEmpty()) item.content?.content_title else title }
            binding.contentsView.setContents(item.content)
            // The bar is shown only in RECENT mode and only when the content has a non-empty
            // title.
            binding.progressBar.visibility =
                    if (currentType == RecentZzimKidsAdapter.AdapterType.RECENT && item.content?.title.isNullOrEmpty().not()) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                item.content?.let{
                    onItemClick(it)
                }
            }

            // In RECENT mode the action depends on con_class. Class 1 plays the part of the
            // content code before the first underscore ("abc_12" gives "abc"). Class 2 takes that
            // prefix from the activity's clip_code. Class 3 opens the EPUB viewer. Other classes
            // open nothing, but the event is still logged. In ZZIM mode the content is handed to
            // onItemClick.
            binding.root.setOneClickListener(800L) {
                when(currentType) {
                    RecentZzimKidsAdapter.AdapterType.RECENT -> {
                        when(item.content?.con_class){
                            1 -> {
                                val name = item.content!!.code.split("_").firstOrNull()
                                CommonLogic.showPlayerActivity(context, name ?: "")
                            }
                            2 -> {
                                val name = item.activity?.clip_code?.split("_")?.firstOrNull()
                                CommonLogic.showPlayerActivity(context, name ?: "")
                            }
                            3 -> {
                                EpubSession.openViewer(item.content!!.code, "recently_played", true)
                            }
                        }
                        TrackingLogic.logAnalyticsLogEvent("Main_k_recently_played_click", TrackingLogic.getContentsProperties(item.content ?: ContentData()))
                    }
                    RecentZzimKidsAdapter.AdapterType.ZZIM -> {
                        item.content?.let {
                            onItemClick(it)
                            TrackingLogic.logAnalyticsLogEvent("Main_k_zzim_click", TrackingLogic.getContentsProperties(it))
                        }

                    }
                }

            }
            // The TalkBack label is built from the text already bound above, so it must stay after
            // the title and service type are set.
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, "${binding.titleText.text}, ${binding.serviceType.text}")
        }


    }

    inner class ViewHolderMore(private val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() = with(itemView) {
            // Both branches open the same fragment with a different entry point. If fragment is
            // null, only the analytics event is logged.
            binding.root.setOnClickListener {
                if (currentType == RecentZzimKidsAdapter.AdapterType.RECENT){
                    fragment?.pushFragment(LorsaVioContentsFragment(Common.LorsaVioEntryPointType.RECENT).apply { setContentType(null) })
                    TrackingLogic.logAnalyticsLogEvent("Main_k_recently_played_more_click", emptyMap())
                }
                else{
                    fragment?.pushFragment(LorsaVioContentsFragment(Common.LorsaVioEntryPointType.ZZIM).apply { setContentType(null) })
                    TrackingLogic.logAnalyticsLogEvent("Main_k_zzim_more_click", emptyMap())
                }
            }

            // The accessibility text follows the current mode.
            val tbText = when(currentType) {
                RecentZzimKidsAdapter.AdapterType.RECENT -> context.getString(R.string.talk_back_recent_more)
                RecentZzimKidsAdapter.AdapterType.ZZIM -> context.getString(R.string.talk_back_zzim_more)
            }

            AccessibilityHelper.initAccessibilityTypeButton(binding.root, tbText)
        }
    }
}
