/*
 * Binds one category row: it shows the row's category title and compares category codes to colour
 * the title for the pending category and to highlight, expand and re-icon the row for the selected
 * one. The setters store a category, set one dirty bit (1 for the row's category, 2 for the
 * pending one, 4 for the selected one) and request a rebind, and invalidateAll sets bit 8.
 * executeBindings takes and clears those bits under the lock, then writes only to the views whose
 * inputs changed. I() runs that pass at once instead of waiting for the scheduled rebind.
 */
package app.databinding;

import android.view.ViewGroup;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category;
import androidx.appcompat.content.res.AppCompatResources;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class CategoryItemBinding extends CategoryListBinding2 {
    // Views the kr screens read under these names.
    public android.view.View viewLine;
  /**
   * Maps the ids of views found by id rather than by binding tag to their slot in the array that
   * mapBindings fills; here these are slots 4 and 5, and slot 5 is view_line.
   */
  public static final SparseIntArray viewIdMap;
  
  /**
   * Bit set of the inputs changed since the last pass; it is read and reset inside one
   * synchronized block so that a bit set by a setter in between is not lost.
   */
  public long dirtyFlags;
  
  public final ConstraintLayout rootLayout4;
  
  public final ImageView iconView;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131362330, 4);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.view_line, 5);
  }
  
  public CategoryItemBinding(View root) {
    // mapBindings fills six slots: 0 is the root layout, 1 to 3 are the tagged title, icon and
    // list views, and 4 and 5 are the views found by id.
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));
  }
  
  private CategoryItemBinding(View root, Object[] objs) {
    super(null, root, (ConstraintLayout)objs[4], (RecyclerView)objs[3], (TextView)objs[1]);
    this.dirtyFlags = -1L;
    this.rootLayout4 = (ConstraintLayout)objs[0];
    // Clears the binding tag that mapBindings used to find each tagged view; slots 4 and 5 were
    // found by id and carry no such tag.
    this.rootLayout4.setTag(null);
    this.iconView = (ImageView)objs[2];
    this.iconView.setTag(null);
    this.listView.setTag(null);
    this.titleText.setTag(null);
    this.viewLine = (android.view.View) objs[5];
    setRootTag(root);
    // invalidateAll replaces the -1 just set with bit 8, which every mask in executeBindings
    // includes, so the first pass sets every bound view.
    invalidateAll();
  }
  
  // Highlights the item when its code matches the pending or the selected category.
  @Override
  public final void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    Category category = this.mCategory;
    Category pendingCategory = this.mPendingCategory;
    Category selectedCategory = this.mSelectedCategory;
    Drawable icon = null;
    String selectedCode = null;
    String title;
    String code;
    // Worked case: after only setSelectedCategory the dirty value is 4, so 0xf lets the row's code
    // be read, masks 9 and 0xb are clear and the title text and colour stay as they were, and only
    // the selection views below are updated.
    if ((0xfL & dirty) != 0L) {
      // The title is read only when bit 1 or bit 8 is set; a null category yields a null title and
      // a null code.
      title = (dirty & 9L) != 0L && category != null ? category.getTitle() : null;
      if (category != null) {
        code = category.getCode();
      } else {
        code = null;
      } 
    } else {
      code = null;
      title = null;
    } 
    long pendingDirty = dirty & 0xbL;
    int textColor;
    // Mask 0xb covers the row's category, the pending category and a full refresh. Objects.equals
    // treats two null codes as equal, so a row with a null category or a null code matches a null
    // pending category.
    if (pendingDirty != 0L) {
      // codes are compared by value
      boolean isPending = java.util.Objects.equals(pendingCategory != null ? pendingCategory.getCode() : null, code);
      if (pendingDirty != 0L)
        dirty |= isPending ? 128L : 64L; 
      // The title colour comes from one of two colour resources, chosen by whether the pending
      // code matches.
      textColor = ViewDataBinding.getColorFromResource(this.titleText, isPending ? 2131100188 : 2131100155);
    } else {
      textColor = 0;
    } 
    long selectedDirty = dirty & 0xdL;
    int backgroundColor;
    int listVisibility;
    // Mask 0xd covers the row's category, the selected category and a full refresh; with the same
    // null rule, a null selected category selects any row whose code is null.
    if (selectedDirty != 0L) {
      if (selectedCategory != null)
        selectedCode = selectedCategory.getCode(); 
      boolean isSelected = java.util.Objects.equals(selectedCode, code);
      if (selectedDirty != 0L)
        dirty |= isSelected ? 2592L : 1296L; 
      backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout4, isSelected ? 2131100184 : 2131100204);
      // 0 is View.VISIBLE and 8 is View.GONE, so only the selected row shows its child list.
      listVisibility = isSelected ? 0 : 8;
      icon = AppCompatResources.getDrawable(this.iconView.getContext(), isSelected ? 2131232217 : 2131232219);
    } else {
      backgroundColor = 0;
      listVisibility = 0;
    } 
    // The background, icon and list visibility are written together because they come from the
    // same isSelected result.
    if ((dirty & 0xdL) != 0L) {
      this.rootLayout4.setBackground(new ColorDrawable(backgroundColor));
      this.iconView.setImageDrawable(icon);
      this.listView.setVisibility(listVisibility);
    } 
    if ((9L & dirty) != 0L)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title); 
    if ((dirty & 0xbL) != 0L)
      this.titleText.setTextColor(textColor); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit still set means a binding pass is owed.
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 8L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldId, Object object, int changeId) {
    // Returns false, so no field change marks anything dirty here.
    return false;
  }

  public static CategoryItemBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.cell_category_main, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id: the three categories are set only through the typed setters below.
    return false;
  }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // The variables under the names the category sheet's section (CategoryItem) binds by:
    // its category (bit 1), the sheet's sub category as the pending one (bit 2) and the selected one (bit 4).
    public void setCategory(Category category) {
        this.mCategory = category;
        // The bit is set under the same lock that executeBindings reads with, then requestRebind
        // schedules the pass.
        synchronized (this) { this.dirtyFlags |= 1L; }
        requestRebind();
    }

    /**
     * The sub category getter and setter read and write mPendingCategory, the value compared for
     * the title colour.
     */
    public Category getSubCategory() { return mPendingCategory; }

    public void setSubCategory(Category category) {
        this.mPendingCategory = category;
        synchronized (this) { this.dirtyFlags |= 2L; }
        requestRebind();
    }

    public Category getSelectedCategory() { return mSelectedCategory; }

    public void setSelectedCategory(Category category) {
        this.mSelectedCategory = category;
        synchronized (this) { this.dirtyFlags |= 4L; }
        requestRebind();
    }

    /**
     * Runs any pending binding pass now on the calling thread, so the row's views show the latest
     * setters before it returns.
     */
    public final void I() { executePendingBindings(); }

    /**
     * Exposes the root ConstraintLayout, the view whose background shows the selection.
     */
    public ConstraintLayout getRootLayout() { return rootLayout4; }
}
