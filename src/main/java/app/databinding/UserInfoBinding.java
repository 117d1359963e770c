/*
 * Binds a user-info response to one text view. setUserInfo stores the response, raises bit 1 and
 * schedules a pass; executeBindings then copies the nickname into phoneText when bit 1 or the
 * full-rebind bit 2 is set. setVariable routes the userInfo variable id to setUserInfo and rejects
 * every other id. Construction maps the views, clears two binding tags and queues a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class UserInfoBinding extends UserInfoBaseBinding2 {
    /**
     * Id slots start at 2; slot 1 holds a view located by binding tag, whose tag the constructor
     * clears, and the highest slot, 5, gives mapBindings a size of 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bottomGuideLine, 2);
        sViewsWithIds.put(R.id.leftImage, 3);
        sViewsWithIds.put(R.id.rightImage, 4);
        sViewsWithIds.put(R.id.emailText, 5);
    }

    public UserInfoBinding(View root) {
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes nameText, slot 4 phoneText and the tagged view in slot 1 emailText.
        this(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        // Replaces the -1 set just above with bit 2 and queues the first pass.
        invalidateAll();
    }

    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView nameText, TextView phoneText, TextView emailText) {
        super(bindingComponent, root, nameText, phoneText, emailText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a setUserInfo call during the pass
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        // Read once, so the null check and the getter below use the same object.
        APIUserInfo.Response userInfo = this.userInfo;

        // 0x3 covers bit 1 from setUserInfo and bit 2 from invalidateAll: flags of 1, 2 or 3 all
        // refresh phoneText.
        if ((dirtyFlags & 0x3L) != 0) {

            boolean userInfoNonNull = false;
            // userInfo.getNickname()
            java.lang.String userInfoNickname = null;

            // With no response the nickname stays null, so phoneText is emptied rather than
            // keeping the last user's value.
            userInfoNonNull = (userInfo) != (null);

            if (userInfoNonNull) {
                userInfoNickname = userInfo.getNickname();
            }

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userInfoNickname);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 passes the 0x3 check, so the first pass fills phoneText.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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

    public void setUserInfo(APIUserInfo.Response userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // Raised before the rebind request, so the scheduled pass finds the bit set.
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of property id 44 before the rebind is scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.userInfo is accepted; the cast throws ClassCastException if the value isn't an
        // APIUserInfo.Response, while null passes and empties phoneText on the next pass.
        if (BR.userInfo == variableId) {
            setUserInfo((APIUserInfo.Response) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
