package app.epub.viewer;

import android.view.MotionEvent;
import android.view.View;


import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout;

/**
 * Touch listener whose behaviour depends on the type given at construction.
 */
public final class PlaySpeedTouchListener implements View.OnTouchListener {
    public final int type;

    public PlaySpeedTouchListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.type) {
            case 0:
                // Type 0 consumes every touch, so nothing underneath gets it.
                return true;
            case 1:
                switch (event.getAction()) {
                    // Type 1 consumes only ACTION_MOVE; DOWN, UP and CANCEL pass through.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        return true;
                    default:
                        return false;
                }
            case 2:
                // Type 2 is BrazeFeedFragment's own root touch handler: touches are consumed while
                // the view is visible.
                return v.getVisibility() == View.VISIBLE;
            default:
                // Reads the layout's static state; the event is always consumed
                int i = PlaySpeedLayout.DEFAULT_INDEX;
                return true;
        }
    }
}
