package kr.co.quasanex.youngkangapp.common.view;

// Callback for MoreTextView; kind picks the "more" or the text click notification.
public final class MoreTextSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final MoreTextView textView;

    public MoreTextSupplier(MoreTextView textView, int kind) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public Object invoke() {
        // Kind 0 reports the "more" tap; every other value reports a plain text click.
        switch (kind) {
    case 0: return MoreTextView.notifyMore(textView);
    default: return MoreTextView.notifyTextClick(textView);
        }
    }
}
