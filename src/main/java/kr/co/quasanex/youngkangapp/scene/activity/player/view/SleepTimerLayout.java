/*
 * Sliding player panel for choosing a sleep timer: a fixed duration, stop at the end of the clip,
 * or off. Showing or hiding goes through the overridden setVisibility, which runs one shared
 * ValueAnimator that moves the touch area's top margin. A button click first starts the closing
 * slide, then writes the choice to the playback controller and the static SleepTimer fields and
 * notifies the listener. The sleepTime field mirrors the current choice so setFocusing can
 * highlight the matching button each time the panel opens.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil;
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar;
import playback.PlaybackController;
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer;
import kr.co.quasanex.youngkangapp.R;

public class SleepTimerLayout extends PlayerModalLayout {

    public interface TimeSleepListener {
        void onTimer(int minute);
        void onClipEnd();
    }

    /**
     * One animator is reused for every open and close, so goAnimation clears its listeners before
     * adding new ones.
     */
    private final ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f);
    private Context context;

    /**
     * Each of these views carries a String tag that setFocusing and the click listener parse as an
     * integer.
     */
    private final int[] sleepTimerTextList = {
            R.id.timer_10, R.id.timer_20, R.id.timer_30, R.id.timer_60, R.id.timer_90, R.id.timer_120, R.id.timer_end, R.id.timer_off
    };

    /**
     * Minutes of the current choice, or -1 for end-of-clip mode; compared against button tags when
     * highlighting.
     */
    private int sleepTime;
    /**
     * Set while the closing slide runs, so repeated hide requests within the 350 ms are ignored.
     */
    private boolean isClosing;

    private TimeSleepListener listener;
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            onClose();

            // If end-of-clip mode is already on, this click only closes the panel.
            if (view.getId() == R.id.timer_end) {
                if (!PlaybackController.instance.isSleepTimerOn()) {
                    SleepTimer.cancel();
                    PlaybackController.instance.setSleepTimerOn(true);
                    sleepTime = -1;
                    SleepTimer.remainingMillis = -1L;

                    if (null != listener) {
                        listener.onClipEnd();
                    }
                    return;
                }
            } else {
                PlaybackController.instance.setSleepTimerOn(false);
                // The tag gives the minutes; a tag of 0 cancels any running timer.
                sleepTime = Integer.parseInt((String) view.getTag());
                if (sleepTime == 0) {
                    // The cancel snackbar appears only when a timer was actually set, that is,
                    // when remainingMillis was not already 0.
                    if (SleepTimer.remainingMillis != sleepTime) {
                        WelaaaSnackBar.Companion.make(R.string.sleeptimer_cancel).show(Common.Mode.LightMode);
                    }
                    SleepTimer.remainingMillis = 0L;
                    SleepTimer.cancel();
                    return;
                }

                if (null != listener) {
                    // The listener receives milliseconds, not minutes: 30 gives 30*60*1000 =
                    // 1,800,000.
                    listener.onTimer(sleepTime*60*1000);
                    return;
                }
            }
        }
    };


    public SleepTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Derives minutes from the remaining time, e.g. 1,800,000 ms / 60 / 1000 = 30; a negative
        // value means end-of-clip mode and maps to -1.
        sleepTime = SleepTimer.remainingMillis < 0 ? -1 : (int) (SleepTimer.remainingMillis/60/1000);
        isClosing = false;

        init(context);
    }

    private void goAnimation(final boolean open) {
        // Without this cleanup, update listeners from an earlier call would keep firing with their
        // old open flag.
        animation.removeAllUpdateListeners();
        animation.removeAllListeners();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)findViewById(R.id.player_fold_touch_area).getLayoutParams();
        View parent = (View) getParent();

        // The slide distance is the parent's height minus its bottom padding, read at call time,
        // so the parent must already be laid out.
        params.height = parent.getHeight() - parent.getPaddingBottom();
        animation.addUpdateListener(animator -> {
            if (open) {
                // Opening moves the margin from height to 0, e.g. with height 1000 and progress
                // 0.25 the margin is 750; closing runs the reverse.
                params.topMargin = (int)(params.height* (1f - (float)animator.getAnimatedValue()));
                findViewById(R.id.player_fold_touch_area).setLayoutParams(params);
            } else {
                params.topMargin = (int) (params.height * (float) animator.getAnimatedValue());
                findViewById(R.id.player_fold_touch_area).setLayoutParams(params);
            }
        });

        animation.setDuration(350);
        animation.start();

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!open) {
                    isClosing = false;
                    // Calls the superclass directly to hide the view without re-entering the
                    // overridden close path.
                    SleepTimerLayout.super.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Goes through the overridden setVisibility, so closing is animated rather than instant.
     */
    private void onClose() {
        setVisibility(GONE);
    }


    public void init(Context context) {
        this.context = context;

        // The panel and its inflated content both fill the parent.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_player_tab_sleeptime, null);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(layout);

        for (int sleepTime:sleepTimerTextList) {
            findViewById(sleepTime).setOnClickListener(clickListener);
        }

        findViewById(R.id.player_fold_touch_area).setContentDescription(context.getString(R.string.sleep_timer_close_description));
        findViewById(R.id.player_fold_touch_area).setOnClickListener(view -> onClose());


        ViewGroup.LayoutParams lParam = layout.findViewById(R.id.contents_background).getLayoutParams();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The content height is fixed in dp per orientation: 395 in portrait, 278 otherwise.
            lParam.height = (int)DPIUtil.Companion.getShared().dp2px(395);
        } else {
            lParam.height = (int) DPIUtil.Companion.getShared().dp2px(278);
        }

        layout.findViewById(R.id.contents_background).setLayoutParams(lParam);
    }

    public void resetSleepTime() {
        // After this call, the next setFocusing highlights the button whose tag is 0.
        sleepTime = 0;
    }

    public void setFocusing() {

        // Every button's parent is cleared first, so at most the buttons whose tag equals
        // sleepTime stay highlighted.
        for (int textId : sleepTimerTextList) {
            ((View) ((TextView) findViewById(textId)).getParent()).setBackgroundColor(Color.TRANSPARENT);
            if (Integer.parseInt((String) ((TextView) findViewById(textId)).getTag()) == sleepTime) {
                ((View) ((TextView) findViewById(textId)).getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.selected));
                ((TextView) findViewById(textId)).setContentDescription(context.getString(R.string.sleep_timer_access_description) + ((TextView) findViewById(textId)).getText().toString());
            }
        }

    }

    public void setListener(TimeSleepListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            // A plain background drawable is used only when there is no blur view.
            if (null == getBlurView()) {
                findViewById(R.id.contents_background).setBackgroundResource(R.drawable.player_sleep_timer_background);
            }
            super.setVisibility(visibility);

            isClosing = false;
            // The slide must start before setFocusing so the highlight reflects sleepTime when the
            // panel opens.
            goAnimation(true);
            setFocusing();
        } else {
            // Guards against restarting the closing slide while one is already running.
            if (isClosing) return;
            isClosing = true;

            goAnimation(false);
            removeBlur();
        }
    }
}
