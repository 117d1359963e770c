/*
 * Handles the two buttons of a player dialog. Confirming asks the first activity in the stack to
 * open the download page for the current playback's content type, then closes the player.
 * Cancelling does nothing.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player;

import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity;
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil;

class DownloadPageClickListener implements TotalDialogUtil.DialogClickListener {

    final private PlayerActivity activity;

    DownloadPageClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs a non-empty activity stack whose first entry is a WelaaaBaseActivity, or get or the
     * cast throws.
     */
    @Override
    public void okClick() {
        // The first activity in the stack handles the deep link to the download page
        WelaaaBaseActivity mainActivity = (WelaaaBaseActivity) ActivityManager.Companion.getShared()
                .getActivityList()
                .get(0);

        mainActivity.parseDeepLink(Common.DeepLinkType.download_page.name(), activity.playback.getContentType().name(), null);
        activity.finish();
    }

    @Override
    public void cancelClick() {

    }
}
