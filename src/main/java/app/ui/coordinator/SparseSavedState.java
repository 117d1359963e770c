/*
 * Saved state that holds child states in a SparseArray keyed by int. After the super state it is
 * written as a count, a key array and a state array, and it is read back in that same order.
 */
package app.ui.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SparseSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SparseSavedState> CREATOR = new ParcelCreator(0);
    public SparseArray childStates;

    public SparseSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // readIntArray needs an array of exactly the written length, so the count is read first to
        // size it.
        int readInt = parcel.readInt();
        int[] keys = new int[readInt];
        parcel.readIntArray(keys);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(readInt);
        for (int index = 0; index < readInt; index++) {
            // Keys were written in keyAt order, which is ascending, so append adds them back in
            // order.
            this.childStates.append(keys[index], readParcelableArray[index]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // A null childStates is written as an empty set: a count of 0 followed by two empty
        // arrays.
        int size = this.childStates != null ? this.childStates.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.childStates.keyAt(index);
            states[index] = (Parcelable) this.childStates.valueAt(index);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(states, flags);
    }

    public SparseSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
