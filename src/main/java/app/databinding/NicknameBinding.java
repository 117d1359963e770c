/*
 * Shows a user's nickname. setUserInfo, or setVariable with BR.userInfo, stores an
 * APIUserInfo.Response in the inherited userInfo field and marks bit 0x1. executeBindings then
 * reads the nickname from it and writes it to nameView. invalidateAll marks bit 0x2, which also
 * passes the 0x3 mask, so construction binds once with whatever userInfo holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class NicknameBinding extends UserInfoBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        viewIds.put(R.id.text_nickname, 2);
        viewIds.put(R.id.text_home, 3);
        viewIds.put(R.id.text_e_mail, 4);
    }

    public NicknameBinding(View root) {
        // Five slots: the id table fills 2 to 4, and slot 0 is the root ConstraintLayout.
        this(null, root, mapBindings(null, root, 5, null, viewIds));
    }

    private NicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 1 and 3 go to the base constructor; slots 2 and 4 are mapped but not kept.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public NicknameBinding(DataBindingComponent bindingComponent, View root, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, root, firstTextView, secondTextView);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which still passes the 0x3 mask in executeBindings().
                this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read after the flags are taken, so a userInfo set during this pass is either seen now or
        // flagged for the next pass.
        APIUserInfo.Response userInfoCm = this.userInfo;

        java.lang.String userInfoCmNickname = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With userInfo null the nickname stays null and nameView is given null text.
            if (userInfoCm != null) {
                userInfoCmNickname = userInfoCm.getNickname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userInfoCmNickname);
        }
    }

    /**
     * The field is assigned before the flag is raised under the lock, so executeBindings never
     * sees bit 0x1 without the new value.
     */
    public void setUserInfo(APIUserInfo.Response userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.userInfo returns false and leaves the field unchanged.
        if (BR.userInfo == variableId) {
            setUserInfo((APIUserInfo.Response) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
