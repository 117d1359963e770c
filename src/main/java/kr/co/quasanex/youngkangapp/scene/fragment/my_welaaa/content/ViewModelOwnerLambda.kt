/*
 * Function object that returns whatever ViewModelStoreOwner the wrapped producer yields on each
 * call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
