/*
 * Function object that calls the wrapped owner producer on every invoke and returns whatever owner
 * it gives.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }

}
