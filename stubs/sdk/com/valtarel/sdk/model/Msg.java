// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): a received message as MessageDB stores it.
package com.valtarel.sdk.model;

public class Msg {
    public String msgId;
    public String userMsgId;
    public String readYn;
    public String clickYn;
    public String expireDate;
}
