/*
 * Shows a paged coaching sheet: a ViewPager2 of image pages with a row of page dots, plus a title
 * line and a subtitle line that follow the swipe. onViewCreated checks the list sizes first. The
 * bind functions then set the starting state from focusIndex, and the page callback keeps it
 * current through the change functions. During a swipe the texts switch at the halfway point while
 * the subtitle fades out and back in, so the switch happens while the subtitle is invisible. The
 * optional listener hears the two action cards and the dismissal, and the callback is unregistered
 * on dismiss.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.HomeFragmentBindingImpl as CoachBottomSheetBinding
import kotlin.math.pow
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.tutorial.TutorialImageFragment as CoachImageFragment

class CoachBottomSheetDialog(
    private val title: List<String>,
    private val subTitle: List<String>,
    private val imgRes: List<Int>,
    private val focusIndex: Int = 0,
    private val subTitleHeightDP: Int? = null,
    private val isActionButton: Boolean = false,
) : WelaaaExpandTabletDialogFragment<CoachBottomSheetBinding>(R.layout.bottom_sheet_coach) {

    /**
     * Set through setCoachBottomSheetDialogListener; while it is null, button taps and dismissal
     * notify nobody.
     */
    private var _listener: CoachBottomSheetDialogListener? = null

    /**
     * View Pager의 변화 추적
     */
    private val callback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // positionOffset runs from 0 to 1 as the pager moves from page position toward
            // position + 1, so past 0.5 the next page is the one mostly on screen and its texts
            // are shown. The curve 4*(offset-0.5)^2 gives 1 at offset 0, 0 at 0.5 and 1 again at
            // 1. For example, position 2 with offset 0.7 shows page 3 and sets alpha to 4*0.04 =
            // 0.16, so the text change lands when the subtitle is fully transparent.
            var caluatedPosition = position
            // 지금 눈에 보이는 페이지
            val alpha = 4 * (positionOffset - 0.5).pow(2).toFloat()
            // At offset 0 the page is settled, so only alpha 1 is applied and the texts stay as
            // onPageSelected set them.
            if (positionOffset > 0) {
                if (positionOffset > 0.5f)
                    caluatedPosition++
                changeTitle(caluatedPosition)
                changeSubTitle(caluatedPosition)
            }
            changeAlpha(alpha)
        }

        override fun onPageSelected(position: Int) {
            // 사용자가 스크롤해서 보고싶어 하는 페이지
            changeSubTitle(position)
            // Runs once a target page is decided, which can be before the scroll ends; it sets the
            // subtitle and the dots for that page.
            changeDot(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /*bindXXX 사용자가 보는 UI가 변하는 부분.
    changeXXX 현재 보는 UI를 변화하려는 부분*/

    /**
     * 액션 버튼 연결
     */
    private fun bindActionButton() {
        // The action cards sit in leftPanel, which stays hidden unless isActionButton is set;
        // their listeners are attached either way, with firstCard reporting cancel and secondCard
        // reporting ok.
        binding.leftPanel.visibility = if(isActionButton) View.VISIBLE else View.GONE
        binding.firstCard.setOnClickListener {
            _listener?.onButtonCancel()
        }
        binding.secondCard.setOnClickListener {
            _listener?.onButtonOk()
        }
    }

    /**
     * X 버튼 핸들러 연결
     */
    private fun bindClose() {
        // Tapping thumbnail closes the sheet, and onDismiss then notifies the listener.
        binding.thumbnail.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 페이지네이션 갯수 연결
     */
    private fun bindDot() {
        // Dots appear only for two or more images; with one image rightPanel stays empty and
        // changeDot has nothing to update.
        if(imgRes.size >= 2) {
            for (i in imgRes.indices) {
                binding.rightPanel.addView(
                    View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Each dot is 8dp square, converted to pixels, and the selector
                            // drawable shows its selected state.
                            width = DPIUtil.shared.dp2px(8f).toInt()
                            height = DPIUtil.shared.dp2px(8f).toInt()
                        }
                        setBackgroundResource(R.drawable.selector_pagination_dot)
                        isSelected = (i == focusIndex)
                        // Every dot except the first gets an 8dp start margin, so the spacing sits
                        // only between dots.
                        if (i != 0) {
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                marginStart = DPIUtil.shared.dp2px(8f).toInt()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * 부제 연결
     */
    private fun bindSubTitle() {
        // titleView carries the subTitle text, the same view that changeSubTitle and changeAlpha
        // update. A non-null subTitleHeightDP fixes its height in dp; otherwise the layout height
        // stays.
        binding.titleView.run {
            text = subTitle.getOrNull(focusIndex)
            if(subTitleHeightDP != null) {
                height = DPIUtil.shared.dp2px(subTitleHeightDP.toFloat()).toInt()
            }
        }
    }

    /**
     * 제목 연결
     */
    private fun bindTitle() {
        // subtitleView carries the title text. getOrNull yields null rather than throwing when
        // focusIndex is outside the list. The content description joins title and subtitle for
        // accessibility services.
        binding.subtitleView.text = title.getOrNull(focusIndex)
        binding.container.contentDescription = title.getOrNull(focusIndex) + subTitle.getOrNull(focusIndex)
    }

    /**
     * ViewPager에 fragment 연결
     */
    private fun bindViewPager() {
        binding.pager.run {
            // The callback is registered before the pager jumps to focusIndex without animation.
            // isSaveEnabled = false keeps the pager from restoring a saved position, so each
            // creation starts from the constructor arguments.
            adapter = FragmentAdapter(imgRes, subTitle)
            this.registerOnPageChangeCallback(callback)
            setCurrentItem(focusIndex, false)
            isSaveEnabled = false
        }
    }

    /**
     * 하단 부제 글자 투명도 변경
     */
    private fun changeAlpha(value: Float) {
        binding.titleView.alpha = value
    }

    /**
     * 하단 페이지네이션 변경
     */
    private fun changeDot(position: Int) {
        // Counts down from position so that only the child whose index equals position is
        // selected; for example, position 2 selects the third dot.
        var targetPosition = position
        for (it in binding.rightPanel.children) {
            it.isSelected = targetPosition == 0
            targetPosition -= 1
        }
    }

    /**
     * 하단 부제 변경
     */
    private fun changeSubTitle(position: Int) {
        // Indexes directly, so position must lie within subTitle.
        binding.titleView.text = subTitle[position]
    }

    /**
     * 상단 제목 변경
     */
    private fun changeTitle(position: Int) {
        // A single title stays fixed on every page, with subTitle[0] in the description. Otherwise
        // title is indexed by page and needs an entry for each page.
        if(title.size == 1) {
            binding.subtitleView.text = title[0]
            binding.container.contentDescription = title[0] + subTitle[0]
        } else {
            binding.subtitleView.text = title[position]
            binding.container.contentDescription = title[position] + subTitle[position]
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Detaches the callback from the pager before the listener is told.
        binding.pager.unregisterOnPageChangeCallback(callback)
        _listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validates before any binding: there must be at least one title, and one subtitle per
        // image, since the adapter counts pages by subTitle but builds them from imgRes.
        if(title.isEmpty()) {
            throw IllegalArgumentException("타이틀은 한 개 이상이여야 합니다. 현재 타이틀: ${title.size}")
        }
        if(subTitle.size != imgRes.size) {
            throw IllegalArgumentException("""subTitle과 imgRes의 크기가 동일해야 됩니다.
                |현재: subTitle size: ${subTitle.size} imgRes size: ${imgRes.size}
            """.trimMargin())
        }
        // Dots are added before the pager is bound, so changeDot has dots to update once the pager
        // starts reporting pages.
        bindDot()
        bindTitle()
        bindSubTitle()
        bindViewPager()
        bindActionButton()
        bindClose()
    }

    fun setCoachBottomSheetDialogListener(listener: CoachBottomSheetDialogListener) {
        this._listener = listener
    }

    interface CoachBottomSheetDialogListener {
        fun onButtonCancel()
        fun onButtonOk()
        fun onDismiss()
    }

    /**
     * Builds one image fragment per page; it receives the dialog's own imgRes and subTitle lists.
     */
    inner class FragmentAdapter(
        private val imgRes: List<Int>,
        private val subTitle: List<String>
    ): FragmentStateAdapter(this@CoachBottomSheetDialog) {


        /**
         * The page count follows subTitle, which the check in onViewCreated makes equal to the
         * imgRes size.
         */
        override fun getItemCount() = subTitle.size

        override fun createFragment(position: Int): Fragment =
            CoachImageFragment(imgRes[position])
    }

    override fun width(): Int {
        // On tablets the sheet is 480dp wide, converted to pixels; elsewhere it fills the parent
        // width.
        return if(Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    }

}
