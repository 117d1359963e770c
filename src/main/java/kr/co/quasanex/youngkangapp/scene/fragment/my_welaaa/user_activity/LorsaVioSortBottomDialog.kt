package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.DialogCloseBinding as MyWelaaaSortBottomBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
/**
 * 내 활동 정렬 옵션을 보여주는 바텀 다이얼로그
 *
 * @param sortOptions 사용 가능한 정렬 옵션 리스트
 * @param currentSort 현재 선택된 정렬 옵션
 * @param onSortApply 정렬 옵션 선택 시 호출되는 콜백
 */
class LorsaVioSortBottomDialog(
    private val sortOptions: List<Common.SortOption>,
    private val currentSort: Common.SortOption?,
    private val onSortApply: (Common.SortOption) -> Unit
) : WelaaaExpandTabletDialogFragment<MyWelaaaSortBottomBinding>(R.layout.bottom_sheet_my_welaaa_sort) {

    /**
     * The dialog uses its own theme instead of the default one.
     */
    override fun getTheme(): Int = R.style.LorsaVioSortBottomDialogTheme

    override fun width(): Int {
        // On tablets the sheet has a fixed width of 480dp, and on phones it fills the screen
        // width.
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        // The layout binds to this dialog as its holder, so the layout can call onDismiss.
        binding.holder = this

        // The option rows are built only after the binding is ready.
        buildSortOptions()
    }

    /**
     * 정렬 옵션 버튼을 생성하여 레이아웃에 추가
     */
    private fun buildSortOptions() {
        binding.container.apply {
            // One TextView row is added for each option, in list order.
            sortOptions.forEach { option ->
                TextView(requireContext()).apply {
                    text = option.getName(requireContext())
                    textSize = 14f

                    // 현재 선택된 정렬 옵션인지 확인하여 스타일 적용
                    setTextColor(getOptionTextColor(option))
                    // If currentSort is null, no option matches, so every row uses the unselected
                    // style.
                    if (currentSort == option) {
                        BindingUtils.setStyle(this, R.style.body2_bold_px)
                    } else {
                        BindingUtils.setStyle(this, R.style.body2_medium_px)
                    }

                    // 레이아웃 설정
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        DPIUtil.shared.dp2px(20f).toInt(),
                        DPIUtil.shared.dp2px(8f).toInt(),
                        DPIUtil.shared.dp2px(16f).toInt(),
                        DPIUtil.shared.dp2px(8f).toInt()
                    )

                    // 클릭 이벤트 설정
                    setOnClickListener {
                        // The callback runs before dismiss, so it receives the option while the
                        // dialog is still attached.
                        onSortApply.invoke(option)
                        dismiss()
                    }
                }.also { addView(it) }
            }
        }
    }

    /**
     * 정렬 옵션의 텍스트 색상을 반환
     */
    private fun getOptionTextColor(option: Common.SortOption): Int {
        return if (currentSort == option) {
            // 선택된 옵션의 색상
            ContextCompat.getColor(requireContext(), R.color.text_selected)
        } else {
            // 선택되지 않은 옵션의 색상
            ContextCompat.getColor(requireContext(), R.color.text_unselected)
        }
    }

    /**
     * Called from the layout through the binding holder.
     */
    fun onDismiss() {
        dismiss()
    }

    /** Applies [option] as the list's sort, as a tapped option row does. */
    fun onSortSelected(option: Common.SortOption) = onSortApply(option)
}
