/*
 * Fills the horizontal card list for one curation section, binding each item's data, type icon,
 * title font and cover size. Card colors come from eight color sets, shuffled once per adapter and
 * reused in turn by position. The cover is fitted into a 197 x 291 dp box, keeping the image's
 * aspect ratio. Card clicks and wish-list clicks pass the item to the constructor's callbacks and
 * then log an analytics event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentDetailBinding as Top100ContentItemBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.R
class Top100ContentAdapter(
  private val context: Context,
  private val items: List<ContentData?>,
  private val onItemClick: (ContentData) -> Unit,
  private val onZzimClick: (ContentData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The font asset is loaded only on the first bind, then shared by every card of this adapter.
   */
  private val titleTypeface: Typeface by lazy {
    Typeface.createFromAsset(context.assets, "fonts/batang/KoPubWorld_Batang_Pro_Light.otf")
  }

  private data class ColorSet(
    val drawableRes: Int,
    val outerColorRes: Int,
    val zzimColorRes: Int
  )

  /**
   * The order is fixed for this adapter's lifetime, so scrolling back shows the same colors; a new
   * adapter gets a new order.
   */
  private val shuffledColorSets: List<ColorSet> = COLOR_SETS.shuffled()

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = Top100ContentItemBinding.inflate(LayoutInflater.from(context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Null entries are not bound, so their holder keeps the previous card's content.
    val item = items.getOrNull(position) ?: return
    (holder as ViewHolder).bind(item, position)
  }

  companion object {
    private val COLOR_SETS = listOf(
      ColorSet(R.drawable.top100_bg_1, R.color.top100_outer_1, R.color.top100_zzim_1),
      ColorSet(R.drawable.top100_bg_2, R.color.top100_outer_2, R.color.top100_zzim_2),
      ColorSet(R.drawable.top100_bg_3, R.color.top100_outer_3, R.color.top100_zzim_3),
      ColorSet(R.drawable.top100_bg_4, R.color.top100_outer_4, R.color.top100_zzim_4),
      ColorSet(R.drawable.top100_bg_5, R.color.top100_outer_5, R.color.top100_zzim_5),
      ColorSet(R.drawable.top100_bg_6, R.color.top100_outer_6, R.color.top100_zzim_6),
      ColorSet(R.drawable.top100_bg_7, R.color.top100_outer_7, R.color.top100_zzim_7),
      ColorSet(R.drawable.top100_bg_8, R.color.top100_outer_8, R.color.top100_zzim_8),
    )
  }

  inner class ViewHolder(private val binding: Top100ContentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    
    fun bind(item: ContentData, position: Int) {
      binding.context = context
      binding.item = item
      // Data binding is applied at once, before the views below are set by hand.
      binding.executePendingBindings()

      // 랜덤 색상/배경 적용
      val colorSet = shuffledColorSets[position % shuffledColorSets.size]
      // The position wraps over the eight sets: position 10 gives 10 % 8 = 2, the third shuffled
      // set.
      binding.cardViewOuter.setCardBackgroundColor(ContextCompat.getColor(context, colorSet.outerColorRes))
      binding.layoutBackground.setBackgroundResource(colorSet.drawableRes)
      binding.layoutZzim.setCardBackgroundColor(ContextCompat.getColor(context, colorSet.zzimColorRes))

      // 타입 아이콘
      binding.imageType.setImageResource(typeIconRes(item))

      // 타이틀 폰트 적용
      binding.titleText.typeface = titleTypeface

      // 커버 이미지 사이즈 조정
      applyCoverSize(item)

      // 카드 전체 클릭 이벤트
      binding.root.setOnClickListener {
        // The callback runs before the event is logged.
        onItemClick(item)
        TrackingLogic.logAnalyticsLogEvent("Main_r_alltime100_contents_click", TrackingLogic.getContentsProperties(item))
      }

      // 찜 아이콘 클릭 이벤트
      with(BindingUtils) {
        // The wish-list handler is set on the cover view, with an interval of 2000 passed in.
        binding.cover.setOneClickListener(interval = 2000)
        {
          onZzimClick(item)
          TrackingLogic.logAnalyticsLogEvent("Main_r_alltime100_zzim_click", TrackingLogic.getContentsProperties(item))
        }
      }
    }

    private fun typeIconRes(item: ContentData): Int {
      // Class 2, any other value and a null con_class all use the default icon.
      return when (item.con_class) {
        1 -> R.drawable.ic_type_class1
        2 -> R.drawable.ic_type_default
        3 -> R.drawable.ic_type_class3
        else -> R.drawable.ic_type_default
      }
    }

    // MARK: - Image sizing (197 x 291 box)
    private fun applyCoverSize(item: ContentData) {
      // The box's bounds in pixels.
      val maxWidth = DPIUtil.shared.dp2px(197f).toInt()
      val maxHeight = DPIUtil.shared.dp2px(291f).toInt()
      val imageWidth = item.cover_image_info?.width ?: 0
      val imageHeight = item.cover_image_info?.height ?: 0
      // The two ratios are compared by cross-multiplying in integers, and integer division
      // truncates. With a 394 x 582 px box, a 1000 x 1000 image gives 582000 > 394000, so it
      // becomes 394 x 394000/1000 = 394 px. A 500 x 1000 image gives 291000 <= 394000, so it
      // becomes 291000/1000 = 291 x 582 px.
      val desiredSize = if (imageWidth > 0 && imageHeight > 0) {
        val imageRatio = imageWidth * maxHeight
        val boxRatio = imageHeight * maxWidth
        if (imageRatio > boxRatio) {
          val w = maxWidth
          val h = boxRatio / imageWidth
          Pair(w, h)
        } else {
          val w = imageRatio / imageHeight
          val h = maxHeight
          Pair(w, h)
        }
      } else {
        // A missing, zero or negative dimension fills the whole box.
        Pair(maxWidth, maxHeight)
      }
      // The existing params are changed and assigned back so that the thumbnail lays itself out
      // again.
      binding.cardThumb.layoutParams = binding.cardThumb.layoutParams.apply {
        this.width = desiredSize.first
        this.height = desiredSize.second
      }
    }
  }
}
