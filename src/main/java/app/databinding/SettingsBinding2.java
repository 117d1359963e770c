/*
 * Binds a large settings layout whose views carry no bound values. The public constructor maps 97
 * slots through VIEW_IDS. The private one passes 23 of those views to the SettingsBinding
 * constructor, stores 28 more in public fields, then tags the root and calls invalidateAll().
 * dirtyFlags only signals pending work until executeBindings() resets it, and setState() keeps a
 * separate state object and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;

/**
 * Binds the settings screen, which has many views and no expressions, so executeBindings() binds nothing.
 */
public final class SettingsBinding2 extends SettingsBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public androidx.appcompat.widget.SwitchCompat switchPageOverAnimation;
  /**
   * All of these reader fields are filled in the private constructor from slots 69 to 96. A field
   * stays null when the inflated layout has no view with its id, since mapBindings leaves that
   * slot empty.
   */
  public androidx.appcompat.widget.SwitchCompat switchVolumeToPageMove;
  public androidx.appcompat.widget.SwitchCompat switchUpDownGesture;
  public androidx.appcompat.widget.SwitchCompat switchMarkHotHighlight;
  public androidx.appcompat.widget.SwitchCompat switchCaptureMode;
  public android.widget.TextView buttonLaboratoryFeedback;
  public androidx.constraintlayout.widget.ConstraintLayout layoutBottomInfoType;
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView buttonClose;
  /**
   * These come from slots 69 to 82, which the first of the trailing static blocks registers.
   */
  public android.widget.TextView buttonReport;
  public android.widget.TextView buttonSave;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutLaboratory;
  public androidx.constraintlayout.widget.ConstraintLayout layoutBottomSection;
  public android.widget.LinearLayout linearLayoutMySettings;
  public android.widget.LinearLayout linearLayoutPageAttr;
  public androidx.appcompat.widget.SwitchCompat switchAlwaysLightOn;
  public androidx.appcompat.widget.SwitchCompat switchBothSide;
  public androidx.appcompat.widget.SwitchCompat switchTouchBlock;
  public android.widget.TextView textViewBottomInfoType;
  public android.widget.TextView textViewPageTurningPage;
  public android.widget.TextView textViewPageTurningScroll;
  public android.view.View viewBrightnessDim;
  // Views the app reader settings sheet (app.reader.settings.ViewerSettingsDialog) reads.
  public android.widget.TextView subtitleSettingBtn;
  /**
   * Slots 90 to 96. The fields typed as plain View need a cast by callers that want a more
   * specific widget.
   */
  public androidx.appcompat.widget.SwitchCompat doublePageOnPortraitModeSwitch;
  public android.view.View selectTemplateSwitch;
  public android.view.View pageAnimationRatioSwitch;
  public android.view.View bookmarkPageAppbarHeight;
  public android.view.View bookmarkAppbarHeight;
  public android.view.View pageTurnHintView;
	/**
	 * Holds two ranges: base ids at slots 1 to 68 from the block below, and reader ids at slots 69
	 * to 96 from the three static blocks at the end of the class. Slot 0 is left for the root
	 * FrameLayout.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		// Slot numbers must match the indices the private constructor casts. Moving an id to
		// another slot changes which view each superclass argument receives, or causes a
		// ClassCastException.
		VIEW_IDS.put(R.id.fragmentLanguage, 1);
		VIEW_IDS.put(R.id.languageText, 2);
		VIEW_IDS.put(R.id.languageList, 3);
		VIEW_IDS.put(R.id.englishBackground, 4);
		VIEW_IDS.put(R.id.englishCheck, 5);
		VIEW_IDS.put(R.id.englishProgress, 6);
		VIEW_IDS.put(R.id.englishText, 7);
		VIEW_IDS.put(R.id.englishTextTwo, 8);
		VIEW_IDS.put(R.id.indonesianBackground, 9);
		VIEW_IDS.put(R.id.indonesianCheck, 10);
		VIEW_IDS.put(R.id.indonesianCheckTwo, 11);
		VIEW_IDS.put(R.id.indonesianProgress, 12);
		VIEW_IDS.put(R.id.indonesianProgressTwo, 13);
		VIEW_IDS.put(R.id.indonesianText, 14);
		VIEW_IDS.put(R.id.indonesianTextTwo, 15);
		VIEW_IDS.put(R.id.japaneseProgressTwo, 16);
		VIEW_IDS.put(R.id.japaneseText, 17);
		VIEW_IDS.put(R.id.settings, 18);
		VIEW_IDS.put(R.id.personalInformation, 19);
		VIEW_IDS.put(R.id.versionTitle, 20);
		VIEW_IDS.put(R.id.versionText, 21);
		VIEW_IDS.put(R.id.autoSubtitleDropDown, 22);
		VIEW_IDS.put(R.id.autoSubtitleText, 23);
		VIEW_IDS.put(R.id.frontGazeLink, 24);
		VIEW_IDS.put(R.id.autoSubtitle, 25);
		VIEW_IDS.put(R.id.subtitleDropDown, 26);
		VIEW_IDS.put(R.id.subtitleText, 27);
		VIEW_IDS.put(R.id.wifi, 28);
		VIEW_IDS.put(R.id.notification, 29);
		VIEW_IDS.put(R.id.pushNotificationDropDown, 30);
		VIEW_IDS.put(R.id.pushNotificationText, 31);
		VIEW_IDS.put(R.id.keyNotification, 32);
		VIEW_IDS.put(R.id.keyNotificationList, 33);
		VIEW_IDS.put(R.id.otherList, 34);
		VIEW_IDS.put(R.id.profile, 35);
		VIEW_IDS.put(R.id.edit, 36);
		VIEW_IDS.put(R.id.editDropDown, 37);
		VIEW_IDS.put(R.id.editText, 38);
		VIEW_IDS.put(R.id.membership, 39);
		VIEW_IDS.put(R.id.ongoing, 40);
		VIEW_IDS.put(R.id.membershipProgressDropDown, 41);
		VIEW_IDS.put(R.id.membershipProgressText, 42);
		VIEW_IDS.put(R.id.termination, 43);
		VIEW_IDS.put(R.id.membershipTerminationDropDown, 44);
		VIEW_IDS.put(R.id.membershipTerminatonText, 45);
		VIEW_IDS.put(R.id.connectTable, 46);
		VIEW_IDS.put(R.id.support, 47);
		VIEW_IDS.put(R.id.supportDropDown, 48);
		VIEW_IDS.put(R.id.supportText, 49);
		VIEW_IDS.put(R.id.helpList, 50);
		VIEW_IDS.put(R.id.help, 51);
		VIEW_IDS.put(R.id.helpDropDown, 52);
		VIEW_IDS.put(R.id.permission, 53);
		VIEW_IDS.put(R.id.permissionDropDown, 54);
		VIEW_IDS.put(R.id.permissionText, 55);
		VIEW_IDS.put(R.id.sexualHarassment, 56);
		VIEW_IDS.put(R.id.sexualHarassmentDropDown, 57);
		VIEW_IDS.put(R.id.sexualHarassmentText, 58);
		VIEW_IDS.put(R.id.shortcut, 59);
		VIEW_IDS.put(R.id.shortcutDropDown, 60);
		VIEW_IDS.put(R.id.shortcutLink, 61);
		VIEW_IDS.put(R.id.shortcutText, 62);
		VIEW_IDS.put(R.id.termsOfUse, 63);
		VIEW_IDS.put(R.id.termsOfUseDropDown, 64);
		VIEW_IDS.put(R.id.termsOfUseText, 65);
		VIEW_IDS.put(R.id.catchalisseng, 66);
		VIEW_IDS.put(R.id.version, 67);
		VIEW_IDS.put(R.id.privatePolicy, 68);
	}

	/**
	 * Field initializers run right after the super constructor returns. This -1 therefore holds
	 * during the rest of construction, until invalidateAll() at the end sets 2.
	 */
	public long dirtyFlags = -1;

	/**
	 * Maps the view tree first, then hands the root and the slot array to the private constructor.
	 */
	public SettingsBinding2(View view) {
		this(view, mapViews(view));
	}

	private SettingsBinding2(View view, Object[] viewObjects) {
		// Each argument is the view mapped to that slot. For example, viewObjects[53] is the view
		// with R.id.permission, cast to Button, and viewObjects[2] is R.id.languageText, cast to
		// AppCompatImageView. A cast throws ClassCastException if the layout's view there has
		// another type; an absent view passes as null.
		super(null, view, (Button) viewObjects[53], (ConstraintLayout) viewObjects[55],
				(ConstraintLayout) viewObjects[56], (ConstraintLayout) viewObjects[60],
				(ConstraintLayout) viewObjects[47], (ConstraintLayout) viewObjects[67],
				(ImageView) viewObjects[45], (AppCompatImageView) viewObjects[2],
				(LinearLayout) viewObjects[54], (LinearLayout) viewObjects[9],
				(SwitchCompat) viewObjects[39], (SwitchCompat) viewObjects[17],
				(SwitchCompat) viewObjects[13], (SwitchCompat) viewObjects[25],
				(SwitchCompat) viewObjects[59], (SwitchCompat) viewObjects[21],
				(SwitchCompat) viewObjects[33], (SwitchCompat) viewObjects[66],
				(SwitchCompat) viewObjects[29], (TextView) viewObjects[44], (TextView) viewObjects[7],
				(TextView) viewObjects[8], (View) viewObjects[35]);
		((FrameLayout) viewObjects[0]).setTag(null);
    // Each of these assignments reads only its own slot, so their order does not matter. The field
    // order here does not follow declaration order.
    this.buttonClose = (android.widget.ImageView) viewObjects[69];
    this.buttonReport = (android.widget.TextView) viewObjects[70];
    this.buttonSave = (android.widget.TextView) viewObjects[71];
    this.constraintLayoutLaboratory = (androidx.constraintlayout.widget.ConstraintLayout) viewObjects[72];
    this.layoutBottomSection = (androidx.constraintlayout.widget.ConstraintLayout) viewObjects[73];
    this.linearLayoutMySettings = (android.widget.LinearLayout) viewObjects[74];
    this.linearLayoutPageAttr = (android.widget.LinearLayout) viewObjects[75];
    this.switchAlwaysLightOn = (androidx.appcompat.widget.SwitchCompat) viewObjects[76];
    this.switchBothSide = (androidx.appcompat.widget.SwitchCompat) viewObjects[77];
    this.switchTouchBlock = (androidx.appcompat.widget.SwitchCompat) viewObjects[78];
    this.textViewBottomInfoType = (android.widget.TextView) viewObjects[79];
    this.textViewPageTurningPage = (android.widget.TextView) viewObjects[80];
    this.textViewPageTurningScroll = (android.widget.TextView) viewObjects[81];
    this.viewBrightnessDim = (android.view.View) viewObjects[82];
    this.switchPageOverAnimation = (androidx.appcompat.widget.SwitchCompat) viewObjects[83];
    this.switchVolumeToPageMove = (androidx.appcompat.widget.SwitchCompat) viewObjects[84];
    this.switchUpDownGesture = (androidx.appcompat.widget.SwitchCompat) viewObjects[85];
    this.switchMarkHotHighlight = (androidx.appcompat.widget.SwitchCompat) viewObjects[86];
    this.switchCaptureMode = (androidx.appcompat.widget.SwitchCompat) viewObjects[87];
    this.buttonLaboratoryFeedback = (android.widget.TextView) viewObjects[88];
    this.layoutBottomInfoType = (androidx.constraintlayout.widget.ConstraintLayout) viewObjects[89];
    this.subtitleSettingBtn = (android.widget.TextView) viewObjects[90];
    this.doublePageOnPortraitModeSwitch = (androidx.appcompat.widget.SwitchCompat) viewObjects[91];
    this.selectTemplateSwitch = (android.view.View) viewObjects[92];
    this.pageAnimationRatioSwitch = (android.view.View) viewObjects[93];
    this.bookmarkPageAppbarHeight = (android.view.View) viewObjects[94];
    this.bookmarkAppbarHeight = (android.view.View) viewObjects[95];
    this.pageTurnHintView = (android.view.View) viewObjects[96];
		// Tags the root with this binding so it can be found again from the view.
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Any nonzero value marks pending work. executeBindings() tests no individual bits, so
			// 2 means nothing beyond that.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// This lock pairs with those in invalidateAll() and executeBindings(), so a check from
			// another thread sees a consistent value.
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so there is never a change to react to.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Only resets the flag; no view is updated, and mState is not read.
			dirtyFlags = 0;
		}
	}

	private static Object[] mapViews(View root) {
		// Slots reach 96, so 97 entries are requested. VIEW_IDS already holds every entry by now,
		// because class initialization has run all the static blocks.
		return androidx.databinding.ViewDataBinding.mapBindings(null, root, 97, null, VIEW_IDS);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Accepts every id and stores nothing. The colour state is set through setState() instead.
		return true;
	}

	// The colour state the viewer-setting dialog binds (ViewerColorSetUiState).
	private Object mState;

	/**
	 * Returns whatever setState() last stored, or null before that.
	 */
	public Object getState() {
		return mState;
	}

	public void setState(Object state) {
		this.mState = state;
		// Unlike invalidateAll(), this leaves dirtyFlags unchanged, so this call alone does not
		// make hasPendingBindings() true.
		requestRebind();
	}
  static {
    // Static blocks run in text order during class initialization. These puts therefore go into
    // the map the first block created, before any constructor reads it.
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_close, 69);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_report, 70);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_save, 71);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_laboratory, 72);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.layout_bottom_section, 73);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_my_settings, 74);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_page_attr, 75);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_always_light_on, 76);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_both_side, 77);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_touch_block, 78);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_bottom_info_type, 79);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_page_turning_page, 80);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_page_turning_scroll, 81);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.view_brightness_dim, 82);
  }
  static {
    // Slots 83 to 89, read by the switch and feedback fields assigned in the private constructor.
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_page_over_animation, 83);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_volume_to_page_move, 84);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_up_down_gesture, 85);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_mark_hot_highlight, 86);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.switch_capture_mode, 87);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_laboratory_feedback, 88);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.layout_bottom_info_type, 89);
  }
  static {
    // Slots 90 to 96 end the range. mapViews() sizes its array to 97 so the last one fits.
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.subtitle_setting_btn, 90);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.double_page_on_portrait_mode_switch, 91);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.select_template_switch, 92);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.page_animation_ratio_switch, 93);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.bookmark_page_appbar_height, 94);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.bookmark_appbar_height, 95);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.page_turn_hint_view, 96);
  }
}
