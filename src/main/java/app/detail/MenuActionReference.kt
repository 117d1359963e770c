package app.detail

import kotlin.jvm.internal.FunctionReferenceImpl
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * A bound reference to a no-argument screen method, kept as the function value a callback is
 * handed; [dispatchId] selects which method the instance stands for.
 */
class MenuActionReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        when (dispatchId) {
            // DetailFragment::notFoundErrorDialog: the content is gone, so the error dialog shows.
            0 -> (receiver as DetailFragment).notFoundErrorDialog()
            else -> throw IllegalArgumentException("No menu action $dispatchId")
        }
        return Unit
    }
}
