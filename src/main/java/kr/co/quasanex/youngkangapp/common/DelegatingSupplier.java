/*
 * Wraps one of three ActivityManager cleanup calls as a no-argument Function0. The manager and
 * index are fixed at construction; invoke passes the manager to the call the index selects and
 * returns kotlin.Unit.INSTANCE.
 */
package kr.co.quasanex.youngkangapp.common;

public final class DelegatingSupplier implements kotlin.jvm.functions.Function0 {
    public final ActivityManager manager;
    public final int index;

    public DelegatingSupplier(ActivityManager manager, int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ActivityManager.runRemoveAllActivity(this.manager);
                final kotlin.Unit removedAll = kotlin.Unit.INSTANCE;
                return removedAll;
            case 1:
                ActivityManager.runRemoveAllBehindActivityAlt(this.manager);
                final kotlin.Unit removedBehindAlt = kotlin.Unit.INSTANCE;
                return removedBehindAlt;
            // This branch catches every index except 0 and 1, including 2 and any negative value.
            default:
                ActivityManager.runRemoveAllBehindActivity(this.manager);
                final kotlin.Unit removedBehind = kotlin.Unit.INSTANCE;
                return removedBehind;
        }
    }
}
