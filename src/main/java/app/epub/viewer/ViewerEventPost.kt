package app.epub.viewer

import kotlinx.coroutines.flow.MutableSharedFlow

/** Hands [value] to the viewer's event flow without suspending; it is dropped when no buffer slot is free. */
internal fun <T> MutableSharedFlow<T>.post(value: T) {
    tryEmit(value)
}
