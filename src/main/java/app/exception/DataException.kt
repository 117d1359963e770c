/*
 * An AppException subtype that needs a message and adds nothing else.
 */
package app.exception

class DataException(msg: String) : AppException(msg)
