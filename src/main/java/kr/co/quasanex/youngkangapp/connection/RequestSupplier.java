package kr.co.quasanex.youngkangapp.connection;

// Removes the request object after sending; kind picks the sent or the failed handling.
public final class RequestSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final RequestObject request;

    public RequestSupplier(RequestObject request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public Object invoke() {
        // Kind 0 takes the sent path; any other value takes the failed path, so both end in
        // removing the request object.
        switch (kind) {
    case 0: APIClient.INSTANCE.removeSentRequestObject(request); return kotlin.Unit.INSTANCE;
    default: APIClient.INSTANCE.removeFailedRequestObject(request); return kotlin.Unit.INSTANCE;
        }
    }
}
