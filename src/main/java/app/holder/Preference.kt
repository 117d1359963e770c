/*
 * Immutable key and nullable long value pair, compared by value.
 */
package app.holder

data class Preference(val key: String, val value: Long?)
