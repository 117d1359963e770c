/*
 * Callback object that calls notFoundErrorDialog on the given DetailFragment each time it is
 * invoked.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

internal class NotFoundErrorDialogReference(
    private val detailFragment: DetailFragment
    ): () -> Unit {
    override fun invoke() {
        detailFragment.notFoundErrorDialog()
    }

}
