package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;

/**
 * Base binding holding a single title content view; no variables are bound here.
 */
public abstract class HorizontalTitleBinding5 extends androidx.databinding.i_2 {
    public HorizontalTitleBinding5(androidx.databinding.c_2 bindingComponent, View root, HorizontalTitleContentView titleContent) {
        super(root, 0, bindingComponent);
        this.titleContent = titleContent;
    }

    /**
     * Always 0, set once in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final HorizontalTitleContentView titleContent;

    static {
        DEFAULT_VALUE = 0;
    }
}
