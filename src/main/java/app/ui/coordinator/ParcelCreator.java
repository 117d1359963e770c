/*
 * Parcelable creator shared by several saved-state classes. The type code given at construction
 * picks which class it builds and which array type newArray returns. Codes 0 to 7 each map to one
 * class, and any other code falls back to PagerState. The two-argument createFromParcel does the
 * decoding; the one-argument form passes a null class loader to it, except for the fallback, which
 * it decodes inline.
 */
package app.ui.coordinator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.D_2;

import button.ButtonState;

import chip.ChipState;

import pager.PagerState;

import search.SearchState;

import sheet.SheetState;

import toolbar.ToolbarState;

import viewstate.AbsViewState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        // Example: a creator built with 8 or -1 takes this branch and reads a PagerState.
        if (!(type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 7)) {
            PagerState savedState = new PagerState(parcel, null);
            // The three extra fields must be read in the order they were written: view id, then
            // current item, then adapter state.
            savedState.viewId = parcel.readInt();
            savedState.currentItem = parcel.readInt();
            savedState.adapterState = parcel.readParcelable(null);
            return savedState;
        }
        return createFromParcel(parcel, null);
    }

    /**
     * Uses the same code-to-class mapping as createFromParcel, so the arrays match the objects it
     * builds.
     */
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new SparseSavedState[size];
            case 1:
                return new D_2[size];
            case 2:
                return new AbsViewState[size];
            case 3:
                return new SheetState[size];
            case 4:
                return new ButtonState[size];
            case 5:
                return new ChipState[size];
            case 6:
                return new ToolbarState[size];
            case 7:
                return new SearchState[size];
            default:
                return new PagerState[size];
        }
    }

    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                return new SparseSavedState(parcel, classLoader);
            case 1:
                return new D_2(parcel, classLoader);
            case 2:
                // This state carries no super state: a null one yields the shared EMPTY instance,
                // and anything else throws.
                if (parcel.readParcelable(classLoader) == null) {
                    return AbsViewState.EMPTY;
                }
                throw new IllegalStateException("superState must be null");
            case 3:
                return new SheetState(parcel, classLoader);
            case 4:
                return new ButtonState(parcel, classLoader);
            case 5:
                return new ChipState(parcel, classLoader);
            case 6:
                return new ToolbarState(parcel, classLoader);
            case 7:
                return new SearchState(parcel, classLoader);
            default:
                PagerState savedState = new PagerState(parcel, classLoader);
                savedState.viewId = parcel.readInt();
                savedState.currentItem = parcel.readInt();
                savedState.adapterState = parcel.readParcelable(classLoader);
                return savedState;
        }
    }
}
