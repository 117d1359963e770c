// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): a push as its extras carry it.
package com.valtarel.sdk.model;

import android.os.Bundle;

public class PushMsg {
    public final String msgId;
    public final String notiTitle;
    public final String notiMsg;
    public final String msgType;
    public final String popupFlag;
    public final String notiStyle;
    /** The push's own payload (JSON) for the app. */
    public final String data;

    public PushMsg(Bundle extras) {
        msgId = extras.getString("msgId");
        notiTitle = extras.getString("notiTitle");
        notiMsg = extras.getString("notiMsg");
        msgType = extras.getString("msgType");
        popupFlag = extras.getString("popupFlag");
        notiStyle = extras.getString("notiStyle");
        data = extras.getString("data");
    }

    @Override
    public String toString() {
        return "PushMsg{msgId=" + msgId + ", notiTitle=" + notiTitle + ", notiMsg=" + notiMsg + ", msgType=" + msgType
                + ", popupFlag=" + popupFlag + ", notiStyle=" + notiStyle + ", data=" + data + "}";
    }
}
