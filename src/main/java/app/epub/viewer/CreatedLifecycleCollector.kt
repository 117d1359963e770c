/*
 * Opens and closes the table-of-contents child fragment of an EpubViewerFragment as the view
 * model's chapterListVisible flag changes. collect() suspends while the owner is at least CREATED
 * and cancels the collection when the owner is destroyed. A true value adds the list only if no
 * fragment has its tag yet, shows its container and blocks clicks on the reading area beneath. A
 * false value first turns the reader controls back on, then hides an existing list and makes the
 * reading area clickable again.
 */
package app.epub.viewer

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.onEach
import kr.co.quasanex.youngkangapp.R

class CreatedLifecycleCollector(
    private val owner: EpubViewerFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            owner.run {
                bookViewModel.chapterListVisible.onEach {
                    // This runs in onEach, before the collect block below, so the controls are
                    // already visible when the list is hidden.
                    if (!it) bookViewModel.setControlsVisible(true)
                }.collect {
                    val fm = childFragmentManager
                    val epubTocFragment = fm.findFragmentByTag(EpubTocFragmentOld.TAG)
                    if (it) {
                        if (epubTocFragment == null) { // 이미 차트리스트가 추가되었는지 확인
                            fm.beginTransaction().apply {
                                setReorderingAllowed(true)
                                setCustomAnimations(R.anim.bottom_to_top_fragment_animation, 0, 0, 0)
                                add(binding.main.id, EpubTocFragmentOld(), EpubTocFragmentOld.TAG)
                                // The back stack entry lets the system back action remove the
                                // added list fragment.
                                addToBackStack(null)
                            }.commit()
                        }

                        binding.main.visibility = View.VISIBLE
                        binding.content.isClickable = false
                        binding.guideLine.isClickable = false

                    } else if (epubTocFragment != null) {
                        // Only a list that was actually added is hidden; a false value with no
                        // tagged fragment changes nothing beyond the controls.
                        epubTocFragment.view?.applyAccessibility("epub_view_contents")
                        binding.main.visibility = View.GONE
                        binding.content.isClickable = true
                        binding.guideLine.isClickable = true

                    }
                }
            }
        }
    }

}
