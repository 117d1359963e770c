package kr.co.quasanex.youngkangapp.scene.fragment.epub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ItemSelectableBinding;
import epub.ui.state.EpubChipUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kr.co.quasanex.youngkangapp.R;

/**
 * A filter chip of the reader's note list (the view_epub_chip binding). A click hands the chip and
 * whether it becomes checked (the opposite of its selected state) to the listener.
 */
public final class EpubChipView extends FrameLayout {

    private final ItemSelectableBinding binding;
    private EpubChipUiState state = new EpubChipUiState();
    private Function2<? super EpubChipView, ? super Boolean, Unit> chipListener;

    public EpubChipView(Context context) {
        this(context, null);
    }

    public EpubChipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpubChipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_epub_chip, this, true);
        setOnClickListener(view -> {
            if (chipListener != null && state.isEnabled()) {
                chipListener.invoke(this, !state.isSelected());
            }
        });
    }

    public EpubChipUiState getState() {
        return state;
    }

    public void setState(EpubChipUiState state) {
        this.state = state;
        binding.item = state;
        binding.executePendingBindings();
    }

    public void setOnEpubChipViewListener(Function2<? super EpubChipView, ? super Boolean, Unit> listener) {
        this.chipListener = listener;
    }

    /** The chip's listener, as its tap handler calls it with the chip and the checked state to take. */
    public Function2<? super EpubChipView, ? super Boolean, Unit> getChipListener() {
        return chipListener;
    }
}
