/*
 * Holds three nullable fields, body, errorCode and message, and each is mapped from a serialized
 * key of the same name.
 */
package drm.license

import annotation.serial.SerializedNameAlias

data class WvLicenseServerError(@field:SerializedNameAlias(value = "body") val body: String?, @field:SerializedNameAlias(value = "errorCode") val errorCode: Int?, @field:SerializedNameAlias(value = "message") val message: String?)
