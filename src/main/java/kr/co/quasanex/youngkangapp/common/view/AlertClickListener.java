/*
 * Kind 0 sends the click to the notice alert and kind 1 to the rolling view. Any other value goes
 * to the tooltip.
 */
package kr.co.quasanex.youngkangapp.common.view;

import android.view.View;

// Click handler for NoticeAlertView, TextRollingView and WelaaaTooltip; kind picks the target.
public final class AlertClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must be an instance of the class that kind selects, or the cast throws ClassCastException on
     * the first click.
     */
    public final Object target;

    public AlertClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
    case 0: NoticeAlertView.dispatchClick((NoticeAlertView) target, view); break;
    case 1: TextRollingView.handleChildClick((TextRollingView) target, view); break;
    default: WelaaaTooltip.onTooltipClick((WelaaaTooltip) target, view); break;
        }
    }
}
