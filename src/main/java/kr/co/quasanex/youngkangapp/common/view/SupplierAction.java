/*
 * Kind 0 returns the chrome client's callback result directly. Any other kind ends the rolling
 * view's step and returns Unit. The target must be the type that kind selects, or the cast fails.
 */
package kr.co.quasanex.youngkangapp.common.view;

// Callback for YoutubeWebChromeClient and the TextRollingView animation; kind picks the target.
public final class SupplierAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object target;

    public SupplierAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
    case 0: return YoutubeWebChromeClient.onCallback((YoutubeWebChromeClient) target);
    default: TextRollingView.finishRollStep((TextRollingView) target); return kotlin.Unit.INSTANCE;
        }
    }
}
