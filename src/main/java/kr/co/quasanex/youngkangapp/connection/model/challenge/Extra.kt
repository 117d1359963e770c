/*
 * Wraps a single nullable Badge under the field name challenge.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class Extra(
    val challenge: Badge?,
)
