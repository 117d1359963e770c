package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same bound receiver pattern as the like callback, used for report errors.
 */
internal class ReportNotFoundErrorCallback(fragment: Any) : FunctionReferenceImpl(0, fragment,
    DetailFragment::class.java, "notFoundErrorDialog", "notFoundErrorDialog()V", 0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as DetailFragment).notFoundErrorDialog()
    }
}
