package app.readinghistory

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ReadingStatusBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadDay
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsItem

/**
 * 독서 현황 목록을 표시하는 어댑터.
 *
 * 각 아이템을 `ReadingStatusBinding`으로 바인딩하고 표지 이미지, 제목, 저자,
 * 독서 시간, 달력 그리드를 설정한다. 카드 클릭 이벤트를 콜백으로 상위에 전달한다.
 * 무한 스크롤 요청은 `isMore()`와 `sendMoreRequest()`로 처리한다.
 *
 * @param context 문자열 조회 및 레이아웃 판단에 사용하는 컨텍스트.
 * @param periodType 현재 선택된 기간 유형. 달력 행 수와 열 수 계산에 사용한다.
 * @param onItemClick 카드 클릭 시 호출되는 콜백. 클릭된 아이템을 전달한다.
 * @param onMoreRequest 스크롤 끝에 도달했을 때 다음 페이지 데이터를 요청하는 콜백.
 */
class ReadingStatusAdapter(
  private val context: Context,
  private val periodType: PeriodType,
  val onItemClick: (ReadingStatusContentsItem?) -> Unit,
  private val onMoreRequest: (Int) -> Unit
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
  // 화면에 표시할 독서 현황 목록.
  val items: ArrayList<ReadingStatusContentsItem>? = ArrayList()

  // 추가 페이지가 존재하는지 나타내는 플래그.
  var hasMore = false

  // 다음 페이지 요청 시 사용할 페이지 번호.
  var page = 0

  // 카드 루트 뷰를 생성한다.
  override fun getCreateView(parent: ViewGroup): View =
    ReadingStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

  /**
   * A null list counts as empty.
   */
  override fun getOriginItemCount(): Int = items?.size ?: 0

  // 추가 데이터가 있는지 반환한다.
  override fun isMore(): Boolean = hasMore

  /** 현재 페이지 번호로 추가 데이터를 요청한다. */
  override fun sendMoreRequest(page: Int) = onMoreRequest.invoke(this.page)

  /**
   * 지정한 위치의 독서 현황 아이템을 [ReadingStatusBinding]으로 바인딩한다.
   *
   * 콘텐츠 유형 숫자를 레이블로 변환하고, 기간 유형에 맞춰 달력 그리드를 구성하며,
   * 태블릿 여부와 위치에 따라 카드의 시작·끝 여백을 지정한다.
   */
  @SuppressLint("SetTextI18n")
  override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
    // Returns before any binding if the holder carries no binding.
    val itemBinding = holder.binding as ReadingStatusBinding?
    val item = items?.get(position)
    if (itemBinding == null) return

    // 콘텐츠 제목.
    val title = item?.title
    // The title goes into pageText and the author into titleText; the accessibility label below
    // reads these fields.
    itemBinding.pageText.text = title

    // 저자.
    val author = item?.author
    itemBinding.titleText.text = author

    // 콘텐츠 유형 레이블.
    val contentTypeLabel = when (item?.content_type) {
      // Only content types 1 to 3 get a label; any other value leaves it empty.
      1 -> context.getString(R.string.story)
      2 -> context.getString(R.string.rhythm)
      3 -> context.getString(R.string.telling)
      else -> ""
    }
    itemBinding.subtitleText.text = contentTypeLabel

    // 독서 시간 문자열.
    val dateTimeText = item?.readingTime
    itemBinding.dateText.text = dateTimeText

    // Missing image dimensions fall back to 0.
    itemBinding.coverView.setContents(ContentData().apply {
      cover_image_info =
        ImageInfo(
          height = item?.original_image_height ?: 0,
          url = item?.image_url,
          width = item?.original_image_width ?: 0
        )
    })

    // The listener holds the item from this bind and is replaced whenever the view is rebound.
    itemBinding.cardView.setOnClickListener {
      onItemClick.invoke(item)
    }

    val calendarGridDisplay: List<ReadDay>? = when (periodType) {
      PeriodType.WEEK -> item?.read_week_days
      // MONTH data is a list of week rows flattened into one list; its row count becomes the grid
      // height.
      PeriodType.MONTH -> item?.read_month_days?.flatten()
      PeriodType.YEAR -> item?.read_months
      PeriodType.CUMULATIVE -> item?.read_years
    }

    // Rows times columns sets the grid shape: a month with 5 week rows gives 5 by 7, YEAR 2 by 6
    // (12 cells), CUMULATIVE 2 by 5 (10 cells).
    val row: Int = when (periodType) {
      PeriodType.WEEK -> 1
      PeriodType.MONTH -> item?.read_month_days?.size ?: 0
      PeriodType.YEAR, PeriodType.CUMULATIVE -> 2
    }

    val column: Int = when (periodType) {
      PeriodType.WEEK, PeriodType.MONTH -> 7
      PeriodType.YEAR -> 6
      PeriodType.CUMULATIVE -> 5
    }

    itemBinding.calendar.setData(calendarGridDisplay, periodType, row, column)

    val marginLayoutParams = itemBinding.cardView.layoutParams as ConstraintLayout.LayoutParams

    // On tablets, even positions get 20dp on the outer start and 4dp on the inner side, and odd
    // positions the reverse; phones get 20dp on both sides.
    marginLayoutParams.marginStart = when {
      Common.isTablet(context) -> {
        if (position % 2 == 0) DPIUtil.shared.dp2px(20f) else DPIUtil.shared.dp2px(4f)
      }

      else -> DPIUtil.shared.dp2px(20f)
    }.toInt()


    marginLayoutParams.marginEnd = when {
      Common.isTablet(context) -> {
        if (position % 2 == 0) DPIUtil.shared.dp2px(4f) else DPIUtil.shared.dp2px(20f)
      }

      else -> DPIUtil.shared.dp2px(20f)
    }.toInt()

    // Reassigning the params makes the margin changes take effect.
    itemBinding.cardView.layoutParams = marginLayoutParams


    itemBinding.cardView.apply {
      // Must run after the texts above are set; progressText is not set here, so it keeps whatever
      // the layout holds.
      AccessibilityHelper.initAccessibilityTypeButton(
        this,
        "${itemBinding.subtitleText.text}, ${itemBinding.pageText.text}, ${itemBinding.progressText.text}, ${itemBinding.dateText.text}"
      )
    }
  }
}
