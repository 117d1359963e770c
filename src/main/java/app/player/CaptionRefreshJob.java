/*
 * Brings the caption button, its label, the caption hint and the caption view in line with the
 * current content and caption availability, as a one-step coroutine body like the caption load
 * job. Nothing happens unless the activity has a caption button. The captions for the player's
 * current position are looked up before the button changes. They are written to the caption view
 * only after settingCaptionMode has applied the button's final state. A selected button with an
 * empty caption list blanks the view instead of updating the controls.
 */
package app.player;

import kotlinx.coroutines.CoroutineScope;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

import android.view.View;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.Pref;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.CaptionView;

import playback.CaptionTriple;
import playback.ClipCaptions;
import playback.PlaybackController;

import kotlin.ResultKt;

public final class CaptionRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivity activity;
    /**
     * Only whether this list is empty is checked, and only while the button is selected.
     */
    public final List captions;
    /**
     * Drives the button's enabled state, its selection and whether the hint shows.
     */
    public final boolean enabled;

    public CaptionRefreshJob(PlayerActivity activity, List captions, boolean enabled, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.captions = captions;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CaptionRefreshJob(this.activity, this.captions, this.enabled, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CaptionRefreshJob captionRefreshJob = (CaptionRefreshJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        captionRefreshJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        View view = this.activity.getCaptionButton();
        if (view != null) {
            PlaybackController playbackController = PlaybackController.instance;
            Common.ContentType contentType = playbackController.getContentType();
            Common.ContentType Klass = Common.ContentType.klass;
            // True for every content type other than Common.ContentType.klass, and only then are
            // the button and its label visible.
            boolean isAudioBook = contentType != Klass;
            CaptionTriple captionTriple = null;
            ClipCaptions clipCaptions = this.activity.captionCache;
            if (clipCaptions != null) {
                ExoPlayer localPlayer = playbackController.getPlayer();
                // With no player the lookup uses position 0.
                captionTriple = clipCaptions.findCaptions(localPlayer != null ? localPlayer.getCurrentPosition() : 0L);
            }
            // When this holds, the view is blanked and the button's enabled state, visibility,
            // selection and the hint are left as they were.
            if ((view.isSelected())
                    && this.captions.isEmpty()) {
                CaptionView captionView = this.activity.getCaptionView();
                if (captionView != null) {
                    // The neighbours are null here, unlike the empty strings passed further down.
                    captionView.setCaptions(null, "", null);
                }
            } else {
                view.setEnabled(this.enabled);
                view.setVisibility(isAudioBook ? View.VISIBLE : View.GONE);
                // The label's visibility is read back from the button after the line above, so it
                // gets the value just set.
                this.activity.findViewById(kr.co.quasanex.youngkangapp.R.id.text_caption_label).setVisibility(view.getVisibility());  // the button's word goes with it
                View captionHintView = this.activity.getCaptionHintView();
                if (captionHintView != null) {
                    // For example, enabled false on non-klass content shows the hint, and enabled
                    // true hides it. On klass content the hint is always hidden.
                    captionHintView.setVisibility(((!this.enabled) && (isAudioBook)) ? View.VISIBLE : View.GONE);
                }
                // Selection needs both enabled and the saved show-captions preference, so
                // disabling always deselects.
                view.setSelected(this.enabled && Pref.INSTANCE.getAudiobookCaptionShow());
            }
            // Runs on both branches once the button state is final, so the caption mode follows
            // the updated button.
            this.activity.settingCaptionMode(view);

            // Uses the captions found before the controls changed, so after the blanking branch
            // this refills the view when an entry exists.
            if (captionTriple != null) {
                CaptionView captionView2 = this.activity.getCaptionView();
                if (captionView2 != null) {
                    String prev = captionTriple.getPrev();
                    String next = captionTriple.getNext();
                    captionView2.setCaptions(prev == null ? "" : prev,
                            captionTriple.getCurrent(), next != null ? next : "");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
