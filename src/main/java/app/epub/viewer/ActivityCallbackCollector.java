/*
 * Coroutine body bound to a ViewerFragment that looks up the fragment's host activity and, when it
 * is a FragmentStackActivity, asks it first to show and then to restore the system bars. invoke
 * builds a fresh instance through create and runs invokeSuspend at once. The body never suspends
 * and always returns Unit.
 */
package app.epub.viewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.FragmentStackActivity;

public final class ActivityCallbackCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewerFragment fragment;

    public ActivityCallbackCollector(ViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityCallbackCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only cast and not kept; the new instance carries just the
        // fragment and the continuation.
        ActivityCallbackCollector collector = (ActivityCallbackCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FragmentStackActivity fragmentStackActivity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result; invoke passes Unit, so on that path
        // the call returns normally.
        ResultKt.throwOnFailure(obj);
        Fragment fragment = this.fragment;
        // getActivity can return null; instanceof is false for null, so the bar call is then
        // skipped instead of failing.
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof FragmentStackActivity) {
            fragmentStackActivity = (FragmentStackActivity) activity;
        } else {
            fragmentStackActivity = null;
        }
        if (fragmentStackActivity != null) {
            fragmentStackActivity.showSystemBars();
        }
        // The activity is fetched and checked again rather than reused, so the second call depends
        // on the host as it is at that moment.
        FragmentActivity activity2 = fragment.getActivity();
        FragmentStackActivity fragmentStackActivity2 = null;
        if (activity2 instanceof FragmentStackActivity) {
            fragmentStackActivity2 = (FragmentStackActivity) activity2;
        }
        if (fragmentStackActivity2 != null) {
            fragmentStackActivity2.restoreSystemBars();
        }

        return Unit.INSTANCE;
    }
}
