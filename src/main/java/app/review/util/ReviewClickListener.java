/*
 * Click listener for a review row that passes the review's item to an optional one-argument
 * callback and does nothing when no callback was given. The type code picks a switch branch, and
 * every branch runs the same null check and call, including the default branch for codes outside 0
 * to 4.
 */
package app.review.util;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview;

public final class ReviewClickListener implements View.OnClickListener {
    /**
     * Branch selector read on each click; any int is accepted, because unmatched values fall
     * through to the default branch.
     */
    public final int type;
    /**
     * May be null, in which case every click is ignored rather than raising an error.
     */
    public final Function1 callback;
    public final WelaaaReview review;

    public ReviewClickListener(Function1 clickAction, WelaaaReview welaaaReview, int type) {
        this.type = type;
        this.callback = clickAction;
        this.review = welaaaReview;
    }

    // Every click target forwards the same review item to the callback.
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Function1 action = this.callback;
                if (action == null) {
                    return;
                }

                // getItem() is called on each click rather than being captured when the listener
                // is built.
                action.invoke(this.review.getItem());
                return;
            }
            case 1: {
                Function1 action = this.callback;
                if (action == null) {
                    return;
                }
                action.invoke(this.review.getItem());
                return;
            }
            case 2: {
                Function1 action = this.callback;
                if (action == null) {
                    return;
                }
                action.invoke(this.review.getItem());
                return;
            }
            case 3: {
                Function1 action = this.callback;
                if (action == null) {
                    return;
                }
                action.invoke(this.review.getItem());
                return;
            }
            case 4: {
                Function1 action = this.callback;
                if (action == null) {
                    return;
                }
                action.invoke(this.review.getItem());
                return;
            }
            default: {
                Function1 action = this.callback;
                if (action == null) {
                    return;
                }
                action.invoke(this.review.getItem());
                return;
            }
        }
    }
}
