/*
 * ProxySelector that routes every non-null URI directly, returning a one-element list of
 * Proxy.NO_PROXY, and ignores connection failures. A null URI throws IllegalArgumentException.
 */
package net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    /**
     * Shared instance; the class holds no state.
     */
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (uri != null) {
            return kotlin.collections.CollectionsKt.listOf(Proxy.NO_PROXY);
        } else {
            throw new IllegalArgumentException("uri must not be null");
        }
    }
}
