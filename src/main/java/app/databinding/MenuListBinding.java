/*
 * Abstract binding base for a menu row that keeps ten view references and one colour set,
 * mMenuItem. The colour-set accessors read and write that field through Object types, so callers
 * can pass a set without naming ColorSetBase. setColorSet() then calls invalidateAll() so the
 * subclass rebinds with the new set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import theme.ColorSetBase;

public abstract class MenuListBinding extends androidx.databinding.ViewDataBinding {
  public final ConstraintLayout menuLayout;

  public final ImageView menuListIcon1;

  public final ImageView menuListIcon2;

  public final LinearLayout menuListInclude1;

  public final LinearLayout menuListInclude2;

  public final TextView menuListTitle1;

  public final TextView menuListTitle2;

  public final TextView menuListTitle3;

  public final TextView menuListTitle4;

  public final TextView menuListTitle5;

  public ColorSetBase mMenuItem;

  public MenuListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout menuLayout, ImageView menuListIcon1, ImageView menuListIcon2,
      LinearLayout menuListInclude1, LinearLayout menuListInclude2, TextView menuListTitle1,
      TextView menuListTitle2, TextView menuListTitle3, TextView menuListTitle4,
      TextView menuListTitle5) {
    super(_bindingComponent, _root, 0);
    this.menuLayout = menuLayout;
    this.menuListIcon1 = menuListIcon1;
    this.menuListIcon2 = menuListIcon2;
    this.menuListInclude1 = menuListInclude1;
    this.menuListInclude2 = menuListInclude2;
    this.menuListTitle1 = menuListTitle1;
    this.menuListTitle2 = menuListTitle2;
    this.menuListTitle3 = menuListTitle3;
    this.menuListTitle4 = menuListTitle4;
    this.menuListTitle5 = menuListTitle5;
  }

    public Object getColorSet() {
        return mMenuItem;
    }

    public void setColorSet(Object colorSet) {
        // The cast throws ClassCastException for any object that is not a ColorSetBase; null
        // passes the cast and is stored as is.
        this.mMenuItem = (ColorSetBase) colorSet;  // the subclass's binding pass reads the set as mMenuItem
        invalidateAll();
    }
}
