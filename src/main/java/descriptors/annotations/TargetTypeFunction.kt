/*
 * Finds the type of the target parameter on the module's built-in TARGET class. If that parameter
 * or its type is missing, it returns an error type of kind UNMAPPED_ANNOTATION_TARGET_TYPE instead
 * of failing.
 */
package descriptors.annotations

import builtins.CancellationSurveyFragment
import descriptors.ModuleDescriptor
import errors.ErrorKind
import errors.ErrorTypes
import lookup.DescriptorLookup
import parameters.TreeNodeHolder
import types.KotlinType

object TargetTypeFunction : (ModuleDescriptor) -> KotlinType {

    override fun invoke(module: ModuleDescriptor): KotlinType {
        val parameter = DescriptorLookup.findValueParameter(
            AnnotationArgumentNames.TARGET_PARAMETER,
            module.builtIns.findClass(CancellationSurveyFragment.TARGET)
        )
        // A null parameter gives a null type here, but a non-null parameter that is not a
        // TreeNodeHolder makes the cast throw.
        val type = (parameter as TreeNodeHolder?)?.type
        return type ?: ErrorTypes.create(ErrorKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
