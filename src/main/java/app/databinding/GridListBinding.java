package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for a header, content and footer with six images and two grids. The constructor
 * maps contentImageOne, Three and Four to imageFour, Five and Six, and maps gridtwo to listTwo.
 */
public abstract class GridListBinding extends ViewDataBinding {

  public GridListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , ConstraintLayout header, ConstraintLayout groupContent, ConstraintLayout groupFooter,
      ImageView titleImageOne, ImageView titleImageTwo, ImageView titleImageThree,
      ImageView contentImageOne, ImageView contentImageThree, ImageView contentImageFour,
      RecyclerView gridOne, RecyclerView gridtwo) {
    super(_bindingComponent, _root, 0);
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
  /**
   * Constant shared by this binding family; nothing in this class reads it.
   */
  public static final int DEFAULT_INDEX = 0;
}
