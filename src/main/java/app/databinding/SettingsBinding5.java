/*
 * Binds a reader settings sheet that has no bound variables. The view constructor has mapBindings
 * fill 77 slots from the root. The private constructor passes seventeen of them to
 * SettingsBaseBinding2, stores slots 56 to 76 in the public fields declared here, then tags the
 * root and schedules a first pass. All three static blocks fill sViewsWithIds during class
 * initialization, before any constructor runs, and ConstraintLayoutSettings and
 * ConstraintLayoutSelect are looked up by id in field initializers while the object is built. A
 * pass only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding5
	extends SettingsBaseBinding2
{
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView buttonClose;
  public android.widget.TextView buttonPage;
  public android.widget.TextView buttonScroll;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutCaptureMode;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutFirstVisiblePage;
  public androidx.constraintlayout.widget.ConstraintLayout layoutBottomInfoType;
  public androidx.constraintlayout.widget.ConstraintLayout layoutReport;
  public android.widget.LinearLayout linearLayoutPageAttr;
  public androidx.appcompat.widget.SwitchCompat switchAlwaysLightOn;
  public androidx.appcompat.widget.SwitchCompat switchBothSide;
  public androidx.appcompat.widget.SwitchCompat switchCaptureMode;
  public androidx.appcompat.widget.SwitchCompat switchControlBrightnessGesture;
  public androidx.appcompat.widget.SwitchCompat switchFirstVisiblePage;
  public androidx.appcompat.widget.SwitchCompat switchPageOverAnimation;
  public androidx.appcompat.widget.SwitchCompat switchVolumeToPageMove;
  public android.widget.TextView textViewBottomInfoType;
  // Views the PDF settings sheet (app.viewer2.ViewerSettingsDialog) reads: the three page-mode buttons, their tabs, the close area.
  public android.view.View radioLayout1;
  public android.view.View radioLayout2;
  public android.view.View radioLayout3;
  public com.google.android.material.tabs.TabLayout spreadView;
  public android.view.View closeArea;
	/**
	 * Slots 1 to 55 are keyed by fixed ids in the block below, and slots 56 to 76 by R.id
	 * constants in the later static blocks; slot 0 is the root.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131364212, 1);
		sViewsWithIds.put(2131362806, 2);
		sViewsWithIds.put(2131363111, 3);
		sViewsWithIds.put(2131362367, 4);
		sViewsWithIds.put(2131362891, 5);
		sViewsWithIds.put(2131364038, 6);
		sViewsWithIds.put(2131364034, 7);
		sViewsWithIds.put(2131364099, 8);
		sViewsWithIds.put(2131363205, 9);
		sViewsWithIds.put(2131362278, 10);
		sViewsWithIds.put(2131362779, 11);
		sViewsWithIds.put(2131363797, 12);
		sViewsWithIds.put(2131363605, 13);
		sViewsWithIds.put(2131362277, 14);
		sViewsWithIds.put(2131362778, 15);
		sViewsWithIds.put(2131363796, 16);
		sViewsWithIds.put(2131363604, 17);
		sViewsWithIds.put(2131362325, 18);
		sViewsWithIds.put(2131362838, 19);
		sViewsWithIds.put(2131363919, 20);
		sViewsWithIds.put(2131363305, 21);
		sViewsWithIds.put(2131363612, 22);
		sViewsWithIds.put(2131362366, 23);
		sViewsWithIds.put(2131362892, 24);
		sViewsWithIds.put(2131364035, 25);
		sViewsWithIds.put(2131363617, 26);
		sViewsWithIds.put(2131362282, 27);
		sViewsWithIds.put(2131362784, 28);
		sViewsWithIds.put(2131363801, 29);
		sViewsWithIds.put(2131363606, 30);
		sViewsWithIds.put(2131362427, 31);
		sViewsWithIds.put(2131362958, 32);
		sViewsWithIds.put(2131364215, 33);
		sViewsWithIds.put(2131363627, 34);
		sViewsWithIds.put(2131362269, 35);
		sViewsWithIds.put(2131362742, 36);
		sViewsWithIds.put(2131363761, 37);
		sViewsWithIds.put(2131363602, 38);
		sViewsWithIds.put(2131363762, 39);
		sViewsWithIds.put(2131362426, 40);
		sViewsWithIds.put(2131362957, 41);
		sViewsWithIds.put(2131364214, 42);
		sViewsWithIds.put(2131363800, 43);
		sViewsWithIds.put(2131362783, 44);
		sViewsWithIds.put(2131363992, 45);
		sViewsWithIds.put(2131362387, 46);
		sViewsWithIds.put(2131362914, 47);
		sViewsWithIds.put(2131362360, 48);
		sViewsWithIds.put(2131362878, 49);
		sViewsWithIds.put(2131364004, 50);
		sViewsWithIds.put(2131364005, 51);
		sViewsWithIds.put(2131362285, 52);
		sViewsWithIds.put(2131362791, 53);
		sViewsWithIds.put(2131363662, 54);
		sViewsWithIds.put(2131363607, 55);
	}

	/**
	 * Starts fully dirty (-1) so that hasPendingBindings() reports pending work before the first pass runs.
	 */
	public long mDirtyFlags = -1L;

	public SettingsBinding5(View root) {
		// The array must reach slot 76, the highest slot the static blocks set, so its size is 77.
		this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 77, null, sViewsWithIds));
	}
	/**
	 * The public constructor delegates here through this(...), so the field initializers,
	 * including mDirtyFlags = -1L and both findViewById lookups, run exactly once, right after
	 * this super call returns.
	 */
	private SettingsBinding5(View root, Object[] bindings) {
		super(null, root, (ConstraintLayout) bindings[52],
			(ConstraintLayout) bindings[18],
			(ConstraintLayout) bindings[46],
			(ImageView) bindings[44],
			(AppCompatImageView) bindings[2],
			(LinearLayout) bindings[9],
			(SwitchCompat) bindings[38],
			(SwitchCompat) bindings[17],
			(SwitchCompat) bindings[13],
			(SwitchCompat) bindings[30],
			(SwitchCompat) bindings[55],
			(SwitchCompat) bindings[22],
			(SwitchCompat) bindings[26],
			(SwitchCompat) bindings[34],
			(TextView) bindings[43],
			(TextView) bindings[7],
			(TextView) bindings[8]);
		((FrameLayout) bindings[0]).setTag(null);
		// The root must be tagged before invalidateAll() schedules the first rebind, so the binding can be
		// found from the view.
    this.buttonClose = (android.widget.ImageView) bindings[56];
    // Slots 56 to 76 come only from the R.id-keyed static blocks, and they are stored in these
    // public fields rather than in the base class.
    this.buttonPage = (android.widget.TextView) bindings[57];
    this.buttonScroll = (android.widget.TextView) bindings[58];
    this.constraintLayoutCaptureMode = (androidx.constraintlayout.widget.ConstraintLayout) bindings[59];
    this.constraintLayoutFirstVisiblePage = (androidx.constraintlayout.widget.ConstraintLayout) bindings[60];
    this.layoutBottomInfoType = (androidx.constraintlayout.widget.ConstraintLayout) bindings[61];
    this.layoutReport = (androidx.constraintlayout.widget.ConstraintLayout) bindings[62];
    this.linearLayoutPageAttr = (android.widget.LinearLayout) bindings[63];
    this.switchAlwaysLightOn = (androidx.appcompat.widget.SwitchCompat) bindings[64];
    this.switchBothSide = (androidx.appcompat.widget.SwitchCompat) bindings[65];
    this.switchCaptureMode = (androidx.appcompat.widget.SwitchCompat) bindings[66];
    this.switchControlBrightnessGesture = (androidx.appcompat.widget.SwitchCompat) bindings[67];
    this.switchFirstVisiblePage = (androidx.appcompat.widget.SwitchCompat) bindings[68];
    this.switchPageOverAnimation = (androidx.appcompat.widget.SwitchCompat) bindings[69];
    this.switchVolumeToPageMove = (androidx.appcompat.widget.SwitchCompat) bindings[70];
    this.textViewBottomInfoType = (android.widget.TextView) bindings[71];
    // The three radio layouts, the tab layout and the close area come from the last static block,
    // slots 72 to 76.
    this.radioLayout1 = (android.view.View) bindings[72];
    this.radioLayout2 = (android.view.View) bindings[73];
    this.radioLayout3 = (android.view.View) bindings[74];
    this.spreadView = (com.google.android.material.tabs.TabLayout) bindings[75];
    this.closeArea = (android.view.View) bindings[76];
		setRootTag(root);
		// Overwrites the -1 from the field initializer with 0x2 and requests a rebind, so
		// hasPendingBindings stays true until executeBindings clears the flags.
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// No view depends on a variable, so a pass has nothing to apply beyond resetting the
			// flags.
			this.mDirtyFlags = 0;
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so a change is never treated as relevant.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id, and nothing is stored.
		return true;
	}
  static {
    // Static blocks run in textual order when the class is initialized, so these entries are in
    // the map before the first constructor call reaches mapBindings.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_close, 56);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_page, 57);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_scroll, 58);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_capture_mode, 59);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_first_visible_page, 60);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_bottom_info_type, 61);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_report, 62);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_page_attr, 63);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_always_light_on, 64);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_both_side, 65);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_capture_mode, 66);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_control_brightness_gesture, 67);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_first_visible_page, 68);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_page_over_animation, 69);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.switch_volume_to_page_move, 70);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_bottom_info_type, 71);
  }

  /** The page-attribute rows the app settings dialog slides and resizes (linearLayoutPageAttr). */
  public android.widget.LinearLayout getBackView() { return linearLayoutPageAttr; }
  static {
    // This last block sets the highest slot, 76, which is why the count given to mapBindings is
    // 77.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.radio_layout_1, 72);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.radio_layout_2, 73);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.radio_layout_3, 74);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.spread_view, 75);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.close_area, 76);
  }

  // The settings and select panels the sheet's animator swaps (app.epub.viewer.ViewerAnimatorListener).
  public androidx.constraintlayout.widget.ConstraintLayout ConstraintLayoutSettings = getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.ConstraintLayoutSettings);
  /**
   * Both lookups run as field initializers just after the base constructor returns, searching the
   * root it stored; findViewById returns null when no view under the root has that id, and nothing
   * in the class assigns these fields again.
   */
  public androidx.constraintlayout.widget.ConstraintLayout ConstraintLayoutSelect = getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.ConstraintLayoutSelect);
}
