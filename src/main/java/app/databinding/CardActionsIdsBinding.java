/*
 * Concrete binding for a list cell layout. The public constructor asks the data binding library to
 * walk the view tree and collect 21 views into an array, and the viewIds table puts views with
 * matching ids at fixed indexes. The private constructor hands ten of those views to the
 * superclass and keeps eight more in extra public fields. It then marks itself as the root's
 * binding and forces one rebind. No variables or observable fields are bound, so a rebind only
 * clears the dirty flag, and inflate is the entry point that builds the view and binding together.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class CardActionsIdsBinding extends CardActionsBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView textViewTitle;
    public android.view.View layoutContent;
    // Views the kr screens read under these names.
    public android.widget.TextView textViewServiceEnd;
    public android.widget.ImageView imageViewPlay;
    public android.widget.TextView contentType;
    public android.widget.TextView fileSize;
    public android.view.View deleteCheckBox;
    public android.widget.FrameLayout frameLayoutContent;

    public CardActionsIdsBinding(View root) {
        // mapBindings returns 21 slots, with the tagged root at index 0; a slot stays null when no
        // view in the tree carries its tag or one of the ids in viewIds.
        this(null, root, mapBindings(null, root, 21, null, viewIds));
    }

    private CardActionsIdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the viewIds table: slot 1 becomes the superclass button and slot 12 the
        // icon, for example, so changing a table entry changes which view each field receives.
        this(bindingComponent, root, (Button) bindings[1], (ImageView) bindings[12], (FrameLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[6]);
        // Starts with every bit set; invalidateAll at the end of this constructor replaces it with
        // 0x1.
        this.pendingFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots 13 to 20 come from ids looked up by name in the table, and each goes to one of the
        // extra public fields; a view missing from the layout leaves its field null.
        this.textViewServiceEnd = (android.widget.TextView) bindings[13];
        this.imageViewPlay = (android.widget.ImageView) bindings[14];
        this.contentType = (android.widget.TextView) bindings[15];
        this.fileSize = (android.widget.TextView) bindings[16];
        this.deleteCheckBox = (android.view.View) bindings[17];
        this.frameLayoutContent = (android.widget.FrameLayout) bindings[18];
        this.textViewTitle = (android.widget.TextView) bindings[19];
        this.layoutContent = (android.view.View) bindings[20];
        // Stores this binding as the root's tag, so the library can return it for the same view
        // later instead of binding again.
        setRootTag(root);
        // Schedules the first executeBindings, which in this class only clears the dirty flag.
        invalidateAll();
    }

    public CardActionsIdsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button button,
            ImageView icon, FrameLayout frame, ImageView badge, ImageView thumbnailImage,
            TextView titleTextView, TextView subtitleTextView, TextView authorTextView,
            TextView dateTextView, TextView countTextView) {
        super(bindingComponent, root, button, icon, frame, badge, thumbnailImage, titleTextView,
                subtitleTextView, authorTextView, dateTextView, countTextView);
    }

    /**
     * Dirty bits. After construction the only value written besides 0 is 0x1, from invalidateAll,
     * and executeBindings resets it to 0.
     */
    public long pendingFlags;
    /**
     * Maps a view id to the array index where mapBindings should put that view; filled once in the
     * static block.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131361959, 1);
        viewIds.put(2131362634, 2);
        viewIds.put(2131362813, 3);
        viewIds.put(2131362897, 4);
        viewIds.put(2131363141, 5);
        viewIds.put(2131364107, 6);
        viewIds.put(2131363846, 7);
        viewIds.put(2131363736, 8);
        viewIds.put(2131363909, 9);
        viewIds.put(2131363873, 10);
        viewIds.put(2131363901, 11);
        viewIds.put(2131361968, 12);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_service_end, 13);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_play, 14);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.content_type, 15);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.file_size, 16);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.delete_check_box, 17);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.frame_layout_content, 18);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 19);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_content, 20);
    }


    /**
     * The superclass was given zero local fields, so no observable is registered and there is
     * never a change to handle.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings only checks whether anything is pending, so one bit is enough; the
            // lock keeps this write from interleaving with the reset in executeBindings.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        // Nothing is bound from variables, so running the bindings only marks them as done.
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the library this layout has no variable with the given id.
        return false;
    }

    public static CardActionsIdsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal's result is cast to this return type, so it holds only if the layout
        // maps to this class; attachToRoot has the usual LayoutInflater meaning.
        return inflateInternal(inflater, R.layout.cell_my_welaaa_download, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ImageView getImageViewArrow() { return icon; }
    /**
     * Returns the Button field, not an ImageView.
     */
    public Button getImageViewCheck() { return button; }
    public ImageView getImageViewCover() { return thumbnail; }
}
