/*
 * Marks which of the four color circles matches the given viewer color set. It first unchecks
 * every circle, then maps the set to its theme object and checks exactly one. Clearing first keeps
 * a single circle selected whatever was checked before.
 */
package app.viewer2

import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class ColorSetCircleUpdater(private val fragment: ViewerFragment, private val colorSet: ViewerColorSet) {
    fun update() {
        fragment.binding.apply {
            colorCircle1.let {
                it.state = it.state.copy(isChecked = false)
            }
            colorCircle2.let {
                it.state = it.state.copy(isChecked = false)
            }
            colorCircle3.let {
                it.state = it.state.copy(isChecked = false)
            }
            colorCircle4.let {
                it.state = it.state.copy(isChecked = false)
            }

            // This when has no else branch yet compiles as an expression, so it covers each
            // ViewerColorSet subtype; a new subtype without a branch fails to compile.
            val colorCircle = when (colorSet) {
                is ViewerColorSet.White -> WhiteColorSet
                is ViewerColorSet.Beige -> BeigeColorSet
                is ViewerColorSet.Chalk -> ChalkColorSet
                is ViewerColorSet.Black -> BlackColorSet
            }
            // The circle order does not follow the listing order above: White checks circle 4,
            // Black circle 2, Chalk circle 3 and Beige circle 1. For example, a Beige set leaves
            // only colorCircle1 checked.
            when (colorCircle) {
                WhiteColorSet -> {
                    colorCircle4.let {
                        it.state = it.state.copy(isChecked = true)
                    }
                }
                BlackColorSet -> {
                    colorCircle2.let {
                        it.state = it.state.copy(isChecked = true)
                    }
                }
                ChalkColorSet -> {
                    colorCircle3.let {
                        it.state = it.state.copy(isChecked = true)
                    }
                }
                BeigeColorSet -> {
                    colorCircle1.let { circle->
                        circle.let {
                            it.state = it.state.copy(
                                isChecked = true,
                            )
                        }
                    }
                }
            }
        }
    }
}
