/*
 * Returned by single and carries the module the bean was added to.
 */
package co.ab180.airbridge.core.common.di

@DebrisDslMarker
data class DebrisModuleDefinition(val module: DebrisModule) {}
