/*
 * Dialog callback whose OK button pushes the library screen, opened in its download mode, onto the
 * hosting activity; the cancel button and the titled OK variant do nothing.
 */
package app.playback;

import android.app.Activity;

import app.dialog.DialogCallback;
import app.myactivity.MyLibraryFragment;
import app.navigation.FragmentStackActivity;

import kr.co.quasanex.youngkangapp.common.Common;

public final class DownloadClickListener implements DialogCallback {
    public final Activity activity;

    public DownloadClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancelClick() {
    }

    @Override
    public final void okClick(String title) {
    }

    @Override
    public final void okClick() {

        // This cast requires the activity given to the constructor to be a FragmentStackActivity,
        // or okClick throws ClassCastException.
        FragmentStackActivity stackActivity = (FragmentStackActivity) this.activity;
        stackActivity.pushFragment(new MyLibraryFragment(Common.LorsaVioEntryPointType.DOWNLOAD, null));
    }

}
