package app.profile

/** Receives the HTTP code of a failed profile request (403 blocked, 404 not found). */
typealias ProfileResultHandler = (Int) -> Unit
