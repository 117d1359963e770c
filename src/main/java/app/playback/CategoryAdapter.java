/*
 * Deferred progress broadcast: invoke calls onProgress on each captured listener with the captured
 * progress value and label, plus the session's listeners-suppressed flag.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Iterator;

public final class CategoryAdapter implements kotlin.jvm.functions.Function0 {
    public final ArrayList listeners;
    public final float progress;
    public final String label;

    @Override
    public final Object invoke() {
        // Elements are cast to ProgressListener, so a list holding any other type fails with
        // ClassCastException.
        Iterator<ProgressListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ProgressListener listener = iterator.next();
            // The flag is read again for each listener, so a change during the loop reaches the
            // later listeners.
            boolean ok1 = EpubSession.INSTANCE.getListenersSuppressed();
            listener.onProgress(progress, label, ok1);
        }
        return kotlin.Unit.INSTANCE;
    }

    public CategoryAdapter(ArrayList arrayList, float f, String str) {
        this.listeners = arrayList;
        this.progress = f;
        this.label = str;
    }
}
