/*
 * Binds a bar whose main title text and visibility and whose label visibility come from the entry
 * point type, the logged-in flag, mIsTempLogin and mIsOpened. Each typed setter stores its value,
 * sets one dirty bit (1 for logged in, 2 for entry point type, 8 for mIsOpened), reports the
 * change through notifyPropertyChanged and requests a rebind. Bit 4 is the mIsTempLogin input and
 * bit 16 comes from invalidateAll. executeBindings recomputes only the outputs whose mask meets
 * the dirty bits, and the constructor also keeps four text views found by id in public fields.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class DownloadBinding extends EntryPointTypeBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView textTotal;
    public android.widget.TextView textSortOption;
    // Views the kr screens read under these names.
    public android.widget.TextView downloadSize;
    public android.widget.TextView textViewAllSelect;
  /**
   * Maps the views found by id to slots 3 to 9; slots 6 to 9 become the public text fields.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(R.id.guide_center, 3);
    viewIdMap.put(R.id.thumbnail, 4);
    viewIdMap.put(R.id.guide_end, 5);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.download_size, 6);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_all_select, 7);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_total, 8);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_sort_option, 9);
  }
  
  public DownloadBinding(View root) {
    // Slot 0 is the root, slots 1 and 2 are tagged text views, and slots 3 to 9 are found through
    // viewIdMap.
    this(null, root, mapBindings(null, root, 10, null, viewIdMap));
  }

  private DownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ConstraintLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
    // The -1 is replaced by 16 in invalidateAll below, so the first pass computes every output.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mainTxt.setTag(null);
    this.labelTxt.setTag(null);
    this.downloadSize = (android.widget.TextView) bindings[6];
    this.textViewAllSelect = (android.widget.TextView) bindings[7];
    this.textTotal = (android.widget.TextView) bindings[8];
    this.textSortOption = (android.widget.TextView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  public DownloadBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, TextView labelText, TextView titleText, TextView mcvText) {
    super(bindingComponent, root, layout, labelText, titleText, mcvText);
  }
  
  // Recomputes the bound values for the dirty flag bits and applies them to the views.
  @Override
  public final void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    Boolean loggedIn = this.mIsLoggedIn;
    Common.LorsaVioEntryPointType type = this.mEntryPointType;
    Boolean opened = this.mIsTempLogin;
    Boolean firstRun = this.mIsOpened;
    // Mask 0x13 covers logged in, entry point type and a full refresh; isDownload is true only for
    // the DOWNLOAD type, so a null type gives false.
    long typeDirty = dirty & 0x13L;
    int titleVisibility = 0;
    boolean isDownload;
    if (typeDirty != 0L) {
      isDownload = type == Common.LorsaVioEntryPointType.DOWNLOAD;
      if (typeDirty != 0L)
        dirty |= isDownload ? 0x40L : 0x20L; 
    } else {
      isDownload = false;
    } 
    // Mask 0x14 covers mIsTempLogin and a full refresh; safeUnbox turns null into false, so a null
    // flag picks the second string resource.
    long openedDirty = dirty & 0x14L;
    String titleString;
    if (openedDirty != 0L) {
      boolean open = ViewDataBinding.safeUnbox(opened);
      if (openedDirty != 0L)
        dirty |= open ? 4096L : 2048L; 
      Resources resources;
      int stringId;
      if (open) {
        resources = this.mainTxt.getResources();
        stringId = 2131887712;
      } else {
        resources = this.mainTxt.getResources();
        stringId = 2131887189;
      } 
      titleString = resources.getString(stringId);
    } else {
      titleString = null;
    } 
    // Mask 0x18 covers mIsOpened and a full refresh: true shows labelTxt (View.VISIBLE, 0), while
    // false or null hides it (View.GONE, 8).
    long firstRunDirty = dirty & 0x18L;
    int buttonVisibility;
    if (firstRunDirty != 0L) {
      boolean first = ViewDataBinding.safeUnbox(firstRun);
      if (firstRunDirty != 0L)
        dirty |= first ? 1024L : 512L; 
      buttonVisibility = first ? 0 : 8;
    } else {
      buttonVisibility = 0;
    } 
    boolean showTitle;
    // Bit 0x40 is set just above only when the type is DOWNLOAD, so the logged-in flag is read
    // only in that case and showTitle otherwise starts false.
    if ((dirty & 0x40L) != 0L) {
      showTitle = ViewDataBinding.safeUnbox(loggedIn);
    } else {
      showTitle = false;
    } 
    // Example: type DOWNLOAD with isLoggedIn true keeps showTitle true and titleVisibility 0;
    // DOWNLOAD with isLoggedIn null, or any other type, gives 8 and hides the title.
    long visibilityDirty = dirty & 0x13L;
    if (visibilityDirty != 0L) {
      // the title is only shown for the download entry point
      if (!isDownload)
        showTitle = false; 
      if (visibilityDirty != 0L)
        dirty |= showTitle ? 256L : 128L; 
      if (!showTitle)
        titleVisibility = 8; 
    } 
    // Each view is written only when its own mask meets the dirty bits, so a change to mIsOpened
    // alone (dirty 8) updates labelTxt and leaves mainTxt untouched.
    if ((dirty & 0x14L) != 0L)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainTxt, titleString); 
    if ((dirty & 0x13L) != 0L)
      this.mainTxt.setVisibility(titleVisibility); 
    if ((dirty & 0x18L) != 0L)
      this.labelTxt.setVisibility(buttonVisibility); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 16 is the bit that every mask in executeBindings includes (0x13, 0x14 and 0x18), so this
      // forces a full pass.
      this.dirtyFlags = 16L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldId, Object object, int changeId) {
    return false;
  }
  
  public final Common.LorsaVioEntryPointType getEntryPointType() {
    return this.mEntryPointType;
  }

  public final void setEntryPointType(Common.LorsaVioEntryPointType entryPointType) {
    this.mEntryPointType = entryPointType;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    // notifyPropertyChanged reports the change under the given property id to anything observing
    // this binding; the dirty bit drives the views.
    notifyPropertyChanged(11);
    requestRebind();
  }
  
  @Override
  public final void setIsLoggedIn(Boolean isLoggedIn) {
    this.mIsLoggedIn = isLoggedIn;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(18);
    requestRebind();
  }
  
  @Override
  public final void setIsOpened(Boolean isFirstRun) {
    // The parameter named isFirstRun is stored in mIsOpened, the input behind bit 8 and the
    // label's visibility.
    this.mIsOpened = isFirstRun;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(22);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.entryPointType is accepted by id; the other inputs are set through their typed
    // setters, and any other id returns false.
    boolean variableSet = true;
    if (BR.entryPointType == variableId) {
      setEntryPointType((Common.LorsaVioEntryPointType) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

    public static DownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_edit_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These five flags are only stored and returned: none of them sets a dirty bit or is read by
     * executeBindings, so the rebind each setter requests changes no view unless other bits are
     * pending.
     */
    private boolean mAllSelected;

    public boolean isAllSelected() {
        return mAllSelected;
    }

    public void setAllSelected(boolean isAllSelected) {
        this.mAllSelected = isAllSelected;
        requestRebind();
    }

    private boolean mDeleteMode;

    public boolean isDeleteMode() {
        return mDeleteMode;
    }

    public void setDeleteMode(boolean isDeleteMode) {
        this.mDeleteMode = isDeleteMode;
        requestRebind();
    }

    private boolean mEditAvailable;

    public boolean isEditAvailable() {
        return mEditAvailable;
    }

    public void setEditAvailable(boolean isEditAvailable) {
        this.mEditAvailable = isEditAvailable;
        requestRebind();
    }

    private boolean mEditMode;

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.mEditMode = isEditMode;
        requestRebind();
    }

    private boolean mVisibleSort;

    public boolean isVisibleSort() {
        return mVisibleSort;
    }

    public void setVisibleSort(boolean isVisibleSort) {
        this.mVisibleSort = isVisibleSort;
        requestRebind();
    }
}
