package app.badge

import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.ColorSetBase
import theme.WhiteColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

/**
 * Maps the selected ViewerColorSet to its circle: White to fourth, Black to second, Chalk to
 * third, Beige to first.
 */
private fun colorSetCollector(fragment: StyleSettingsFragment): suspend (ViewerColorSet) -> Unit =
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
        binding.circleViewFourth.state = binding.circleViewFourth.state.copy(selected = false)
        binding.circleViewThird.state = binding.circleViewThird.state.copy(selected = false)
        binding.circleViewFirst.state = binding.circleViewFirst.state.copy(selected = false)
        binding.circleViewSecond.state = binding.circleViewSecond.state.copy(selected = false)

        when (userColorSet) {
            // Comparison is by equality against the ColorSetBase objects chosen above, so each
            // branch matches only its own set.
            WhiteColorSet -> {
                binding.circleViewFourth.updateState {
                    it.copy(selected = true)
                }
            }

            BlackColorSet -> {
                binding.circleViewSecond.updateState {
                    it.copy(selected = true)
                }
            }

            ChalkColorSet -> {
                binding.circleViewThird.updateState {
                    it.copy(selected = true)
                }
            }

            BeigeColorSet -> {
                binding.circleViewFirst.updateState {
                    it.copy(selected = true)
                }
            }
        }
    }
