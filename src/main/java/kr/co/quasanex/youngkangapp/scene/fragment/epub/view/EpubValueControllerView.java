package kr.co.quasanex.youngkangapp.scene.fragment.epub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import app.databinding.EpubSeekbarBinding;
import epub.ui.ValueControllerListener;
import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState;

/**
 * A reader setting slider (font size, spacing, margins, brightness): a seek bar between a minus
 * and a plus circle (the view_epub_value_controller binding). The circles step the bar by one; each
 * button is disabled at its end of the range. Changes reach the listener set with
 * setOnSeekBarChangeListener (fromUser is false for steps made by the buttons).
 */
public final class EpubValueControllerView extends FrameLayout {

    private final EpubSeekbarBinding binding;
    private EpubValueControllerUiState state;
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    public EpubValueControllerView(Context context) {
        this(context, null);
    }

    public EpubValueControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpubValueControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_epub_value_controller, this, true);
        // The binding shows the plus state on the left circle and the minus state on the right.
        binding.getLeftCircle().setOnViewerCircleViewListener(new ValueControllerListener(this, 0));
        binding.getRightCircle().setOnViewerCircleViewListener(new ValueControllerListener(this, 1));
        binding.getSeekBar().setOnSeekBarChangeListener(new app.epub.viewer.SeekBarChangeListener(this, 4));
    }

    public EpubValueControllerUiState getState() {
        return state;
    }

    public void setState(EpubValueControllerUiState state) {
        this.state = state;
        binding.setState(state);
        binding.executePendingBindings();
    }

    public int getMin() {
        return binding.getSeekBar().getMin();
    }

    public void setMin(int min) {
        binding.getSeekBar().setMin(min);
    }

    public int getMax() {
        return binding.getSeekBar().getMax();
    }

    public void setMax(int max) {
        binding.getSeekBar().setMax(max);
    }

    public int getProgress() {
        return binding.getSeekBar().getProgress();
    }

    public void setProgress(int progress) {
        binding.getSeekBar().setProgress(progress);
    }

    public SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return seekBarListener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    public static ViewerCircleView getMinusButtonOf(EpubValueControllerView view) {
        return view.binding.getRightCircle();
    }

    public static ViewerCircleView getPlusButtonOf(EpubValueControllerView view) {
        return view.binding.getLeftCircle();
    }

    public static void onPlusClicked(EpubValueControllerView view, kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState state) {
        view.setProgress(view.getProgress() + 1);
    }

    public static void onMinusClicked(EpubValueControllerView view, kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState state) {
        view.setProgress(view.getProgress() - 1);
    }
}
