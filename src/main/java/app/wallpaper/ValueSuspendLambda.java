package app.wallpaper;

import Fa.x_2;

import kotlin.jvm.functions.Function2;

import u9.G_2;

/** 코루틴 안에서 source.get()을 호출해 그 값을 그대로 돌려주는 람다 */
public final class ValueSuspendLambda extends g9.i_2 implements Function2 {
    public final b4.e_2 source;

    public ValueSuspendLambda(b4.e_2 source, e9.d_2 continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        return new ValueSuspendLambda(source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh lambda through create, so no state carries over between runs.
        // The argument obj is not kept.
        return ((ValueSuspendLambda) create((x_2) obj, (e9.d_2) obj2)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        G_2.J(obj);
        // There is no suspension point, so the value from get is returned directly on the first
        // run.
        return source.get();
    }
}
