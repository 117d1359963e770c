/*
 * Long-click listener for the reader. It forwards the click to the reader's onLongClick handler
 * only when touch mode in the CSS settings is off and accessibility touch exploration is off.
 */
package app.epub.viewer;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import kotlin.Lazy;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting;

public final class TouchLongClickListener implements View.OnLongClickListener {
    public final EpubViewerFragment2 reader;

    public TouchLongClickListener(EpubViewerFragment2 reader) {
        this.reader = reader;
    }

    @Override
    public final boolean onLongClick(View view) {
        EpubViewerFragment2 reader = this.reader;
        boolean touch = reader.getViewerViewModel().getSettingManager().getCssSetting().getValue().getTouch();
        AccessibilityManager accessibilityManager = reader.getAccessibilityManager();
        if (!touch && !accessibilityManager.isTouchExplorationEnabled()) {
            reader.getOnLongClick().invoke();
        }
        // Consumed only while touch mode is on and touch exploration is off
        return reader.getViewerViewModel().getSettingManager().getCssSetting().getValue().getTouch()
                && !accessibilityManager.isTouchExplorationEnabled();
    }
}
