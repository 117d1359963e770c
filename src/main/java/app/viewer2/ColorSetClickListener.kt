/*
 * Turns a click on a color circle into a color-set change on the view model, choosing the set only
 * by the index given at construction.
 */
package app.viewer2

import epub.ui.StateListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class ColorSetClickListener(
    private val fragment: ViewerFragment,
    private val index: Int,
) : StateListener {
    override fun onValueChanged(state: ViewerCircleUiState) {
        // Index 0 is White, 1 Beige and 2 Black; any other index, negatives included, falls to
        // Chalk.
        when (index) {
            0 -> {
                fragment.viewModel.apply { setColorSet(ViewerColorSet.White) }
            }
            1 -> {
                fragment.viewModel.apply { setColorSet(ViewerColorSet.Beige) }
            }
            2 -> {
                fragment.viewModel.apply { setColorSet(ViewerColorSet.Black) }
            }
            else -> {
                fragment.viewModel.apply { setColorSet(ViewerColorSet.Chalk) }
            }
        }
    }

}
