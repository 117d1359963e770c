package kr.co.quasanex.youngkangapp.common;

/**
 * Zero-argument counterpart of the index switch, bound to one ActivityManager.
 */
public final class DelegatingSupplier implements kotlin.jvm.functions.Function0 {
    public final ActivityManager manager;
    public final int index;

    public DelegatingSupplier(ActivityManager manager, int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Index 0 and 1 select their own removal; every other value runs the default removal.
        switch (this.index) {
            case 0:
                final kotlin.Unit removedAll = ActivityManager.runRemoveAllActivity(this.manager);
                return removedAll;
            case 1:
                final kotlin.Unit removedBehindAlt = ActivityManager.runRemoveAllBehindActivityAlt(this.manager);
                return removedBehindAlt;
            default:
                final kotlin.Unit removedBehind = ActivityManager.runRemoveAllBehindActivity(this.manager);
                return removedBehind;
        }
    }
}
