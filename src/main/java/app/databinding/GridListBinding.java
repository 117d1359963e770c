/*
 * Abstract binding that keeps three constraint layouts, six images and two recycler lists from one
 * layout in final fields, and exposes them again through getters with other names. The getters add
 * no logic; each returns one field, and imageFive is reachable through two of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridListBinding extends ViewDataBinding {

  public GridListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , ConstraintLayout header, ConstraintLayout groupContent, ConstraintLayout groupFooter,
      ImageView titleImageOne, ImageView titleImageTwo, ImageView titleImageThree,
      ImageView contentImageOne, ImageView contentImageThree, ImageView contentImageFour,
      RecyclerView gridOne, RecyclerView gridtwo) {
    super(_bindingComponent, _root, 0);
    // Parameter names and field names differ: contentImageThree is stored as imageFive,
    // contentImageFour as imageSix and gridtwo as listTwo.
    this.headerLayout = header;
    this.contentLayout = groupContent;
    this.footerLayout = groupFooter;
    this.imageOne = titleImageOne;
    this.imageTwo = titleImageTwo;
    this.imageThree = titleImageThree;
    this.imageFour = contentImageOne;
    this.imageFive = contentImageThree;
    this.imageSix = contentImageFour;
    this.listOne = gridOne;
    this.listTwo = gridtwo;
  }
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout footerLayout;
  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final ImageView imageThree;
  public final ImageView imageFour;
  public final ImageView imageFive;
  public final ImageView imageSix;
  public final RecyclerView listOne;
  public final RecyclerView listTwo;
  public static final int DEFAULT_INDEX = 0;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRecyclerViewCategory() { return listOne; }
    public RecyclerView getRecyclerViewContents() { return listTwo; }
    /**
     * The getter names do not follow the field names: getConstraintLayoutHeadline returns
     * contentLayout and getConstraintLayoutEmpty returns headerLayout.
     */
    public ConstraintLayout getConstraintLayoutHeadline() { return contentLayout; }
    public ConstraintLayout getConstraintLayoutEmpty() { return headerLayout; }
    /**
     * imageFive is returned both here and by getFive.
     */
    public ImageView getImageViewTitle() { return imageFive; }
    public ImageView getImageViewTopLeft() { return imageTwo; }
    public ImageView getImageViewTopRight() { return imageSix; }
    /**
     * The corner getters give bottom left imageOne, bottom right imageFour, top left imageTwo and
     * top right imageSix, while getImageViewMove gives imageThree.
     */
    public ImageView getImageViewBottomLeft() { return imageOne; }
    public ImageView getImageViewBottomRight() { return imageFour; }
    public ImageView getImageViewMove() { return imageThree; }
    public ImageView getFive() { return imageFive; }
    public ConstraintLayout getFooter() { return footerLayout; }
}
