/*
 * When enabled, rewrites formats that the output sink reports as cue formats into the media3 cue
 * MIME type with a new label and crypto type; also filters track types against a fixed list.
 */
package app.request;

import app.player3.EventRecord;
import player.LifecycleAction;
import player.ProfileSheetFragment;
import com.google.android.gms.common.util.ArrayUtils;
import dialogs.DialogListener;

import java.util.ArrayList;

public final class CueTrackFilter {
    public static final int[] SUPPORTED_TRACK_TYPES = {8, 13, 11, 2, 0, 1, 7};
    public boolean enabled;
    public DialogListener outputSink;

    /**
     * Adds the boxed type only when it is in SUPPORTED_TRACK_TYPES and not already present, so
     * repeated calls keep a single copy.
     */
    public static void addIfSupported(int i, ArrayList arrayList) {
        if (isSupportedType(i)) {
            if (!arrayList.contains(Integer.valueOf(i))) {
                arrayList.add(Integer.valueOf(i));
            }
        }
    }

    private static boolean isSupportedType(int type) {
        for (int supported : SUPPORTED_TRACK_TYPES) {
            if (supported == type) {
                return true;
            }
        }
        return false;
    }

    public final EventRecord toCueFormat(EventRecord eventRecord) {
        // The && short-circuits, so outputSink is only touched when enabled; enabled with a null
        // sink throws NullPointerException.
        if (this.enabled && this.outputSink.isCueFormat(eventRecord)) {
            ProfileSheetFragment builder = eventRecord.buildUpon();
            builder.sampleMimeType = LifecycleAction.fromMimeType("application/x-media3-cues");
            builder.cryptoType = this.outputSink.getCryptoType(eventRecord);
            StringBuilder sb = new StringBuilder();
            sb.append(eventRecord.id);
            String str = eventRecord.language;
            // The label is the id, then a space and the language: id "3" with language "en" gives
            // "3 en", and with no language just "3".
            builder.label = sb.append(str != null ? " ".concat(str) : "").toString();
            builder.subsampleOffsetUs = Long.MAX_VALUE;
            return new EventRecord(builder);
        }
        return eventRecord;
    }
}
