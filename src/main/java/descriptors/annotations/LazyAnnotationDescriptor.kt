/*
 * An annotation descriptor built from an optional annotation. Its source and first argument are
 * worked out at construction, while its type is delegated to a KeyedLazyValue over the context's
 * storage. c.components must be a PackageFragmentContext, or the casts throw. With a null
 * annotation, source is SourceElement.NONE and firstArgument is null. Subclasses replace the empty
 * argument map.
 */
package descriptors.annotations

import annotations.AnnotationDescriptor
import app.packagefragments.PackageFragmentContext
import delegates.getValue
import descriptors.SourceElement
import keyed.wrapper.KeyedLazyValue
import metadata.model.ClassDescriptor
import naming.ObjectIdentity
import androidx.lifecycle.ViewModelLazy
import sources.AnnotationSource
import app.lorlalia.DependencyProvider
import tasks.TypeComputation
import types.SimpleType

open class LazyAnnotationDescriptor(
    c: ViewModelLazy,
    annotation: DependencyProvider?,
    fqName: ObjectIdentity
) : AnnotationDescriptor, AnnotationSource {
    override val fqName: ObjectIdentity = fqName

    override val source: SourceElement =
        if (annotation != null) (c.components as PackageFragmentContext).annotationsProvider.get(annotation)
        else SourceElement.NONE

    /**
     * The TypeComputation is handed this descriptor while it is still being constructed.
     */
    override val type: SimpleType by KeyedLazyValue(
        (c.components as PackageFragmentContext).storage,
        TypeComputation(25, c, this),
        0
    )

    /**
     * Takes the first element of annotation.annotations(). It is null when that is empty, and the
     * cast throws if the element is not a ClassDescriptor.
     */
    val firstArgument: ClassDescriptor? =
        if (annotation != null) annotation.annotations().firstOrNull() as ClassDescriptor? else null

    override val allValueArguments: Map<Any?, Any?>
        get() = emptyMap()
}
