/*
 * Delegates to a wrapped owner producer and calls it again on every invocation.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

class ViewModelStoreOwnerProducer(
    private val o: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = o.invoke()
}
