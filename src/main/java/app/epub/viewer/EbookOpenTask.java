/*
 * Opens the ebook screen for one content item through a deep link on whichever activity is current
 * when the task runs. Every type value takes the same steps, so the type does not change the
 * outcome.
 */
package app.epub.viewer;

import android.app.Activity;

import app.navigation.FragmentStackActivity;
import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;

public final class EbookOpenTask implements Runnable {
    public final int type;
    public final ContentData content;

    public EbookOpenTask(ContentData contentData, int i) {
        this.type = i;
        this.content = contentData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Activity current = ActivityManager.Companion.getShared().getCurrentActivity();
                // If the current activity is null or is not a FragmentStackActivity, the task ends
                // without opening anything.
                FragmentStackActivity activity = current instanceof FragmentStackActivity ? (FragmentStackActivity) current : null;
                if (activity != null) {
                    // The content id is turned into a string for the deep link's argument, so an
                    // id of 42 becomes "42".
                    FragmentStackActivity.openDeepLink(activity, "ebook", String.valueOf(this.content.getId()));
                    break;
                }
                break;
            default:
                Activity current2 = ActivityManager.Companion.getShared().getCurrentActivity();
                FragmentStackActivity activity2 = current2 instanceof FragmentStackActivity ? (FragmentStackActivity) current2 : null;
                if (activity2 != null) {
                    FragmentStackActivity.openDeepLink(activity2, "ebook", String.valueOf(this.content.getId()));
                    break;
                }
                break;
        }
    }
}
