/*
 * Callback that casts its receiver to DetailFragment and shows the not-found dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

internal class LikeNotFoundErrorCallback(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        (this.receiver as DetailFragment).notFoundErrorDialog()
    }
}
