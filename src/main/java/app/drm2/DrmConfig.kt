/*
 * Bundles the settings for fetching a DRM license: site id and key, token, custom and auth data,
 * headers, cookie, license cipher path, the license server URL and the DRM scheme UUID. As a
 * Parcelable it can travel inside ContentData2 or on its own, and writeToParcel and
 * createFromParcel share one fixed field order. The secondary constructor fills every other field
 * with fixed defaults, so callers supply only the token and custom data.
 */
package app.drm2

import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import androidx.media3.common.C
import java.util.LinkedHashMap
import java.util.UUID

data class DrmConfig(
    val siteId: String,
    val siteKey: String?,
    val token: String?,
    val customData: String?,
    val authData: String?,
    val httpHeaders: LinkedHashMap<String, String>?,
    val cookie: String?,
    val licenseCipherPath: String?,
    val drmLicenseUrl: String,
    val uuid: UUID,
) : Parcelable {
    /**
     * Defaults are no key, auth data, headers, cookie or cipher path, a fixed site id and license
     * URL, and the media3 Widevine UUID.
     */
    constructor(
        token: String? = null,
        customData: String? = null,
    ) : this(
        siteId = "YOUR_SITE_ID",
        siteKey = null,
        token = token,
        customData = customData,
        authData = null,
        httpHeaders = null,
        cookie = null,
        licenseCipherPath = null,
        drmLicenseUrl = "https://drm-license.doverunner.com/ri/licenseManager.do/",
        uuid = C.WIDEVINE_UUID,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DrmConfigration(siteId=$siteId, siteKey=$siteKey, token=$token, customData=$customData, authData=$authData, httpHeaders=$httpHeaders, cookie=$cookie, licenseCipherPath=$licenseCipherPath, drmLicenseUrl=$drmLicenseUrl, uuid=$uuid)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(siteId)
        dest.writeString(siteKey)
        dest.writeString(token)
        dest.writeString(customData)
        dest.writeString(authData)
        // Headers are written as a count, then key/value pairs. Null and empty maps both write 0
        // and both read back as null.
        if (httpHeaders != null) {
            dest.writeInt(httpHeaders.size)
            for ((key, value) in httpHeaders.entries) {
                dest.writeString(key)
                dest.writeString(value)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(cookie)
        dest.writeString(licenseCipherPath)
        dest.writeString(drmLicenseUrl)
        // UUID is not directly parcelable, so it is wrapped in ParcelUuid here and unwrapped on
        // read.
        dest.writeParcelable(ParcelUuid(uuid), flags)
    }

    companion object CREATOR : Parcelable.Creator<DrmConfig> {
        override fun createFromParcel(parcel: Parcel): DrmConfig {
            // siteId and drmLicenseUrl are non-null properties, so their reads are asserted, and a
            // null in the parcel throws.
            val siteId = parcel.readString()!!
            val siteKey: String? = parcel.readString()
            val token: String? = parcel.readString()
            val customData: String? = parcel.readString()
            val authData: String? = parcel.readString()
            val size: Int = parcel.readInt()
            var httpHeaders: LinkedHashMap<String, String>? = null
            if (size > 0) {
                httpHeaders = linkedMapOf()
                repeat(size) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    httpHeaders.put(key, value)
                }
            }
            val cookie = parcel.readString()
            val licenseCipherPath = parcel.readString()
            val drmLicenseUrl = parcel.readString()!!
            // A missing UUID parcelable throws here instead of producing a config with no scheme.
            val parcelUuid: ParcelUuid = parcel.readParcelable(ParcelUuid::class.java.classLoader)!!
            return DrmConfig(
                siteId = siteId,
                siteKey = siteKey,
                token = token,
                customData = customData,
                authData = authData,
                httpHeaders = httpHeaders,
                cookie = cookie,
                licenseCipherPath = licenseCipherPath,
                drmLicenseUrl = drmLicenseUrl,
                uuid = parcelUuid.uuid,
            )
        }

        override fun newArray(size: Int): Array<DrmConfig?> {
            return arrayOfNulls(size = size)
        }
    }
}
