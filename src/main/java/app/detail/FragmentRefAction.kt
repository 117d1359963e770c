package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment as ContentDetailFragment

/**
 * Zero-argument action that reopens the fragment's confirm dialog each time it is invoked.
 */
class FragmentRefAction(private val fragment: ContentDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.notFoundErrorDialog()
    }
}
