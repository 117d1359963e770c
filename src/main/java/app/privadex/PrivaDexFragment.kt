/*
 * Shows reading details for a single periodType. onCreateView inflates the binding, and
 * onViewCreated wires LiveData observers, click handlers, two recyclers and phone or tablet layout
 * tweaks. reload fetches details and contents for the period and empties the summary list, and
 * results come back through the fragment-scoped detailViewModel. The binding exists only between
 * onCreateView and onDestroyView, and bindSummary, reload and onViewCreated dereference it with
 * !!, so they must run only while the view is alive.
 */
package app.privadex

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
import app.playback.DelayedPlayAction
import app.databinding.AbstractPrivaDexBinding
import app.util.AppUtil
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.ReadingCoverAdapter
import app.main.tab.SpanCountLookup
import app.profile.ProfileObserverAdapter
import app.reading.ReadingDetailViewModel
import app.reading.DetailCallback
import app.reading.DetailContentsCallback
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingDetails
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingDetailsContents
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse

class PrivaDexFragment(
    val periodType: Common.PeriodType,
    val viewModelOwner: PeriodSelectEvent,
    val contentLoader: (Int, Common.ContentType) -> Unit,
    val onInquiryClick: () -> Unit,
    val onWeekSelected: () -> Unit,
    val onMonthSelected: (Common.PeriodType) -> Unit,
    val onYearSelected: (Common.PeriodType) -> Unit,
    val onCumulativeSelected: () -> Unit
) : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    var binding: AbstractPrivaDexBinding? = null
    var summaryAdapter: ReadingCoverAdapter? = null
    var categoryAdapter: MultiTypeAdapter? = null
    /**
     * When this is true at the next onResume, reload runs once and the flag is cleared.
     */
    var needsRefresh: Boolean = false

    /**
     * Scoped to this fragment, so it survives view recreation; it is created on first access.
     */
    val detailViewModel: ReadingDetailViewModel by viewModels()

    /**
     * Null fields become defaults, so every key is present. A content with null content_id, title
     * "A" and null category_codes yields content_id 0, title "A" and category_id_list [""], a list
     * holding one empty string. The type entry comes from getPeriodLabel, so the fragment must be
     * attached.
     */
    fun buildContentParams(content: ReadingContent): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        params["content_id"] = content.content_id ?: 0
        params["content_code"] = content.content_code ?: ""
        params["title"] = content.title ?: ""
        params["category_id_list"] = content.category_codes ?: listOf("")
        params["con_class"] = content.content_type ?: 0
        params["author"] = content.author ?: ""
        params["type"] = getPeriodLabel()
        return params
    }

    /**
     * The when is an expression covering all four PeriodType values, so adding a new value stops
     * compilation here until it gets a label. getString needs an attached fragment.
     */
    fun getPeriodLabel(): String {
        return when (periodType) {
            Common.PeriodType.WEEK -> getString(2131887842)
            Common.PeriodType.MONTH -> getString(2131887839)
            Common.PeriodType.YEAR -> getString(2131887843)
            Common.PeriodType.CUMULATIVE -> getString(2131887283)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to container because the fragment manager adds the returned
        // root itself.
        val viewBinding = AbstractPrivaDexBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases view references that would otherwise outlive
        // the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            reload()
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentBinding = binding!!
        // Lets binding expressions that read LiveData follow the view's lifecycle instead of the
        // fragment's.
        currentBinding.lifecycleOwner = viewLifecycleOwner

        val viewModel = detailViewModel
        val quoteLiveData = viewModel.readingDetail
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view does not stack duplicates.
        quoteLiveData.observe(viewLifecycleOwner, ProfileObserverAdapter(6, PrivaDexCallback(this, 1)))
        val detailLiveData = viewModel.readingContents
        detailLiveData.observe(viewLifecycleOwner, ProfileObserverAdapter(6, PrivaDexCallback(this, 2)))
        // Each clickable view gets its own handler, built with this fragment and a distinct index
        // from 0 to 6.
        val listener = PrivaDexClickHandler(this, 0)
        currentBinding.iconOne.setOnClickListener(listener)
        currentBinding.rowThree.setOnClickListener(PrivaDexClickHandler(this, 1))
        currentBinding.submitButton.setOnClickListener(PrivaDexClickHandler(this, 2))
        currentBinding.rowTwo.setOnClickListener(PrivaDexClickHandler(this, 3))
        currentBinding.firstCard.setOnClickListener(PrivaDexClickHandler(this, 4))
        currentBinding.fourthCard.setOnClickListener(PrivaDexClickHandler(this, 5))
        currentBinding.thirdCard.setOnClickListener(PrivaDexClickHandler(this, 6))

        val context = requireContext()
        summaryAdapter = ReadingCoverAdapter(context, PrivaDexCallback(this, 0), PrivaDexCallback(this, 3))
        categoryAdapter = MultiTypeAdapter(requireContext(), DelayedPlayAction(this, 5), 0)

        val summaryRecycler = currentBinding.gridRecycler
        summaryRecycler.adapter = summaryAdapter
        // Despite its name, gridRecycler scrolls horizontally as a single row. The four-column
        // grid goes to listRecycler.
        summaryRecycler.layoutManager = LinearLayoutManager(summaryRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        val gridLayoutManager = GridLayoutManager(getContext(), 4)
        // SpanCountLookup sets how many of the 4 columns each item spans.
        gridLayoutManager.spanSizeLookup = SpanCountLookup(this, 2)

        val quoteRecycler = binding!!.listRecycler
        quoteRecycler.adapter = categoryAdapter
        quoteRecycler.layoutManager = gridLayoutManager

        val isTablet = Common.isTablet(requireContext())
        // 0 and 1 are LinearLayout's horizontal and vertical orientations, so the footer lays out
        // side by side on tablets and stacked on phones.
        binding!!.footer.setOrientation(if (isTablet) 0 else 1)

        // rowFour's parent must be a LinearLayout, or this cast throws.
        val rowFourParams = binding!!.rowFour.getLayoutParams() as LinearLayout.LayoutParams
        val marginPx = if (isTablet) {
            DPIUtil.shared.dp2px(0f).toInt()
        } else {
            DPIUtil.shared.dp2px(8f).toInt()
        }
        rowFourParams.topMargin = marginPx
        // Reassigning the params requests a new layout so the margin takes effect: 0 px on
        // tablets, and 8 dp converted to pixels on phones.
        binding!!.rowFour.setLayoutParams(rowFourParams)
        // For the cumulative period the summary is filled at once with null, which shows a count
        // of 0 and hours of "0".
        if (periodType == Common.PeriodType.CUMULATIVE) {
            bindSummary(null)
        }

        val aHelper = (AccessibilityHelper)
        aHelper.initAccessibilityTypeButton(binding!!.rowTwo, getString(2131887036))
        aHelper.initAccessibilityTypeButton(binding!!.iconOne, getString(2131886947))
        aHelper.initAccessibilityTypeButton(binding!!.firstCard, getString(2131887567))
    }

    /**
     * Hides the title, the second label and two icons, writes the reading count and hours from
     * response, and removes the footer's top margin. Both values fall back when response or
     * status_detail is null.
     */
    fun bindSummary(response: ReadingDetailResponse?) {
        val currentBinding = binding!!
        // The compare icons keep their space so the labels
        // do not shift.
        currentBinding.titleText.visibility = View.GONE
        currentBinding.labelTwo.visibility = View.GONE
        currentBinding.iconFive.visibility = View.GONE
        currentBinding.iconOne.visibility = View.GONE
        // If the layout lacks this id, findViewById returns null and setting visibility throws.
        currentBinding.root.findViewById<View>(kr.co.quasanex.youngkangapp.R.id.text_ai_summary).visibility = View.GONE  // its word, drawn over it
        currentBinding.iconTwo.visibility = View.INVISIBLE
        currentBinding.iconThree.visibility = View.INVISIBLE
        val dateText = AppUtil.formatThousands(response?.status_detail?.reading_count ?: 0)
        currentBinding.labelFour.text = dateText
        // readingHours is shown as given, with "0" when it is absent.
        val hours = response?.status_detail?.readingHours ?: "0"
        currentBinding.labelFive.text = hours
        // The footer's parent must be a ConstraintLayout for this cast to succeed.
        val footerParams = currentBinding.footer.getLayoutParams() as ConstraintLayout.LayoutParams
        footerParams.topMargin = 0
        currentBinding.footer.setLayoutParams(footerParams)
    }

    /**
     * Scrolls back to the top and sends the details request plus the contents request for page 1
     * of the period. It then empties the summary adapter and resets its currentPage to 0, and the
     * responses arrive later through the view model.
     */
    fun reload() {
        val currentBinding = binding!!
        currentBinding.scrollView.smoothScrollTo(0, 0)
        val viewModel = detailViewModel
        val period = periodType
        APIMyReadingDetails.Request().send(viewModel, DetailCallback(viewModel), period)
        APIMyReadingDetailsContents.Request().send(viewModel, DetailContentsCallback(viewModel), period, 1)
        val adapter = summaryAdapter
        if (adapter != null) {
            val items = adapter.items
            // The removed range is read from items.size before the list is cleared. With 5 items,
            // the adapter is told that positions 0 to 5 were removed, and then the list empties.
            adapter.notifyItemRangeRemoved(0, items.size)
            items.removeAll(items)
            adapter.currentPage = 0
        }
    }
}
