/*
 * Shows a user's reading record grouped by category for one period (week, month, year or
 * cumulative), with a tab per period, arrows to step between time frames, a bubble picker of
 * categories and a horizontal list of read books. A tab or arrow clears the screen and asks the
 * view model for categories of a time frame. The categories observer then draws the date label,
 * arrow states and bubble picker and logs an analytics event. Picking or dropping a bubble sets
 * the selected category and reloads page 1 of read books, whose observer fills the list or, when
 * it is empty, shows up to three popular contents. The view model's latest responses are the
 * shared state that arrows, popular-content taps and analytics properties read back.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_category_status

import bubbleadapter.BubbleAdapter
import bubblelistener.BubbleSelectionListener
import bubblemodel.BubbleItem
import bubblepicker.BubblePickerView
import app.databinding.MainTabsBinding as MyCategoryStatusBinding
import app.databinding.CoverItemBinding as ReadCategoryContentBinding
import kr.co.quasanex.youngkangapp.R
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PeriodType.CUMULATIVE
import kr.co.quasanex.youngkangapp.common.Common.PeriodType.MONTH
import kr.co.quasanex.youngkangapp.common.Common.PeriodType.WEEK
import kr.co.quasanex.youngkangapp.common.Common.PeriodType.YEAR
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadCategoryContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_category_status.adapter.ReadBooksAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.reading_record.MyCategoryStatusViewModel

/**
 * periodType is reassigned whenever a tab is selected, so every later load and event uses the
 * tab's period; entryPoint is only sent as "open" on the first detail-view event.
 */
class MyCategoryStatusFragment(
    private var periodType: Common.PeriodType,
    private val entryPoint: String = ""
) : WelaaaBaseFragment() {
    /**
     * Created in setupRecyclerView; its page value decides whether a read-books response replaces
     * the list or goes to updateItems.
     */
    private var booksAdapter: ReadBooksAdapter? = null

    // 첫 onResume에서는 목록을 다시 불러오지 않음
    private var isFirstLaunch = true

    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws a
     * NullPointerException if read outside that span.
     */
    private var _binding: MyCategoryStatusBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<MyCategoryStatusViewModel>()


    /**
     * Fills the three fixed popular-content slots by index; entries past the third are ignored, a
     * null list changes nothing, and slots with no entry keep whatever they showed before.
     */
    private fun bindEmptyReadBooks(popularContents: List<ReadCategoryContent>?) {
        popularContents?.forEachIndexed { index, popularContent ->
            when (index) {
                0 -> bindPopularContent(binding.layoutFirstContent, popularContent)
                1 -> bindPopularContent(binding.layoutSecondContent, popularContent)
                2 -> bindPopularContent(binding.layoutThirdContent, popularContent)
            }
        }
    }

    private fun bindPopularContent(layout: ReadCategoryContentBinding, content: ReadCategoryContent) {
        layout.titleText.text = content.title
        layout.authorText.text = content.contentType.name
        layout.contentsCoverView.setContents(
            ContentData().apply {
                cover_image_info = ImageInfo(
                    height = content.original_image_height ?: 0,
                    width = content.original_image_width ?: 0,
                    url = content.image_url
                )
            }
        )

        // Runs once per bound slot; it fixes the popular-contents container to 360dp on tablets
        // and full width elsewhere, and assumes the container's parent is a ConstraintLayout
        // because of the cast.
        binding.linearLayoutHotContents.layoutParams = binding.linearLayoutHotContents.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).let {
                it.width = if (Common.isTablet(requireContext()))
                    DPIUtil.shared.dp2px(360f).toInt() else ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Scrolling to position 0 keeps the list at its start when the category changes; a null item
     * means no category is selected and the default title is shown.
     */
    private fun bindReadCount(item: BubbleItem?) {
        binding.recyclerView.scrollToPosition(0)
        binding.textViewCategoryTitle.text = if (item == null) getString(R.string.defaultCategoryTitle) else item.title
    }

    /**
     * The date row is hidden for the cumulative period, and the date text is hidden whenever the
     * response has no current time frame.
     */
    private fun bindTimeFrame(categoryResponse: ReadingCategoryResponse?) {
        val timeFrame = categoryResponse?.current_time_frame

        binding.constraintLayoutDate.visibility = if (periodType == Common.PeriodType.CUMULATIVE) View.GONE else View.VISIBLE
        binding.textViewReadStatusDate.visibility = if (timeFrame == null) View.GONE else View.VISIBLE

        // Covers all four period types, so the label for cumulative is empty and every other
        // period formats only the fields it needs.
        val textDate = when (periodType) {
            Common.PeriodType.WEEK ->
                getString(
                    R.string.weekTimeFrameFormat,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString(),
                    timeFrame?.week_of_month.toString()
                )
            Common.PeriodType.MONTH ->
                getString(
                    R.string.monthTimeFrameFormat,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString()
                )
            Common.PeriodType.YEAR ->
                getString(
                    R.string.yearTimeFrameFormat,
                    timeFrame?.year.toString()
                )
            Common.PeriodType.CUMULATIVE -> ""
        }
        binding.textViewReadStatusDate.text = textDate
    }

    /**
     * Builds analytics properties for a content tap, using 0, empty text or a list of one empty
     * string when a field is null; content_code and con_class both take content_type.
     */
    private fun getContentEventProperty(
        data: ReadCategoryContent
    ) = hashMapOf<String, Any>(
        "content_id" to (data.content_id ?: 0),
        "content_code" to (data.content_type ?: ""),
        "title" to (data.title ?: ""),
        "category_id_list" to (data.category_codes ?: listOf("")),
        "con_class" to (data.content_type ?: 0),
        "author" to (data.author ?: ""),
        "type" to getPeriodEventProperty(),
        "period" to getTimeFrameEventProperty()
    ).also { property ->
        val selectedCategory = viewModel.selectedCategory.value
        // With no selected category the id is sent as "N00" and the title as empty text.
        property["category_id"] = selectedCategory?.id ?: "N00"
        property["category_title"] = selectedCategory?.title ?: ""
    }

    /**
     * Maps the current period to its localized label for the "type" event property.
     */
    private fun getPeriodEventProperty() = when (periodType) {
        WEEK -> getString(R.string.periodWeek)
        MONTH -> getString(R.string.periodMonth)
        YEAR -> getString(R.string.periodYear)
        CUMULATIVE -> getString(R.string.periodCumulative)
    }

    /**
     * Formats the same way as bindTimeFrame but reads the time frame from the view model's latest
     * categories response, so it reflects whatever response arrived last.
     */
    private fun getTimeFrameEventProperty(): String {
        val timeFrame = viewModel.categoriesResponse.value?.current_time_frame
        return when (periodType) {
            WEEK ->
                getString(
                    R.string.weekTimeFrameFormat,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString(),
                    timeFrame?.week_of_month.toString()
                )
            MONTH ->
                getString(
                    R.string.monthTimeFrameFormat,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString()
                )
            YEAR -> getString(
                R.string.yearTimeFrameFormat,
                timeFrame?.year.toString()
            )
            CUMULATIVE -> ""
        }
    }

    /**
     * Called before each categories reload so the old books and bubbles vanish until new data
     * arrives; INVISIBLE keeps the books section's space while the picker is removed entirely.
     */
    private fun goneLayout() {
        booksAdapter?.resetItems()
        binding.constraintLayoutReadBooks.visibility = View.INVISIBLE
        binding.frameLayoutPicker.visibility = View.GONE
        binding.frameLayoutPicker.removeAllViews()
        binding.viewThumb.translationX = 0f
    }


    /**
     * Registers the three observers on the view lifecycle, so they stop with the view and attach
     * again when it is recreated.
     */
    private fun initObserve() {
        viewModel.categoriesResponse.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            // A null or empty category list hides the picker.
            binding.frameLayoutPicker.visibility = when (response.reading_categories?.isNotEmpty()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // The label and arrows are updated before the picker is rebuilt, all from the same
            // response.
            bindTimeFrame(response)
            updateMoveImageViewAlpha(response)
            setupBubbleChart(response)

            // The flag is true at start and after a tab loses selection, so the first response
            // after entering or switching tabs logs a detail view, while arrow steps and reselects
            // log a period click.
            if (firstEntryEvent) {
                firstEntryEvent = false
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_detail_view", mapOf(
                        "type" to getPeriodEventProperty(),
                        "period" to getTimeFrameEventProperty(),
                        "open" to entryPoint
                    )
                )
            } else {
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_period_click", mapOf(
                        "type" to getPeriodEventProperty(),
                        "period" to getTimeFrameEventProperty()
                    )
                )
            }
        }

        // Decides between the book list and the popular-content fallback from whether the response
        // has any items.
        viewModel.readBooksResponse.observe(viewLifecycleOwner) { response ->

            val isEmpty = response.items.isNullOrEmpty()
            binding.constraintLayoutEmptyReadBooks.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.constraintLayoutReadBooks.visibility = if (isEmpty) View.GONE else View.VISIBLE

            when (isEmpty) {
                true -> bindEmptyReadBooks(response.popular_contents)
                false -> {
                    // When the adapter reports page 0 the response replaces the items; any other
                    // page passes it to updateItems.
                    if (booksAdapter?.page == 0) {
                        booksAdapter?.setItems(response)
                    } else booksAdapter?.updateItems(response)
                    // A null total is shown as 0, formatted with thousands separators.
                    binding.textViewReadBooksCount.text = getString(R.string.readBooksCountFormat, Utils.formatNumberComma(response.total ?: 0))
                }
            }
        }

        // Every selection change, including clearing it to null, rescrolls the list and updates
        // the category title.
        viewModel.selectedCategory.observe(viewLifecycleOwner) { selectedCategory ->
            bindReadCount(selectedCategory)
        }

    }

    /**
     * Lets the next categories response log the detail-view event again.
     */
    private fun resetFirstEntryEvent() {
        firstEntryEvent = true
    }

    /**
     * Rebuilds the picker as a new view on every call. The adapter reads titles, counts, colors
     * and codes by position from parallel lists, so each list must hold at least as many entries
     * as reading_categories or get throws.
     */
    private fun setupBubbleChart(categoriesResponse: ReadingCategoryResponse?) {
        binding.frameLayoutPicker.removeAllViews()

        val features = categoriesResponse?.reading_categories
        val categoryTitles = categoriesResponse?.categoryTitles
        val categoryCounts = categoriesResponse?.categoryCounts
        val categoryColors = categoriesResponse?.categoryColors

        binding.frameLayoutPicker.addView(
            BubblePickerView(requireContext()).apply picker@{
                tablet = Common.isTablet(context)
                adapter = object : BubbleAdapter {
                    // A null response or category list gives zero bubbles.
                    override fun getTotalCount(): Int = features?.size ?: 0
                    override fun getItem(position: Int): BubbleItem = BubbleItem().apply {
                        title = categoryTitles?.get(position)
                        titleColor = Color.parseColor("#FFFFFF")
                        color = categoryColors?.get(position)
                        count = categoryCounts?.get(position)
                        id = features?.get(position)?.code
                        // Falls back to the default typeface when the font resource cannot be
                        // loaded.
                        titleTypeface = ResourcesCompat.getFont(this@picker.context, R.font.titleFont)
                            ?: Typeface.DEFAULT
                        countTypeface = ResourcesCompat.getFont(this@picker.context, R.font.countFont)
                            ?: Typeface.DEFAULT
                    }
                }
                centerImmediately = true
                listener = object : BubbleSelectionListener {
                    // Clears the list, sets the category, reloads page 1 and resets the scroll
                    // thumb, then logs the bubble click with the tapped bubble's title and id.
                    override fun onBubbleSelected(item: BubbleItem) {
                        booksAdapter?.resetItems()
                        viewModel.setSelectedCategory(item)
                        viewModel.loadReadBooks(periodType, 1, true)
                        binding.viewThumb.translationX = 0f

                        TrackingLogic.logAnalyticsLogEvent(
                            "Myreading_category_bubble_click", mapOf(
                                "type" to getPeriodEventProperty(),
                                "period" to getTimeFrameEventProperty(),
                                "category_title" to item.title,
                                "category_id" to (item.id ?: "N00")
                            )
                        )
                    }

                    // Clearing the selection reloads page 1 for all categories; unlike selection,
                    // it logs nothing and leaves the thumb as it is.
                    override fun onBubbleDeselected(item: BubbleItem) {
                        booksAdapter?.resetItems()
                        viewModel.setSelectedCategory(null)
                        viewModel.loadReadBooks(periodType, 1, true)
                    }
                }
            }
        )
    }

    /**
     * Arrows reuse the neighbour time frames from the last categories response;
     * updateMoveImageViewAlpha disables an arrow when its neighbour is null.
     */
    private fun setupListener() {
        binding.imageViewPrevious.setOnClickListener {
            goneLayout()
            viewModel.loadCategories(periodType, viewModel.categoriesResponse.value?.previous_time_frame)
        }
        binding.imageViewNext.setOnClickListener {
            goneLayout()
            viewModel.loadCategories(periodType, viewModel.categoriesResponse.value?.next_time_frame)
        }
        // Each popular slot opens the entry at the same index of the latest read-books response; a
        // null content_id ends the let block, so neither the push nor the log happens.
        binding.layoutFirstContent.root.setOnClickListener {
            viewModel.readBooksResponse.value?.popular_contents?.firstOrNull()?.let { item ->
                pushFragment(DetailFragment(item.content_id ?: return@let, item.contentType))

                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_nohistory_click", getContentEventProperty(item)
                )
            }
        }
        binding.layoutSecondContent.root.setOnClickListener {
            viewModel.readBooksResponse.value?.popular_contents?.getOrNull(1)?.let { item ->
                pushFragment(DetailFragment(item.content_id ?: return@let, item.contentType))

                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_nohistory_click", getContentEventProperty(item)
                )
            }
        }
        binding.layoutThirdContent.root.setOnClickListener {
            viewModel.readBooksResponse.value?.popular_contents?.getOrNull(2)?.let { item ->
                pushFragment(DetailFragment(item.content_id ?: return@let, item.contentType))

                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_nohistory_click", getContentEventProperty(item)
                )
            }
        }
    }

    /**
     * Shared by the categories observer, which clears it after the first event, and
     * resetFirstEntryEvent, which sets it again.
     */
    private var firstEntryEvent = true

    /**
     * Tabs drive period changes: selection reloads with no time frame, reselection reloads the
     * current one, and losing selection rearms the first-entry event.
     */
    private fun setupTabLayout() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                goneLayout()
                // The tab position indexes the PeriodType values, so the tabs must appear in the
                // enum's order; a null tab maps to the first period.
                periodType = Common.PeriodType.values()[tab?.position ?: 0]
                viewModel.loadCategories(periodType,null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                resetFirstEntryEvent()
            }

            // Reloads the time frame already shown instead of resetting it.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                goneLayout()
                viewModel.loadCategories(periodType, viewModel.categoriesResponse.value?.current_time_frame)
            }
        })
        // Selecting the initial tab triggers the first load, through onTabSelected, or through
        // onTabReselected if that tab is already selected. The observers attach afterwards, and
        // LiveData hands them the latest value when they attach.
        binding.tabLayout.getTabAt(periodType.ordinal)?.select()
    }

    /**
     * Used only when a read-book item is unavailable; both buttons do nothing beyond closing the
     * dialog.
     */
    private fun showDialogServiceExpire() {
        TotalDialogUtil(requireActivity())
            .oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.serviceExpireTitle),
                message = getString(R.string.serviceExpireMessage),
                okTitle = getString(R.string.dialogConfirm),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {

                    }

                    override fun cancelClick() {

                    }
                }).show(isBottom = true)
    }

    /**
     * Each arrow is enabled and tinted only when the response has a time frame on that side; a
     * null response disables both.
     */
    private fun updateMoveImageViewAlpha(categoryResponse: ReadingCategoryResponse?) {
        binding.imageViewNext.isEnabled = categoryResponse?.next_time_frame != null
        binding.imageViewNext.setColorFilter(
            if (categoryResponse?.next_time_frame != null) ContextCompat.getColor(requireContext(), R.color.arrowEnabled)
            else ContextCompat.getColor(requireContext(), R.color.arrowDisabled)
        )
        binding.imageViewPrevious.isEnabled = categoryResponse?.previous_time_frame != null
        binding.imageViewPrevious.setColorFilter(
            if (categoryResponse?.previous_time_frame != null) ContextCompat.getColor(requireContext(), R.color.arrowEnabled)
            else ContextCompat.getColor(requireContext(), R.color.arrowDisabled)
        )
    }

    /**
     * Removes this fragment class from the activity's back targets before inflating.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as WelaaaBaseActivity).removeBackTargetType(MyCategoryStatusFragment::class.java)
        _binding = MyCategoryStatusBinding.inflate(inflater, container, false)
        // Hands the root to the base fragment before returning it to the framework.
        super.setContentView(inflater,binding.root)
        return binding.root
    }

    override fun setContent() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releasing the binding here means no callback may touch binding after the view is
        // destroyed.
        _binding = null
    }

    /**
     * The picker is removed on pause; onReturn rebuilds it from the cached categories response.
     */
    override fun onPauseFragment() {
        super.onPauseFragment()

        binding.frameLayoutPicker.removeAllViews()
    }

    /**
     * Skips the first resume, since onViewCreated already started loading; later resumes drop the
     * selected category and reload page 1 of read books.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstLaunch) {
            isFirstLaunch = false
            return
        }
        booksAdapter?.resetItems()
        viewModel.setSelectedCategory(null)
        viewModel.loadReadBooks(periodType, 1, true)
    }

    /**
     * Recreates the bubbles from the last categories response without a new request; a null
     * response builds an empty picker.
     */
    override fun onReturn() {
        super.onReturn()
        setupBubbleChart(viewModel.categoriesResponse.value)
    }

    /**
     * Listeners and the adapter must exist before the tab selection starts a load, and observers
     * are registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        setupListener()
        setupRecyclerView()
        setupTabLayout()
        initObserve()
    }

    /**
     * Sets up the horizontal list, its item and paging callbacks, and a scroll thumb that follows
     * the list.
     */
    fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        booksAdapter = ReadBooksAdapter(
            requireContext(),
            { item ->
                // 다른 콘텐츠 선택 중 도서 만료로 인한 예외 처리는 해당 케이스에서만 예외적으로 진행함.
                if (item.is_available == false ) {
                    showDialogServiceExpire()
                    return@ReadBooksAdapter
                }
                pushFragment(
                    DetailFragment(
                        item.content_id ?: return@ReadBooksAdapter, when (item.content_type) {
                            1 -> Common.ContentType.klass
                            2 -> Common.ContentType.audiobook
                            3 -> Common.ContentType.eBook
                            else -> return@ReadBooksAdapter
                        }
                    )
                )
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_contents_click", getContentEventProperty(item)
                )
            },
            { page ->
                if (page == 0) return@ReadBooksAdapter
                viewModel.loadReadBooks(periodType, page)
            }
        )
        binding.recyclerView.adapter = booksAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Moves the thumb in proportion to the scroll position. For example, a range of
                // 2000 and an extent of 500 give a maximum offset of 1500; at offset 750 the ratio
                // is 0.5, so on a 300px track with a 60px thumb the thumb shifts 120px.
                val scrollOffset = recyclerView.computeHorizontalScrollOffset()
                val scrollRange = recyclerView.computeHorizontalScrollRange()
                val scrollExtent = recyclerView.computeHorizontalScrollExtent()
                val maxScrollOffset = scrollRange - scrollExtent

                if (maxScrollOffset > 0) {
                    binding.viewThumb.visibility = View.VISIBLE

                    binding.viewThumb.translationX = (scrollOffset.toFloat() / maxScrollOffset) *
                            (binding.viewScrollTrack.width - binding.viewThumb.width)
                } else {
                    // Content that fits without scrolling hides the thumb.
                    binding.viewThumb.visibility = View.GONE
                }
            }
        })
    }
}
