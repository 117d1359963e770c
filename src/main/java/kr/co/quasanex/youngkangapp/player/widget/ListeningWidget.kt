/*
 * Marks a BaseWidget as the LISTENING widget type on construction.
 */
package kr.co.quasanex.youngkangapp.player.widget

/**
 * 청취중 위젯 클래스
 */
class ListeningWidget: BaseWidget() {
    init {
        setWidgetType(WidgetType.LISTENING)
    }
}
