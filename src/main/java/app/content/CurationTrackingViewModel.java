/*
 * Keeps the current curation id and response in LiveData and sends analytics events tagged with
 * both. trackCurationClick delegates to the static logCurationEvent, which reads the two values at
 * the moment of the call.
 */
package app.content;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import app.detail4.RequestTrackingViewModel;
import kotlin.collections.MapsKt;
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic;
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse;

public final class CurationTrackingViewModel extends RequestTrackingViewModel {
    public final MutableLiveData curationId;
    public final MutableLiveData resultData;
    public final MutableLiveData curationResponse;
    public final MutableLiveData curationResult;

    public CurationTrackingViewModel() {
        this.curationId = new MutableLiveData();
        this.resultData = new MutableLiveData();
        this.curationResponse = new MutableLiveData();
        // curationResult is the same object as curationResponse, so logging reads whatever
        // response was last set.
        this.curationResult = this.curationResponse;
    }

    public static final void logCurationEvent(CurationTrackingViewModel viewModel, String eventName) {
        TrackingLogic logic = TrackingLogic.INSTANCE;
        Object id = viewModel.curationId.getValue();
        Pair idParam = new Pair("id", id);
        CurationResponse response = (CurationResponse) viewModel.curationResult.getValue();
        // If no response is loaded yet, the title is null and is still sent under curation_title.
        // An unset id is likewise sent as null.
        String title = response != null ? response.getTitle() : null;
        logic.logAnalyticsLogEvent(eventName, MapsKt.mapOf(idParam, new Pair("curation_title", title)), true);
    }

    /** The curation event as the curation callbacks log it. */
    public final void trackCurationClick(String eventName) {
        logCurationEvent(this, eventName);
    }
}
