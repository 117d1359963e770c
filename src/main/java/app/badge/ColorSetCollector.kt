/*
 * Builds a suspend lambda that turns each emitted viewer color set into its theme object and
 * updates the four circle views so that just the matching one is checked. The when over
 * ViewerColorSet lists all four subclasses, and each maps to exactly one theme object.
 */
package app.badge

import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.ColorSetBase
import theme.WhiteColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

/**
 * Reads fragment.binding on every value, so a value that arrives while the binding is null throws
 * a NullPointerException.
 */
internal fun colorSetCollector(fragment: StyleSettingsFragment): suspend (ViewerColorSet) -> Unit =
    { colorSet ->
        val userColorSet: ColorSetBase =
            when (colorSet) {
                is ViewerColorSet.White -> WhiteColorSet
                is ViewerColorSet.Beige -> BeigeColorSet
                is ViewerColorSet.Chalk -> ChalkColorSet
                is ViewerColorSet.Black -> BlackColorSet
            }
        val binding = fragment.binding!!
        // Deselect every circle before marking the current color set
        binding.circleViewFourth.state = binding.circleViewFourth.state.copy(isChecked = false)
        binding.circleViewThird.state = binding.circleViewThird.state.copy(isChecked = false)
        binding.circleViewFirst.state = binding.circleViewFirst.state.copy(isChecked = false)
        binding.circleViewSecond.state = binding.circleViewSecond.state.copy(isChecked = false)

        when (userColorSet) {
            // The circle order differs from the enum order: White checks the fourth circle, Black
            // the second, Chalk the third and Beige the first.
            WhiteColorSet -> {
                binding.circleViewFourth.changeViewerCircleUiState {
                    it.copy(isChecked = true)
                }
            }

            BlackColorSet -> {
                binding.circleViewSecond.changeViewerCircleUiState {
                    it.copy(isChecked = true)
                }
            }

            ChalkColorSet -> {
                binding.circleViewThird.changeViewerCircleUiState {
                    it.copy(isChecked = true)
                }
            }

            BeigeColorSet -> {
                binding.circleViewFirst.changeViewerCircleUiState {
                    it.copy(isChecked = true)
                }
            }
        }
    }
