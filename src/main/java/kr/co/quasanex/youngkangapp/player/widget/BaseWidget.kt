package kr.co.quasanex.youngkangapp.player.widget

/** Base of the player widget layouts; each one fixes its [WidgetType] when it is constructed. */
abstract class BaseWidget {

    var type: WidgetType? = null
        private set

    protected fun setWidgetType(widgetType: WidgetType) {
        type = widgetType
    }
}
