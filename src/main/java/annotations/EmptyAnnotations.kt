/*
 * Represents a set with no annotations: lookups return null, iteration yields nothing, isEmpty is
 * always true, and it prints as EMPTY.
 */
package annotations

import identity.ObjectIdentity

class EmptyAnnotations : Annotations {
    override fun isEmpty() = true

    override fun findAnnotation(fqName: ObjectIdentity) = null

    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

    override fun hasAnnotation(fqName: ObjectIdentity) = super.hasAnnotation(fqName)

    override fun toString() = "EMPTY"
}
