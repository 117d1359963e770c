/*
 * Keeps the notification settings screen's switches in step with eleven Boolean LiveData fields
 * read from viewModel, and turns taps on its rows into navigation or dialogs. Each LiveData is
 * registered under its own local id, 0 to 10. When one reports a change, onFieldChange sets the
 * matching bit in mDirtyFlags, and executeBindings later reads that value and sets the checked
 * state of one switch. A full rebind, started by invalidateAll, also attaches the click and
 * checked-change listeners. Clicks come back through _internalCallbackOnClick with a numeric id
 * and act on settingsActions, doing nothing when it is null.
 */
package app.databinding

import app.databinding.CheckedChangeListener as EventLiveSwitchListener
import app.databinding.CheckChangeListener as NightContentSwitchListener
import app.databinding.SwitchCheckListener as VodMarketingSwitchListener
import app.databinding.SettingsSwitchListener as DownloadChallengeSwitchListener
import app.databinding.ToggleCheckListener as OfflineZzimSwitchListener
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import account.AccountInfoFragment
import app.action.NoOpAction as DismissAction
import account.LicenseFragment
import account.LoginViewModel
import account.MembershipInfoFragment
import account.SettingsFragment as SettingsFragment3
import account.ThemeModeDialog
import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.epub.BR
import androidx.lifecycle.LiveData
import androidx.core.os.bundleOf
import app.callback.ClickHandler
import app.callback.ClickListener
import app.core.PolymorphicHolder
import app.dialog.CommonDialog
import app.holder.TypedDelegate
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kotlin.Pair
import shared.MultiListener

/**
 * Binds the notification settings layout to a viewModel with eleven Boolean LiveData fields. Row
 * taps are routed through _internalCallbackOnClick to settingsActions.
 */
class NotificationSettingsHandler private constructor(
	view: View,
	objects: Array<Any?>
) : SettingsBinding3(null, view, (objects.get(6) as CardView?) /* cardView */, (objects.get(32) as FrameLayout?) /* imageNotification */, (objects.get(22) as LinearLayout?) /* rowAuto */, (objects.get(16) as LinearLayout?) /* rowBadge */, (objects.get(19) as LinearLayout?) /* rowData */, (objects.get(15) as LinearLayout?) /* rowLock */, (objects.get(17) as LinearLayout?) /* rowNight */, (objects.get(18) as LinearLayout?) /* rowPreview */, (objects.get(5) as LinearLayout?) /* rowPush */, (objects.get(10) as Switch?) /* pushSwitch */, (objects.get(12) as Switch?) /* vibrateSwitch */, (objects.get(7) as Switch?) /* previewSwitch */, (objects.get(8) as Switch?) /* badgeSwitch */, (objects.get(14) as Switch?) /* soundSwitch */, (objects.get(3) as Switch?) /* nightSwitch */, (objects.get(9) as Switch?) /* autoSwitch */, (objects.get(4) as Switch?) /* wifiSwitch */, (objects.get(13) as Switch?) /* dataSwitch */, (objects.get(2) as Switch?) /* alarmSwitch */, (objects.get(1) as Switch?) /* lockSwitch */, (objects.get(11) as TextView?) /* tvPushInfo */, (objects.get(28) as TextView?) /* tvLockInfo */, (objects.get(26) as TextView?) /* tvAutoInfo */, (objects.get(38) as TextView?) /* tvVibrateInfo */, (objects.get(21) as View?) /* view1 */), ClickHandler {

	/**
	 * mapBindings walks the inflated tree and fills an array of 39 slots. Views tagged by the
	 * layout go into their slots, and each view listed in sViewsWithIds goes into the slot stored
	 * for its id. The private constructor then casts fixed slots into the superclass fields, so
	 * the slot numbers used here, in the superclass call and in sViewsWithIds must stay in
	 * agreement.
	 */
	constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 39, null, sViewsWithIds))

	/**
	 * Each switch gets its own listener object, which setListeners attaches in executeBindings so
	 * that a user toggle calls back into this binding. Five listener types are each created twice,
	 * once with 0 and once with 1. badgeSwitch alone uses MultiListener, with 26.
	 */
	val pushSwitchListener = OfflineZzimSwitchListener(this, 0)
	val vibrateSwitchListener = VodMarketingSwitchListener(this, 0)
	val previewSwitchListener = EventLiveSwitchListener(this, 0)
	val badgeSwitchListener = MultiListener(this, 26)
	val soundSwitchListener = DownloadChallengeSwitchListener(this, 1)
	val nightSwitchListener = NightContentSwitchListener(this, 1)
	val autoSwitchListener = OfflineZzimSwitchListener(this, 1)
	val wifiSwitchListener = VodMarketingSwitchListener(this, 1)
	val dataSwitchListener = EventLiveSwitchListener(this, 1)
	val alarmSwitchListener = DownloadChallengeSwitchListener(this, 0)
	val lockSwitchListener = NightContentSwitchListener(this, 0)
	/**
	 * Bit mask of pending work. Bits 1 through 1024 mark the eleven LiveData fields in local-id
	 * order, and 8192 (0x2000) marks a full rebind. Starting at -1L sets every bit, so
	 * hasPendingBindings reports true even before invalidateAll in init replaces the value with
	 * 8192.
	 */
	var mDirtyFlags: Long = -1L
	/**
	 * Click listeners for the seven tappable views. Each carries the id that selects a branch in
	 * _internalCallbackOnClick; for example, rowPush carries 1, which opens the theme mode sheet.
	 */
	val cardViewClickListener: ClickListener
	val rowLockClickListener: ClickListener
	val rowPushClickListener: ClickListener
	val rowDataClickListener: ClickListener
	val rowPreviewClickListener: ClickListener
	val rowBadgeClickListener: ClickListener
	val rowNightClickListener: ClickListener

	init {
		// The layout tags let mapBindings find each view. Once the slot array is filled, they are
		// cleared, and the root gets its own binding tag from setRootTag.
		cardView.setTag(null)
		rowBadge.setTag(null)
		rowData.setTag(null)
		rowLock.setTag(null)
		rowNight.setTag(null)
		rowPreview.setTag(null)
		rowPush.setTag(null)
		(objects.get(0) as LinearLayout).setTag(null)
		pushSwitch.setTag(null)
		vibrateSwitch.setTag(null)
		previewSwitch.setTag(null)
		badgeSwitch.setTag(null)
		soundSwitch.setTag(null)
		nightSwitch.setTag(null)
		autoSwitch.setTag(null)
		wifiSwitch.setTag(null)
		dataSwitch.setTag(null)
		alarmSwitch.setTag(null)
		lockSwitch.setTag(null)
		tvPushInfo.setTag(null)
		setRootTag(view)
		// the number is the id handed back to _internalCallbackOnClick
		cardViewClickListener = ClickListener(this, 2)
		rowLockClickListener = ClickListener(this, 3)
		rowPushClickListener = ClickListener(this, 1)
		rowDataClickListener = ClickListener(this, 7)
		rowPreviewClickListener = ClickListener(this, 6)
		rowBadgeClickListener = ClickListener(this, 4)
		rowNightClickListener = ClickListener(this, 5)
		// Called last, after every listener field is assigned, so the first executeBindings pass
		// reads all eleven LiveData values and attaches every listener.
		invalidateAll()
	}

	override
	fun invalidateAll() {
		// The lock guards mDirtyFlags, which onFieldChange may change from observer callbacks
		// while a bind is pending. Assigning 8192 instead of OR-ing drops any pending single-field
		// bits. No update is lost, because 0x2000 makes every field section run: 0x2000 and 0x37ff
		// gives 0x2000, 0x2000 and 0x3002 is nonzero, and the same holds for each of the eleven
		// masks.
		synchronized(this) {
			mDirtyFlags = 8192L
		}
		requestRebind()
	}

	override
	fun hasPendingBindings(): Boolean {
		synchronized(this) {
			// Any set bit, including 0x2000 from invalidateAll, counts as pending. executeBindings
			// resets the field to 0, after which this returns false until a new change arrives.
			if (mDirtyFlags != 0L)
				return true

			return false
		}
	}

	public override
	/**
	 * localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so 0 is
	 * allDownloads and 10 is zzimPushAgree. Renumbering one side without the other routes changes
	 * to the wrong bit. Ids outside 0 to 10 return false, which tells the data binding library
	 * that nothing changed.
	 */
	fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> {
				return onChangeViewModelAllDownloads(
					`object`,
					fieldId
				)
			}
			1 -> {
				return onChangeViewModelVodDownloads(
					`object`,
					fieldId
				)
			}
			2 -> {
				return onChangeViewModelLiveDownloads(
					`object`,
					fieldId
				)
			}
			3 -> {
				return onChangeViewModelMarketingPushAgree(
					`object`,
					fieldId
				)
			}
			4 -> {
				return onChangeViewModelChallengePushAgree(
					`object`,
					fieldId
				)
			}
			5 -> {
				return onChangeViewModelHasAnyOfflineItem(
					`object`,
					fieldId
				)
			}
			6 -> {
				return onChangeViewModelNoticePushAgree(
					`object`,
					fieldId
				)
			}
			7 -> {
				return onChangeViewModelEventPushAgree(
					`object`,
					fieldId
				)
			}
			8 -> {
				return onChangeViewModelContentPushAgree(
					`object`,
					fieldId
				)
			}
			9 -> {
				return onChangeViewModelNightTimePushAgree(
					`object`,
					fieldId
				)
			}
			10 -> {
				return onChangeViewModelZzimPushAgree(
					`object`,
					fieldId
				)
			}
		}
		return false
	}

	private
	/**
	 * A LiveData observer reports BR._all as fieldId, so only that value marks the field. The
	 * method ORs bit 1 into mDirtyFlags and returns true so that a rebind is requested. Any other
	 * fieldId leaves the flags alone and returns false. The ten methods below follow the same
	 * pattern with bits 2 up to 1024.
	 */
	fun onChangeViewModelAllDownloads(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 1L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 2 feeds the 0x3002 sections, which set vibrateSwitch from vodDownloads.
	 */
	fun onChangeViewModelVodDownloads(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 2L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 4 feeds the 0x3004 sections, which set dataSwitch from liveDownloads.
	 */
	fun onChangeViewModelLiveDownloads(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 4L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 8 feeds the 0x3008 sections, which set wifiSwitch from marketingPushAgree.
	 */
	fun onChangeViewModelMarketingPushAgree(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 8L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 16 feeds the 0x3010 sections, which set alarmSwitch from challengePushAgree.
	 */
	fun onChangeViewModelChallengePushAgree(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 16L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 32 feeds the 0x3020 sections, which set both pushSwitch's checked state and tvPushInfo's
	 * visibility from hasAnyOfflineItem.
	 */
	fun onChangeViewModelHasAnyOfflineItem(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 32L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 64 feeds the 0x3040 sections, which set badgeSwitch from noticePushAgree.
	 */
	fun onChangeViewModelNoticePushAgree(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 64L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 128 feeds the 0x3080 sections, which set previewSwitch from eventPushAgree.
	 */
	fun onChangeViewModelEventPushAgree(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 128L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 256 feeds the 0x3100 sections, which set lockSwitch from contentPushAgree.
	 */
	fun onChangeViewModelContentPushAgree(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 256L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 512 feeds the 0x3200 sections, which set nightSwitch from nightTimePushAgree.
	 */
	fun onChangeViewModelNightTimePushAgree(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 512L)
				}
				return true
			}
		}
		return false
	}

	private
	/**
	 * Bit 1024 feeds the 0x3400 sections, which set autoSwitch from zzimPushAgree.
	 */
	fun onChangeViewModelZzimPushAgree(
		viewModel: Any?,
		fieldId: Int
	): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = (mDirtyFlags or 1024L)
				}
				return true
			}
		}
		return false
	}

	public override
	/**
	 * Returns false for every id, so no variable can be set by id. executeBindings reads viewModel
	 * through the property instead.
	 */
	fun setVariable(variableId: Int, variable: Any?): Boolean {
		return false
	}

	override fun executeBindings() {
		// Copies the flags and clears them under the lock. A change that arrives during this pass
		// then sets a fresh bit and is handled by the next pass rather than lost.
		var dirtyFlags: Long = 0
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		var viewModelAllDownloads: LiveData<*>? = null
		var viewModelMarketingPushAgree: LiveData<*>? = null
		var viewModelChallengePushAgree: LiveData<*>? = null
		var viewModelNoticePushAgree: LiveData<*>? = null
		var viewModelZzimPushAgree: LiveData<*>? = null
		var viewModelContentPushAgree: LiveData<*>? = null
		var viewModelAllDownloadsGetValue: Boolean = false
		var viewModelHasAnyOfflineItem: LiveData<*>? = null
		var viewModelLiveDownloads: LiveData<*>? = null
		var viewModelMarketingPushAgreeGetValue: Boolean = false
		var viewModelChallengePushAgreeGetValue: Boolean = false
		var viewModelNightTimePushAgree: LiveData<*>? = null
		var viewModelEventPushAgree: LiveData<*>? = null
		var viewModelNoticePushAgreeGetValue: Boolean = false
		var viewModelEventPushAgreeGetValue: Boolean = false
		var viewModelContentPushAgreeGetValue: Boolean = false
		var viewModelHasAnyOfflineItemVisibility: Int = 0
		var viewModelHasAnyOfflineItemGetValue: Boolean = false
		var viewModelZzimPushAgreeGetValue: Boolean = false
		var viewModelVodDownloadsGetValue: Boolean = false
		var viewModelNightTimePushAgreeGetValue: Boolean = false
		var viewModelLiveDownloadsGetValue: Boolean = false
		var viewModelVodDownloads: LiveData<*>? = null
		val viewModel = this.viewModel

		// 0x37ff covers the eleven field bits plus 0x1000 and 0x2000. When none of these is set,
		// no LiveData is read, and every listener and switch block below skips as well, since each
		// of their masks falls inside 0x37ff.
		if ((dirtyFlags and 0x37ffL) != 0L) {

			if ((dirtyFlags and 0x3001L) != 0L) {

					// With a null viewModel the LiveData stays null. updateLiveDataRegistration
					// then drops any earlier registration for id 0, and safeUnbox turns the
					// missing value into false, so soundSwitch is shown unchecked.
					if (viewModel != null) {
						// read viewModel.allDownloads
						viewModelAllDownloads = viewModel.allDownloads
					}
					// Registering keeps this binding observing the LiveData under local id 0. On a
					// change, the library calls onFieldChange with 0, which sets bit 1 and brings
					// this section back on the next pass.
					updateLiveDataRegistration(0, viewModelAllDownloads)

					// read viewModel.allDownloads.getValue()
					viewModelAllDownloadsGetValue = safeUnbox(viewModelAllDownloads?.value as Boolean?)
			}
			// Example: vodDownloads posting a new value sets bit 2. 2 and 0x3002 is nonzero, so
			// among the field sections only this one and the vibrateSwitch block below run; the
			// other ten LiveData values are not read.
			if ((dirtyFlags and 0x3002L) != 0L) {

					if (viewModel != null) {
						// read viewModel.vodDownloads
						viewModelVodDownloads = viewModel.vodDownloads
					}
					updateLiveDataRegistration(1, viewModelVodDownloads)

					// read viewModel.vodDownloads.getValue()
					viewModelVodDownloadsGetValue = safeUnbox(viewModelVodDownloads?.value as Boolean?)
			}
			if ((dirtyFlags and 0x3004L) != 0L) {

					if (viewModel != null) {
						// read viewModel.liveDownloads
						viewModelLiveDownloads = viewModel.liveDownloads
					}
					updateLiveDataRegistration(2, viewModelLiveDownloads)

					// read viewModel.liveDownloads.getValue()
					viewModelLiveDownloadsGetValue = safeUnbox(viewModelLiveDownloads?.value as Boolean?)
			}
			if ((dirtyFlags and 0x3008L) != 0L) {

					if (viewModel != null) {
						// read viewModel.marketingPushAgree
						viewModelMarketingPushAgree = viewModel.marketingPushAgree
					}
					updateLiveDataRegistration(3, viewModelMarketingPushAgree)

					// read viewModel.marketingPushAgree.getValue()
					viewModelMarketingPushAgreeGetValue = safeUnbox(viewModelMarketingPushAgree?.value as Boolean?)
			}
			if ((dirtyFlags and 0x3010L) != 0L) {

					if (viewModel != null) {
						// read viewModel.challengePushAgree
						viewModelChallengePushAgree = viewModel.challengePushAgree
					}
					updateLiveDataRegistration(4, viewModelChallengePushAgree)

					// read viewModel.challengePushAgree.getValue()
					viewModelChallengePushAgreeGetValue = safeUnbox(viewModelChallengePushAgree?.value as Boolean?)
			}
			// Besides the checked value, this section derives tvPushInfo's visibility: true gives
			// View.VISIBLE, while false or a null value gives View.GONE.
			if ((dirtyFlags and 0x3020L) != 0L) {

					if (viewModel != null) {
						// read viewModel.hasAnyOfflineItem
						viewModelHasAnyOfflineItem = viewModel.hasAnyOfflineItem
					}
					updateLiveDataRegistration(5, viewModelHasAnyOfflineItem)

					// read viewModel.hasAnyOfflineItem.getValue()
					viewModelHasAnyOfflineItemGetValue = safeUnbox(viewModelHasAnyOfflineItem?.value as Boolean?)
				if((dirtyFlags and 0x3020L) != 0L) {
					if(viewModelHasAnyOfflineItemGetValue) {
							dirtyFlags = dirtyFlags or 0x8000L
					}
					else {
							dirtyFlags = dirtyFlags or 0x4000L
					}
				}
					// read viewModel.hasAnyOfflineItem.getValue() ? View.VISIBLE : View.GONE
					viewModelHasAnyOfflineItemVisibility = (if(viewModelHasAnyOfflineItemGetValue) View.VISIBLE else View.GONE)
			}
			if ((dirtyFlags and 0x3040L) != 0L) {

					if (viewModel != null) {
						// read viewModel.noticePushAgree
						viewModelNoticePushAgree = viewModel.noticePushAgree
					}
					updateLiveDataRegistration(6, viewModelNoticePushAgree)

					// read viewModel.noticePushAgree.getValue()
					viewModelNoticePushAgreeGetValue = safeUnbox(viewModelNoticePushAgree?.value as Boolean?)
			}
			if ((dirtyFlags and 0x3080L) != 0L) {

					if (viewModel != null) {
						// read viewModel.eventPushAgree
						viewModelEventPushAgree = viewModel.eventPushAgree
					}
					updateLiveDataRegistration(7, viewModelEventPushAgree)

					// read viewModel.eventPushAgree.getValue()
					viewModelEventPushAgreeGetValue = safeUnbox(viewModelEventPushAgree?.value as Boolean?)
			}
			if ((dirtyFlags and 0x3100L) != 0L) {

					if (viewModel != null) {
						// read viewModel.contentPushAgree
						viewModelContentPushAgree = viewModel.contentPushAgree
					}
					updateLiveDataRegistration(8, viewModelContentPushAgree)

					// read viewModel.contentPushAgree.getValue()
					viewModelContentPushAgreeGetValue = safeUnbox(viewModelContentPushAgree?.value as Boolean?)
			}
			if ((dirtyFlags and 0x3200L) != 0L) {

					if (viewModel != null) {
						// read viewModel.nightTimePushAgree
						viewModelNightTimePushAgree = viewModel.nightTimePushAgree
					}
					updateLiveDataRegistration(9, viewModelNightTimePushAgree)

					// read viewModel.nightTimePushAgree.getValue()
					viewModelNightTimePushAgreeGetValue = safeUnbox(viewModelNightTimePushAgree?.value as Boolean?)
			}
			if ((dirtyFlags and 0x3400L) != 0L) {

					if (viewModel != null) {
						// read viewModel.zzimPushAgree
						viewModelZzimPushAgree = viewModel.zzimPushAgree
					}
					updateLiveDataRegistration(10, viewModelZzimPushAgree)

					// read viewModel.zzimPushAgree.getValue()
					viewModelZzimPushAgreeGetValue = safeUnbox(viewModelZzimPushAgree?.value as Boolean?)
			}
		}
		// batch finished
		// 0x2000 is only set by invalidateAll, so the listeners are attached on a full rebind
		if ((dirtyFlags and 0x2000L) != 0L) {
			cardView.setOnClickListener(cardViewClickListener)
			rowBadge.setOnClickListener(rowBadgeClickListener)
			rowData.setOnClickListener(rowDataClickListener)
			rowLock.setOnClickListener(rowLockClickListener)
			rowNight.setOnClickListener(rowNightClickListener)
			rowPreview.setOnClickListener(rowPreviewClickListener)
			rowPush.setOnClickListener(rowPushClickListener)
			// setListeners with a null first argument installs a checked-change listener that only
			// calls the given listener's onChange. A user toggle therefore reaches the listener
			// object but no other callback.
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pushSwitch, null, pushSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.vibrateSwitch, null, vibrateSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.previewSwitch, null, previewSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.badgeSwitch, null, badgeSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.soundSwitch, null, soundSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nightSwitch, null, nightSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoSwitch, null, autoSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wifiSwitch, null, wifiSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dataSwitch, null, dataSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alarmSwitch, null, alarmSwitchListener)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lockSwitch, null, lockSwitchListener)
		}
		// setChecked skips the call when the switch already shows that state. Writing a value back
		// after a user toggle therefore does not fire the checked-change listener a second time.
		if ((dirtyFlags and 0x3020L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushSwitch, viewModelHasAnyOfflineItemGetValue)
			this.tvPushInfo.setVisibility(viewModelHasAnyOfflineItemVisibility)
		}
		if ((dirtyFlags and 0x3002L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.vibrateSwitch, viewModelVodDownloadsGetValue)
		}
		if ((dirtyFlags and 0x3080L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.previewSwitch, viewModelEventPushAgreeGetValue)
		}
		if ((dirtyFlags and 0x3040L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.badgeSwitch, viewModelNoticePushAgreeGetValue)
		}
		// The pairing of switch and field comes only from these masks and the matching sections
		// above: soundSwitch follows allDownloads through 0x3001. Changing a mask moves a switch
		// to a different field.
		if ((dirtyFlags and 0x3001L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundSwitch, viewModelAllDownloadsGetValue)
		}
		if ((dirtyFlags and 0x3200L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nightSwitch, viewModelNightTimePushAgreeGetValue)
		}
		if ((dirtyFlags and 0x3400L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoSwitch, viewModelZzimPushAgreeGetValue)
		}
		if ((dirtyFlags and 0x3008L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wifiSwitch, viewModelMarketingPushAgreeGetValue)
		}
		if ((dirtyFlags and 0x3004L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dataSwitch, viewModelLiveDownloadsGetValue)
		}
		if ((dirtyFlags and 0x3010L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmSwitch, viewModelChallengePushAgreeGetValue)
		}
		if ((dirtyFlags and 0x3100L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lockSwitch, viewModelContentPushAgreeGetValue)
		}
	}

	override
	/**
	 * viewId is the number each ClickListener received in init: 1 rowPush, 2 cardView, 3 rowLock,
	 * 4 rowBadge, 5 rowNight, 6 rowPreview, 7 rowData. Every branch first reads settingsActions
	 * and does nothing when it is null. An id with no branch is ignored.
	 */
	fun _internalCallbackOnClick(
		viewId: Int
	) {
		val settingsFragment3: SettingsFragment3?
		when (viewId) {
			2 -> {
				// Builds a light-mode dialog with a title, content, ok and cancel text taken from
				// string resources. The last argument is a TypedDelegate built from the fragment
				// and 12, and showDialog(true) then displays the dialog.
				settingsFragment3 = settingsActions
				if (settingsFragment3 != null) {
					val fragment = CommonDialog(settingsFragment3.baseActivity)
					val theme = Common.Mode.LightMode
					val title = settingsFragment3.getString(2131886431)
					val content = settingsFragment3.getString(2131886353)
					val ok = settingsFragment3.getString(2131887299)
					val cancel = settingsFragment3.getString(2131886163)
					fragment.showDetailedDialog(
						theme,
						title,
						content,
						ok,
						cancel,
						null,
						null,
						null,
						null,
						TypedDelegate(settingsFragment3, 12)
					)
					fragment.showDialog(true)
				}
			}
			3 -> {
				settingsFragment3 = settingsActions
				// Opens the account info screen through the fragment's pushFragment.
				settingsFragment3?.pushFragment(AccountInfoFragment())
			}
			1 -> {
				settingsFragment3 = settingsActions
				if (settingsFragment3 != null) {
					// The sheet opens only when the theme mode LiveData holds a value and no
					// fragment tagged "ThemeModeBottomDialog" is found in the child manager. A
					// second tap while the sheet is attached therefore does nothing. The current
					// mode's enum name goes into the arguments under the key "mode".
					val themeMode = settingsFragment3.settingsViewModel.themeMode.value as AppThemeMode?
					if (themeMode != null) {
						val fragment =
							settingsFragment3.childFragmentManager
								.findFragmentByTag("ThemeModeBottomDialog")
						if (fragment == null) {
							val bottomSheetFragment = ThemeModeDialog()
							bottomSheetFragment.arguments = bundleOf(
								Pair(
									"mode", themeMode.name
								)
							)
							bottomSheetFragment.show(settingsFragment3.childFragmentManager, "ThemeModeBottomDialog")
						}
					}
				}
			}
			7 -> {
				settingsFragment3 = settingsActions
				if (settingsFragment3 != null) {
					// Same dialog shape as id 2, but with other strings and a PolymorphicHolder
					// built from the fragment and 14 as the last argument.
					val fragment = CommonDialog(settingsFragment3.baseActivity)
					val theme = Common.Mode.LightMode
					val title = settingsFragment3.getString(2131886400)
					val content = settingsFragment3.getString(2131886427)
					val ok = settingsFragment3.getString(2131888001)
					val cancel = settingsFragment3.getString(2131886873)
					fragment.showDetailedDialog(
						theme,
						title,
						content,
						ok,
						cancel,
						null,
						null,
						null,
						null,
						PolymorphicHolder(settingsFragment3, 14)
					)
					fragment.showDialog(true)
				}
			}
			6 -> {
				settingsFragment3 = settingsActions
				// Opens the license screen through the fragment's pushFragment.
				settingsFragment3?.pushFragment(LicenseFragment())
			}
			5 -> {
				settingsFragment3 = settingsActions
				if (settingsFragment3 != null) {
					// If Pref.lastSocialType equals none of "external", "cylearn", "aiep" or
					// "tagme", the user gets MembershipInfoFragment. Any of those four values
					// instead calls CommonLogic.loadExternalPermission with the WITHDRAW function
					// name. For example, "tagme" takes the second path.
					if (!Pref.lastSocialType.equals("external") && !Pref.lastSocialType.equals("cylearn") && !Pref.lastSocialType.equals(
							"aiep"
						) && !Pref.lastSocialType.equals("tagme")
					) {
						settingsFragment3.pushFragment(MembershipInfoFragment())
					} else {
						CommonLogic.loadExternalPermission(
							settingsFragment3.activity,
							Common.ExternalFunctionType.WITHDRAW.getName()
						)
					}
				}
			}
			4 -> {
				settingsFragment3 = settingsActions
				if (settingsFragment3 != null) {
					// Uses the same four-value test as id 5, and the four listed types go to
					// loadExternalPermission with WITHDRAW, as in id 5. For any other type, an
					// email login pushes LoginViewModel as a screen, while other login types get a
					// one-button message dialog with DismissAction(2).
					if (!Pref.lastSocialType.equals("external") && !Pref.lastSocialType.equals("cylearn") && !Pref.lastSocialType.equals(
							"aiep"
						) && !Pref.lastSocialType.equals("tagme")
					) {
						if (Common.currentSocialType == Common.SocialType.email) {
							settingsFragment3.pushFragment(LoginViewModel())
						} else {
							val fragment =
								CommonDialog(settingsFragment3.context as Activity?)
							val theme = Common.Mode.LightMode
							val title = settingsFragment3.getString(2131886400)
							val content = settingsFragment3.getString(2131886386)
							val ok = settingsFragment3.getString(2131886888)
							fragment.showGravityMessage(
								theme,
								0,
								title,
								content,
								ok,
								DismissAction(2)
							)
							fragment.showDialog(true)
						}
					} else {
						CommonLogic.loadExternalPermission(
							settingsFragment3.activity,
							Common.ExternalFunctionType.WITHDRAW.getName()
						)
					}
				}
			}
		}
	}

	// Names the screens read these views by (scripts/mine-bind-aliases.py)
	val switchAdPush: Switch get() = pushSwitch
	/**
	 * Each alias returns the same object as the field it names, so code using either name touches
	 * the same view.
	 */
	val switchAppPush: Switch get() = vibrateSwitch
	val switchChallengePush: Switch get() = previewSwitch
	val switchContentPush: Switch get() = badgeSwitch
	val switchEmailPush: Switch get() = soundSwitch
	val switchNextSeries: Switch get() = nightSwitch
	val switchNightTimePush: Switch get() = autoSwitch
	val switchSameTimePlay: Switch get() = wifiSwitch
	val switchSmsPush: Switch get() = dataSwitch
	val switchWifiDownload: Switch get() = alarmSwitch
	val switchWifiPlay: Switch get() = lockSwitch
	val linearLayoutAutoPlay: LinearLayout get() = rowAuto
	val textFileSize: TextView get() = tvPushInfo
	val textMarketingAgreement: TextView get() = tvLockInfo
	val textVersion: TextView get() = tvAutoInfo
	val viewAutoPlay: View get() = view1

	companion object {
        /**
         * Inflates fragment_settings with no parent and without attaching, so the caller must add
         * the returned root view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationSettingsHandler =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false)

		@JvmField
		val sViewsWithIds = run {
			val sparseIntArray = SparseIntArray()
			sparseIntArray.put(R.id.twoStateViewRowAuto, 20)
			sparseIntArray.put(R.id.twoStateViewRowNight, 21)
			sparseIntArray.put(R.id.view1, 22)
			sparseIntArray.put(R.id.view3, 23)
			sparseIntArray.put(R.id.twoStateViewRowBadge, 24)
			sparseIntArray.put(R.id.twoStateViewRowLock, 25)
			sparseIntArray.put(R.id.twoStateViewRowPreview, 26)
			sparseIntArray.put(R.id.twoStateViewRowPush, 27)
			sparseIntArray.put(R.id.lbvNotification, 28)
			sparseIntArray.put(R.id.twoStateViewRowData, 29)
			sparseIntArray.put(R.id.twoStateViewRowSound, 30)
			sparseIntArray.put(R.id.lbvAlarmSettings, 31)
			sparseIntArray.put(R.id.img_notification_settings_down_arrow, 32)
			sparseIntArray.put(R.id.lbvDeviceSetting, 33)
			sparseIntArray.put(R.id.fl_notification_settings_down_arrow, 34)
			sparseIntArray.put(R.id.twoStateViewRowWifi, 35)
			sparseIntArray.put(R.id.fl_del_my_data_arrow, 36)
			sparseIntArray.put(R.id.twoStateViewRowAll, 37)
			sparseIntArray.put(R.id.twoStateViewRowVibrate, 38)
			sparseIntArray
		}
	}

	// Views the account settings screen reads, looked up by their ids
	val textBirthday: TextView get() = root.findViewById(R.id.text_birthday)
	/**
	 * Each access runs findViewById on root again. Because the declared types are non-null, a
	 * layout without the id makes the getter throw instead of returning null.
	 */
	val layoutContent: View get() = root.findViewById(R.id.layout_content)
	val buttonBack: View get() = root.findViewById(R.id.button_back)
	val valueText: TextView get() = root.findViewById(R.id.value_text)

	/** The kr settings screen and its view model, as that screen binds them. */
	var handler: kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings.SettingsFragment? = null
	var vm: kr.co.quasanex.youngkangapp.scene.viewModel.SettingsViewModel? = null
}
