package callbacks

/** What a closing page tells the screen that opened it (the in-book search pages). */
typealias DismissCallback = () -> Unit
