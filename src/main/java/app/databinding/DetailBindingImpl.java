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
import app.profile3.DetailViewModel;

/**
 * Binds the view model's title into searchInput and attaches imageCallback to it.
 */
public final class DetailBindingImpl
extends SearchFieldBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created with id 25 before the first binding, so executeBindings() can attach it.
     */
    public final BindingListener imageCallback;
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
        // Twelve slots. Slot 0 is the root and slot 1 is searchInput; slots 2 to 11 come from the
        // id map.
        this(view, mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private DetailBindingImpl(View view, Object[] arrobject) {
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
        this.searchInput.setTag(null);
        ((ConstraintLayout)arrobject[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Bit 1 means the title changed and bit 4 means a full rebind. The mask 7 covers both, plus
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
        DetailViewModel detailViewModel = this.viewModel;
        long l3 = 7L & l2;
        String string = null;
        if (l3 != 0L) {
            MutableLiveData liveData = null;
            if (detailViewModel != null) {
                liveData = detailViewModel.title;
            }
            // Registers title as observed field 0, which is the index Q() dispatches on. A null
            // value clears the observation.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                string = (String)liveData.d();
            }
        }
        // When the view model or its title is null, string stays null and null is passed on.
        if (l3 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, string);
        }
        // The callback is attached only on a full rebind, not when just the title changes.
        if ((l2 & 4L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.imageCallback);
        }
    }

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
        // Field 0 is the title registered in executeBindings(). Other indexes are ignored.
        if (n == 0) {
            return this.onChangeViewModelTitle((MutableLiveData)object, n2);
        }
        return false;
    }

    /**
     * Only change id 0 marks the title dirty. Any other id returns false and no rebind follows.
     */
    private boolean onChangeViewModelTitle(MutableLiveData liveData, int n2) {
        if (n2 == 0) {
            DetailBindingImpl detailBindingImpl = this;
            synchronized (detailBindingImpl) {
                detailBindingImpl.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static DetailBindingImpl inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_profile_change, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DetailBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_profile_change, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public EditText getEditTextNickname() { return searchInput; }
    public CardView getCardViewProfileChange() { return leftCard; }
    public CardView getCardViewUpdate() { return rightCard; }
}
