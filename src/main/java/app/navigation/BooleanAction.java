/*
 * Boolean callback bound to a VerificationSheet whose behaviour is chosen by kind. Every kind
 * closes the sheet. Kind 0 also restarts playback of the controller's current group, clip and
 * repeat mode when the flag is true and a group code is set.
 */
package app.navigation;

import kotlin.jvm.functions.Function1;

import app.webview.VerificationSheet;

import kotlin.Unit;

import kr.co.quasanex.youngkangapp.tts.module.TtsActionLambda;

import playback.PlaybackController;

public final class BooleanAction implements Function1<Boolean, Unit> {
    
    public final int kind;
    public final VerificationSheet owner;

    public BooleanAction(VerificationSheet sheet, int kind) {
        this.kind = kind;
        this.owner = sheet;
    }

    @Override
    public final Unit invoke(Boolean p1) {
        int kind = this.kind;
        // A null argument throws on unboxing in either branch, before navigateBack runs.
        Boolean value = (Boolean) p1;
        // Only kind 0 is special; every other value takes the default branch.
        switch (kind) {
            case 0:
                boolean booleanValue = value.booleanValue();
                this.owner.navigateBack();
                if (booleanValue) {
                    PlaybackController controller = PlaybackController.instance;
                    // An empty group code skips the playback call entirely.
                    if (controller.getGroupCode().length() > 0) {
                        controller.playGroupDefaults(controller.getGroupCode(), controller.getClipCode(), controller.getRepeatMode(), false, (kotlin.jvm.functions.Function1) new TtsActionLambda(6));
                    }
                }
                return Unit.INSTANCE;
            default:
                // The flag is unboxed but does not change the outcome in this branch.
                value.booleanValue();
                this.owner.navigateBack();
                return Unit.INSTANCE;
        }
    }
}
