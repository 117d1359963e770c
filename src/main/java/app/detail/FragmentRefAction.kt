/*
 * Zero-argument callback that shows the fragment's not-found error dialog when invoked.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

class FragmentRefAction(private val fragment: DetailFragment): () -> Unit {
    override fun invoke() {
        fragment.notFoundErrorDialog()
    }
}
