package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import app.main.data.SearchViewModel;

/**
 * Holds the search input, its delete, search and close icons, and a divider. The view model starts
 * as null until it is assigned.
 */
public abstract class SearchBarBinding extends i_2 {

    public SearchViewModel viewModel;
    public final EditText inputBox;
    public final ImageView deleteImg;
    public final ImageView searchImg;
    public final ImageView closeImg;
    public final View dividerView;
    /**
     * The parameters ending in 1 map straight to the fields without that suffix.
     */
    public SearchBarBinding(c_2 bindingComponent, View root,
                               EditText inputBox1,
                               ImageView deleteImg1,
                               ImageView searchImg1,
                               ImageView closeImg1,
                               View dividerView) {
        super(root, 0, bindingComponent);
        this.inputBox = inputBox1;
        this.deleteImg = deleteImg1;
        this.searchImg = searchImg1;
        this.closeImg = closeImg1;
        this.dividerView = dividerView;
    }

}
