package com.galbevo.testing;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The servers the app's HTTP clients ask a route to while a step runs: "scheme://host:port/" for
 * each request, "socket://host:port" for each connection.
 */
public final class Reached {
    private Reached() {}

    public static List<URI> during(Runnable step) {
        List<URI> reached = new CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                reached.add(uri);
                return system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            step.run();
        } finally {
            ProxySelector.setDefault(system);
        }
        return reached;
    }
}
