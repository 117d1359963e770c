/*
 * Zero-argument callback bound to one MoreTextViewByLine. Kind 0 sends the more notification and
 * any other kind sends the text-click notification, returning the static method's result.
 */
package kr.co.quasanex.youngkangapp.common.view;

public final class MoreTextByLineSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final MoreTextViewByLine textView;

    public MoreTextByLineSupplier(MoreTextViewByLine textView, int kind) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public Object invoke() {
        switch (kind) {
    case 0: return MoreTextViewByLine.notifyMore(textView);
    default: return MoreTextViewByLine.notifyTextClick(textView);
        }
    }
}
