/*
 * Combines annotations in one of three forms chosen by kind, and every query branches on that
 * kind. Groups (kind 1) search their members in order and return the first hit. A single name
 * (kind 2) reports a match without listing any descriptor.
 */
package annotations

import descriptors.MatchedAnnotation
import identity.ObjectIdentity

// kind 0: plain list of descriptors, 1: list of annotation groups, 2: single fq name to match
class CompositeAnnotations(private val kind: Int, private val value: Any) : Annotations {


    /**
     * Keeps the groups in array order, and that order decides which group wins in findAnnotation.
     */
    constructor(annotations: Array<out Annotations>): this(1,annotations.toList())
    constructor(fqNameToMatch: ObjectIdentity): this(2,fqNameToMatch)





    override fun findAnnotation(fqName: ObjectIdentity):AnnotationDescriptor? = when(kind) {


        1 ->(value as List<Annotations>).asSequence().mapNotNull{ it.findAnnotation(fqName)}.firstOrNull()
        2 -> if(fqName == value) MatchedAnnotation.INSTANCE else null
        else -> super.findAnnotation(fqName)
    }

    override fun isEmpty(): Boolean = when(kind) {

        1 -> (value as List<Annotations>).all { it.isEmpty() }
        // Never empty, even though its iterator yields nothing, because it stands for one
        // matchable name.
        2 -> false
        else -> (value as List<*>).isEmpty()
    }

    override fun iterator(): Iterator<AnnotationDescriptor> = when(kind) {

        1 -> (value as List<Annotations>).asSequence().

            flatMap { AnnotationsToList(it) }.iterator()
        2 -> emptyList<AnnotationDescriptor>().iterator()
        else -> (value as List<AnnotationDescriptor>).iterator()
    }

    override fun hasAnnotation(fqName: ObjectIdentity)=when(kind)  {

        1 -> (value as List<Annotations>).any { it.hasAnnotation(fqName)}
        2->super.hasAnnotation(fqName)
        else -> super.hasAnnotation(fqName)
    }

    override fun toString() =when(kind) {


        0 -> value.toString()
        else -> super.toString()


    }
}
