/*
 * Holds LiveData for contents, an error and a status. Each read field is the same object as its
 * mutable twin, so a value set through one is seen through the other. Every slot starts with no
 * value.
 */
package app.detail4;

import androidx.lifecycle.MutableLiveData;

public final class ContentViewModel extends RequestTrackingViewModel {
    public final MutableLiveData mutableContents;
    public final MutableLiveData mutableError;
    public final MutableLiveData mutableStatus;
    public final MutableLiveData contents;
    public final MutableLiveData error;
    public final MutableLiveData status;

    public ContentViewModel() {
        this.mutableContents = (new MutableLiveData());
        this.contents = this.mutableContents;
        this.mutableError = (new MutableLiveData());
        this.error = this.mutableError;
        this.mutableStatus = (new MutableLiveData());
        this.status = this.mutableStatus;
    }
}
