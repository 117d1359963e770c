/*
 * Top-level functions forward start, stop and module loading to DebrisGlobalContext, and the
 * single-module overloads wrap their argument in a one-element list.
 */
package co.ab180.airbridge.core.common.di

@DebrisApplicationDslMarker
fun startDebris(declaration: DebrisApplication.() -> Unit): DebrisApplication {
    return DebrisGlobalContext.startDebris(declaration)
}

fun loadDebrisModules(modules: List<DebrisModule>) {
    DebrisGlobalContext.loadDebrisModules(modules)
}

fun loadDebrisModules(module: DebrisModule) {
    DebrisGlobalContext.loadDebrisModules(listOf(module))
}

fun unloadDebrisModules(modules: List<DebrisModule>) {
    DebrisGlobalContext.unloadDebrisModules(modules)
}

fun unloadDebrisModules(module: DebrisModule) {
    DebrisGlobalContext.unloadDebrisModules(listOf(module))
}

@DebrisApplicationDslMarker
fun stopDebris() {
    DebrisGlobalContext.stopDebris()
}
