/*
 * Continuation state for TtsSessionHelper.saveLatestHistory: the saved label, result and spilled
 * locals live here between suspensions.
 */
package app.playback;

public final class EpubViewModel extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public float progress;
    public int start;
    public int end;
    public TtsSessionHelper helper;
    public int count;

    public final TtsSessionHelper owner;

    public EpubViewModel(TtsSessionHelper ttsSessionHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = ttsSessionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resumption, so saveLatestHistory reuses this state and
        // ignores the placeholder arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return TtsSessionHelper.saveLatestHistory(this.owner, 0.0f, 0, 0, 0, this);
    }
}
