/*
 * Abstract binding base for an entry point layout that keeps four final view references and four
 * state fields. It declares abstract setters for three of those fields, which a concrete subclass
 * must implement. The static inflate() goes through the data binding library with the default
 * component, so callers receive whatever subclass the library creates for
 * R.layout.layout_edit_mode.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.Common;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class EntryPointTypeBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final ConstraintLayout entryPointLayout;

  public final TextView mainTxt;

  public final TextView subTxt;

  public final TextView labelTxt;

  public Common.LorsaVioEntryPointType mEntryPointType;

  public Boolean mIsLoggedIn;

  public Boolean mIsOpened;

  /**
   * Unlike the other three state fields, this one has no abstract setter declared.
   */
  public Boolean mIsTempLogin;

  static {
    NO_FLAGS = 0;
  }

  public EntryPointTypeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout entryPointLayout, TextView mainTxt, TextView subTxt, TextView labelTxt) {
    super(_bindingComponent, _root, 0);
    this.entryPointLayout = entryPointLayout;
    this.mainTxt = mainTxt;
    this.subTxt = subTxt;
    this.labelTxt = labelTxt;
  }

  public abstract void setEntryPointType(Common.LorsaVioEntryPointType entryPointType);

  public abstract void setIsLoggedIn(Boolean isLoggedIn);

  public abstract void setIsOpened(Boolean isOpened);

  public static EntryPointTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.layout_edit_mode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
