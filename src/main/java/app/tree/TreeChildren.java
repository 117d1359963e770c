/*
 * Child-listing function for tree nodes in two modes, selected by kind. Kind 0 casts the node to
 * U_2 and returns a new list holding a() of each element of its h() collection, in iteration
 * order. Every other kind casts the node to D9.c_2 and returns its h() collection as is. The
 * shared INSTANCE uses kind 0.
 */
package app.tree;

import G9.U_2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;

public final class TreeChildren implements Ba.b_2 {
    public final int kind;

    public TreeChildren(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterable c(Object node) {
        switch (kind) {
            case 0: {
                U_2 node2 = (U_2) node;
                int i = ia.d_2.a;
                Collection collection = node2.h();
                // collectionSizeOrDefault gives the collection's own size, so the list is
                // allocated at its exact final capacity.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(collection, 10));
                for (Object obj : collection) {
                    // Each element is cast to U_2, so a foreign element throws ClassCastException.
                    arrayList.add(((U_2) obj).a());
                }
                return arrayList;
            }
            default: {
                D9.c_2 container = (D9.c_2) node;
                Collection collection;
                // A null node or a null h() both fall back to kotlin.collections.EmptyList.INSTANCE, so callers always get an
                // Iterable back.
                if (container != null) {
                    collection = container.h();
                } else {
                    collection = null;
                }
                return collection == null ? kotlin.collections.EmptyList.INSTANCE : (Iterable) collection;
            }
        }
    }

    /**
     * The shared instance runs in kind 0, the mapping mode.
     */
    public static final TreeChildren INSTANCE = new TreeChildren(0);
}
