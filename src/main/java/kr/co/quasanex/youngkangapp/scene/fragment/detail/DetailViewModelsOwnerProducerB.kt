/*
 * Function object that runs ownerProducer on every call and returns its owner without caching it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import androidx.lifecycle.ViewModelStoreOwner

class DetailViewModelsOwnerProducerB(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
