/*
 * Shows tappable keyword icons as one outer RecyclerView row that holds a nested list. The outer
 * adapter has one container row while items is non-empty and none when it is empty. Binding that
 * row sets the nested RecyclerView's layout for tablet or phone and attaches a KeywordItemAdapter
 * that reads the same items list. Only the first item can be a wide banner, played as a Lottie
 * animation and two columns wide; the rest are icon-and-label cells. setItems swaps the list and
 * notifies, which rebinds the container and attaches a fresh inner adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.RecyclerListBinding8 as KeywordContainerBinding
import app.databinding.ImageTextBinding6 as KeywordItemBinding
import app.databinding.LottieCardBinding as WideKeywordItemBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.main.model.KeywordItem
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class KeywordAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object
    
    /**
     * Replaced only through setItems, which also notifies the outer adapter; the outer adapter and
     * the nested one both read this list directly rather than a copy.
     */
    @set:JvmName("itemsValue")
    private var items: List<KeywordItem> = emptyList()
    /**
     * Worked out once from the context at construction, so the tablet or phone layout is fixed for
     * this adapter's lifetime.
     */
    private val isTablet = Common.isTablet(context)
    
    inner class ContainerViewHolder(
        private val binding: KeywordContainerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind() {
            val recyclerView = binding.recyclerView
            
            // Both branches cast to FrameLayout.LayoutParams, so the nested RecyclerView must sit
            // inside a FrameLayout in the container layout or binding throws ClassCastException.
            if (isTablet) {
                // 태블릿: 가로 스크롤, wrap_content
                val layoutParams = recyclerView.layoutParams as android.widget.FrameLayout.LayoutParams
                layoutParams.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = android.view.Gravity.CENTER
                recyclerView.layoutParams = layoutParams
                recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            } else {
                // 스마트폰: GridLayoutManager 5개씩
                val layoutParams = recyclerView.layoutParams as android.widget.FrameLayout.LayoutParams
                layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.gravity = android.view.Gravity.START
                recyclerView.layoutParams = layoutParams
                // With a wide first item and 8 normal ones, the first row holds the wide item (2
                // spans) plus 3 normal items, filling all 5 spans, and the next row holds the
                // remaining 5.
                val gridLayoutManager = GridLayoutManager(context, 5)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 첫번째 아이템이 배너형(is_wide=true)인 경우 2 span
                        return if (position == 0 && hasWideItem) 2 else 1
                    }
                }
                recyclerView.layoutManager = gridLayoutManager
            }
            // A new inner adapter is attached on each bind; it reads items live, so it always
            // shows the list as set most recently.
            recyclerView.adapter = KeywordItemAdapter()
        }
    }
    
    /**
     * False for an empty list and when the first item's is_wide is null or false.
     */
    private val hasWideItem: Boolean
        get() = items.firstOrNull()?.is_wide == true
    
    private inner class KeywordItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType 1 comes only from getItemViewType below, which limits it to position 0.
            return if (viewType == 1) {
                // 배너형 아이템 (is_wide = true)
                val binding = WideKeywordItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                WideViewHolder(binding)
            } else {
                // 일반 아이템
                val binding = KeywordItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                NormalViewHolder(binding)
            }
        }
        
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Indexing is in range because the inner item count is items.size.
            val item = items[position]
            
            if (isTablet) {
                // 태블릿: 아이콘 사이즈 68dp, 배너형은 2배
                val normalSize = DPIUtil.shared.dp2px(68f).toInt()
                val isWide = position == 0 && item.is_wide == true
                // Reassigning the params, rather than only mutating them, makes the view lay
                // itself out again with the new width.
                holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                    width = if (isWide) normalSize * 2 else normalSize
                }
            }
            
            when (holder) {
                is WideViewHolder -> holder.bind(item)
                is NormalViewHolder -> holder.bind(item)
            }
        }
        
        /**
         * A wide flag on any item after the first is ignored here, in the span lookup and in the
         * tablet width.
         */
        override fun getItemViewType(position: Int): Int {
            // 첫번째 아이템이 is_wide=true인 경우 배너형
            return if (position == 0 && items[position].is_wide == true) 1 else 0
        }
        
        override fun getItemCount(): Int = items.size
        
        inner class NormalViewHolder(
            private val binding: KeywordItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            
            fun bind(item: KeywordItem) {
                // Glide loads the icon into the image view asynchronously.
                Glide.with(context)
                    .load(item.logo_image_url)
                    .into(binding.iconImage)
                
                binding.labelText.text = item.title
                
                binding.root.setOnClickListener {
                    // 탭 후처리
                    val actionType = item.action_type ?: return@setOnClickListener
                    // The deep link is opened only when the context is a WelaaaBaseActivity;
                    // otherwise only the analytics event is logged. A missing action_param is
                    // passed as an empty string.
                    if (context is WelaaaBaseActivity) {
                        context.parseDeepLink(actionType, item.action_param ?: "")
                    }
                    TrackingLogic.logAnalyticsLogEvent("Main_r_icon_menu_click", mapOf(
                        "id" to item.id,
                        "title" to item.title,
                    ))
                }
            }
        }

        inner class WideViewHolder(
            private val binding: WideKeywordItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: KeywordItem) {
                val imgUrl = item.logo_image_url
                // Loads and starts the animation only when the same one is not already playing, so
                // a rebind does not restart it.
                if (imgUrl != null && (!binding.lottieView.isAnimating || binding.lottieView.tag != imgUrl)) {
                    binding.lottieView.tag = imgUrl
                    binding.lottieView.setAnimationFromUrl(imgUrl)
                    binding.lottieView.playAnimation()
                }

                binding.lottieText.text = item.title

                binding.root.setOnClickListener {
                    // Same tap handling and the same event name as normal items, so in analytics
                    // wide and normal taps differ only by id and title.
                    val actionType = item.action_type ?: return@setOnClickListener
                    if (context is WelaaaBaseActivity) {
                        context.parseDeepLink(actionType, item.action_param ?: "")
                    }
                    TrackingLogic.logAnalyticsLogEvent("Main_r_icon_menu_click", mapOf(
                        "id" to item.id,
                        "title" to item.title,
                    ))
                }
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = KeywordContainerBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ContainerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContainerViewHolder).bind()
    }

    /**
     * Either 0 or 1: all keywords live inside the single container row.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else 1

    fun setItems(newItems: List<KeywordItem>) {
        items = newItems
        // The whole list is replaced, so the container row is refreshed, added or dropped.
        notifyDataSetChanged()
    }
}
