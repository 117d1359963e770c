/*
 * LiveData state for a paged review list: first page, next page, error, loading, result, status
 * and count. Each value has a mutable field and a public field that point to the same object, so
 * observers of either see writes through both. The class is left open to subclassing.
 */
package app.detail4;

import androidx.lifecycle.MutableLiveData;

public class ReviewListViewModel extends RequestTrackingViewModel {

    public final MutableLiveData mutableFirstPage = new MutableLiveData();
    public final MutableLiveData firstPage = mutableFirstPage;
    public final MutableLiveData mutableNextPage = new MutableLiveData();
    public final MutableLiveData nextPage = mutableNextPage;
    public final MutableLiveData mutableError = new MutableLiveData();
    public final MutableLiveData error = mutableError;
    public final MutableLiveData mutableLoading = new MutableLiveData();
    public final MutableLiveData loading = mutableLoading;
    public final MutableLiveData mutableResult = new MutableLiveData();
    public final MutableLiveData result = mutableResult;
    public final MutableLiveData mutableStatus = new MutableLiveData();
    public final MutableLiveData status = mutableStatus;
    public final MutableLiveData mutableCount = new MutableLiveData();
    public final MutableLiveData count = mutableCount;
}
