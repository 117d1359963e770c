/*
 * Routes several Android callbacks through one class: each instance holds a captured object and an
 * integer tag, and each callback casts that object to the type its tag implies before doing that
 * screen's work. The callbacks are a cover-carousel page transform, purchase completion, theme
 * selection, tab titles, activity results that save or share a card or store a picked background
 * image, window-inset padding, and a dialog OK button. The tag must match the target's real type,
 * or the cast throws ClassCastException. Shared state lives outside the class, in Pref and
 * EpubFontSettings.backgroundList.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.dispatch

import account.SettingsFragment
import androidx.activity.result.ActivityResultCallback
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.context.AppContextHolder
import app.popular.BackgroundOption
import app.dispatch.SaveBackgroundImageTask
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import app.detail2.DetailCoverAdapter
import iaperror.ErrorInfo
import kotlin.math.abs
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileAlbumCropActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileCameraCropActivity
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import app.playback.EpubFontSettings
import app.profile.ProfileFragment
import iap.purchase.PurchaseProcess
import app.privadex.PeriodSelectEvent
import privadex.PrivaDexFragment
import app.lorlalia.ReadingSummaryFragment
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.epub.viewer.ViewerFragment

/**
 * Shared callback implementation: [tag] selects the behaviour, [target] holds the captured object.
 */
class TaggedDispatcher(
    @JvmField val target: Any?,
    @JvmField val tag: Int
) : OnApplyWindowInsetsListener, TabConfigurationStrategy, PageTransformer,
    ActivityResultCallback<Any?>, app.dialog.DialogCallback {

    /**
     * Ignores the tag, so the target must be a DetailCoverAdapter. f is the page's offset from the
     * centre position, and it drives both the scale and the sideways pull on the page.
     */
    override fun transformPage(view: View, f: Float) {
        // Scale falls linearly from 1.0 at the centre to 0.7 at one page away or more. For
        // example, f=0.5 gives 0.7+0.3*0.5=0.85, and f=-2 is clamped to |f|=1, giving 0.7.
        val coerceNonScrolledFraction = 0.7f + (0.3f * (1.0f - abs(f).coerceAtMost(1.0f)))
        val h = view.height.toFloat()
        view.width.toFloat()
        val adapterX = target as DetailCoverAdapter
        // The horizontal offset below subtracts the sum of these two dimension offsets from the
        // screen width.
        val boxWidth0 =
            adapterX.context.resources.getDimensionPixelOffset(R.dimen.profile_cover_box_margin0)
        val boxWidth = (adapterX.context.resources
            .getDimensionPixelOffset(R.dimen.profile_cover_box_margin)
            .toFloat()
            + boxWidth0.toFloat())
        val m = adapterX.context.resources.displayMetrics.widthPixels
        // Moves the shrunken page down by 80% of half the height it lost. With h=1000 and scale
        // 0.7, that is (1000-700)/2*0.8=120 px.
        view.translationY = (h - h * coerceNonScrolledFraction) / 2.0f * 0.8f
        // Shifts pages against their offset. With a screen width of 1080 and boxWidth 100, a page
        // at f=1 moves by -980 px.
        view.translationX = (f * -(m.toFloat() - boxWidth))
        view.scaleX = coerceNonScrolledFraction
        view.scaleY = coerceNonScrolledFraction
        val imageView = view.findViewById<View>(R.id.id_img)
        val imageHeight = imageView.height.toFloat()
        imageView.width.toFloat()
        // Lifts the image by 20% of half its own lost height, partly undoing the page's downward
        // shift.
        imageView.translationY = -((imageHeight - imageHeight * coerceNonScrolledFraction) / 2.0f) * 0.2f
        // Counter-scales the image so it keeps its full size inside the shrunken page. At scale
        // 0.7 the image gets 1/0.7≈1.43, so the product is 1.0.
        imageView.scaleX = 1.0f / coerceNonScrolledFraction
        imageView.scaleY = 1.0f / coerceNonScrolledFraction
    }

    /**
     * Both branches store the same two fields and call onEndProcess. Tag 20 differs only in the
     * log message, and any other tag takes the second message.
     */
    fun onCompleted(result: ErrorInfo, pendingItems: ArrayList<*>) {
        val process = target as PurchaseProcess
        when (tag) {
            20 -> {
                Log.i("a", "AcknowledgePurchase.onCompleted()")
                // The pending items and result are assigned on the process before onEndProcess is
                // called with that same result.
                process.pendingItems = pendingItems
                process.result = result
                process.onEndProcess(result)
            }
            else -> {
                Log.i("a", "OwnedProduct.onCompleted()")
                process.pendingItems = pendingItems
                process.result = result
                process.onEndProcess(result)
            }
        }
    }

    /**
     * Ignores the tag, so the target must be a SettingsFragment. The bundle's "mode" string is
     * mapped through AppThemeMode.from.
     */
    fun onThemeModeSelected(bundle: Bundle) {
        val settingsViewModel = (target as SettingsFragment).settingsViewModel
        val mode = AppThemeMode.Companion.from(bundle.getString("mode"))
        val themeMode = settingsViewModel.themeMode
        // Reselecting the current mode returns early, so nothing is persisted again and night mode
        // is not re-applied.
        if (themeMode.value == mode) {
            return
        }
        // The order is: persist the mode, update the view model's value, then apply it as the
        // night mode.
        Pref.setThemeMode(mode)
        themeMode.value = mode
        mode.applyNightMode()
    }

    override fun onConfigureTab(tab: Tab, position: Int) {
        // The tag 7 branch and the default branch pass this empty string to setText when the
        // position is outside 0..3.
        var string: String? = ""
        when (tag) {
            // Tag 1 labels three profile tabs. A position other than 0, 1 or 2 leaves the tab's
            // text untouched, because setText is only called inside the matched cases.
            1 -> {
                val profileFragment = target as ProfileFragment
                if (position != 0) {
                    if (position == 1) {
                        string = profileFragment.getString(R.string.profile_change_subscribe_list)
                        tab.setText(string)
                    } else if (position == 2) {
                        string = profileFragment.getString(R.string.profile_change_wait_order)
                        tab.setText(string)
                    }
                } else {
                    string = profileFragment.getString(R.string.profile_change_ongoing)
                    tab.setText(string)
                }
            }
            // Tag 7 and the default branch map positions 0..3 to WEEK, MONTH, YEAR and CUMULATIVE
            // in that order. Tag 7 uses the PrivaDex tab names.
            7 -> {
                val periodSelectEvent = target as PeriodSelectEvent
                if (position == 0) {
                    string =
                        Common.PeriodType.WEEK.getPrivaDexTabName(periodSelectEvent.requireContext())
                } else if (position == 1) {
                    string =
                        Common.PeriodType.MONTH.getPrivaDexTabName(periodSelectEvent.requireContext())
                } else if (position == 2) {
                    string =
                        Common.PeriodType.YEAR.getPrivaDexTabName(periodSelectEvent.requireContext())
                } else if (position == 3) {
                    string =
                        Common.PeriodType.CUMULATIVE.getPrivaDexTabName(periodSelectEvent.requireContext())
                }
                tab.setText(string)
            }
            else -> {
                // Any other tag uses the reading-status tab names, with a PrivaDexFragment as the
                // target.
                val fragment = target as PrivaDexFragment
                if (position == 0) {
                    string = Common.PeriodType.WEEK
                        .getReadingStatusTabName(fragment.requireContext())
                } else if (position == 1) {
                    string = Common.PeriodType.MONTH
                        .getReadingStatusTabName(fragment.requireContext())
                } else if (position == 2) {
                    string = Common.PeriodType.YEAR
                        .getReadingStatusTabName(fragment.requireContext())
                } else if (position == 3) {
                    string = Common.PeriodType.CUMULATIVE
                        .getReadingStatusTabName(fragment.requireContext())
                }
                tab.setText(string)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (tag) {
            // Tag 10 ignores the result and acts on the fragment's text. Any value other than the
            // two listed does nothing.
            10 -> {
                val fragment = target as ReadingSummaryFragment
                when (fragment.text) {
                    "SAVE_IMAGE" -> fragment.saveCardToGallery()
                    "SHARE_IMAGE" -> fragment.shareCard()
                }
            }
            else -> {
                // In the default branch the result is the Uri of a picked image. A null Uri skips
                // all work, so no file is deleted and the saved path stays unchanged.
                val uri = result as Uri?
                if (uri != null) {
                    val fragment = target as ViewerFragment
                    val viewModel = fragment.viewModel
                    val filePath = Pref.getCustomBackgroundPath()
                    val fileManager = viewModel.fileManager

                    // The previous custom background file is deleted and its entry removed from
                    // the shared list only if it still exists on disk.
                    if (fileManager.isExist(filePath)) {
                        fileManager.deleteToFile(filePath)
                        val stateFlow = EpubFontSettings.backgroundList
                        // Drop the old custom background from the list, retrying until the update sticks
                        while (true) {
                            // Each pass works on one snapshot. If another writer changes the flow
                            // before compareAndSet, the pass fails and the loop starts again from
                            // the fresh value.
                            val old = stateFlow.value
                            var objects = old as List<*>
                            var index = -1
                            var i = 0
                            val iterator = objects.iterator()
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break
                                }
                                val next = iterator.next()
                                // Entries that are not BackgroundOption become null and do not
                                // match a non-null path. The loop stops at the first match, so at
                                // most one entry is removed per pass.
                                val option = next as? BackgroundOption
                                if (option?.imagePath() == filePath) {
                                    index = i
                                    break
                                } else {
                                    i++
                                }
                            }

                            // When nothing matches, the snapshot itself is written back, and the
                            // loop ends as long as the value has not changed meanwhile.
                            if (index != -1) {
                                // Removes the entry from a copy, so the snapshot read from the
                                // flow is left as it was.
                                val collection = objects.toMutableList()
                                objects = collection
                                collection.removeAt(index)
                            }
                            if (stateFlow.compareAndSet(old, objects)) {
                                break
                            }
                        }
                    }
                    // New backgrounds go under the app's files directory, in shared_by_image.
                    val string =
                        AppContextHolder.getContext().filesDir.path + "/shared_by_image"
                    // The name combines the user id and the current milliseconds, e.g. user "u1"
                    // at 123456 gives "u1_123456.png". This keeps successive picks from sharing a
                    // file name.
                    val fileName = Pref.welaaaUserId + "_" + System.currentTimeMillis() + ".png"

                    // The new path is stored before the save is launched, so the preference
                    // already names the file while SaveBackgroundImageTask is still running.
                    Pref.setCustomBackgroundPath(string + "/" + fileName)

                    val imageViewModel = fragment.viewModel
                    val context = AppContextHolder.getContext()
                    // The save runs as a coroutine in the view model's scope, so it is cancelled
                    // if that view model is cleared.
                    imageViewModel.viewModelScope.launch(
                        block = SaveBackgroundImageTask(
                            string,
                            fileName,
                            context,
                            uri,
                            imageViewModel,
                            null
                        )
                    )
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Every branch reads the union of the system bar and keyboard insets and uses only its
        // bottom edge. Returning CONSUMED stops the insets from being dispatched on to child
        // views.
        return when (tag) {
            // Tag 0 adds the bottom inset to the splash content's bottom margin. A null binding or
            // content layout skips the update.
            0 -> {
                val f = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                val splashActivity = target as SplashActivity
                val activitySplashBinding = splashActivity.binding
                activitySplashBinding?.contentLayout?.let { layout ->
                    val layoutParams = layout.layoutParams
                    if (layoutParams != null) {
                        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        // With a 48 px navigation bar and the keyboard closed, bottom is 48.
                        // Opening the keyboard raises it to the keyboard's height.
                        marginLayoutParams.bottomMargin = f.bottom
                        // Reassigning the layout params makes the new margin take effect in the
                        // next layout pass.
                        layout.layoutParams = marginLayoutParams
                    } else {
                        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                    }
                }
                WindowInsetsCompat.CONSUMED
            }
            // Tag 3 pads the album crop screen's bottom by the inset. The top spacer's height is
            // taken from DPIUtil's status bar height rather than from the insets.
            3 -> {
                val f = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                val profileAlbumCropActivity = target as ProfileAlbumCropActivity
                profileAlbumCropActivity.binding.rootLayout.setPadding(0, 0, 0, f.bottom)
                val topPadding = profileAlbumCropActivity.binding.viewTopPadding
                val layoutParams = topPadding.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as LayoutParams
                    params.height = DPIUtil.getShared().getStatusBarHeight(profileAlbumCropActivity)
                    topPadding.setLayoutParams(params)
                } else {
                    throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                }
                WindowInsetsCompat.CONSUMED
            }
            9 -> {
                // The viewer keeps its content above the system bars and the keyboard.
                val f = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                (target as kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity).getBinding().root.setPadding(0, 0, 0, f.bottom)
                WindowInsetsCompat.CONSUMED
            }
            else -> {
                // Any other tag applies the same bottom padding and top-spacer height to the
                // camera crop screen.
                val f = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                val profileCameraCropActivity = target as ProfileCameraCropActivity
                profileCameraCropActivity.binding.rootLayout.setPadding(0, 0, 0, f.bottom)
                val topPadding = profileCameraCropActivity.binding.viewTopPadding
                val layoutParams = topPadding.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as LayoutParams
                    params.height = DPIUtil.getShared().getStatusBarHeight(profileCameraCropActivity)
                    topPadding.setLayoutParams(params)
                } else {
                    throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Tag 12 is the viewer's permission-failure dialog: OK opens this app's settings page, as the
     * epub main screen's permission dialog does.
     */
    override fun okClick() {
        // Any tag other than 12 ignores the click.
        when (tag) {
            12 -> {
                val fragment = target as ViewerFragment
                val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI carrying this app's package name points the settings action at
                // this app's own detail page.
                intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragment.startActivity(intent)
            }
        }
    }
}
