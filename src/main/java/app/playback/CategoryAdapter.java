package app.playback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards one progress value and label to every listener in the list.
 */
public final class CategoryAdapter implements o9.a_2 {
    public final ArrayList listeners;
    public final float progress;
    public final String label;

    @Override
    public final Object invoke() {
        Iterator<ProgressListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ProgressListener listener = iterator.next();
            // Read again for each listener, so a change during dispatch reaches the later
            // listeners.
            boolean ok1 = EpubSession.listenersSuppressed;
            listener.onProgress(progress, label, ok1);
        }
        return a9.p_2.a;
    }

    public CategoryAdapter(ArrayList arrayList, float f, String str) {
        this.listeners = arrayList;
        this.progress = f;
        this.label = str;
    }
}
