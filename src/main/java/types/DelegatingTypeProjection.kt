/*
 * Wraps another TypeSubstitution and changes its behaviour by kind. With kind 0 it forwards
 * capture approximation to the delegate, always approximates contravariant captured types, and
 * post-processes each substituted projection. Any other kind keeps the base class defaults for
 * approximation and returns the delegate's projections unchanged. Annotation filtering, emptiness
 * and top-level preparation go to the delegate for every kind.
 */
package types

import annotations.Annotations
import com.google.android.gms.internal.measurement.d2_2
import com.google.android.gms.internal.play_billing.J0_2
import descriptors.TypeParameterDescriptor
import typesystem.KotlinType
import typesystem.TypeProjection
import typesystem.TypeSubstitution

class DelegatingTypeProjection(
    private val delegate: TypeSubstitution,
    private val kind: Int,
) : TypeSubstitution() {

    override fun approximateCapturedTypes(): Boolean {
        return when (kind) {
            0 -> delegate.approximateCapturedTypes()
            else -> super.approximateCapturedTypes()
        }
    }

    override fun approximateContravariantCapturedTypes(): Boolean {
        return when (kind) {
            0 -> true
            else -> super.approximateContravariantCapturedTypes()
        }
    }

    override fun filterAnnotations(annotations: Annotations): Annotations {
        return when (kind) {
            0 -> delegate.filterAnnotations(annotations)
            else -> delegate.filterAnnotations(annotations)
        }
    }

    override fun get(type: KotlinType): TypeProjection? {
        return when (kind) {
            0 -> {
                // A null from the delegate stays null. Otherwise the projection is passed to
                // J0_2.c together with the type's declaration descriptor when that is a type
                // parameter, or null when it is not.
                delegate.get(type)?.let {
                    val descriptor = type.getConstructor().getDeclarationDescriptor()
                    J0_2.c(it, descriptor as? TypeParameterDescriptor)
                }
            }

            else -> delegate.get(type)
        }
    }

    override fun isEmpty(): Boolean {
        return when (kind) {
            0 -> delegate.isEmpty()
            else -> delegate.isEmpty()
        }
    }

    override fun prepareTopLevelType(position: Int, topLevelType: KotlinType): KotlinType {
        return when (kind) {
            0 -> {
                d2_2.n(position, "position")
                delegate.prepareTopLevelType(position, topLevelType)
            }

            else -> {
                d2_2.n(position, "position")
                delegate.prepareTopLevelType(position, topLevelType)
            }
        }
    }
}
