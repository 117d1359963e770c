/*
 * Supplier that returns ListUtils.toList applied to the held list, converting it again on every
 * invoke.
 */
package app.detail4;

import kotlin.jvm.functions.Function0;

import util.ListUtils;

import java.util.Collection;
import java.util.List;

public final class ListSupplier2 implements Function0 {
    public final int kind;
    public final List list;
    public ListSupplier2(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }
    @Override
    public final Object invoke() {
        // Both branches do the same conversion, so kind has no effect on the result.
        switch (kind) {
            case 0:
                return convert(list);
            default:
                return convert(list);
        }
    }

    private Object convert(List list) { return ListUtils.toList((Collection) list); }
}
