/*
 * Renders reading-timer events onto the viewer layout and reacts when the timer finishes. Each
 * event first sets the warning view from its id. A running event then shows the formatted elapsed
 * time and an accessibility description. A finished event hides the time and either calls
 * onAccessDenied or shows the countdown dialog. The dialog is shown only after reading aloud is
 * stopped and the system bars are restored. Event types other than TimerRunning and TimerFinished
 * throw.
 */
package app.epub.viewer;

import app.databinding.ViewerLayoutBinding;
import viewer.TtsManager;
import app.playback.TimerEvent;
import app.playback.TimerFinished;
import app.playback.TimerRunning;
import app.badge.CountdownDialog;
import app.navigation.FragmentStackActivity;
import app.text.Concatenator;
import app.util.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TimerStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The event passed to create, cast to TimerEvent when the body runs.
     */
    public Object state;
    public final EpubViewerFragment fragment;

    public TimerStateCollector(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TimerStateCollector timerStateCollector = new TimerStateCollector(fragment, continuation);
        timerStateCollector.state = value;

        return timerStateCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TimerStateCollector) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        TimerEvent timerEvent = (TimerEvent) this.state;
        EpubViewerFragment fragment = this.fragment;
        ViewerLayoutBinding viewerLayoutBinding = fragment.getBinding();
        if (viewerLayoutBinding != null) {
            View view = viewerLayoutBinding.timerWarning;
            if (view != null) {
                // The id is compared, not a time value. For example, ids 0 to 4 show the warning,
                // while 5 or -1 hide it. This runs for every event before the branch below.
                long time = timerEvent.getId();
                boolean fiveMinutesLeft = 0 <= time && time < 5;
                view.setVisibility(fiveMinutesLeft ? View.VISIBLE : View.GONE);
            }
        }

        // Running branch. It shows the time text and hides the hint on each tick.
        if (timerEvent instanceof TimerRunning) {
            ViewerLayoutBinding viewerLayoutBinding2 = fragment.getBinding();
            if (viewerLayoutBinding2 != null) {
                TextView textView = viewerLayoutBinding2.timerText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
            ViewerLayoutBinding viewerLayoutBinding3 = fragment.getBinding();
            if (viewerLayoutBinding3 != null) {
                View view2 = viewerLayoutBinding3.timerHint;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            }

            SimpleDateFormat dateFormatter = AppUtil.dateFormatter;
            TimerRunning timerRunning = (TimerRunning) timerEvent;
            long elapsed = timerRunning.time;
            long timeMs = elapsed;
            // The same millisecond value feeds both the visible text and the spoken description.
            String timeText = AppUtil.formatElapsedMillis(elapsed);
            ViewerLayoutBinding viewerLayoutBinding4 = fragment.getBinding();
            if (viewerLayoutBinding4 != null) {
                TextView textView2 = viewerLayoutBinding4.timerText;
                if (textView2 != null) {
                    textView2.setText(timeText);
                }
            }
            // When the id is 5, the description is left as it was.
            if (timerRunning.id != 5) {

                // For example, 3,725,000 ms gives 3725 s, which is 1 hour, then (3725 / 60) % 60 =
                // 2 minutes and 3725 % 60 = 5 seconds.
                long totalSeconds = timeMs / 1000;
                long hours = totalSeconds / 3600;
                long minutes = (totalSeconds / 60) % 60;
                long seconds = totalSeconds % 60;

                ViewerLayoutBinding viewerLayoutBinding5 = fragment.getBinding();
                if (viewerLayoutBinding5 != null) {
                    View view = viewerLayoutBinding5.timerView;
                    if (view != null) {
                        boolean hasHours = hours > 0;
                        // The hours part appears only when hours > 0. Minutes are always included,
                        // even when they are 0.
                        String hoursText = hasHours ? hours + " 시" : "";
                        String description = hoursText  + minutes+ "분" ;

                        // The seconds and their unit are appended. The result goes into a string
                        // resource as its format argument.
                        description = Concatenator.appendWithUnit(new StringBuilder(description), seconds, "초");
                        view.setContentDescription(fragment.getString(2131887093, description));
                    }
                }
            }
        } else if (!(timerEvent instanceof TimerFinished)) {
            // Kotlin's exhaustive-when exception, thrown for any TimerEvent subtype other than the
            // two handled here.
            throw new kotlin.NoWhenBranchMatchedException(0);
        } else {
            ViewerLayoutBinding viewerLayoutBinding6 = fragment.getBinding();
            if (viewerLayoutBinding6 != null) {
                TextView textView3 = viewerLayoutBinding6.timerText;
                if (textView3 != null) {
                    textView3.setVisibility(View.GONE);
                }
            }
            ViewerLayoutBinding viewerLayoutBinding7 = fragment.getBinding();
            if (viewerLayoutBinding7 != null) {
                View view = viewerLayoutBinding7.timerView;
                if (view != null) {
                    // Two string resources joined with a comma and a space.
                    view.setContentDescription(fragment.getString(2131887769) + ", " + fragment.getString(2131887129));
                }
            }
            long id = ((TimerFinished) timerEvent).id;
            // An id of 6 skips both onAccessDenied and the dialog, so only the text and
            // description change.
            if (id != 6) {
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                // Only the exact CREATED state triggers onAccessDenied. In that case this run
                // returns early and the dialog is not shown.
                if (((LifecycleRegistry) viewLifecycleOwner.getLifecycle()).getCurrentState() == Lifecycle.State.CREATED) {
                    fragment.onAccessDenied();
                    return Unit.INSTANCE;
                }
            }

            Lazy lazy = fragment.bottomSheetLazy;
            // The Lazy yields the same dialog each time. isVisible keeps a visible dialog from
            // being shown again.
            CountdownDialog dialog = (CountdownDialog) lazy.getValue();

            if (!dialog.isVisible() && id != 6) {
                Context context = fragment.getContext();
                if (context != null) {
                    Activity currentActivity = fragment.getActivity();
                    // A null activity passes this check; only a destroyed one stops the dialog.
                    if (currentActivity == null || !currentActivity.isDestroyed()) {
                        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                        // A dialog is shown only before the manager saves its state, because
                        // committing the show after that throws IllegalStateException.
                        if (!parentFragmentManager.isStateSaved()) {
                            ViewerFragmentVM vm = fragment.getViewModel();
                            TtsManager ttsManager = vm.getTtsManager();
                            // getClass() throws NullPointerException if the view model returned no
                            // manager, before stop runs.
                            ttsManager.getClass();
                            // Read-aloud is stopped before the dialog appears, only on the path
                            // where it will actually be shown.
                            TtsManager.INSTANCE.stop();
                            FragmentActivity activity = fragment.getActivity();
                            // System bars are restored only when the host is a
                            // FragmentStackActivity; any other host skips this step.
                            FragmentStackActivity fragmentActivity = activity instanceof FragmentStackActivity ? (FragmentStackActivity) activity : null;
                            if (fragmentActivity != null) {
                                fragmentActivity.restoreSystemBars();
                            }
                            // Uses the same parent manager that passed the isStateSaved check,
                            // under a fixed tag.
                            dialog.show(fragment.getParentFragmentManager(), "epub_timer_dialog");
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
