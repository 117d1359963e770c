/*
 * Describes a device and session, with each field bound to a snake_case serialized name;
 * isChromeCdm flags a Chrome CDM.
 */
package app.drm2

import annotation.serial.SerializedNameAlias

data class DeviceInfo(
    @SerializedNameAlias("device_id")
    private val deviceId: String,
    @SerializedNameAlias("device_model")
    private val deviceModel: String,
    @SerializedNameAlias("os_version")
    private val osVersion: String,
    @SerializedNameAlias("session_id")
    private val sessionId: String,
    @SerializedNameAlias("is_chrome_cdm")
    private val isChromeCdm: Boolean,
)
