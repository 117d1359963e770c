/*
 * Keeps the state of a suspended OfflineLibraryViewModel.findLastPlayedClip call, with a list, a
 * name and a flag saved across suspension. On resume it calls findLastPlayedClip again with
 * itself.
 */
package app.detail4;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public boolean flag;
    public String name;
    public Object result;
    public Object value;
    public ArrayList list;
    public int state;

    public final OfflineLibraryViewModel owner;
    public ListContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Unlike the other continuations in this package, the resumed result is stored in value,
        // not in result.
        this.value = result;
        // Flag the label so the suspended call resumes with this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.findLastPlayedClip(null, false, this);
    }
}
