/*
 * Describes an annotation by its name and value arguments, with no source element, and computes
 * its type only when it is first read.
 */
package annotations

import identity.ObjectIdentity
import app.wallpaper.ProviderLambda
import sources.SourceElement
import storage.StorageManager
import types.KotlinType

class LazyAnnotationDescriptor(
    val storageManager: StorageManager, override val fqName: ObjectIdentity, override val allValueArguments: Map<*, *>
) : AnnotationDescriptor {

    // the type is computed once, on first access
    private val lazyType = lazy(LazyThreadSafetyMode.PUBLICATION, ProviderLambda(this, 13));

    /**
     * Casts the stored value, so the provider must return a KotlinType.
     */
    override val type: KotlinType get() = lazyType.value as KotlinType

    override val source = SourceElement.NO_SOURCE;

}
