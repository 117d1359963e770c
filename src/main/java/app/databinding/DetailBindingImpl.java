/*
 * Binds the fragment_profile_change layout. The constructor maps views into a slot array by id,
 * hands the cards, the EditText and some text views to its superclass, stores further views in
 * their own fields and schedules a first pass. executeBindings() takes and clears the dirty bits
 * under the object's lock, reads the view model's nickname LiveData, observes it as field 0 and
 * writes its value into searchInput; on a full rebind it also attaches imageCallback as a text
 * watcher. When that LiveData changes, onFieldChange() sets bit 1 and returns true, so
 * ViewDataBinding schedules a pass that rewrites only the text.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import listener.BindingListener;
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileChangeViewModel;

/**
 * Binds the view model's nickname into searchInput and attaches imageCallback to it.
 */
public final class DetailBindingImpl
extends SearchFieldBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.view.View viewDefault;
  public android.widget.TextView textViewDefaultImage;
  public android.widget.ImageView imageViewProfile;
  public android.widget.TextView textViewOpenCamera;
  public android.widget.TextView textViewOpenAlbum;
  public android.widget.ImageView imageViewCancel;
  public android.widget.TextView textViewOk;
  public android.widget.EditText editTextNickname;
  public android.widget.TextView textViewNicknameInfo;
  public android.widget.TextView textViewNicknameError;
  public androidx.cardview.widget.CardView cardViewProfileChange;
  public androidx.cardview.widget.CardView cardViewUpdate;
    /**
     * Maps each view id to its slot in the array that mapBindings() fills. This block fills slots
     * 2 to 11, and the later static block adds slots 12 to 23.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created with id 25 before the first binding, so executeBindings() can attach it.
     */
    public final BindingListener imageCallback;
    /**
     * Read and written only inside synchronized(this) blocks, so a change reported from another
     * thread is not lost between executeBindings() reading the value and clearing it.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131364306, 2);
        sViewsWithIds.put(2131362377, 3);
        sViewsWithIds.put(2131362643, 4);
        sViewsWithIds.put(2131362904, 5);
        sViewsWithIds.put(2131362065, 6);
        sViewsWithIds.put(2131363821, 7);
        sViewsWithIds.put(2131364014, 8);
        sViewsWithIds.put(2131364016, 9);
        sViewsWithIds.put(2131364015, 10);
        sViewsWithIds.put(2131362087, 11);
    }

    public DetailBindingImpl(View view) {
        // 24 is the slot count that mapBindings() allocates; slot 0 holds the root view.
        this(view, mapBindings(null, view, 24, null, sViewsWithIds));
    }

    private DetailBindingImpl(View view, Object[] arrobject) {
        // The superclass receives the views in its own parameter order: the cards from slots 6 and
        // 11, the EditText from slot 1, the ImageView from slot 5, and the TextViews from slots 10
        // and 9.
        super(null, view, (CardView)arrobject[6], (CardView)arrobject[11], (EditText)arrobject[1], (ImageView)arrobject[5], (TextView)arrobject[10], (TextView)arrobject[9]);
        this.imageCallback = new BindingListener(this, 25);
        // invalidateAll() then overwrites this -1 with 4.
        this.dirtyFlags = -1L;
        // The casts check the mapped view types.
        ConstraintLayout constraintLayout = (ConstraintLayout)arrobject[3];
        FrameLayout frameLayout = (FrameLayout)arrobject[4];
        HeaderView headerView = (HeaderView)arrobject[2];
        TextView textView = (TextView)arrobject[7];
        TextView textView2 = (TextView)arrobject[8];
        // Clearing the tags removes the markers that mapBindings() read from the layout. The root
        // then receives this binding through setRootTag().
        this.searchInput.setTag(null);
        ((ConstraintLayout)arrobject[0]).setTag(null);
    // Slots 12 to 23 come from the ids that the second static block adds. A cast throws
    // ClassCastException if a view of another type sits under one of those ids.
    this.viewDefault = (android.view.View) arrobject[12];
    this.textViewDefaultImage = (android.widget.TextView) arrobject[13];
    this.imageViewProfile = (android.widget.ImageView) arrobject[14];
    this.textViewOpenCamera = (android.widget.TextView) arrobject[15];
    this.textViewOpenAlbum = (android.widget.TextView) arrobject[16];
    this.imageViewCancel = (android.widget.ImageView) arrobject[17];
    this.textViewOk = (android.widget.TextView) arrobject[18];
    this.editTextNickname = (android.widget.EditText) arrobject[1];
    this.textViewNicknameInfo = (android.widget.TextView) arrobject[20];
    this.textViewNicknameError = (android.widget.TextView) arrobject[21];
    this.cardViewProfileChange = (androidx.cardview.widget.CardView) arrobject[22];
    this.cardViewUpdate = (androidx.cardview.widget.CardView) arrobject[23];
        this.setRootTag(view);
        // Runs last, after the views and imageCallback are assigned, because the pass it schedules
        // reads searchInput and imageCallback.
        this.invalidateAll();
    }

    /**
     * Bit 1 means the nickname changed and bit 4 means a full rebind. The mask 7 covers both, plus
     * bit 2.
     */
    @Override
    public void executeBindings() {
        long l2;
        DetailBindingImpl detailBindingImpl = this;
        synchronized (detailBindingImpl) {
            l2 = detailBindingImpl.dirtyFlags;
            detailBindingImpl.dirtyFlags = 0L;
        }
        // viewModel is a superclass field and may be null; the next block then leaves the LiveData
        // and the text null.
        ProfileChangeViewModel detailViewModel = this.viewModel;
        // Any of bits 1, 2 or 4 means the text must be rewritten. Example: a nickname change
        // leaves only bit 1, and 1 & 7 = 1, so the text is set, but the watcher block, which needs
        // bit 4, is skipped.
        long l3 = 7L & l2;
        String string = null;
        if (l3 != 0L) {
            MutableLiveData liveData = null;
            if (detailViewModel != null) {
                liveData = detailViewModel.getNickname();
            }
            // Registers nickname as observed field 0, which is the index Q() dispatches on. A null
            // value clears the observation.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                string = (String)liveData.getValue();
            }
        }
        // When the view model or its nickname is null, string stays null and null is passed on.
        if (l3 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, string);
        }
        // The callback is attached only on a full rebind, not when just the nickname changes.
        if ((l2 & 4L) != 0L) {
            // The three nulls leave the before, on and after hooks unset. imageCallback goes in
            // the last slot, which the adapter notifies when the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.imageCallback);
        }
    }

    /**
     * Returns true while any dirty bit is waiting for executeBindings(). It reads the flags under
     * the same lock that the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        DetailBindingImpl detailBindingImpl = this;
        synchronized (detailBindingImpl) {
            if (detailBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 4 rather than OR-ing them in. This drops a pending bit 1, but bit 4
     * alone passes the mask 7 check, so the text is still rewritten along with the watcher.
     */
    @Override
    public void invalidateAll() {
        DetailBindingImpl detailBindingImpl = this;
        synchronized (detailBindingImpl) {
            detailBindingImpl.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // Field 0 is the nickname registered in executeBindings(). Other indexes are ignored.
        if (n == 0) {
            return this.onChangeViewModelTitle((MutableLiveData)object, n2);
        }
        return false;
    }

    /**
     * Only change id 0 marks the nickname dirty. Any other id returns false and no rebind follows.
     */
    private boolean onChangeViewModelTitle(MutableLiveData liveData, int n2) {
        if (n2 == 0) {
            DetailBindingImpl detailBindingImpl = this;
            synchronized (detailBindingImpl) {
                // OR-ing keeps a pending bit 4, so a queued full rebind still attaches the
                // watcher.
                detailBindingImpl.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every variable id; executeBindings() reads the view model from the
     * superclass's viewModel field instead.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Creates the views with the default DataBindingComponent and no parent, so they are not
     * attached anywhere.
     */
    public static DetailBindingImpl inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_profile_change, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies the layout params; when attachToRoot is true, the inflated view is also added
     * to it.
     */
    public static DetailBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_profile_change, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public EditText getEditTextNickname() { return searchInput; }
    public CardView getCardViewProfileChange() { return leftCard; }
    public CardView getCardViewUpdate() { return rightCard; }
  static {
    // Static blocks run in source order, so slots 2 to 11 are already in the map when these
    // entries are added, and all of them are present before any constructor runs.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_default, 12);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_default_image, 13);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_profile, 14);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_open_camera, 15);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_open_album, 16);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_cancel, 17);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_ok, 18);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_nickname_info, 20);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_nickname_error, 21);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_profile_change, 22);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_update, 23);
  }
}
