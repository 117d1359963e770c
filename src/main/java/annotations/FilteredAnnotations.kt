/*
 * Shows only those annotations of a delegate whose names pass a predicate, and the predicate is
 * checked before the delegate is consulted.
 */
package annotations

import identity.ObjectIdentity

class FilteredAnnotations(private val delegate: Annotations, private val predicate: (ObjectIdentity) -> Boolean) : Annotations {

    override fun findAnnotation(fqName: ObjectIdentity) = if(predicate(fqName)) delegate.findAnnotation(fqName) else null

    // empty when no annotation with a known fq name passes the predicate
    override fun isEmpty() = delegate.none { it.fqName?.let(predicate) == true }

    /**
     * Descriptors with a null fqName are dropped, because the comparison with true fails for them.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> = delegate.
    filter { it.fqName?.let(predicate) == true }.

    iterator();

    override fun hasAnnotation(fqName: ObjectIdentity) = predicate(fqName) && delegate.hasAnnotation(fqName)
}
