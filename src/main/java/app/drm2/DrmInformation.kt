/*
 * Holds a license duration and a playback duration as two longs and parcels them in that order.
 * createFromParcel reads them back in the same order, so swapping either side would swap the two
 * values.
 */
package app.drm2

import android.os.Parcel
import android.os.Parcelable

data class DrmInformation(val licenseDuration: Long, val playbackDuration: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(licenseDuration)
        dest.writeLong(playbackDuration)
    }

    companion object CREATOR : Parcelable.Creator<DrmInformation> {
        override fun createFromParcel(parcel: Parcel): DrmInformation {
            val licenseDuration = parcel.readLong()
            val playbackDuration = parcel.readLong()
            return DrmInformation(licenseDuration = licenseDuration, playbackDuration = playbackDuration)
        }

        override fun newArray(size: Int): Array<DrmInformation?> {
            return arrayOfNulls(size = size)
        }
    }
}
