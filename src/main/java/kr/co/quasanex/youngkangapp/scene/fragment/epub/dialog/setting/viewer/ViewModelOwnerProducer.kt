package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0 as DismissCallback

class ViewModelOwnerProducer(private val ownerProducer: DismissCallback<ViewModelStoreOwner>) :
    DismissCallback<ViewModelStoreOwner> {
    /**
     * Delegates on each call, so the owner is resolved lazily, not at construction.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
