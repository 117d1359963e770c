/*
 * Adapts any Annotations into a lazy sequence of its descriptors, so it can be passed wherever a
 * function is expected.
 */
package annotations

object AnnotationsToList : (Annotations) -> Sequence<AnnotationDescriptor> {

    override fun invoke(annotations: Annotations) = annotations.asSequence();
}
