package app.detail

/**
 * Zero-argument action that reopens the fragment's confirm dialog each time it is invoked.
 */
class FragmentRefAction(private val fragment: ContentDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.showConfirmDialog()
    }
}
