/*
 * Declares the two constants of the PushIdentifier enum.
 */
package kr.co.quasanex.youngkangapp.common

enum class PushIdentifier {
    welaaa,
    welaaa_challenge
}
