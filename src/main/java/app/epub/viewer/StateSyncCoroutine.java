package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hands a PageLoadJob for the fragment to the scope captured in create.
 */
public final class StateSyncCoroutine extends g9.i_2 implements Function2 {

    public final EpubViewerFragment fragment;
    public Object scope;


    public StateSyncCoroutine(EpubViewerFragment fragment, e9.d_2 c) {
        super(2, c);
        this.fragment = fragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 c) {
        // A new instance per call; obj is stored as the scope cast in invokeSuspend.
        StateSyncCoroutine coroutine = new StateSyncCoroutine(fragment, c);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateSyncCoroutine coroutine = (StateSyncCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 unit = a9.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.G_2.J(obj);
        // scope is null unless create ran first.
        Fa.z_2.t((Fa.x_2) scope, null, 0, new PageLoadJob(fragment, null), 3);
        return a9.p_2.a;
    }


}
