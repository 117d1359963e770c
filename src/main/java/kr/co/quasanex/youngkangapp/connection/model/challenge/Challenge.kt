/*
 * Pairs an optional banner with an optional badge; either may be null.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class Challenge(
    val banner: Banner?,
    val badge: Badge?
)
