/*
 * Applies one of two binding setups for the highlight list screen, chosen by kind. Kind 0 ends the
 * play-all state: it hides the loading indicator, swaps the Lottie animation back to the static
 * icon, and clears isTTSPlaying on every highlight. Any other kind sets up the RecyclerView once,
 * with a linear layout, no animators, the fragment's adapter and fixed dp spacing.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AppBarCoordinatorBinding as AppBarListBinding
import app.decoration.DpItemSpacingDecoration
import app.popular.HighlightListAdapter
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient

class TtsListBindingCallback(
    private val fragment: EpubHotHighlightListFragment,
    private val kind: Int
) : (AppBarListBinding) -> Unit {
    override fun invoke(binding: AppBarListBinding) {
        when (kind) {
            0 -> {
                APIClient.hideLoading()
                binding.lottieTotalTts.apply {
                    isVisible = false
                    cancelAnimation()
                }
                binding.imageViewTotalTts.isVisible = true

                // update rewrites the whole list atomically, so any collector of highlightsFlow
                // sees every row flagged as not playing at once. An empty list stays empty.
                fragment.viewModel.highlightsFlow.update {
                    it.map { i ->
                        i.copy(isTTSPlaying = false)
                    }
                }
            }
            else -> {
                binding.recyclerView.apply {
                    setLayoutManager(LinearLayoutManager(fragment.requireContext()))
                    // Removing the state-list and item animators stops rows from animating when
                    // the playing flag changes.
                    setStateListAnimator(null)
                    setItemAnimator(null)
                    // This cast throws ClassCastException if tabletLauncher.value holds anything
                    // other than a HighlightListAdapter.
                    setAdapter(fragment.tabletLauncher.value as HighlightListAdapter)
                    // Each invocation adds one more decoration, so a second call on the same
                    // binding would double the spacing.
                    addItemDecoration(
                        DpItemSpacingDecoration(
                            topDp = 8f,
                            leftDp = 8f,
                            rightDp = 8f,
                            bottomDp = 40f,
                            spacingDp = 8f
                        )
                    )
                }
            }
        }
    }
}
