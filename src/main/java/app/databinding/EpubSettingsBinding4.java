/*
 * Concrete binding for a reader settings screen whose root is a ScrollView. The public constructor
 * maps the tree into a twenty-slot array using the id map. It passes eight of those views to the
 * base binding, checks the types of eleven more, and copies seven into public fields. There are no
 * binding expressions, so executeBindings only clears the dirty flag, which invalidateAll and
 * hasPendingBindings share under the binding's lock. The public fields are plain, non-final
 * references, so any holder of the binding can reassign them after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;

public final class EpubSettingsBinding4 extends EpubSettingsBinding3 {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView white;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView beige;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView chalk;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView black;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView brightnessController;
  public androidx.appcompat.widget.SwitchCompat brightnessDeviceSwitch;
  public androidx.appcompat.widget.AppCompatImageView systemMenuClose;

    // view id -> binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every index from 1 to 19 appears here exactly once; index 0 is the root, which is found
        // by its tag, and that is why the array size passed to mapBindings is 20.
        sViewsWithIds.put(2131363897, 1);
        sViewsWithIds.put(2131362806, 2);
        sViewsWithIds.put(2131362270, 3);
        sViewsWithIds.put(2131362763, 4);
        sViewsWithIds.put(2131363784, 5);
        sViewsWithIds.put(2131362536, 6);
        sViewsWithIds.put(2131362533, 7);
        sViewsWithIds.put(2131362535, 8);
        sViewsWithIds.put(2131362534, 9);
        sViewsWithIds.put(2131362281, 10);
        sViewsWithIds.put(2131362785, 11);
        sViewsWithIds.put(2131363802, 12);
        sViewsWithIds.put(2131364140, 13);
        sViewsWithIds.put(2131363624, 14);
        sViewsWithIds.put(2131364297, 15);
        sViewsWithIds.put(2131362540, 16);
        sViewsWithIds.put(2131362853, 17);
        sViewsWithIds.put(2131364041, 18);
        sViewsWithIds.put(2131362274, 19);
    }
    /**
     * This initializer runs right after the base constructor returns and before the rest of this
     * constructor; invalidateAll then narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    public EpubSettingsBinding4(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }
    private EpubSettingsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the four circle views in the order 7, 9, 8, 6, while the white, beige,
        // chalk and black fields below take 6, 7, 8, 9, so any change to these indices must be
        // made in both places.
        super(bindingComponent, root
            , (ViewerCircleView) bindings[7]
            , (ViewerCircleView) bindings[9]
            , (ViewerCircleView) bindings[8]
            , (ViewerCircleView) bindings[6]
            , (EpubValueControllerView) bindings[16]
            , (AppCompatImageView) bindings[2]
            , (SwitchCompat) bindings[14]
            , (View) bindings[15]
            );
        // these views are only type-checked, they are not handed to the base binding
        ConstraintLayout unboundLayout3 = (ConstraintLayout) bindings[3];
        // Each cast throws ClassCastException during construction if the layout puts a view of
        // another type at that index; a slot left null by mapBindings passes the cast as null.
        ConstraintLayout unboundLayout19 = (ConstraintLayout) bindings[19];
        ConstraintLayout unboundLayout10 = (ConstraintLayout) bindings[10];
        AppCompatImageView unboundImage4 = (AppCompatImageView) bindings[4];
        AppCompatImageView unboundImage11 = (AppCompatImageView) bindings[11];
        ImageView unboundImage17 = (ImageView) bindings[17];
        TextView unboundText5 = (TextView) bindings[5];
        TextView unboundText12 = (TextView) bindings[12];
        TextView unboundText1 = (TextView) bindings[1];
        TextView unboundText18 = (TextView) bindings[18];
        TextView unboundText13 = (TextView) bindings[13];
        ((ScrollView) bindings[0]).setTag(null);
    this.white = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[6];
    this.beige = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[7];
    this.chalk = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[8];
    this.black = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView) bindings[9];
    this.brightnessController = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView) bindings[16];
    this.brightnessDeviceSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[14];
    this.systemMenuClose = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        // setRootTag stores this binding on the root view, so a later lookup of the root's binding
        // finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        // The flags are not read before being cleared, because no view is updated by this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing the value.
        return true;
    }
}
