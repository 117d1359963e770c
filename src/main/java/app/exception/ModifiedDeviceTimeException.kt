/*
 * An AppException subtype whose default message says the device time was modified and a network
 * connection is needed.
 */
package app.exception

class ModifiedDeviceTimeException(
    msg: String = "Modified device time. A network connection is required."
) : AppException(msg)
