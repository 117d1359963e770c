/*
 * Holds one untyped selection in a MutableLiveData. selectionView is the same object, so writes
 * through either field reach observers of both.
 */
package app.content;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SelectionViewModel extends ViewModel {
    public final MutableLiveData selectionData;
    public final MutableLiveData selectionView;

    public SelectionViewModel() {
        this.selectionData = new MutableLiveData();
        this.selectionView = this.selectionData;
    }
}
