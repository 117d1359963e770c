package kr.co.quasanex.youngkangapp.scene.fragment.epub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.EpubBackgroundBinding;
import epub.ui.StateListener;
import kotlin.jvm.functions.Function1;
import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState;

/**
 * A round button of the reader's settings (colour set circles, the minus and plus buttons of a
 * value controller). Its look comes from ViewerCircleUiState through the view_circle binding; a
 * click reports the current state to the listener while the state is enabled.
 */
public final class ViewerCircleView extends FrameLayout {

    private final EpubBackgroundBinding binding;
    private ViewerCircleUiState state = new ViewerCircleUiState(true, false, R.drawable.bg_viewer_circle);
    private StateListener viewerListener;

    public ViewerCircleView(Context context) {
        this(context, null);
    }

    public ViewerCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewerCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_circle, this, true);
        binding.state = state;
        binding.executePendingBindings();
        setOnClickListener(view -> {
            if (state.getEnabled() && viewerListener != null) {
                viewerListener.onValueChanged(state);
            }
        });
    }

    public ViewerCircleUiState getState() {
        return state;
    }

    public void setState(ViewerCircleUiState state) {
        this.state = state;
        setEnabled(state.getEnabled());
        setSelected(state.getSelected());
        binding.state = state;
        // Applies the state at once instead of on the next frame.
        binding.executePendingBindings();
    }

    /** Replaces the state with the one the transform makes from it. */
    public void updateState(Function1<? super ViewerCircleUiState, ViewerCircleUiState> transform) {
        setState(transform.invoke(state));
    }

    public StateListener getViewerListener() {
        return viewerListener;
    }

    public void setOnViewerCircleViewListener(StateListener listener) {
        this.viewerListener = listener;
    }
}
