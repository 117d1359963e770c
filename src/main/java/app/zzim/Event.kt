package app.zzim

/**
 * A value a LiveData hands over once: the first getContentIfNotHandled returns it, later calls
 * (an observer attached again after the view is recreated) get null.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
