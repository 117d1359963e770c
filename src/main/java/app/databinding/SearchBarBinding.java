/*
 * Abstract binding base for a search bar that stores its input box, three icons and a divider. The
 * getters expose those views under the names callers expect, and viewModel is a plain field that
 * nothing in this class observes.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.data.SearchViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {

    public SearchViewModel viewModel;
    public final EditText inputBox;
    public final ImageView deleteImg;
    public final ImageView searchImg;
    public final ImageView closeImg;
    public final View dividerView;
    /**
     * Arguments are stored by position: inputBox1, deleteImg1, searchImg1 and closeImg1 go to the
     * fields without the 1 suffix.
     */
    public SearchBarBinding(DataBindingComponent bindingComponent, View root,
                               EditText inputBox1,
                               ImageView deleteImg1,
                               ImageView searchImg1,
                               ImageView closeImg1,
                               View dividerView) {
        super(bindingComponent, root, 0);
        this.inputBox = inputBox1;
        this.deleteImg = deleteImg1;
        this.searchImg = searchImg1;
        this.closeImg = closeImg1;
        this.dividerView = dividerView;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public EditText getEditTextSearch() { return inputBox; }
    /**
     * Three getters return the same input box and two return the same delete image, so each group
     * is interchangeable.
     */
    public EditText getSearch() { return inputBox; }
    public EditText getSearchInput() { return inputBox; }
    public ImageView getImageViewDelete() { return deleteImg; }
    public ImageView getImageViewBack() { return closeImg; }
    public ImageView getButtonClear() { return deleteImg; }
    public ImageView getButtonSearch() { return searchImg; }
}
