package app.viewer2

import android.provider.Settings
import app.databinding.EpubSettingsBinding3 as EpubSettingsBinding
import app.epub.pdf.ViewerSettings
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

/** The PDF look sheet's settings stream: the colour set and brightness the PDF settings holder keeps. */
object FlowLogic {
    fun getStateFlow(): PdfLookStateFlow = PdfLookStateFlow
}

object PdfLookStateFlow {
    /**
     * Shows every colour set and brightness value on the sheet until the collecting scope ends:
     * exactly one circle checked (circle4 White, circle1 Beige, circle2 Black, circle3 Chalk, as
     * the sheet's click listeners), the device switch, then the slider, which shows the live
     * system value while device brightness is on.
     */
    suspend fun collect(fragment: ViewerFragment) = coroutineScope {
        launch {
            ViewerSettings.colorSetState.collect { colorSet ->
                val binding = fragment.binding as EpubSettingsBinding
                val checked = when (colorSet) {
                    is ViewerColorSet.White -> binding.colorCircle4
                    is ViewerColorSet.Beige -> binding.colorCircle1
                    is ViewerColorSet.Black -> binding.colorCircle2
                    is ViewerColorSet.Chalk -> binding.colorCircle3
                }
                listOf(binding.colorCircle4, binding.colorCircle1, binding.colorCircle2, binding.colorCircle3).forEach { circle ->
                    circle.changeViewerCircleUiState { it.copy(isChecked = circle == checked) }
                }
            }
        }
        launch {
            ViewerSettings.brightnessState.collect { brightness ->
                val binding = fragment.binding as EpubSettingsBinding
                binding.toggleSwitch.isChecked = brightness.isDeviceBright
                binding.valueController.setProgress(
                    if (brightness.isDeviceBright) Settings.System.getInt(fragment.requireContext().contentResolver, "screen_brightness")
                    else brightness.getFlagBrightness()
                )
            }
        }
    }
}
