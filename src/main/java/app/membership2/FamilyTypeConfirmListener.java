/*
 * Dialog callback that, on confirm, branches on the family type held in the status dictionary to
 * reload membership data for the history screen. Cancelling and the string okClick do nothing.
 */
package app.membership2;

import app.dialog.DialogCallback;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic;
import kr.co.quasanex.youngkangapp.common.utils.MultiActionFunction;
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo;
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict;

public final class FamilyTypeConfirmListener implements DialogCallback {
    public final LorreBexStatusDict familyStatus;
    public final MembershipHistoryFragment screen;

    public FamilyTypeConfirmListener(LorreBexStatusDict familyStatus, MembershipHistoryFragment screen) {
        this.familyStatus = familyStatus;
        this.screen = screen;
    }

    @Override
    public void okClick() {
        Common.FamilyType type = familyStatus.getType();
        // A null type ends the handler here, because a switch on a null enum would throw a
        // NullPointerException.
        if (type == null) return;
        switch (type) {
            case family_member -> CommonLogic.INSTANCE.getMembershipData(screen, data -> {
                // A family member goes home once the membership data is reloaded.
                CommonLogic.INSTANCE.moveHome(screen.requireActivity(), true);
                return kotlin.Unit.INSTANCE;
            });
            case master_member -> {
                // A master member triggers two requests: the membership info call, answered by
                // MembershipInfoCallback, and a membership data reload handled by a
                // MultiActionFunction built with false, 3 and the screen.
                new APIMembershipInfo.Request().send(screen, new MembershipInfoCallback(screen));
                CommonLogic.INSTANCE.getMembershipData(screen, new MultiActionFunction(false, 3, screen));
            }
            // Free wifi users trigger no request at all.
            case free_wifi -> {
            }
        }
    }

    @Override
    public void cancelClick() {
    }

    @Override
    public void okClick(String bundle) {
    }
}
