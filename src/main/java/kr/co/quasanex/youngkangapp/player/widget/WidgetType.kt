package kr.co.quasanex.youngkangapp.player.widget

/** The player widget layouts: the player, its expanded form and the now-listening card. */
enum class WidgetType {
    PLAYER,
    EXPAND,
    LISTENING
}
