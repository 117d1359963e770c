/*
 * Continuation that carries the state of EpubSession.insertEpubInfo across a suspension: the
 * session, the content code, the last result and a state label.
 */
package app.playback;

public final class LoadContentsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EpubSession session;
    public String contentCode;
    public Object result;
    public int stateLabel;

    @Override
    public final Object invokeSuspend(Object obj) {
         this.result = obj;
         // Sets the label's top bit so insertEpubInfo, given this same object, can tell it is
         // resuming.
         this.stateLabel |= Integer.MIN_VALUE;
         EpubSession epubSession = EpubSession.instance;
         return EpubSession.insertEpubInfo(null, this);
    }

    public LoadContentsContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

}
