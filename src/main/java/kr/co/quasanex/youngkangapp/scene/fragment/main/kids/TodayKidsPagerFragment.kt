/*
 * Shows one month's kids content as a grid of up to four cover cards with a month label and a
 * title, and opens a detail screen when a card is tapped. onViewCreated calls bindUI, setupLayout
 * and setupListener in that order. All three read the MonthItem given to the constructor and the
 * view binding, which exists only between onCreateView and onDestroyView. On tablets the two
 * halves of the grid sit side by side, and on phones they stack vertically.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Meta
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import app.databinding.ListGridBinding as TodayKidsPagerBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * data may be null or hold fewer than four contents. A missing slot gets a null image URL, no
 * accessibility label, and a click that does nothing.
 */
class TodayKidsPagerFragment(private val data: MonthItem?, meta: Meta?) : Fragment() {
    private var _binding: TodayKidsPagerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: TodayKidsPagerBinding
        get() = _binding!!
    private fun bindUI() {
        // getOrNull keeps short lists safe: with two contents, content3 and content4 are null.
        val content1 = data?.contents?.firstOrNull()
        val content2 = data?.contents?.getOrNull(1)
        val content3 = data?.contents?.getOrNull(2)
        val content4 = data?.contents?.getOrNull(3)

        binding.imageViewFirst.let { BindingUtils.loadUrl(it, content1?.cover_image_url) }
        binding.imageViewSecond.let { BindingUtils.loadUrl(it, content2?.cover_image_url) }
        binding.imageViewThird.let { BindingUtils.loadUrl(it, content3?.cover_image_url) }
        binding.imageViewFourth.let { BindingUtils.loadUrl(it, content4?.cover_image_url) }
        data?.title.let {
            // The title is split at the first tab; the first part is read out as "year.month"
            val months = it?.split("\t", limit = 2)
            binding.textViewMonth.text = months?.firstOrNull()
            binding.textViewTitle.text = months?.lastOrNull()
            // A first part shaped "X.Y" is read aloud as "X년Y월".
            binding.textViewMonth.contentDescription = "${months?.firstOrNull()?.replace(".", "년")}월"
        }

        setupDescription(binding.cardViewFirst, content1?.title)
        setupDescription(binding.cardViewSecond, content2?.title)
        setupDescription(binding.cardViewThird, content3?.title)
        setupDescription(binding.cardViewFourth, content4?.title)
    }

    private fun setupDescription(view: View, title: String?) {
        // A card without a title gets no button role or spoken label.
        title?.let { AccessibilityHelper.initAccessibilityTypeButton(view, it) }
    }

    private fun setupLayout() {
        val isTablet = Common.isTablet(requireContext())

        // Tablet puts the top and bottom halves in a row; phone stacks them in a column.
        binding.linearLayoutContainer.orientation = if (isTablet) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

        // The cast requires the parent to be a LinearLayout. Tablet gets a 6dp gap to the right
        // and no bottom gap; phone gets a 12dp gap below and none at the side.
        val firstLp = (binding.constraintLayoutTop.layoutParams as LinearLayout.LayoutParams).apply {
            rightMargin = DPIUtil.shared.dp2px(if (isTablet) 6f else 0f).toInt()
            bottomMargin = DPIUtil.shared.dp2px(if (isTablet) 0f else 12f).toInt()
        }
        binding.constraintLayoutTop.layoutParams = firstLp

        val lastLp = (binding.constraintLayoutBottom.layoutParams as LinearLayout.LayoutParams).apply {
            leftMargin = DPIUtil.shared.dp2px(if (isTablet) 6f else 0f).toInt()
        }
        binding.constraintLayoutBottom.layoutParams = lastLp
    }

    private fun setupListener() {
        val content1 = data?.contents?.firstOrNull()
        val content2 = data?.contents?.getOrNull(1)
        val content3 = data?.contents?.getOrNull(2)
        val content4 = data?.contents?.getOrNull(3)

        // Each listener captures its slot's content when set up, so a tap on an empty slot is
        // ignored.
        binding.cardViewFirst.setOnClickListener { content1?.let { onContentClick(it) } }
        binding.cardViewSecond.setOnClickListener { content2?.let { onContentClick(it) } }
        binding.cardViewThird.setOnClickListener { content3?.let { onContentClick(it) } }
        binding.cardViewFourth.setOnClickListener { content4?.let { onContentClick(it) } }
    }

    fun onContentClick(content: ContentData) {
        // An id of 0 is treated as no content, so nothing opens.
        if (content.id == 0) return

        // The cast throws if the current activity is not a WelaaaBaseActivity.
        val parent = ActivityManager.shared.currentActivity as WelaaaBaseActivity
        // Any con_class other than 1 or 2, including 3, opens as an eBook.
        val contentType = when (content.con_class) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }
        val detailFragment = DetailFragment(content.id, contentType)
        parent.pushFragment(detailFragment)
        // The event is logged only after the detail screen has been pushed.
        TrackingLogic.logAnalyticsLogEvent("Main_k_month_click", TrackingLogic.getContentsProperties(content))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is not attached here because the fragment manager adds the returned root
        // itself.
        _binding = TodayKidsPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from being held. Any later read of
        // binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding expressions follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        bindUI()
        setupLayout()
        setupListener()
    }
}
