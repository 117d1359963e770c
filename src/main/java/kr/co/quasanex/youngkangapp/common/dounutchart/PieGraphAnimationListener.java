/*
 * Animator listener that forwards each animation frame to one of two static PieGraph update
 * handlers, for the graph it was built with. A kind code fixed at construction picks the handler.
 */
package kr.co.quasanex.youngkangapp.common.dounutchart;

import android.animation.ValueAnimator;

public final class PieGraphAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PieGraph graph;

    public PieGraphAnimationListener(PieGraph pieGraph, int i) {
        this.kind = i;
        this.graph = pieGraph;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 goes to the primary handler; every other value goes to the secondary one.
        switch (this.kind) {
            case 0:
                PieGraph.onPrimaryAnimationUpdate(this.graph, valueAnimator);
                return;
            default:
                PieGraph.onSecondaryAnimationUpdate(this.graph, valueAnimator);
                return;
        }
    }
}
