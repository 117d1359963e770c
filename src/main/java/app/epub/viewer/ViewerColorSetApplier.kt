/*
 * Maps a ViewerColorSet to its theme color model and spreads it through the viewer binding,
 * covering the layout, bottom menu, track marker and round indicator. It then reattaches the TTS
 * buttons, refreshes playback state and, on newer Android versions, matches the status bar icons
 * to the theme.
 */
package app.epub.viewer

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.ViewGroup
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import androidx.core.view.WindowInsetsControllerCompat
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import androidx.core.content.ContextCompat
import epub.viewer2.BottomMenuUiState

class ViewerColorSetApplier(
    private val viewerFragment: EpubViewerFragment
) {
    suspend fun applyColorSet(colorSet: ViewerColorSet) {
        // 색상 적용
        val resolvedColorModel = when (colorSet) {
            is ViewerColorSet.White -> WhiteColorSet
            is ViewerColorSet.Beige -> BeigeColorSet
            is ViewerColorSet.Chalk -> ChalkColorSet
            is ViewerColorSet.Black -> BlackColorSet
        }
        // The layout's color bindings read this model, and the bottom menu receives the same model
        // wrapped in its own UI state.
        viewerFragment.binding?.viewModel = resolvedColorModel
        viewerFragment.binding?.bottomMenu?.setViewerBottomMenuLayoutUiState(BottomMenuUiState(resolvedColorModel))
        // 트랙뷰 마커 색
        viewerFragment.binding?.trackView?.setTrackColor(viewerFragment.requireContext().getColor(resolvedColorModel.trackColorRes))
        // Flushes the binding now so the background color read on the next line comes from the new
        // model.
        // viewModel is a plain field that marks nothing changed, so the colours are marked first.
        viewerFragment.binding?.run { invalidateAll(); executePendingBindings() }
        // The background color is read back from the binding's model, which is the model just
        // assigned, and resolved to a color int.
        val resolveColor = ContextCompat.getColor(viewerFragment.requireContext(), viewerFragment.binding?.viewModel?.backgroundColor ?: 0)
        val indicatorShape = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(resolveColor)
        }
        // Forces the indicator to a 32dp square, reusing existing layout params when present and
        // otherwise creating ViewGroup params. With equal sides the oval drawable renders as a
        // circle.
        viewerFragment.binding?.indicatorView?.let { view -> view.layoutParams = view.layoutParams?.apply { width = DPIUtil.shared.dp2px(32f).toInt(); height = DPIUtil.shared.dp2px(32f).toInt() } ?: ViewGroup.LayoutParams(DPIUtil.shared.dp2px(32f).toInt(), DPIUtil.shared.dp2px(32f).toInt()) }
        viewerFragment.binding?.indicatorView?.background = indicatorShape

        viewerFragment.binding?.let {
            // with(BindingUtils) brings setOneClickListener into scope, and the listeners are set
            // again on each color set applied.
            with(BindingUtils) {
                it.imageViewAudioPrev.setOneClickListener { viewerFragment.viewModel.ttsController.skipToPrevious() }
                it.constraintLayoutPlay.setOneClickListener {
                    viewerFragment.viewModel.ttsController.playOrPause()
                }
            }
        }
        viewerFragment.updatePlaybackState(!viewerFragment.hasRead(), false)
        // status bar 도 처리한다
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Reads the flow's current value rather than the colorSet parameter. White and Beige
            // get a light status bar with dark icons; Black and Chalk get light icons.
            viewerFragment.requireActivity().window.let { window ->
                when (viewerFragment.viewModel.viewerSetting.colorSet.value) {
                    is ViewerColorSet.White, is ViewerColorSet.Beige -> { window.decorView.let { decorView -> WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = true } }
                    is ViewerColorSet.Black, is ViewerColorSet.Chalk -> { window.decorView.let { decorView -> WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false } }
                }
            }
        }
    }
}
