/*
 * Holds a fixed page size of 30 and one LiveData of items, whose read field is the same object as
 * its mutable one.
 */
package app.detail4;

import androidx.lifecycle.MutableLiveData;

public final class PageSizedViewModel extends RequestTrackingViewModel {
    public final int pageSize;
    public final MutableLiveData mutableItems;
    public final MutableLiveData items;

    public PageSizedViewModel() {
        this.pageSize = 30;
        this.mutableItems = (new MutableLiveData());
        this.items = this.mutableItems;
    }
}
