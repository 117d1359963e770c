/*
 * Immutable holder for five values supplied at construction, plus one shared NoOpJsCallback
 * instance.
 */
package app.request;

import player.NoOpJsCallback;
import dispatch.ReportCallback;
import app.player3.EventRecord;
import sources.DataSourceFactory;
import dialogs.DialogListener;

public final class RendererTrackSet {
    public static final NoOpJsCallback defaultInstance = new NoOpJsCallback();
    public final EventRecord drmInfo;
    public final boolean format;
    public final DataSourceFactory info;
    public final ReportCallback report;
    public final DialogListener tracksAdded;

    /**
     * Parameter names do not match the fields: trackGroupPriorities goes to info, drmInitData to
     * drmInfo, formatSupport to report, mediaPeriodId to tracksAdded and z to format.
     */
    public RendererTrackSet(DataSourceFactory trackGroupPriorities, EventRecord drmInitData, ReportCallback formatSupport, DialogListener mediaPeriodId, boolean z) {
        this.info = trackGroupPriorities;
        this.drmInfo = drmInitData;
        this.report = formatSupport;
        this.tracksAdded = mediaPeriodId;
        this.format = z;
    }
}
