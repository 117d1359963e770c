package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body for a Boolean flow. Each true or false value adds or clears the keep-screen-on
 * window flag on the fragment's host activity.
 */
public final class SecureFlagCollector extends g9.i_2 implements Function2 {
    public boolean enabled;
    public final EpubViewerFragment fragment;

    public SecureFlagCollector(EpubViewerFragment fragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        SecureFlagCollector collector = new SecureFlagCollector(this.fragment, completion);
        // The emitted value has to be a Boolean. Any other type throws ClassCastException, and a
        // null value throws NullPointerException on unboxing.
        collector.enabled = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        SecureFlagCollector collector = (SecureFlagCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        if (this.enabled) {
            // requireActivity throws if the fragment is detached, so this must only run while it
            // is attached.
            this.fragment.requireActivity().getWindow().addFlags(128);
        } else {
            this.fragment.requireActivity().getWindow().clearFlags(128);
        }

        return a9.p_2.a;
    }
}
