/*
 * Type constructor for a captured type built from a single type projection. Its builtins come from
 * the projected type, it has no parameters or declaration descriptor, it cannot be written in
 * source, and its only supertype depends on the projection kind.
 */
package types

import builtins.KotlinBuiltIns
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import typechecker.NewCapturedTypeConstructor
import typesystem.KotlinType
import typesystem.TypeProjection

class CapturedTypeConstructor(private val projection: TypeProjection) : TypeConstructor {
    init {
        projection.getProjectionKind()
    }

    @JvmField
    var descriptor: NewCapturedTypeConstructor? = null

    override fun getBuiltIns(): KotlinBuiltIns {
        val i = getProjection().getType().getConstructor().getBuiltIns()
        return i
    }

    override fun getProjection(): TypeProjection {
        return this.projection
    }

    override fun getSupertypes(): Collection<KotlinType> {
        val anyType: KotlinType
        // Kind 3 makes the projected type itself the one supertype; every other kind falls back to
        // nullable Any from the builtins.
        if (this.projection.getProjectionKind() == 3) {
            anyType = this.projection.getType()
        } else {
            anyType = getBuiltIns().getNullableAnyType()
        }
        val kotlinType: KotlinType = anyType
        return listOf(kotlinType) as Collection<KotlinType>
    }

    override fun getParameters(): List<*> = emptyList<TypeParameterDescriptor>()

    override fun isDenotable(): Boolean = false

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = null

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
