/*
 * Supplies a list on demand. Kind 0 returns ListUtils.toList applied to the held list. Any other
 * kind returns the held list object itself, so a caller using kind 1 shares that list with its
 * owner.
 */
package app.detail4;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import util.ListUtils;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final ArrayList list;

    public ListSupplier(int kind, ArrayList list) {
        this.kind = kind;

        this.list = list;

    }

    @Override
    public final Object invoke() {

        Object result;
        switch(kind){
            case 0:
                result = ListUtils.toList(this.list);
                break;
            default:
                result = this.list;
        }
        return result;

    }
}
