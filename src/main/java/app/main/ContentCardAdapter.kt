/*
 * Binds ContentData items to cards. Each card gets one of eight colour themes, a thumbnail chosen
 * by con_class and a typeface loaded from assets. The cover area is resized to keep the cover
 * image's aspect ratio inside a 197 by 291 dp box. Tapping a card passes its item to
 * onContentClick. Tapping the zzim button passes the item to onZzimClick through a one-click
 * listener. The secondary constructor turns a position-based callback into onContentClick.
 */
package app.main

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentCardBinding
import app.detail4.ResultLambda
import app.home2.MainResultHandler
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.R

class ContentCardAdapter(
    val context: Context,
    private val items: List<ContentData>,
    val onContentClick: (Any?) -> Any?,
    private val onZzimClick: MainResultHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private data class CardTheme(
        val backgroundRes: Int,
        val topColor: Int,
        val bottomColor: Int
    )

    /**
     * Shuffled once per adapter, so a position keeps its theme for this adapter's lifetime, while
     * a new adapter may order the themes differently.
     */
    private val themes = CARD_THEMES.shuffled()
    /**
     * Loaded on the first bind only and then reused for every card.
     */
    private val typeface by lazy {
        Typeface.createFromAsset(context.assets, "fonts/batang/KoPubWorld_Batang_Pro_Light.otf")
    }

    companion object {
        private val CARD_THEMES = listOf(
            CardTheme(R.drawable.bg_item_5, R.color.color_item2, R.color.color_item1),
            CardTheme(R.drawable.bg_item_9, R.color.color_item6, R.color.color_item3),
            CardTheme(R.drawable.bg_item_7, R.color.color_item7, R.color.color_item8),
            CardTheme(R.drawable.bg_item_4, R.color.color_item9, R.color.color_item10),
            CardTheme(R.drawable.bg_item_10, R.color.color_item5, R.color.color_item4),
            CardTheme(R.drawable.bg_item_1, R.color.color_item11, R.color.color_item12),
            CardTheme(R.drawable.bg_item_3, R.color.color_item13, R.color.color_item14),
            CardTheme(R.drawable.bg_item_2, R.color.color_item15, R.color.color_item16)
        )
    }

    /** A card row (cell_top_100) and the adapter that made it. */
    class ContentViewHolder(val adapter: ContentCardAdapter, val binding: ContentCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of items leaves the holder unchanged instead of throwing.
        val data = items.getOrNull(position) ?: return
        (holder as ContentViewHolder).binding.let { binding ->
            binding.data = data
            // Runs the layout's binding expressions now, before the manual styling below, instead
            // of at the next frame.
            binding.executePendingBindings()

            // 테마 적용
            val theme = themes[position % themes.size]
            binding.cardBottom.setCardBackgroundColor(
                ContextCompat.getColor(context, theme.topColor)
            )
            binding.contentLayout.setBackgroundResource(theme.backgroundRes)
            binding.layoutZzim.setCardBackgroundColor(
                ContextCompat.getColor(context, theme.bottomColor)
            )

            // 타입별 썸네일 이미지
            binding.thumbnailImage.setImageResource(
                when (data.con_class) {
                    // Only con_class values 1 and 3 get their own illustration; every other value
                    // uses illust_card_03.
                    1 -> R.drawable.illust_card_01
                    3 -> R.drawable.illust_card_02
                    else -> R.drawable.illust_card_03
                }
            )

            // 폰트 적용
            binding.copyText.typeface = typeface

            // 이미지 비율에 맞춰 카드 영역 크기 조정
            val screenWidth = DPIUtil.shared.dp2px(197f).toInt()
            // The screenWidth and screenHeight values are the fixed card box in pixels, not the
            // device screen size.
            val screenHeight = DPIUtil.shared.dp2px(291f).toInt()
            val imgW = data.cover_image_info?.width ?: 0
            val imgH = data.cover_image_info?.height ?: 0
            // Comparing imgW*boxH with imgH*boxW compares aspect ratios without dividing. Taking
            // the box as 197x291 px, a 400x200 image gives 116400 > 39400, so the card is 197 wide
            // and 39400/400 = 98 high. A 100x400 image gives 29100 < 78800, so it is 29100/400 =
            // 72 wide and 291 high. Integer division truncates.
            val (cardWidth, cardHeight) = if (imgW > 0 && imgH > 0) {
                val scaledWidth = imgW * screenHeight
                val scaledHeight = imgH * screenWidth
                if (scaledWidth > scaledHeight) {
                    screenWidth to scaledHeight / imgW
                } else {
                    // 세로로 긴 이미지는 높이 기준으로 너비 계산
                    scaledWidth / imgH to screenHeight
                }
            } else {
                // Missing cover info, or a zero or negative dimension, falls back to the full box.
                screenWidth to screenHeight
            }
            binding.cardViewCover.layoutParams = binding.cardViewCover.layoutParams.apply {
                width = cardWidth
                height = cardHeight
            }

            // 클릭 이벤트
            binding.root.setOnClickListener { onContentClick(data) }
            // Passes 2000L to BindingUtils.setOneClickListener for the zzim button. Both listeners
            // capture this position's item.
            BindingUtils.setOneClickListener(binding.layoutZzim, 2000L) { onZzimClick(data) }

        }
    }

    /**
     * There is only one view type, so viewType is ignored and every card inflates cell_top_100.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ContentCardBinding>(
            LayoutInflater.from(context),
            R.layout.cell_top_100,
            parent, false
        )
        return ContentViewHolder(this, binding)
    }

    /** A card click reports the card's position in [items] to [payload]; the zzim button goes to [listener]. */
    constructor(context: Context, items: List<ContentData>, listener: MainResultHandler, payload: (Int) -> Unit) :
        this(context, items, { data: Any? -> payload(items.indexOf(data)) }, listener)
}
