/*
 * Adapts another ViewModelStoreOwner producer, forwarding each call so the owner is looked up only
 * when invoked.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

class ViewModelOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
