package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import kr.co.quasanex.youngkangapp.epub.BR;

/**
 * Binding that shows a user's nickname from userInfo.
 */
public final class ProfileNicknameBinding extends UserInfoBinding2 {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only index 2 is listed here; index 1 is the nickname view, bound through expressions rather
    // than looked up by id.
    sViewsWithIds.put(2131364158, 2);
  }

  public ProfileNicknameBinding(View root) {
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private ProfileNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (TextView) bindings[1]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ProfileNicknameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      TextView nickname) {
    super(bindingComponent, root, nickname);
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 2 (0x2) is the "rebind all" bit; bit 1 (0x1) marks a change to the user info variable,
      // so the mask 0x3 in executeBindings() covers both.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  // No observed fields to react to.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Runs the pending bindings: shows the user's nickname.
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset under the lock so a change arriving during binding sets a fresh
      // bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String userInfoNickname = null;
    APIUserInfo.Response userInfo = this.userInfo;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null userInfo leaves the nickname null, so the view is still written and shows an
        // empty value rather than stale text.
        if (userInfo != null) {
          // read userInfo.nickname
          userInfoNickname = userInfo.getNickname();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userInfoNickname);
    }
  }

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
    if (BR.userInfo == variableId) {
      setUserInfo((APIUserInfo.Response) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
