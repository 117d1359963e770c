/*
 * Animator listener with two uses, chosen by constructor. Kind 0 holds two views; when the
 * animation ends, it hides the first view and re-enables both. Kind 1 holds a ProgressSpinner and
 * its SpinnerRing. It zeroes the rotation count at start, and on each repeat it saves the trim and
 * rotation, advances the color and either counts a rotation or restarts the animator. The first
 * constructor stores the button in first and the view in second, while the second constructor
 * stores the ring in first and the spinner in second.
 */
package app.util;

import android.animation.Animator;
import android.view.View;

import progress.ProgressSpinner;
import progress.SpinnerRing;

public final class FadeListener implements Animator.AnimatorListener {

    public final Object first;

    public final int kind;

    public final Object second;

    public FadeListener(View button, View view) {
        this.kind = 0;
        this.first = button;
        this.second = view;
    }

    public FadeListener(ProgressSpinner progressDrawable, SpinnerRing ring) {
        this.kind = 1;
        this.second = progressDrawable;
        this.first = ring;
    }

    private final void begin(Animator animator) {
    }

    private final void finish(Animator animator) {
    }

    private final void abort(Animator animator) {
    }

    private final void reset(Animator animator) {
    }

    private final void complete(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                Object first = this.first;
                // Only kind 0 has end handling; a kind 1 listener does nothing when the animation
                // ends.
                View dotButton = (View) first;
                // INVISIBLE hides the button but keeps its layout space. Both views are then
                // enabled so they take input again.
                dotButton.setVisibility(View.INVISIBLE);
                Object second = this.second;
                View backgroundImage = (View) second;
                backgroundImage.setEnabled(true);
                dotButton.setEnabled(true);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                ProgressSpinner progressDrawable = (ProgressSpinner) this.second;
                SpinnerRing ring = (SpinnerRing) this.first;
                // The spinner first applies its transformation at time 1.0. The ring's current
                // trim and rotation then become the starting values for the next cycle.
                progressDrawable.applyTransformation(1.0f, ring, true);
                ring.startingStartTrim = ring.startTrim;
                ring.startingEndTrim = ring.endTrim;
                ring.startingRotation = ring.rotation;
                int nextColor = ring.colorIndex;
                int colorsIndex = nextColor + 1;
                int n = ring.colors.length;
                // The color index wraps around. With 3 colors and index 2, (2 + 1) % 3 gives 0. An
                // empty colors array would make this modulus throw ArithmeticException.
                ring.setColorIndex(colorsIndex % n);
                boolean finishing = progressDrawable.finishing;
                // A pending finish clears the flag and restarts the animator with a new duration
                // instead of counting a rotation. The arrow is turned off if it is showing.
                if (finishing) {
                    progressDrawable.finishing = false;
                    animator.cancel();
                    animator.setDuration(1332);
                    animator.start();
                    boolean finishing2 = ring.showArrow;
                    if (finishing2) {
                        ring.showArrow = false;
                        break;
                    }
                    break;
                }
                // Otherwise one more rotation is counted. onAnimationStart sets the count back to
                // 0.
                float rotationCount = progressDrawable.rotationCount + 1.0f;
                progressDrawable.rotationCount = rotationCount;
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                ProgressSpinner progressDrawable = (ProgressSpinner) this.second;
                // Each run of a kind 1 animation starts from zero rotations.
                progressDrawable.rotationCount = 0.0f;
                break;
        }
    }
}
