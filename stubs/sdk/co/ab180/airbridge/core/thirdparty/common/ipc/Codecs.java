// Stand-in for Airbridge's binder parcel codecs (Airbridge's SDK is served by no registry reached here).
package co.ab180.airbridge.core.thirdparty.common.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nullable Parcelable values on a binder parcel, as AIDL writes them: an int flag (1 present,
 * 0 null) followed by the value.
 */
public final class Codecs {
    private Codecs() {
    }

    public static <T> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
