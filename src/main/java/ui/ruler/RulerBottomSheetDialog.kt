/*
 * Bottom sheet for the TTS speech rate, sharing EpubViewerViewModel with the activity. It fills a
 * horizontal ruler with rates from 0.6 to 3.0 in steps of 0.1. It pads the ruler so its ends can
 * reach the centre, and hands ruler events to RulerSpeedCallback. After a 10 ms delay, it moves
 * the ruler to the current rate. A toggle mirrors the readParentheses setting, and the thumbnail
 * resets the rate to 1.0.
 */
package ui.ruler

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.PlayerRulerBinding
import app.epub.annotation.EpubViewerViewModel
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerItemDecoration as SpacingItemDecoration
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView
import review.ui.ViewerToggleListener
import model.ItemData
import java.util.Locale

class RulerBottomSheetDialog : BaseDialogFragment<PlayerRulerBinding>(R.layout.bottom_sheet_epub_tts_listening_setting) {

    val viewModel: EpubViewerViewModel by activityViewModels()

    // Tablets get a fixed width, otherwise -1 is returned
    override fun getDialogWidth(): Int {
        return if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!! as PlayerRulerBinding

        val isTablet = Common.isTablet(requireContext())
        // Matches getDialogWidth: 480 dp on tablets, the full screen width on phones.
        val viewWidth = if (isTablet) DPIUtil.shared.dp2px(480f) else DPIUtil.shared.widthPixels.toFloat()

        binding.rulerView.apply {

            // Half of the width left after 68.6 dp, converted to dp, is added on both sides of the
            // list.
            val restPadding = DPIUtil.shared.px2dp(viewWidth - DPIUtil.shared.dp2px(68.6f)) / 2

            this.binding.recyclerView.addItemDecoration(SpacingItemDecoration(restPadding, restPadding))
            val gap = 24
            // Holds 25 labels, from "0.6" through 0.6 + 0.1 × 24, which formats as "3.0".
            // Locale.US keeps a dot as the separator.
            adapter.items.addAll(buildList<ItemData> {
                add(ItemData(String.format(Locale.US, "%.1f", 0.6f)))
                for (i in 1..gap) {
                    add(ItemData(String.format(Locale.US, "%.1f", .6f + .1f * i)))
                }
            })

            setOnHorizontalRulerViewListener(RulerSpeedCallback(this@RulerBottomSheetDialog, this))
        }

        val ruler = binding.rulerView
        // Runs on the main thread 10 ms after this method returns and moves the ruler to the TTS
        // manager's current speech rate.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val currentRate = viewModel.ttsManager.speechRate
                ruler.setMove(currentRate)
            }, 10L)

        (this.binding!! as PlayerRulerBinding).backButton.let {
            it.contentDescription = getString(R.string.common_btn).plus(", ")
                .plus(getString(R.string.speed_setting))
            it.setOnClickListener {
                dismiss()
            }
        }

        (this.binding!! as PlayerRulerBinding).toggleSwitch.let {
            val isChecked = viewModel.epubSettingManager.readParentheses.value
            // A null readParentheses value shows the switch as off.
            it.isChecked = isChecked == true
            it.setOnCheckedChangeListener(ViewerToggleListener(this, 3))
        }

        (this.binding!! as PlayerRulerBinding).thumbnailView.setOnClickListener {
            // Tapping the thumbnail moves the ruler to "1.0".
            ruler.setMove("1.0")
        }

        (dialog as? BottomSheetDialog)?.apply {
            // Only when the dialog is a BottomSheetDialog; the sheet then cannot be dragged.
            behavior.isDraggable = false
        }
    }
}
