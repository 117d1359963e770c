/*
 * Shows one MonthItem as a card. Its title is split at the first tab into a caption and a
 * subtitle, up to four content thumbnails are laid out with their cover aspect ratios, and the
 * first content's cover is drawn blurred as the background. While the fragment is resumed and the
 * item has more than one content, a Timer fires a PeriodicTask every 3 seconds, which posts work
 * to the main-looper handler. The timer is torn down in onPause and rebuilt in onResume. Tapping a
 * content pushes its detail screen and logs an analytics event chosen by the current main tab.
 */
package app.main.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import app.content.MonthItemViewModel
import app.databinding.CategoryListBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.dispatch2.SetTextRunnable
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.util.Timer
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Meta
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import jp.wasabeef.glide.transformations.BlurTransformation

// ================================================================================
// [MonthItemFragment2] MonthItem 한 개를 표시하는 Fragment — 월 라벨 + 썸네일 + 배경 blur
// ================================================================================
class MonthItemFragment2(val monthItem: MonthItem? = null, val meta: Meta? = null) : Fragment() {
    private var _binding: CategoryListBinding? = null
    private val binding get() = _binding!!
    /**
     * Timer, task and handler exist only between onResume and onPause; handler is assigned before
     * the first schedule, because PeriodicTask reads it when it fires.
     */
    private var timer: Timer? = null
    private var timerTask: PeriodicTask? = null
    lateinit var handler : Handler

    val viewModel by viewModels<MonthItemViewModel>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CategoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // A cancelled Timer cannot be rescheduled, so both are cancelled and nulled, letting the
        // timer == null check in onResume build a fresh one.
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    override fun onResume() {
        super.onResume()
        val size = monthItem?.contents?.size ?: 0
        // A single content needs no rotation, and the null check stops a second timer from being
        // started if one already exists.
        if (size > 1 && timer == null) { // 3초마다 반복
            timer = Timer()
            handler = Handler(Looper.getMainLooper())
            val task = PeriodicTask(this, 0)
            timerTask = task
            // The first run comes after a 3000ms delay and then every 3000ms on the Timer's own
            // thread, which is why the task hands its work to the main-looper handler.
            timer?.schedule(task, 3000, 3000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.cardItem = this@MonthItemFragment2.viewModel
        binding.cardActions = this@MonthItemFragment2

        // The view model is filled before bindContentThumbnails, which reads the thumbnails from
        // the view model's monthItem rather than from the constructor argument.
        viewModel.fillMonthItem(monthItem)

        loadBackgroundImage(monthItem?.contents?.firstOrNull()?.cover_image_info?.url)

        // The title is split only at the first tab; e.g. "A\tB\tC" gives ["A", "B\tC"]. With no
        // tab there is one part, so caption and subtitle show the same text.
        val splits = monthItem?.title?.split("\t", limit = 2)

        // captionView에 제목의 첫 부분 바인딩
        splits?.firstOrNull().let {
            // Plain let (not ?.let) runs even for a null title and clears the caption.
            binding.captionView.text = it
            // accessibility : "."을 "년"으로 바꾸고 "월"을 붙임
            binding.captionView.contentDescription = it?.let { title -> "${title.replace(".", "년")}월" }
        }

        // subtitleView에 제목의 마지막 부분 바인딩
        binding.subtitleView.text = splits?.lastOrNull()

        // 태블릿 여부에 따라 카드 너비 설정
        binding.cardViewRoot.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // On tablets this 320dp width is later replaced by the 342dp width set below;
                // phones keep MATCH_PARENT.
                val newWidth = when (Common.isTablet(requireContext())) {
                    true -> DPIUtil.shared.dp2px(320f).toInt()
                    false -> ConstraintLayout.LayoutParams.MATCH_PARENT
                }
                width = newWidth
            }
        }

        bindContentThumbnails()

        // 비태블릿은 좌우 여백, 태블릿은 고정 width에 왼쪽 여백
        binding.cardViewRoot.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                if (Common.isTablet(requireContext())) {
                    width = DPIUtil.shared.dp2px(342f).toInt()
                    leftMargin = DPIUtil.shared.dp2px(20f).toInt()
                    // The right margin takes whatever screen width remains after the margin and
                    // the card; e.g. at density 2 and 1600px width, 1600 - 40 - 684 = 876px.
                    rightMargin = DPIUtil.shared.widthPixels - leftMargin - width
                } else {
                    leftMargin = DPIUtil.shared.dp2px(20f).toInt()
                    rightMargin = leftMargin
                }
            }
        }
    }

    /** 컨텐츠 클릭시 상세페이지 열기 */
    fun openContent(content: ContentData) {
        // An id of 0 means no content, so nothing is opened and nothing is logged.
        if(content.id == 0) return

        // The as-cast throws if the current activity is null or is not a WelaaaBaseActivity.
        val act = ActivityManager.shared.currentActivity as WelaaaBaseActivity

        // Any con_class other than 1 or 2, including 3, opens as an eBook.
        val type = when (content.con_class) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }
        act.pushFragment(DetailFragment(content.id, type, null))

        // An unmatched main tab type still logs, under an empty event name.
        TrackingLogic.logAnalyticsLogEvent(
            when (Pref.currentMainType) {
                Common.MainTabType.RECOMMEND.camelCase -> "Main_r_month_click"
                Common.MainTabType.EBOOK.camelCase -> "Main_e_month_click"
                Common.MainTabType.AUDIOBOOK.camelCase -> "Main_a_month_click"
                Common.MainTabType.WEBNOVEL.camelCase -> "Main_w_month_click"
                Common.MainTabType.KLASS.camelCase -> "Main_c_month_click"
                else -> ""
            },
            TrackingLogic.getContentsProperties(content)
        )
    }

    /**
     * Cards are filled in order from the view model's first four contents; with fewer contents the
     * later cards keep their existing state, and with null contents none are touched.
     */
    fun bindContentThumbnails() {
        // 뷰모델에 저장된 MonthItem 참조 (contents 리스트 포함)
        val monthItem = viewModel.monthItem.value as MonthItem?
        // MonthItem에서 contents 추출
        val contents = monthItem?.contents
        val b = binding
        // null 체크: contents가 null이면 함수 종료
        if (contents == null) return
        // 앞에서부터 최대 4개의 컨텐츠만 사용
        val list = contents.take(4).iterator()

        for ((index, data) in list.withIndex()) {

            // index에 따라 하나씩 처리 (0~3)
            when (index) {
                0, 1, 2, 3 -> {

                    // ----------------------------
                    // 1) index에 따라 card 뷰 가져오기
                    // ----------------------------
                    val card = when (index) {
                        0 -> b.firstCard
                        1 -> b.secondCard
                        2 -> b.thirdCard
                        3 -> b.fourthCard
                        else -> return
                    }

                    // ----------------------------
                    // 2) index에 따라 image 뷰 가져오기
                    // ----------------------------
                    val image = when (index) {
                        0 -> b.firstImage
                        1 -> b.secondImage
                        2 -> b.thirdImage
                        3 -> b.fourthImage
                        else -> return
                    }

                    // ----------------------------
                    // 3) card view의 가로세로 비율 설정
                    // ----------------------------
                    val p = card.layoutParams
                    // dimensionRatio is a width:height string, so each card takes its cover's
                    // aspect ratio, with the size along the other side set by the constraints.
                    card.layoutParams = (p as ConstraintLayout.LayoutParams).apply {

                        // dimensionRatio = "width:height"
                        // 예: cover_image_info?.width = 300, height = 400 → "300:400"
                        dimensionRatio =
                            "${data.cover_image_info?.width}:${data.cover_image_info?.height}"
                    }

                    // ----------------------------
                    // 4) card 뷰에 이미지 바인딩 작업 예약
                    // ----------------------------
                    card.post(SetTextRunnable(this, image, data, 11))
                }
            }
        }
    }


    /** 첫번째 페이지의 배경 블러 */
    fun loadBackgroundImage(url: String?) {
        // A null or empty URL leaves the background as it is.
        if (url.isNullOrEmpty()) return

        activity?.run {
            // This returns only when the activity is both finishing and destroyed (or gone); a
            // finishing activity that is not yet destroyed still loads.
            if (isFinishing && this@MonthItemFragment2.activity?.isDestroyed != false) return

            val blurredImage = binding.imageViewBackgroundCover
            blurredImage.run {
                // The image is center-cropped to the view, then blurred with radius 50 and
                // sampling 3; Glide.with(view) ties the request to that view's lifecycle.
                Glide.with(blurredImage).load(url).transform(CenterCrop(), BlurTransformation(50, 3)).into(this)
            }
        }
    }
}
