/*
 * Creates a DebrisModule, runs the declaration on it as receiver, and returns it.
 */
@file:JvmName("DebrisModuleKt")

package co.ab180.airbridge.core.common.di

@DebrisDslMarker
inline fun module(debrisDeclaration: DebrisModule.() -> Unit): DebrisModule {
    val module = DebrisModule()
    debrisDeclaration.invoke(module)
    return module
}
