// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the push a pop-up (DefaultDialog) shows.
package com.valtarel.sdk.model;

import android.os.Bundle;

public class PushMessage {
    public final String title;
    public final String message;
    /** The pop-up's body by msgType: "H" HTML in content, "L" a link in content, otherwise the image at imageUrl. */
    public final String type;
    public final String content;
    public final String imageUrl;

    public PushMessage(Bundle extras) {
        title = extras.getString("notiTitle");
        message = extras.getString("notiMsg");
        type = extras.getString("msgType");
        content = extras.getString("content");
        imageUrl = extras.getString("notiImg");
    }
}
