/*
 * While the fragment is at least in the given lifecycle state, each font list the view model emits
 * replaces the font adapter's list; collection stops below that state and restarts on return.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FontRepeatBlock(private val fragment: Fragment, private val state: Lifecycle.State, private val shareFragment: ShareByImageFragment) {
    suspend fun run() {
        fragment.repeatOnLifecycle(state) {
            launch {
                /**
                 * font
                 */
                shareFragment.viewModel.fonts.collectLatest { fonts->
                    shareFragment.fontAdapter.submitList(fonts)
                    // Applies pending data binding changes at once; skipped while _binding is
                    // null.
                    shareFragment._binding?.executePendingBindings()
                }
            }
        }
    }
}
