/*
 * Handles timer events for the PDF viewer. TimerRunning is ignored. TimerFinished shows the
 * fragment's CountdownDialog when several conditions hold, restoring the system bars first when
 * the host is a FragmentStackActivity. invoke casts the value to TimerEvent, creates a fresh
 * instance holding it, and runs invokeSuspend at once.
 */
package app.viewer;

import app.badge.CountdownDialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function2;

import app.navigation.FragmentStackActivity;

import kotlin.ResultKt;

import app.playback.TimerEvent;
import app.playback.TimerFinished;
import app.playback.TimerRunning;

public final class ShowTimerDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PdfViewerFragment this$0;

    public ShowTimerDialogCoroutine(PdfViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowTimerDialogCoroutine coroutine = new ShowTimerDialogCoroutine(this.this$0, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object timerEvent, Object continuation) {
        ShowTimerDialogCoroutine coroutine = (ShowTimerDialogCoroutine) create((TimerEvent) timerEvent, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        TimerEvent event = (TimerEvent) this.L$0;
        // An event that is neither TimerRunning nor TimerFinished throws
        // NoWhenBranchMatchedException.
        if (!(event instanceof TimerRunning)) {
            if (event instanceof TimerFinished) {
                PdfViewerFragment fragment = this.this$0;
                // getSecondaryValue must return a CountdownDialog, or the cast below throws
                // ClassCastException.
                Object timerDialog = fragment.getSecondaryValue();
                // The dialog is shown only if it is not already visible, the event id is not 6,
                // and the fragment still has a context.
                if (!((CountdownDialog) timerDialog).isVisible() && ((TimerFinished) event).id != 6L && fragment.getContext() != null) {
                    Activity activity = fragment.getActivity();
                    // A null activity passes this check, but a destroyed activity or a saved
                    // parent fragment manager state blocks it. DialogFragment.show commits a
                    // transaction, which would throw IllegalStateException after the state is
                    // saved.
                    if ((activity == null || !activity.isDestroyed()) && !fragment.getParentFragmentManager().isStateSaved()) {
                        FragmentActivity hostActivity = fragment.getActivity();
                        // Other host activities skip the system-bar restore but still get the
                        // dialog, tagged "epub_timer_dialog".
                        FragmentStackActivity stackActivity = hostActivity instanceof FragmentStackActivity ? (FragmentStackActivity) hostActivity : null;
                        if (stackActivity != null) {
                            stackActivity.restoreSystemBars();
                        }
                        ((CountdownDialog) timerDialog).show(fragment.getParentFragmentManager(), "epub_timer_dialog");
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
