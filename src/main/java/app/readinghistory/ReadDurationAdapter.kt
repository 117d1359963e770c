package app.readinghistory

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.CardSummaryBinding
import app.databinding.CardGridBinding4
import app.databinding.TwoTextBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadDuration
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame

/**
 * 독서 기록 요약 화면의 목록 어댑터.
 *
 * 다건 조회 카드([ReadDuration] 아이템)와 합산 카드 두 가지 뷰 타입을
 * `WelaaaRecyclerViewAdapter`(멀티뷰 타입 지원)로 표시한다.
 *
 * @param context 리소스 조회 및 바인딩에 사용하는 컨텍스트.
 * @param periodType 현재 선택된 기간 유형. 시간 단위 계산 및 레이블 분기에 사용한다.
 */
class ReadDurationAdapter(
  private val context: Context,
  private val periodType: Common.PeriodType
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
  // 모델 데이터 목록.
  val durations = mutableListOf<ReadDuration>()
  // 페이지네이션을 지원하지 않으므로 항상 false.
  override fun isMore() = false

  // 추가 데이터 요청 없음.
  override fun sendMoreRequest(page: Int) {}

  /**
   * 뷰 타입별 뷰를 생성한다.
   * @param parent 생성할 뷰의 부모.
   * @param viewType 0=합산 카드, 1=다건 카드.
   * @return 생성된 뷰. 알 수 없는 타입이면 null.
   */
  override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? =
    when (viewType) {
      // Type ids must match getMultiType: 0 is the summary card, 1 the per-period card.
      0 -> TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
      1 -> CardSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
      else -> null
    }

  override fun getCreateView(parent: ViewGroup) = View(parent.context)
  // 첫 번째 항목은 합산 카드(0), 나머지는 다건 카드(1).
  override fun getMultiType(position: Int) = if (position == 0) 0 else 1
  override fun getOriginItemCount() = durations.size

  // 다건 카드의 기간 문자열 계산에 사용하는 시간 범위.
  var timeFrame: TimeFrame? = null
  // 전체 독서 횟수. 합산 카드 레이블 조립에 사용한다.
  var readCount: Int? = 0

  /**
   * 뷰 타입에 따라 [TwoTextBinding] 또는 [CardSummaryBinding]으로 데이터를 바인딩한다.
   *
   * - viewType 0 (합산 카드): 기간 레이블과 독서 횟수 레이블 설정
   * - viewType 1 (다건 카드): 날짜 레이블, 요일, 진행 바
   *   비율, 독서 시간, 독서 횟수, 읽음 여부에 따른 색상 교체
   */
  @SuppressLint("SetTextI18n")
  override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
    // Position 0 shows the summary card, so durations[0] is never drawn as a per-period card.
    when (holder.binding) {
      is TwoTextBinding -> {
        val itemBinding = holder.binding as? TwoTextBinding
        val item = durations[position]
        itemBinding?.apply {
          // Both summary labels depend only on periodType and readCount, not on the item.
          secondText.text = when (periodType) {
            PeriodType.WEEK -> context.getString(R.string.this_week)
            PeriodType.MONTH -> context.getString(R.string.this_month)
            PeriodType.YEAR -> context.getString(R.string.this_year)
            PeriodType.CUMULATIVE -> context.getString(R.string.total_period)
          }
          firstText.text = when (periodType) {
            PeriodType.WEEK -> context.getString(R.string.weekly_reading_count, readCount.toString())
            PeriodType.MONTH -> context.getString(R.string.weekly_reading_count, readCount.toString())
            PeriodType.YEAR -> context.getString(R.string.yearly_reading_count, readCount.toString())
            PeriodType.CUMULATIVE -> context.getString(
              R.string.total_reading_count,
              readCount.toString()
            )
          }

        }
      }
      is CardSummaryBinding -> {
        val item = durations[position]
        // Returns without binding if the holder's binding is not a CardSummaryBinding.
        val itemBinding = holder.binding as? CardGridBinding4? ?: return

        // 카드 타이틀: 기간 문자열.
        val dateStr = item.getDateStr(periodType, timeFrame)
        // 카드 부제목: WEEK일 때만 요일 문자열. 나머지 기간은 빈 문자열.
        val dayOfWeekStr = if (periodType == PeriodType.WEEK) item.dayOfWeekStr else ""
        // 기간 유형별 기준값. getRecordPercentage()로 진행 바 비율 계산에 사용한다.
        val totalSeconds = when (periodType) {
          // Fixed per-period denominators for getRecordPercentage; changing one rescales every bar
          // of that period.
          PeriodType.WEEK -> 180
          PeriodType.MONTH -> 1260
          PeriodType.YEAR -> 6000
          PeriodType.CUMULATIVE -> 60000
        }
        // 진행 바 너비 비율.
        val duration = item.getRecordPercentage(totalSeconds)
        // 기간 유형에 맞게 포맷된 독서 시간 문자열.
        val recordTime = item.readingTime(periodType)
        // 독서 횟수 문자열.
        val readCountStr = context.getString(R.string.read_count, item.reading_count.toString())
        // 읽음 완료 여부. 카드 색상 분기에 사용한다.
        val isReadCompleted = item.is_read == true

        // The bar width comes from its weight, so a completed record with near-zero time would
        // otherwise vanish.
        itemBinding.cardViewPercentage.let {
          // 진행 바 너비를 duration 비율로 설정한다.
          BindingUtils.setWeight(it, duration)
          // 읽음 완료 시 최소 너비 2dp를 확보한다.
          it.minimumWidth = if (isReadCompleted) DPIUtil.shared.dp2px(2f).toInt() else 0
        }
        itemBinding.titleText.text = dateStr
        itemBinding.subtitleText.text = dayOfWeekStr
        itemBinding.captionText.text = recordTime
        itemBinding.valueText.text = readCountStr

        // Every color is set in both branches so a recycled card never keeps the other state's
        // colors.
        itemBinding.titleText.setTextColor(
          if (isReadCompleted) ContextCompat.getColor(context, R.color.green06)
          else ContextCompat.getColor(context, R.color.gray16)
        )
        itemBinding.subtitleText.setTextColor(
          if (isReadCompleted) ContextCompat.getColor(context, R.color.green10)
          else ContextCompat.getColor(context, R.color.green09)
        )
        itemBinding.captionText.setTextColor(
          if (isReadCompleted) ContextCompat.getColor(context, R.color.green20)
          else ContextCompat.getColor(context, R.color.green09)
        )
        itemBinding.valueText.setTextColor(
          if (isReadCompleted) ContextCompat.getColor(context, R.color.green04)
          else ContextCompat.getColor(context, R.color.green09)
        )

        itemBinding.cardSecondary.setCardBackgroundColor(
          if (isReadCompleted) ContextCompat.getColor(context, R.color.green01)
          else ContextCompat.getColor(context, R.color.gray23)
        )

        val top = DPIUtil.shared.dp2px(20f).toInt()
        // The last card gets 32dp bottom padding, the rest 6dp.
        val bottom = if (position + 1 == durations.size) {
          DPIUtil.shared.dp2px(32f).toInt()
        }
        else {
          DPIUtil.shared.dp2px(6f).toInt()
        }
        // setPadding order is left, top, right, bottom: 20dp on both sides, 6dp on top.
        itemBinding.container.setPadding(top, DPIUtil.shared.dp2px(6f).toInt(), DPIUtil.shared.dp2px(20f).toInt(), bottom)
      }
    }
  }
}
