/*
 * Request-tracking view model with a loading LiveData and a result LiveData. Each is also
 * reachable under a second field that names the same object.
 */
package app.detail4;

import androidx.lifecycle.MutableLiveData;

public final class LoadingViewModel extends RequestTrackingViewModel {
    public final MutableLiveData mutableLoading = new MutableLiveData();
    public final MutableLiveData loading = mutableLoading;
    public final MutableLiveData mutableResult = new MutableLiveData();
    public final MutableLiveData result = mutableResult;
}
