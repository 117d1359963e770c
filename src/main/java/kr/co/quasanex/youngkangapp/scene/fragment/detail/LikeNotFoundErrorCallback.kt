package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function0 bound to a DetailFragment receiver; invoke casts the receiver back and shows the
 * not-found dialog.
 */
internal class LikeNotFoundErrorCallback(fragment: Any) : FunctionReferenceImpl(0, fragment,
    DetailFragment::class.java, "notFoundErrorDialog", "notFoundErrorDialog()V", 0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as DetailFragment).notFoundErrorDialog()
    }
}
