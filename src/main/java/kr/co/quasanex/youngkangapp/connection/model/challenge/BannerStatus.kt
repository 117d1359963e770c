/*
 * Lowercase constants naming banner layouts; Banner.type defaults to basic.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

enum class BannerStatus {
    basic,
    card,
    progress
}
