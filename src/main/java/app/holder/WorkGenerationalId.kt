/*
 * Value pair of a work spec id and its generation number.
 */
package app.holder

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
