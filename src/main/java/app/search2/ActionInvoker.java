/*
 * Unit-returning callback that calls toggleZzim on a SearchRequest for a fixed code and then runs
 * its stored callback. kind picks the boolean and the ActionWrapper kind that are passed. Kind 0
 * passes false with wrapper 0, kind 1 passes true with wrapper 1, kind 2 passes true with wrapper
 * 3, and any other kind passes true with wrapper 2.
 */
package app.search2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {

    public final int code;

    public final int kind;

    public final SearchRequest request;

    public final Function0 callback;

    /**
     * The constructor takes its arguments as (request, code, callback, kind), which is not the
     * order the fields are declared in.
     */
    public ActionInvoker(SearchRequest request, int code, Function0 callback, int kind) {
        this.kind = kind;
        this.request = request;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                SearchRequest request = this.request;

                ActionWrapper actionWrapper = new ActionWrapper(0, this.callback);

                // The wrapper holds the same callback. If toggleZzim invokes the wrapper, the
                // callback runs through it as well as directly on the next line.
                request.toggleZzim(this.code, false, actionWrapper);

                this.callback.invoke();

                break;
            case 1:
                SearchRequest request2 = this.request;

                ActionWrapper actionWrapper2 = new ActionWrapper(1, this.callback);

                request2.toggleZzim(this.code, true, actionWrapper2);

                this.callback.invoke();
                break;
            case 2:
                SearchRequest request3 = this.request;

                ActionWrapper actionWrapper3 = new ActionWrapper(3, this.callback);

                request3.toggleZzim(this.code, true, actionWrapper3);

                this.callback.invoke();

                break;
            default:
                SearchRequest request4 = this.request;

                ActionWrapper actionWrapper4 = new ActionWrapper(2, this.callback);

                request4.toggleZzim(this.code, true, actionWrapper4);

                this.callback.invoke();

                break;
        }

        Unit unit = Unit.INSTANCE;

        return unit;
    }
}
