/*
 * A singleton callable reference to ProfileSheetFragment.loadFunction. It reports a name, an owner
 * class and a JVM signature for Kotlin reflection, and calls the method directly when invoked.
 */
package app.metadata

import app.model.ProfileSheetFragment
import app.proto.BindingInitializer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), Function2<ProfileSheetFragment, BindingInitializer, Any> {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ProfileSheetFragment::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    /**
     * The first argument is the receiver. The result is whatever loadFunction returns for the
     * given proto.
     */
    override fun invoke(sheet: ProfileSheetFragment, proto: BindingInitializer): Any {
        return sheet.loadFunction(proto)
    }
}
