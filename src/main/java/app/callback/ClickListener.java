package app.callback;

import android.view.View;

/**
 * The data-binding compiler's click callback: a binding hands one to each view whose onClick it
 * binds, and a click calls the binding back with the number the listener was made with.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId);
    }
}
