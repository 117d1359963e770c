/*
 * An AppException subtype that falls back to an invalid-argument message when none is given.
 */
package app.exception

class ValidationException(msg: String = "Invalid argument exception") : AppException(msg)
