package kr.co.quasanex.youngkangapp.player.widget

/**
 * 미디어 플레이어 위젯 클래스
 */
class PlayerWidget: BaseWidget() {
    /**
     * Fixes the type as PLAYER at construction; the other widget classes differ only in this
     * value.
     */
    init {
        setWidgetType(WidgetType.PLAYER)
    }
}
