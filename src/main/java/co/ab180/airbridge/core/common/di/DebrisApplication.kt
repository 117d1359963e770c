/*
 * Builds a Debris through a fluent DSL, but each modules call replaces the list: modules(a) then
 * modules(b) leaves only b loaded.
 */
package co.ab180.airbridge.core.common.di

class DebrisApplication private constructor() {

    val debris = Debris()


    @DebrisDslMarker
    fun modules(modules: DebrisModule): DebrisApplication = modules(listOf(modules))

    @DebrisDslMarker
    fun modules(modules: List<DebrisModule>): DebrisApplication = apply {
        debris.modules(modules)
    }

    @DebrisDslMarker
    fun modules(vararg modules: DebrisModule): DebrisApplication = modules(modules.toList())

    companion object {
        // The constructor is private, so instances are created only through this factory.
        @JvmStatic
        fun init(): DebrisApplication {
            return DebrisApplication()
        }
    }
}
