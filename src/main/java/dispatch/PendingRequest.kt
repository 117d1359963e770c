package dispatch

/** A splash step put off until the dialog in front is dismissed. */
typealias PendingRequest = () -> Unit
