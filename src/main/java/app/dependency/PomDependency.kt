/*
 * Holds one build dependency's coordinates as nullable strings, each bound to a serialized name
 * equal to its own. optional stays a string, not a boolean. DependencyEdge uses two of these as
 * its ends.
 */
package app.dependency

import annotation.serial.SerializedNameAlias

data class PomDependency(
    @SerializedNameAlias("groupId")
    private val groupId: String?,
    @SerializedNameAlias("artifactId")
    private val artifactId: String?,
    @SerializedNameAlias("version")
    private val version: String?,
    @SerializedNameAlias("classifier")
    private val classifier: String?,
    @SerializedNameAlias("type")
    private val type: String?,
    @SerializedNameAlias("scope")
    private val scope: String?,
    @SerializedNameAlias("systemPath")
    private val systemPath: String?,
    @SerializedNameAlias("optional")
    private val optional: String?,
)
