/*
 * Wraps a string name, and beans match when these values are equal.
 */
package co.ab180.airbridge.core.common.di

data class Qualifier internal constructor(val value: String)
