/*
 * Maps 21 views of a layout into fields and binds no values. The mapping constructor passes seven
 * views to ImageTextBinding7, then assigns eleven more (slots 10 to 20) to fields declared outside
 * this class, wrapping slots 12 to 14 in Panel objects. The dirty flags record only that
 * invalidateAll asked for a rebind, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.co.quasanex.youngkangapp.R;

public final class ImageGridBinding extends ImageTextBinding7 {
    // View id to index in the mapped bindings array.
    public static final SparseIntArray VIEW_ID_INDEXES;

    public long dirtyFlags;

    public ImageGridBinding(View root) {
        // 21 slots: slot 0 holds the root ConstraintLayout and the id table fills 1 to 20.
        this(null, root, mapBindings(null, root, 21, null, VIEW_ID_INDEXES));
    }

    private ImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slots 2 and 4 become the two images, slots 8, 9, 6 and 5 the four texts in that
        // order, and slot 7 the extra view.
        this(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[5], (View) bindings[7]);
        // These assignments run after the super constructor returns, so the fields are still null
        // during it. A binding made with the seven-view constructor leaves them null.
        this.subTitleText = (TextView) bindings[10];
        this.subTitleText2 = (TextView) bindings[11];
        this.inCameraViewProfile = new Panel((View) bindings[12]);
        this.inAlbumViewProfile = new Panel((View) bindings[13]);
        this.inPresetViewProfile = new Panel((View) bindings[14]);
        this.txtProfileCameraTxtFirst = (TextView) bindings[15];
        this.txtProfileCameraTxtSecond = (TextView) bindings[16];
        this.btnProfileCameraDelete = (ImageView) bindings[17];
        this.txtProfileAlbumTxtFirst = (TextView) bindings[18];
        this.txtProfileAlbumTxtSecond = (TextView) bindings[19];
        this.btnProfileAlbumDelete = (ImageView) bindings[20];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageGridBinding(DataBindingComponent bindingComponent, View root, ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View extraView) {
        super(bindingComponent, root, firstImage, secondImage, firstText, secondText, thirdText, fourthText, extraView);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets 2 and drops any other bits.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(2131362409, 1);
        VIEW_ID_INDEXES.put(2131362788, 2);
        VIEW_ID_INDEXES.put(2131362064, 3);
        VIEW_ID_INDEXES.put(2131362904, 4);
        VIEW_ID_INDEXES.put(2131364028, 5);
        VIEW_ID_INDEXES.put(2131364026, 6);
        VIEW_ID_INDEXES.put(2131364294, 7);
        VIEW_ID_INDEXES.put(2131363865, 8);
        VIEW_ID_INDEXES.put(2131364024, 9);
        // The entries from 10 to 20 are the slots the constructor assigns to the extra fields
        // after the super call.
        VIEW_ID_INDEXES.put(R.id.sub_title_text, 10);
        VIEW_ID_INDEXES.put(R.id.sub_title_text2, 11);
        VIEW_ID_INDEXES.put(R.id.in_camera_view_profile, 12);
        VIEW_ID_INDEXES.put(R.id.in_album_view_profile, 13);
        VIEW_ID_INDEXES.put(R.id.in_preset_view_profile, 14);
        VIEW_ID_INDEXES.put(R.id.txt_profile_camera_txt_first, 15);
        VIEW_ID_INDEXES.put(R.id.txt_profile_camera_txt_second, 16);
        VIEW_ID_INDEXES.put(R.id.btn_profile_camera_delete, 17);
        VIEW_ID_INDEXES.put(R.id.txt_profile_album_txt_first, 18);
        VIEW_ID_INDEXES.put(R.id.txt_profile_album_txt_second, 19);
        VIEW_ID_INDEXES.put(R.id.btn_profile_album_delete, 20);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
