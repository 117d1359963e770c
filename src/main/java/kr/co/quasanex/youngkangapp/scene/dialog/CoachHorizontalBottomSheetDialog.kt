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
import kh.CoachHorizontalBottomSheetBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.coach.CoachGuideHorizontalFragment as CoachHorizontalFragment

class CoachHorizontalBottomSheetDialog(
    private val titles: List<String>,
    private val contents: List<String>,
    private val imgRes: List<Int>,
    private val initialPosition: Int = 0
) : WelaaaExpandTabletDialogFragment<CoachHorizontalBottomSheetBinding>(R.layout.bottom_sheet_coach_horizontal) {

    private var _listener: CoachHorizontalBottomSheetDialogListener? = null

    /**
     * View Pager의 변화 추적
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // 사용자가 스크롤해서 보고싶어 하는 페이지
            changeDot(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /*bindXXX 사용자가 보는 UI가 변하는 부분.
    changeXXX 현재 보는 UI를 변화하려는 부분*/


    /**
     * X 버튼 핸들러 연결
     */
    private fun bindClose() {
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 페이지네이션 갯수 연결
     */
    private fun bindDot() {
        // A single image gets no pagination dots; with none added, changeDot has no children to
        // update.
        if (imgRes.size >= 2) {
            for (i in imgRes.indices) {
                binding.linearLayoutDotContainer.addView(
                    View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            width = DPIUtil.shared.dp2px(8f).toInt()
                            height = DPIUtil.shared.dp2px(8f).toInt()
                        }
                        setBackgroundResource(R.drawable.selector_pagination_dot)
                        // Only the starting page's dot is selected; changeDot keeps the selection
                        // in step afterwards.
                        isSelected = (i == initialPosition)
                        // Only dots after the first get a start margin, giving 8dp gaps between
                        // dots.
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
     * ViewPager에 fragment 연결
     */
    private fun bindViewPager() {
        binding.viewPager.run {
            adapter = FragmentAdapter(imgRes, titles, contents)
            this.registerOnPageChangeCallback(callback)
            // Jumps straight to the start page without animation before anything is shown.
            setCurrentItem(initialPosition, false)
            // Saving state is off, so pages are rebuilt from the constructor lists rather than
            // restored.
            isSaveEnabled = false
        }
    }

    /**
     * 하단 페이지네이션 변경
     */
    private fun changeDot(position: Int) {
        // Selects only the dot whose index equals the settled page.
        for ((dotIndex, it) in binding.linearLayoutDotContainer.children.withIndex()) {
            it.isSelected = dotIndex == position
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters so the pager stops calling into this dialog once it is closed.
        binding.viewPager.unregisterOnPageChangeCallback(callback)
        _listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each page takes one entry from every list, so all three must match in size or
        // createFragment would throw.
        if (titles.size != contents.size || titles.size != imgRes.size) {
            throw IllegalArgumentException(
                """titles, contents, imgRes의 크기가 동일해야 됩니다.
                |title size: ${titles.size}
                |contents size: ${contents.size}
                |imgRes size: ${imgRes.size}
            """.trimMargin()
            )
        }
        // Dots are added before the pager is bound so the callback finds them when it changes
        // selection.
        bindDot()
        bindClose()
        bindViewPager()
    }

    fun setCoachHorizontalBottomSheetDialogListener(listener: CoachHorizontalBottomSheetDialogListener) {
        this._listener = listener
    }

    interface CoachHorizontalBottomSheetDialogListener {
        fun onDismiss()
    }

    inner class FragmentAdapter(
        private val imgRes: List<Int>,
        private val titles: List<String>,
        private val contents: List<String>
    ) : FragmentStateAdapter(this@CoachHorizontalBottomSheetDialog) {


        override fun getItemCount() = imgRes.size

        override fun createFragment(position: Int): Fragment =
            CoachHorizontalFragment(
                titles[position],
                contents[position],
                imgRes[position]
            )
    }

    override fun width(): Int {
        // On tablets the sheet is fixed at 480dp wide; elsewhere it fills the width.
        return if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f)
            .toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    }

}
