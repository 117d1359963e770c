/*
 * Describes a playing device by its platform and model, both nullable.
 */
package kr.co.quasanex.youngkangapp.connection.request

class PlayingDeviceData {
    var platform: String? = null
    var device_model: String? = null
}
