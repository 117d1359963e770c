/*
 * Keeps the state of a suspended OfflineLibraryViewModel.deleteLocalClip call, with the playback
 * controller, the clip and the iterator saved across suspension. On resume it stores the result
 * and calls deleteLocalClip again, passing null, false and itself. The method then carries on from
 * the saved label and fields.
 */
package app.detail4;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kr.co.quasanex.youngkangapp.offline.data.LocalClip;

import playback.PlaybackController;

public final class LocalClipContinuation extends ContinuationImpl {
    public PlaybackController session;
    public LocalClip clip;
    public Iterator iterator;
    public Object result;
    public int state;
    public OfflineLibraryViewModel viewModel;
    public final OfflineLibraryViewModel owner;
    public LocalClipContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspended call resumes with this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.deleteLocalClip(null, false, this);
    }
}
