/*
 * Value holder tying a work spec id and generation to an integer system id.
 */
package app.holder

data class SystemIdInfo (
    val workSpecId: String,

    val generation: Int,

    val systemId: Int
)
