/*
 * Holds one dependency edge as a nullable from and to PomDependency, each read under its own
 * serialized name.
 */
package app.dependency

import annotation.serial.SerializedNameAlias

data class DependencyEdge(
    @SerializedNameAlias("from")
    private val from: PomDependency?,
    @SerializedNameAlias("to")
    private val to: PomDependency?,
) {
    override fun toString(): String {
        return "JsonData(from=$from, to=$to)"
    }
}
