/*
 * Acts as the callback for two different dialogs, depending on which methods the caller invokes.
 * On the player side, onConfirm and onCancel both dismiss the dialog. They then start a download
 * check with false or true, and each logs its own analytics event. On the membership side, okClick
 * builds a family-disconnect request and sends it together with a FamilyDisconnectResult tied to
 * the fragment. The order of the member and membership IDs in that request depends on the family
 * type. cancelClick and okClick(String) do nothing.
 */
package app.player;

import kotlin.NoWhenBranchMatchedException;

import app.dialog.ActionCallback;
import app.dialog.ActionCallbackHolder;
import app.dialog.DialogCallback;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic;
import kr.co.quasanex.youngkangapp.connection.request.APIDisconnectFamilyMembership;
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

import app.membership2.FamilyDisconnectResult;
import membership.FamilyTypeMapping;
import app.membership2.MembershipHistoryFragment;

import playback.PlaybackController;

/**
 * The meaning of the two fields depends on the callback. onConfirm and onCancel expect a
 * PlayerActivity and an ActionCallbackHolder. okClick expects a MembershipHistoryFragment and a
 * LorreBexStatusDict. Any other pairing throws ClassCastException.
 */
public final class FamilyDisconnectDialogListener implements ActionCallback, DialogCallback {
    public final Object target;
    public final Object dialog;

    public FamilyDisconnectDialogListener(Object target, Object dialog) {
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Dismissal comes first, so the dialog is already closed if the check or the logging
        // throws.
        onDismiss();

        PlayerActivity activity = (PlayerActivity) this.target;
        // Passes false here and true in onCancel; the two paths otherwise differ only in the
        // logged event name.
        PlayerUtils.launchDownloadCheck(activity, false);

        TrackingLogic trackingLogic = TrackingLogic.INSTANCE;
        trackingLogic.logAnalyticsLogEvent("Player_download_chapter_click",
                trackingLogic.getContentsProperties(PlaybackController.instance.getContentsInfo()), false);
    }

    @Override
    public void cancelClick() {
    }

    @Override
    public void okClick() {
        MembershipHistoryFragment membershipHistoryFragment = (MembershipHistoryFragment) this.target;
        APIDisconnectFamilyMembership.Request request = new APIDisconnectFamilyMembership.Request();
        LorreBexStatusDict lorreBexStatusDict = (LorreBexStatusDict) this.dialog;
        // Built from the same status and fragment, then handed to send alongside the IDs.
        FamilyDisconnectResult result = new FamilyDisconnectResult(lorreBexStatusDict, membershipHistoryFragment);

        Common.FamilyType type = lorreBexStatusDict.getType();
        int index;
        // A null type skips the lookup and takes the -1 path, which sends no IDs.
        if (type == null) {
            index = -1;
        } else {
            index = FamilyTypeMapping.$SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FamilyType[type.ordinal()];
        }

        APIDisconnectFamilyMembership.FamilyIds familyIds;
        if (index == -1) {
            familyIds = null;
        } else if (index == 1) {
            // Case 1 puts the other member's IDs first: member, self member, membership, self
            // membership.
            familyIds = new APIDisconnectFamilyMembership.FamilyIds(lorreBexStatusDict.getMember_id(), lorreBexStatusDict.getSelf_member_id(), lorreBexStatusDict.getMembership_id(), lorreBexStatusDict.getSelf_membership_id());
        } else if (index == 2) {
            // Case 2 reverses each pair, putting the user's own IDs first.
            familyIds = new APIDisconnectFamilyMembership.FamilyIds(lorreBexStatusDict.getSelf_member_id(), lorreBexStatusDict.getMember_id(), lorreBexStatusDict.getSelf_membership_id(), lorreBexStatusDict.getMembership_id());
        } else if (index == 3) {
            // Case 3, like a null type, sends null IDs.
            familyIds = null;
        } else {
            // Any case number other than -1, 1, 2 or 3 ends here with an exception, and no request
            // is sent.
            throw new NoWhenBranchMatchedException();
        }
        request.send(membershipHistoryFragment, result, familyIds);
    }

    @Override
    public void onDismiss() {
        ((ActionCallbackHolder) this.dialog).dismiss();
    }

    @Override
    public void onCancel() {
        onDismiss();

        PlayerActivity activity = (PlayerActivity) this.target;
        PlayerUtils.launchDownloadCheck(activity, true);

        TrackingLogic trackingLogic = TrackingLogic.INSTANCE;
        trackingLogic.logAnalyticsLogEvent("Player_download_total_click",
                trackingLogic.getContentsProperties(PlaybackController.instance.getContentsInfo()), false);
    }

    @Override
    public void okClick(String str) {
    }
}
