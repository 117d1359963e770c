/*
 * Enumerates two banner constants, ONCE and TWICE; Banner.type uses BannerStatus instead.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

enum class BannerType {
    ONCE,
    TWICE
}
