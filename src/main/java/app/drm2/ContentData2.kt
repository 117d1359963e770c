/*
 * Carries what is needed to play one content item: ids and URLs, an optional DrmConfig, a cookie
 * and extra HTTP headers. It moves between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, because the parcel holds values in sequence
 * with no names.
 */
package app.drm2

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class ContentData2(
    val contentId: String?,
    val url: String?,
    val localFileUrl: String?,
    val drmConfig: DrmConfig?,
    val cookie: String? = null,
    val httpHeaders: LinkedHashMap<String, String>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ContentData(contentId=$contentId, url=$url, localFileUrl=$localFileUrl, drmConfig=$drmConfig, cookie=$cookie, httpHeaders=$httpHeaders)"
    }

    /**
     * Order is contentId, url, localFileUrl, drmConfig, cookie, then a header count followed by
     * key/value pairs; createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(url)
        dest.writeString(localFileUrl)
        dest.writeParcelable(drmConfig, flags)
        dest.writeString(cookie)
        if (httpHeaders != null) {
            dest.writeInt(httpHeaders.size)
            for ((key, value) in httpHeaders.entries) {
                dest.writeString(key)
                dest.writeString(value)
            }
        } else {
            // Null and empty headers both write a count of 0, so both read back as null.
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentData2> {
        override fun createFromParcel(parcel: Parcel): ContentData2 {
            val contentId: String? = parcel.readString()
            val url: String? = parcel.readString()
            val localFileUrl: String? = parcel.readString()
            val drmConfig: DrmConfig? = parcel.readParcelable(DrmConfig::class.java.classLoader)
            val cookie: String? = parcel.readString()
            val httpHeadersSize: Int = parcel.readInt()
            var httpHeaders: LinkedHashMap<String, String>? = null
            if (httpHeadersSize > 0) {
                httpHeaders = linkedMapOf()
                repeat(httpHeadersSize) {
                    // Map keys and values are non-null, so each read is asserted; a null at this
                    // point throws.
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    httpHeaders.put(key, value)
                }
            }
            return ContentData2(
                contentId = contentId,
                url = url,
                localFileUrl = localFileUrl,
                drmConfig = drmConfig,
                cookie = cookie,
                httpHeaders = httpHeaders
            )
        }

        override fun newArray(size: Int): Array<ContentData2?> {
            return arrayOfNulls(size = size)
        }
    }
}
