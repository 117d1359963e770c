/*
 * Shows one period's reading record (week, month, year or cumulative): reading count and time with
 * comparison arrows and texts, a category bar and grid, and either a horizontal list of read books
 * or a recommended-content card. Data comes from two LiveData streams in MyPrivaDexViewModel,
 * whose observers pass each response to the bind methods and the two adapters. performUpdate
 * requests both loads and empties the book list. updateData may be called at any time, and without
 * a live view it only sets pendingUpdate for onResume to handle. Clicks are forwarded to the
 * constructor lambdas and most are logged through TrackingLogic.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PrivaDexBinding as FragmentMyReadingRecordContentsBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.getColorResource
import kr.co.quasanex.youngkangapp.common.getTitle
import kr.co.quasanex.youngkangapp.common.iconResource
import kr.co.quasanex.youngkangapp.common.imageResource
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record.PrivaDexBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.adapter.MyReadBooksAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.adapter.MyReadCategoriesAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.reading_record.MyPrivaDexViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * periodType chooses what is loaded and which texts and layout rules apply. fragment is only
 * handed to PrivaDexBottomDialog. Each lambda receives a click that this screen does not handle
 * itself.
 */
class MyPrivaDexContentsFragment(private val periodType: Common.PeriodType, private val fragment: WelaaaBaseFragment, private val onContentDetail: (Int, Common.ContentType) -> Unit, private val onCategory: () -> Unit, private val onReadingStatus: (Common.PeriodType) -> Unit, private val onCategoryStatus: (Common.PeriodType) -> Unit, private val onRecommendQuote: () -> Unit, private val onRecommendOpinion: () -> Unit) : Fragment() {
    private var _binding: FragmentMyReadingRecordContentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment instance, so each period page keeps its own view model and data.
     */
    private val viewModel by viewModels<MyPrivaDexViewModel>()

    /**
     * Set by updateData when there is no view, and cleared in onResume after the deferred refresh
     * has run.
     */
    private var pendingUpdate: Boolean = false

    /**
     * Both adapters are rebuilt in setupRecyclerView on every onViewCreated.
     */
    private var readBooksAdapter: MyReadBooksAdapter? = null
    private var readCategoriesAdapter: MyReadCategoriesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyReadingRecordContentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Runs at most one deferred refresh, no matter how many updateData calls arrived while the
        // view was missing.
        if(pendingUpdate) {
            performUpdate()
            pendingUpdate = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // LiveData delivers values only once the view lifecycle is started, so the adapters
        // created below exist before the observers first run.
        initObserve()
        setupListener()

        setupRecyclerView()
        setupLayout()

        // Cumulative mode is bound with null right away, which hides the comparison views and
        // shows zeros until real data arrives.
        if(periodType == Common.PeriodType.CUMULATIVE) {
            bindReadingStatusCumulative(null)
        }

        setupAccessibility()
    }

    private fun initObserve() {
        // On every detail emission, the statistics and categories are rebound, the category grid
        // is refilled, and a view event is logged.
        viewModel.readingDetail.observe(viewLifecycleOwner){
            // 독서 통계
            bindReadingStatus(it)

            // 카테고리 현황
            bindReadingCategories(it)
            readCategoriesAdapter?.setItems(it.status_detail?.reading_categories)

            TrackingLogic.logAnalyticsLogEvent("Myreading_detail_view", mapOf("type" to getPeriodEventProperty()), true)
        }

        viewModel.readingContents.observe(viewLifecycleOwner){
            // 읽은 책 목록
            if(readBooksAdapter?.page == 0) {
                bindReadBooks(it)
                readBooksAdapter?.setContentItems(it)
            } else {
                readBooksAdapter?.updateContentItems(it)
            }
        }
    }

    /**
     * Scrolls to the top, requests fresh detail and contents for this period, and empties the book
     * list so items from the previous load are not kept.
     */
    private fun performUpdate() {
        binding.apply {
            scrollView.smoothScrollTo(0, 0)
        }

        viewModel.loadReadingDetail(periodType)
        viewModel.loadReadingContents(periodType)

        readBooksAdapter?.removeAll()
    }

    fun updateData() {
        // Callers may invoke this before the fragment is attached, when it is detached or while it
        // has no view. The refresh is then deferred to onResume instead of touching binding or resources.
        if(!isAdded || _binding == null) {
            pendingUpdate = true
            return
        }

        performUpdate()
    }

    private fun setupAccessibility() {
        // Marks the three clickable areas as buttons and gives each a spoken description.
        AccessibilityHelper.apply {
            initAccessibilityTypeButton(binding.constraintLayoutHeader, resources.getString(R.string.accessibility_reading_history))
            initAccessibilityTypeButton(binding.imageViewAiBullet, resources.getString(R.string.accessibility_ai_report_info))
            initAccessibilityTypeButton(binding.cardViewCategoryStatus, resources.getString(R.string.accessibility_category_status))
        }
    }

    private fun setupListener() {
        binding.imageViewAiBullet.setOnClickListener {
            showAIReportInfoPopup()

            TrackingLogic.logAnalyticsLogEvent("Myreading_information_click", mapOf("type" to "AI예측"))
        }

        binding.constraintLayoutNoReadBooks.setOnClickListener {
            // Acts only when a recommendation exists and has a content_id. Otherwise the tap does
            // nothing.
            viewModel.readingContents.value?.recommend_content?.let {
                if (it.content_id != null) {
                    onContentDetail(it.content_id, it.contentType)

                    TrackingLogic.logAnalyticsLogEvent("Myreading_popular_contents_click", getContentEventProperty(it),)
                }
            }
        }

        binding.layoutNoCategory.setOnClickListener {
            onCategory()

            TrackingLogic.logAnalyticsLogEvent("Myreading_nocategory_click", mapOf("type" to getPeriodEventProperty()),)
        }

        // The header and the category card forward the tap together with this page's period.
        binding.constraintLayoutHeader.setOnClickListener {
            onReadingStatus(periodType)

            TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_click", mapOf("type" to getPeriodEventProperty()),)
        }

        binding.cardViewCategoryStatus.setOnClickListener {
            onCategoryStatus(periodType)
        }

        binding.buttonRecommendQuote.setOnClickListener {
            onRecommendQuote()

            TrackingLogic.logAnalyticsLogEvent("Myreading_saying_inquiry_click", mapOf("type" to "하단버튼"),)
        }

        binding.buttonRecommendOpinion.setOnClickListener {
            onRecommendOpinion()

            TrackingLogic.logAnalyticsLogEvent("Myreading_inquiry_click", emptyMap(),)
        }
    }

    /**
     * On tablets the statistics sit side by side with no top gap. On phones they stack, with an
     * 8dp gap above the total reading time.
     */
    private fun setupLayout() {
        // 1단, 2단 설정
        val tablet = Common.isTablet(requireContext())

        // 독서 통계
        binding.linearLayoutReadingInfo.orientation = if (tablet) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

        // 누적 독서 시간
        val lpTotalReadingTime = binding.constraintLayoutTotalReadingTime.layoutParams as LinearLayout.LayoutParams
        if (tablet) {
            lpTotalReadingTime.topMargin = DPIUtil.shared.dp2px(0f).toInt()
        } else {
            lpTotalReadingTime.topMargin = DPIUtil.shared.dp2px(8f).toInt()
        }
        binding.constraintLayoutTotalReadingTime.layoutParams = lpTotalReadingTime
    }

    private fun setupRecyclerView() {
        // The first lambda handles a tap on a book. The second receives a page number, and page 0
        // is skipped because performUpdate already loads the first page.
        readBooksAdapter = MyReadBooksAdapter(requireContext(), {
            // Only an explicit false blocks the tap, so a null is_available is treated as
            // available. A blocked tap shows the expiry dialog and stops there.
            if (it.is_available == false) {
                showDialogServiceExpire()

                return@MyReadBooksAdapter
            }

            if (it.content_id != null) {
                // The bottom sheet uses the activity's fragment manager, so it is not tied to this
                // child fragment's lifetime.
                PrivaDexBottomDialog(it.content_id, it.contentType, fragment).show(requireActivity().supportFragmentManager, "bottomSheetPrivaDex")

                TrackingLogic.logAnalyticsLogEvent("Myreading_play_contents_click", getContentEventProperty(it))
            }
        }, {
            if(it != 0) {
                viewModel.loadReadingContents(periodType, it)
            }
        })

        readCategoriesAdapter = MyReadCategoriesAdapter(requireContext()) {
            onCategoryStatus(periodType)
        }

        binding.recyclerViewReadBooks.apply {
            adapter = readBooksAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        // With 4 spans, a tablet item takes 1 span, giving 4 categories per row. A phone item
        // takes 2, giving 2 per row.
        val spanCount = 4
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val tablet: Boolean = Common.isTablet(requireContext())
                return when(tablet) {
                    true -> 1
                    false -> 2
                }
            }
        }

        binding.recyclerViewCategories.apply {
            adapter = readCategoriesAdapter
            layoutManager = gridLayoutManager
        }
    }

    private fun showAIReportInfoPopup() {
        val customDialog = TotalDialogUtil(requireActivity())
        // Both listener methods are empty, so neither button runs any extra code.
        customDialog.oneButtonTextDialog(
            requireContext().resources.getString(R.string.ai_report_info_message),
            listener = object : TotalDialogUtil.DialogClickListener{
                override fun okClick() {}
                override fun cancelClick() {}
            }
        ).show(false)
    }
    // 서비스 만료 확인
    private fun showDialogServiceExpire() {
        val customDialog = TotalDialogUtil(requireActivity())
        customDialog.oneButtonTitleTextDialog(Common.Mode.LightMode, title = requireContext().getString(R.string.service_expire_title), message = requireContext().getString(R.string.service_expire_message), okTitle = requireContext().getString(R.string.confirm), listener = object : TotalDialogUtil.DialogClickListener{
            override fun okClick() {}
            override fun cancelClick() {}
        }).show(true)
    }

    /**
     * If no content was used, only the emoji and the empty text (hidden for cumulative) are set,
     * and the counts and times are left as they were.
     */
    private fun bindReadingStatus(readingDetail: ReadingDetailResponse) {
        // 독서 통계
        val hasContent = (readingDetail.has_used_content == true)

        if(!hasContent) {
            binding.textViewReadingEmpty.visibility = if(periodType != Common.PeriodType.CUMULATIVE) View.VISIBLE else View.GONE
            binding.imageViewEmoji.setImageResource(Common.CompareType.EMPTY.iconResource)

            return
        }

        val readingMinutes = readingDetail.status_detail?.reading_minutes?.toInt() ?: 0
        // Uses the short description only for 1 to 59 minutes (for example, 45). A value of 0 or
        // 60 and above gets the regular one, because 1..<60 excludes 60.
        binding.textViewReadingDescription.text = if(readingMinutes in 1..<60) getString(R.string.reading_description_short) else getString(R.string.reading_description)

        // Cumulative mode skips every comparison, since there is no earlier period to compare
        // with.
        if(periodType == Common.PeriodType.CUMULATIVE) {
            bindReadingStatusCumulative(readingDetail)
            return
        }

        val readingTimeCompareType = readingDetail.readingTimeCompareType
        val readingCountCompareType = readingDetail.readingCountCompareType

        binding.textViewAmountReading.apply {
            visibility = if (readingTimeCompareType != Common.CompareType.EMPTY) View.VISIBLE else View.GONE
            text = readingTimeCompareType.getTitle(requireContext(), periodType)
        }

        binding.imageViewCompareTotalReadingCount.apply {
            // The arrows use INVISIBLE, which keeps their space, while the texts below use GONE
            // and collapse.
            visibility = if (readingCountCompareType != Common.CompareType.EMPTY) View.VISIBLE else View.INVISIBLE
            setImageResource(readingCountCompareType.imageResource)
        }

        binding.imageViewCompareTotalReadingTime.apply {
            visibility = if (readingTimeCompareType != Common.CompareType.EMPTY) View.VISIBLE else View.INVISIBLE
            setImageResource(readingTimeCompareType.imageResource)
        }

        // 독서 횟수
        binding.textViewReadingEmpty.visibility = if (readingTimeCompareType == Common.CompareType.EMPTY) View.VISIBLE else View.GONE

        binding.imageViewEmoji.setImageResource(readingTimeCompareType.iconResource)

        binding.textViewTotalReadingCount.text = Utils.formatNumberComma(readingDetail.status_detail?.reading_count ?: 0)

        binding.textViewReadingCountChange.apply {
            visibility = if (readingCountCompareType != Common.CompareType.EMPTY) View.VISIBLE else View.GONE
            setTextColor(readingCountCompareType.getColorResource(requireContext()))
            // EMPTY and any other type fall to an empty string. The view is already hidden when
            // the type is EMPTY.
            text = when (readingCountCompareType) {
                Common.CompareType.SIMILAR -> getString(R.string.compare_similar)
                Common.CompareType.INCREASE -> getString(R.string.reading_count_increase, readingDetail.status_detail?.readingCountChange)
                Common.CompareType.DECREASE -> getString(R.string.reading_count_decrease, readingDetail.status_detail?.readingCountChange)
                else -> ""
            }
        }

        // 독서 시간
        binding.textViewReadingHours.text = readingDetail.status_detail?.readingHours
        binding.textViewReadingTimeChange.apply {
            visibility = if (readingTimeCompareType != Common.CompareType.EMPTY) View.VISIBLE else View.GONE
            setTextColor(readingTimeCompareType.getColorResource(requireContext()))
            text = when (readingTimeCompareType) {
                Common.CompareType.SIMILAR -> getString(R.string.compare_similar)
                Common.CompareType.INCREASE -> getString(R.string.reading_time_increase, readingDetail.status_detail?.readingChangeTime)
                Common.CompareType.DECREASE -> getString(R.string.reading_time_decrease, readingDetail.status_detail?.readingChangeTime)
                else -> ""
            }
        }
    }

    /**
     * Accepts null so it can run before any data arrives, showing a count of 0 and hours of "0".
     * It also drops the top margin left for the comparison text.
     */
    private fun bindReadingStatusCumulative(readingDetail: ReadingDetailResponse?) {
        binding.textViewAmountReading.visibility = View.GONE
        binding.textViewReadingEmpty.visibility = View.GONE

        binding.imageViewEmoji.visibility = View.GONE

        binding.imageViewAiBullet.visibility = View.GONE

        // 누적 Arrow
        binding.imageViewCompareTotalReadingCount.visibility = View.INVISIBLE
        binding.imageViewCompareTotalReadingTime.visibility = View.INVISIBLE

        // 독서 횟수
        val readingCount = readingDetail?.status_detail?.reading_count ?: 0
        binding.textViewTotalReadingCount.text = Utils.formatNumberComma(readingCount)

        // 독서 시간
        val readingHours = readingDetail?.status_detail?.readingHours?:"0"
        binding.textViewReadingHours.text = readingHours

        binding.linearLayoutReadingInfo.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = 0
            layoutParams = lp
        }
    }

    private fun bindReadBooks(readingContents: ReadingDetailContentsResponse) {
        // 읽은 책
        val isRead = readingContents.recommend_content == null

        binding.constraintLayoutNoReadBooks.visibility = if(isRead) View.GONE else View.VISIBLE
        binding.recyclerViewReadBooks.visibility = if(isRead) View.VISIBLE else View.GONE

        // The cover and title are bound even when there is no recommendation, in which case they
        // receive null.
        BindingUtils.loadUrl(binding.imageViewCover, readingContents.recommend_content?.image_url)
        binding.textViewBookTitle.text = readingContents.recommend_content?.title
        binding.textViewPeriod.text =
            when (periodType) {
                Common.PeriodType.WEEK -> getString(R.string.read_books_period_week)
                Common.PeriodType.MONTH -> getString(R.string.read_books_period_month)
                Common.PeriodType.YEAR -> getString(R.string.read_books_period_year)
                Common.PeriodType.CUMULATIVE -> getString(R.string.read_books_period_cumulative)
            }
    }

    private fun bindReadingCategories(readingDetail: ReadingDetailResponse) {
        // 카테고리 현황
        val isCategory = !(readingDetail.status_detail?.reading_categories.isNullOrEmpty())

        binding.cardViewCategoryStatusEmpty.visibility = if(isCategory) View.GONE else View.VISIBLE
        binding.constraintLayoutCategories.visibility = if(isCategory) View.VISIBLE else View.GONE

        val categories = readingDetail.status_detail?.reading_categories ?: listOf()
        binding.proportionalBarView.setCategories(categories)
    }

    private fun getPeriodEventProperty() = when (periodType) {
        Common.PeriodType.WEEK -> getString(R.string.event_period_week)
        Common.PeriodType.MONTH -> getString(R.string.event_period_month)
        Common.PeriodType.YEAR -> getString(R.string.event_period_year)
        Common.PeriodType.CUMULATIVE -> getString(R.string.event_period_cumulative)
    }

    /**
     * Builds the analytics properties for a content item, replacing nulls with 0, an empty string,
     * or a list holding one empty string, and adds the period label as type.
     */
    private fun getContentEventProperty(data: ReadingContent)= hashMapOf<String, Any>().apply {
        put("content_id", data.content_id ?: 0)
        put("content_code", data.content_code ?: "")
        put("title", data.title ?: "")
        put("category_id_list", data.category_codes ?: listOf(""))
        put("con_class", data.content_type ?: 0)
        put("author", data.author ?: "")
        put("type", getPeriodEventProperty())
    }
}
