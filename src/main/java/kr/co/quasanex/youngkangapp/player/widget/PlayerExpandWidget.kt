package kr.co.quasanex.youngkangapp.player.widget

/**
 * 청취중 위젯 확장 클래스
 */
class PlayerExpandWidget: BaseWidget() {
    /**
     * Fixes the type as EXPAND at construction so the base class treats it as the expanded form.
     */
    init {
        setWidgetType(WidgetType.EXPAND)
    }
}
