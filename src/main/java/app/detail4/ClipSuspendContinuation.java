/*
 * Saved state of one suspended OfflineLibraryViewModel.repairClip call, holding the clip, its
 * WvDownloadSession, a view model, the awaited result and the step label.
 */
package app.detail4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kr.co.quasanex.youngkangapp.offline.data.LocalClip;

import playback.WvDownloadSession;

public final class ClipSuspendContinuation extends ContinuationImpl {
    public LocalClip clip;
    public WvDownloadSession session;
    public Object result;
    public int label;
    public final OfflineLibraryViewModel owner;
    public OfflineLibraryViewModel viewModel;

    public ClipSuspendContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and marks the label as a resumption, then re-enters repairClip
        // with a null clip and this object, which keeps the clip.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.repairClip((LocalClip) null, this);
    }
}
