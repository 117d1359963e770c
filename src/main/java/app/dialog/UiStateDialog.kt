/*
 * Shows a list of ImageItem states in a ViewPager2 dialog, with a subtitle, a title and an
 * optional row of page dots above it. It rejects an empty list when the view is created. It sets
 * the initial texts itself and then hands scroll and selection updates to a type-0 PageCallbacks,
 * which reads `uiStates` and `binding` from this class. The two buttons invoke the callbacks of
 * whichever state is on screen. The pager callback is unregistered and an optional SheetCallback
 * is notified on dismiss.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.navigation.BaseDialogFragment
import app.databinding.CardPagerBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * `initialPosition` should be a valid index; out of range, the texts become null and no dot is
 * selected.
 */
class UiStateDialog(
    val uiStates: List<ImageItem> = listOf(),
    val initialPosition: Int = 0,
    val heightDp: Int? = null,
    val showButtons: Boolean = false,
    val useDarkTheme: Boolean = false,
) : BaseDialogFragment<CardPagerBinding>(2131558445) {

    /**
     * Tablets get a fixed 480 dp height converted to pixels; phones fill the parent height.
     */
    override fun getHeightParam(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480F).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Type 0 selects the UiStateDialog branches of PageCallbacks for both scrolling and selection.
     */
    val pageCallback = PageCallbacks(this, 0)
    var dismissListener: SheetCallback? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregistering removes the callback that onViewCreated registered on this pager, before
        // the listener is told about the dismissal.
        binding!!.pager.unregisterOnPageChangeCallback(pageCallback)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty list is rejected outright, because the texts, dots and button callbacks all
        // index into it.
        if (uiStates.isEmpty()) {
            throw IllegalArgumentException("UiState 한 개 이상이어야 합니다. 현재 Uistate Size: ${uiStates.size}")
        }

        if (useDarkTheme) {
            val context = requireContext()
            
            binding!!.apply {
                root.setBackgroundResource(R.drawable.warning_c_1_dark)
                subtitleView.setTextColor(ContextCompat.getColor(context, R.color.warning_a_6_dark))
                titleView.setTextColor(ContextCompat.getColor(context, R.color.warning_neutral_white))
                thumbnail.setImageResource(R.drawable.happy_face_dark)
            }
        }

        // With one state no dots are drawn, which also leaves the dot loops in PageCallbacks with
        // no children to update.
        if (uiStates.size >= 2) {
            for (i in uiStates.indices) {
                val indicator = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    updateLayoutParams<LinearLayout.LayoutParams> {
                        width = DPIUtil.shared.dp2px(8F).toInt()
                        height = DPIUtil.shared.dp2px(8F).toInt()
                    }
                    
                    val drawableRes = if (useDarkTheme) {
                        R.drawable.pagination_dark
                    } else {
                        2131231755
                    }
                    setBackgroundResource(drawableRes)
                    // Only the dot at initialPosition starts selected; PageCallbacks moves the
                    // selection afterwards.
                    isSelected = i == initialPosition
                    // Every dot after the first gets an 8 dp start margin, spacing the 8 dp dots
                    // evenly.
                    if (i != 0) {
                        updateLayoutParams<LinearLayout.LayoutParams> {
                            marginStart = DPIUtil.shared.dp2px(8F).toInt()
                        }
                    }
                }
                binding!!.linearLayoutDotContainer.addView(indicator)
            }
        }

        // The initial texts are set here because an offset of 0 in the scroll callback does not
        // update them.
        binding!!.subtitleView.text = uiStates.getOrNull(initialPosition)?.title
        binding!!.container.contentDescription = "${uiStates.getOrNull(initialPosition)?.title} ${uiStates.getOrNull(initialPosition)?.subTitle}"
        binding!!.titleView.text = uiStates.getOrNull(initialPosition)?.subTitle
        // When given, heightDp fixes the title view height in pixels, e.g. 40 dp converted through
        // DPIUtil.
        heightDp?.let { binding!!.titleView.height = DPIUtil.shared.dp2px(it.toFloat()).toInt() }

        binding!!.pager.setAdapter(
            PageStateAdapter(
                this@UiStateDialog,
                uiStates
            )
        )
        // Registering before setCurrentItem lets the jump to initialPosition reach the callback;
        // the jump is not animated.
        binding!!.pager.registerOnPageChangeCallback(pageCallback)
        binding!!.pager.setCurrentItem(initialPosition, false)
        // The pager does not save or restore its own state, so the position always comes from
        // initialPosition.
        binding!!.pager.setSaveEnabled(false)

        binding!!.linearLayoutButton.isVisible = showButtons
        
        // 첫 번째 버튼 클릭 리스너
        binding!!.firstCard.setOnClickListener {
            // Both buttons act on the state currently shown in the pager; a missing callback is
            // simply skipped.
            val clickedIncorrect = uiStates.getOrNull(binding!!.pager.currentItem)?.clickedIncorrect
            clickedIncorrect?.invoke()
        }
        
        // 두 번째 버튼 클릭 리스너
        binding!!.secondCard.setOnClickListener {
            val clickedCorrect = uiStates.getOrNull(binding!!.pager.currentItem)?.clickedCorrect
            clickedCorrect?.invoke()
        }

        binding!!.thumbnail.setOnClickListener {
            // Tapping the thumbnail dismisses the dialog, which runs onDismiss above.
            dialog?.dismiss()
        }
    }
}
