/*
 * Declares the eight constants of the PushType enum.
 */
package kr.co.quasanex.youngkangapp.common

enum class PushType {
    uri,
    identifier,
    challenge_id,
    challenge_name,
    title,
    body,
    status,
    isPushClick
}
