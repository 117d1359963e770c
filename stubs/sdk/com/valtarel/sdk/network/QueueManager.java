// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the SDK's one Volley request queue (images of pushes), without a disk cache.
package com.valtarel.sdk.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

public final class QueueManager {
    private static QueueManager instance;
    private final RequestQueue requestQueue;

    private QueueManager() {
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized QueueManager getInstance() {
        if (instance == null) instance = new QueueManager();
        return instance;
    }

    public RequestQueue getRequestQueue() { return requestQueue; }
}
