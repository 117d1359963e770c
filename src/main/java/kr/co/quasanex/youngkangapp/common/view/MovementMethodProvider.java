package kr.co.quasanex.youngkangapp.common.view;

// Provides one of the two MoreTextLinkMovementMethod values; kind picks which one.
public final class MovementMethodProvider implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public MovementMethodProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // No target is held, so each call just returns whichever value kind selects.
        switch (kind) {
    case 0: MoreTextLinkMovementMethod.emptyMoreText(); return kotlin.Unit.INSTANCE;
    default: MoreTextLinkMovementMethod.linkMoreText(); return kotlin.Unit.INSTANCE;
        }
    }
}
