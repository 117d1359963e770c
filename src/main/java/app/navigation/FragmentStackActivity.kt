/*
 * Keeps a stack of screen fragments in one FrameLayout and handles the app's deep links on top of
 * it. The push methods add a fragment above the current one with slide animations and trim the
 * list once it passes ten entries, while popUntil, popFragment, replaceFragment and
 * resetToFragment remove fragments and resume the one below. System back and the header back
 * button both go through handleBackAction, which lets the top screen refuse, pops it, or finishes
 * the activity on a second press within 1.5 seconds. handleDeepLink turns a link type and a
 * slash-separated parameter into a pushed screen, a stack reset, a player or browser launch, or an
 * API request. The last entry of fragmentStack is taken as the current screen throughout, and this
 * file only ever removes entries from that list.
 */
package app.navigation

import app.auth.EmailLoginFragment
import app.auth.ResetPasswordFragment
import app.auth.WelcomeFragment
import android.animation.ValueAnimator
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.playback.EpubSession
import app.util.AppUtil
import app.widget.WidgetUpdater
import ui.readingcategory.ReadingCategoryFragment
import app.challenge.badge.ChallengeBadgeDialog
import app.challenge.badge.ChallengeDetailFragment
import androidx.core.view.WindowCompat
import app.zzim.ConnectTabFragment
import app.curation.CurationFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.dialog.DialogManager
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.BillingManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIOAuthToken
import kr.co.quasanex.youngkangapp.connection.request.APIQrLogin
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.player.widget.HighlightWidgetProvider
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import app.myactivity.MyLibraryFragment
import app.navigation.BaseFragment
import logging.AppLogger as DebugLog
import app.home2.MainTabFragment
import app.membership2.MembershipHistoryFragment
import app.membership2.MembershipWebFragment
import app.membership.LorsaVioFragment
import app.browse.FileDetailFragment
import app.payment.PaymentItemsFragment
import playback.PlaybackController
import app.privadex.PeriodSelectEvent
import privadex.PrivaDexFragment
import review.ui.DetailReviewFragment
import app.search2.SearchRequest
import account.AccountInfoFragment
import account.SettingsFragment
import app.wallpaper.WallpaperListFragment
import web.AiepWebFragment
import app.webview.PopupData
import app.webview.VerificationSheet

/**
 * Fragment 스택을 관리하는 기본 Activity.
 * Fragment 간 전환을 슬라이드 애니메이션으로 처리한다.
 *
 * 주요 기능:
 * - Fragment 스택 push/pop (기본 10개 화면 유지, 초과 시 오래된 Fragment 제거)
 * - 전체화면(Immersive) 모드 제어
 * - 동적 런타임 권한 요청 콜백
 * - 하단 미니플레이어 표시/숨김 관리
 */
open class FragmentStackActivity : kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity(), HeaderView.OnBackClickListener, Requestable {
    private val upperCaseRegex = Regex("([A-Z])")
    /**
     * Found once in onCreate and given this activity as its back listener, so a tap on the
     * header's back arrow reaches handleBackAction through onBackClick.
     */
    private var headerView: HeaderView? = null
    /**
     * The last element is the current screen: currentFragment, back handling, pause and resume,
     * and the permission callbacks all read fragmentStack[size - 1]. trimStack keeps it at ten
     * entries after each push.
     */
    val fragmentStack: ArrayList<BaseFragment> = ArrayList()
    /**
     * The bottom controller bar. It is looked up lazily by R.id.view_bottomcontroller, refreshed
     * by setContentView(View) or set through setMiniPlayerView. Every push raises it again so it
     * stays above the fragment frame.
     */
    private var miniPlayerView: View? = null
    /**
     * Last status bar colour chosen through applyStatusBarColor. 0 means none has been chosen, and
     * the branches that re-animate it when the root screen shows again skip that case.
     */
    private var currentColor = 0
    /**
     * True for 500 ms after a back press pops a screen. While it is set, handleBackAction ignores
     * further presses, so fast repeated presses pop at most one screen per window.
     */
    internal var isBackPressAnimating = false
    private var needNotifyPause = false
    /**
     * True when onCreate received saved state. handleDeepLink clears it on the first link it sees
     * and delays that link by one second.
     */
    private var isRestoreState = false
    /**
     * Non-null while a loading dialog exists. The push methods do nothing while it is showing, so
     * it also blocks a second push for up to 600 ms.
     */
    internal var loadingDialog: Dialog? = null
    /**
     * Maps a request code to the holder of the object waiting for the result.
     * requestPermissionsFor replaces the whole map on each call and stores entries only under code
     * 10.
     */
    private var permissionRequests: HashMap<Int, ValueHolder>? = null

    /**
     * Requests registered through the Requestable methods below. onDestroy cancels all of them
     * through requestCancelAll.
     */
    private val requestObjects: ArrayList<BaseRequestObject> = ArrayList<BaseRequestObject>()

    @Volatile
    internal var isOnBackPressedOnce = false

    /**
     * Passed in as enabled. onCreate registers it with this activity as lifecycle owner, so the
     * dispatcher drops it when the activity is destroyed.
     */
    private val backCallback = BackPressCallback(true)

    /**
     * 로딩 다이얼로그를 띄운 뒤 새 Fragment를 추가한다.
     * 현재 Fragment에는 슬라이드 아웃 애니메이션을 적용하며,
     * 새 Fragment는 슬라이드 인 애니메이션으로 등장한다.
     * 스택이 10개를 초과하면 오래된 Fragment를 자동 제거한다.
     */
    override fun pushFragment(fragment: Fragment) {
        // The showing dialog is the re-entry guard. While one push's dialog is up (up to 600 ms,
        // see showLoadingDialog), another pushFragment call is dropped without notice. For
        // example, two taps 200 ms apart push one screen.
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            showLoadingDialog()
            // When the layout has no frameLayout, the call opens the loading dialog and pushes
            // nothing.
            val frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
            if (frameLayout != null) {
                frameLayout.bringToFront()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                // add, not replace, keeps the lower screens attached under the new one. The tag is
                // the class name, so two screens of the same class share a tag.
                transaction.add(R.id.frameLayout, fragment, fragment.javaClass.name)
                // Commits even after the activity has saved its state, where commit() would throw.
                // The transaction runs asynchronously on the main thread.
                transaction.commitAllowingStateLoss()
                // currentFragment() reads fragmentStack, not the fragment manager. The view
                // animated out here is whatever is last in that list at this moment. The fragment
                // manager's exit animation does not apply to it, because that screen is not
                // removed.
                if (currentFragment() != null) {
                    val slideOutLeft: Animation =
                        AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_left)
                    if (currentFragment() != null) {
                        val view: View? = currentFragment()!!.getView()
                        if (view != null) {
                            view.startAnimation(slideOutLeft)
                        }
                    }
                }
                // bringToFront on the frame moved it above its siblings, so the bar is raised
                // again to stay visible over the new screen.
                if (miniPlayerView != null) {
                    miniPlayerView!!.bringToFront()
                }

                // Runs after every push, which is what keeps the stack bounded.
                trimStack()
            }
        }
    }

    /**
     * Adds the fragment over the current screen with a slide-up entry. Unlike pushFragment it has
     * no loading-dialog guard, leaves the screen below unanimated and does not call trimStack.
     * handleDeepLink uses it for the review screen.
     */
    open fun showOverlayFragment(fragment: BaseFragment) {
        val frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
        if (frameLayout != null) {
            frameLayout.bringToFront()
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_out_left)
            transaction.add(R.id.frameLayout, fragment, fragment.javaClass.name)
            transaction.commitAllowingStateLoss()
            if (miniPlayerView != null) {
                miniPlayerView!!.bringToFront()
            }
        }
    }

    fun popUntil(klass: Class<*>) {
        // 현재 Fragment 바로 아래가 지정된 타입이 될 때까지 그 사이의 Fragment를 제거한다
        while (fragmentStack.size > 1) {
            val prevFragment = fragmentStack[fragmentStack.size - 2]
            if (klass.isInstance(prevFragment)) {
                break
            }
            popFragment(prevFragment, false)
            // popFragment does not touch fragmentStack, so the list entry is dropped here after
            // the fragment manager removal is scheduled.
            fragmentStack.remove(prevFragment)
        }
    }

    // 스택이 10개를 넘으면 MainTabFragment가 아닌 가장 오래된 Fragment를 제거
    fun trimStack() {
        // One entry is removed per call. A push that makes eleven entries brings the list back to
        // ten. Every MainTabFragment is kept, and the oldest screen of any other class goes.
        if (fragmentStack.size > 10) {
            val next = fragmentStack.first { it !is MainTabFragment }
            // removeStack false: the trimmed screen sits deep in the stack, so no neighbour is
            // resumed and no animation runs.
            removeFragmentInternal(false, next, false)
            fragmentStack.remove(next)
        }
    }

    // Fragment 스택을 비우고 새로운(첫번째) fragment로 교체
    fun resetToFragment(fragment: Fragment) {
        // replace removes every fragment in frameLayout from the fragment manager. Only the old
        // top gets onRemoved, and the new fragment is not added to fragmentStack by this method.
        val frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
        if (frameLayout != null) {
            frameLayout.bringToFront()
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.slide_out_left)
            val currentFragment = currentFragment()
            currentFragment?.onRemoved()

            fragmentStack.clear()
            transaction.replace(R.id.frameLayout, fragment, fragment.javaClass.name)
            transaction.commitAllowingStateLoss()
        }
    }


    // 다중 권한 요청: 아직 허용되지 않은 권한만 모아서 한 번에 시스템 팝업을 띄운다.
    fun requestPermissionsFor(permissions: Array<String>, target: Any?): Boolean {
        // Returns true when every permission is already granted, so the caller can go on at once.
        // Returns false when the system dialog was shown, and the answer then arrives in
        // onRequestPermissionsResult under code 10. Example: camera granted and microphone denied
        // gives a request for the microphone only and a false result.
        val permArr = ArrayList<String>()

        // A new map on each call, so the target of an earlier request that has not been answered
        // yet is dropped.
        permissionRequests = HashMap<Int, ValueHolder>()

        for (perm in permissions) {
            val checkPerm = ContextCompat.checkSelfPermission(this, perm)
            if (checkPerm != PackageManager.PERMISSION_GRANTED) {
                val checkPermission = ContextCompat.checkSelfPermission(
                    this,
                    perm
                )
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    permArr.add(perm)
                    val param = ValueHolder()
                    param.value = target
                    if (permissionRequests != null) {
                        // Each missing permission writes the same key 10 with the same target, so
                        // the map ends up with at most one entry.
                        permissionRequests!!.put(10, param)
                    }
                }
            }
        }
        if (!permArr.isEmpty()) {
            ActivityCompat.requestPermissions(this, permArr.toTypedArray(), 10)
        } else {
            return true
        }
        return false
    }

    fun applyStatusBarColor(resId: Int) {
        // Resolves the colour resource to an ARGB value and keeps it in currentColor, so later
        // returns to the root screen can re-animate to it. The window colour is also set directly,
        // so the target is in place before the animator's first frame.
        val colorResId = ContextCompat.getColor(application, resId)
        currentColor = colorResId
        animateStatusColor(this, currentColor)
        getWindow().setStatusBarColor(currentColor)
    }

    @Suppress("deprecation")
    open fun showSystemBars() {
        // Safe Drawing Display Cutout Zone layoutInDisplayCutoutMode = SHORT_EDGES 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets the window draw into a display cutout on the short edges in both
            // orientations. Each of the three bar methods sets it again.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            supportActionBar?.hide()

            // Content is laid out edge to edge behind the bars, so views must apply the insets
            // themselves.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

            val controller = getWindow().getInsetsController()
            controller?.let {
                // 상단바 노출
                val bars = WindowInsets.Type.statusBars()
                it.show(bars)

                // 네비바 숨김
                val navBars = WindowInsets.Type.navigationBars()
                it.hide(navBars)

                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            val uiFlag =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

            getWindow().getDecorView().setSystemUiVisibility(uiFlag)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    @Suppress("deprecation")
    fun restoreSystemBars() {
        // Safe Drawing Display Cutout Zone layoutInDisplayCutoutMode = SHORT_EDGES 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(
                getWindow(),
                false
            )
            // Shows the action bar again, which showSystemBars and enterImmersiveMode hide on API
            // 30 and later.
            supportActionBar?.show()

            val controller = getWindow().getInsetsController()
            controller?.let {
                // 상태 표시줄과 네비게이션 바 전부 다시 노출
                val show = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                it.show(show)

                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
            }
        } else {
            WindowCompat.setDecorFitsSystemWindows(
                getWindow(),
                true
            )

            val flags =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            getWindow().getDecorView().setSystemUiVisibility(flags)
        }
    }

    fun showLoadingDialog() {
        // A new non-cancelable dialog replaces the field on each call. When the activity is
        // finishing, the dialog is created but never shown, so the push guard sees it as not
        // showing and lets later pushes through.
        this.loadingDialog = Dialog(this, R.style.LoadingDialog)
        this.loadingDialog!!.setCancelable(false)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_loading, null, true)
        this.loadingDialog?.addContentView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        if (isFinishing) {
            return
        }
        this.loadingDialog?.show()
        // This 600 ms timer is the only automatic close. dismiss() closes the dialog sooner. The
        // isFinishing check keeps the dismiss off a window that is going away.
        WelaaaScope.onMainDelay(600L) {
            if (this@FragmentStackActivity.loadingDialog != null && this@FragmentStackActivity.loadingDialog!!.isShowing() && !this@FragmentStackActivity.isFinishing()) {
                this@FragmentStackActivity.loadingDialog!!.dismiss()
                this@FragmentStackActivity.loadingDialog = null
            }
        }
    }

    /**
     * 전체화면(Immersive) 모드를 활성화한다.
     * 상태바, 네비게이션바를 모두 숨긴다.
     */
    @Suppress("deprecation")
    fun enterImmersiveMode() {
        // Runs on every API level before the version split, so the content is edge to edge in both
        // paths.
        WindowCompat.setDecorFitsSystemWindows(
            getWindow(),
            false
        )
        // Safe Drawing Display Cutout Zone layoutInDisplayCutoutMode = SHORT_EDGES 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 이상: WindowInsetsController 기반
            supportActionBar?.hide()

            // WindowInsetsController 가져와서 시스템 바 숨기기
            val controller = getWindow().getInsetsController()
            controller?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Android 10 이하: 레거시 FLAG 방식
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

            getWindow().getDecorView().setSystemUiVisibility(uiOptions)
            // This FLAG_FULLSCREEN is cleared again by showSystemBars. restoreSystemBars
            // (exitImmersiveMode) leaves it set.
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    fun isMiniPlayerVisible(): Boolean {
        // Looks the bar up lazily. Returns false when the current layout has no bottom controller.
        if (miniPlayerView == null) miniPlayerView = findViewById(R.id.view_bottomcontroller)
        return miniPlayerView != null && miniPlayerView!!.getVisibility() == View.VISIBLE
    }

    fun setMiniPlayerVisible(visible: Boolean) {
        // Does not look the bar up itself, so it is a no-op until setContentView(View),
        // isMiniPlayerVisible, selectBottomMenu or currentView has found it.
        if (miniPlayerView == null) return
        if (visible) {
            miniPlayerView!!.setVisibility(View.VISIBLE)
            miniPlayerView!!.bringToFront()
        } else {
            miniPlayerView!!.setVisibility(View.GONE)
        }
        // Asks for window insets to be sent again, so the views around the bar can re-lay out for
        // its new visibility.
        miniPlayerView!!.requestApplyInsets()
    }

    /** Shows or hides the bottom bar (bottom menu and mini player), as a full-screen viewer needs. */
    fun setNavigationVisible(visible: Boolean) = setMiniPlayerVisible(visible)

    /** Leaves the full screen of [enterImmersiveMode]: both system bars shown again. */
    fun exitImmersiveMode() = restoreSystemBars()

    /** [openDelayed] on this activity. */
    fun openDelayed(fragment: Class<*>) = openDelayed(this, fragment)

    fun selectBottomMenu(menu: Common.BottomMenu) {
        if (miniPlayerView == null) miniPlayerView = findViewById(R.id.view_bottomcontroller)
        // Only a BottomControllerView can select a menu. Any other view, or no view, leaves the
        // call without effect.
        val bottomView = miniPlayerView as? BottomControllerView
        if (bottomView != null) {
            bottomView.selectMenu(menu)
        }
    }

    /**
     * pushFragment()와 달리 로딩 다이얼로그를 띄우지 않고 Fragment를 추가한다.
     */
    fun pushFragmentWithAnim(fragment: BaseFragment) {
        // Same guard, animations and trimming as pushFragment, but it opens no loading dialog of
        // its own. A dialog from an earlier pushFragment still blocks it.
        if (loadingDialog == null || !loadingDialog!!.isShowing()) {
            val frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
            if (frameLayout != null) {
                frameLayout.bringToFront()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                transaction.add(R.id.frameLayout, fragment, fragment.javaClass.name)
                transaction.commitAllowingStateLoss()
                if (currentFragment() != null) {
                    val slideOutLeft: Animation =
                        AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_left)
                    if (currentFragment() != null) {
                        val view: View? = currentFragment()!!.getView()
                        if (view != null) {
                            view.startAnimation(slideOutLeft)
                        }
                    }
                }

                if (miniPlayerView != null) {
                    miniPlayerView!!.bringToFront()
                }

                trimStack()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before anything else: user rotation on tablets, portrait on
        // phones. Any exception from the request is ignored so creation goes on.
        try {
            if (Common.isTablet(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        } catch (e: Exception) {
        }

        // Registered before the launch check, so a back press is handled even when this activity
        // goes straight to the splash screen.
        onBackPressedDispatcher.addCallback(this, this.backCallback)
        val manager = getPackageManager()
        val intent = manager.getLaunchIntentForPackage(packageName)

        val className = javaClass.name

        // launchState is a companion field, so it is empty only in a fresh process that has not
        // yet created an activity with a non-empty state. If this is the launcher activity, the
        // state is marked checked. Otherwise the first activity of a fresh process reloads auth,
        // starts SplashActivity and finishes itself 3 s later.
        if (intent != null && className == intent.getComponent()?.className) {
            launchState = "checked"
        } else {
            if (launchState.isEmpty() && !javaClass.name.contains("javaClass")) {
                CommonLogic.onAuthReload()

                val intent = Intent(this, SplashActivity::class.java)
                startActivity(intent)
                WelaaaScope.onMainDelay(3000L) {
                    finish()
                }
                // super.onCreate must still run before the early return, or the activity framework
                // raises an error. null keeps saved fragments from being restored.
                super.onCreate(null)
                return
            } else {
                launchState = "checked"
            }
        }

        // Taken before super receives null, so this flag is the only place the restore is
        // recorded.
        isRestoreState = savedInstanceState != null

        DPIUtil.shared.init(this, true)

        // Tablets move from the user rotation requested above to UNSPECIFIED once the launch check
        // has passed.
        if (Common.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }

        // Always null, so the fragment manager never recreates saved fragments. The screen stack
        // starts empty after a restore, and subclasses rebuild it.
        super.onCreate(null)
        application
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Paired with finish(), which removes the activity again. handleBackAction reads the
        // ActivityManager count when the stack is empty.
        ActivityManager.shared.addActivity(this)

        this.headerView = (findViewById<HeaderView?>(R.id.headerView))
        if (this.headerView != null) {
            // The header is raised above its siblings only when its parent is a FrameLayout, where
            // the order of children decides which view is drawn on top.
            if (this.headerView!!.getParent() is FrameLayout) {
                this.headerView!!.bringToFront()
            }
            this.headerView!!.setBackListener(this)
        }

        //현재 activty 트래킹로그 전송
        TrackingLogic.sendScreenName(this, this.javaClass.simpleName)
        getWindow().getDecorView().getSystemUiVisibility()
    }

    public override fun finish() {
        // Removed from ActivityManager before super.finish(), so the count is already lower while
        // the activity is still finishing.
        ActivityManager.shared.removeActivity(this)
        super.finish()
    }

    // 뒤로가기: 현재 Fragment의 isBackAllowed 확인 후 stack pop → 1.5초 내 두 번 누르면 종료
    // WelaaaBaseActivity's back callback, added after this activity's own, reaches the same handling
    override fun backPressed() = handleBackAction()

    open fun handleBackAction() {
        // A kr screen pushed over the stack (pushFragment keeps it off fragmentStack) takes the back press itself and, when it allows it, leaves (as WelaaaBaseActivity.backPressed).
        (supportFragmentManager.fragments.lastOrNull() as? kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment)?.let { if (it.onBackPressed()) it.popFragment(); return }
        // Example at the root screen: presses at 0 s and 1.2 s finish the activity, while presses
        // at 0 s and 2 s both show the guide snackbar. Presses the top screen refuses through
        // isBackAllowed, and presses during the 500 ms lockout, do nothing.
        if (fragmentStack.size > 0) {
            val fragment2: BaseFragment = fragmentStack.get(fragmentStack.size - 1)
            if (fragment2.isBackAllowed() && !isBackPressAnimating) {
                if (fragmentStack.size == 1) {
                    if (!isOnBackPressedOnce) {
                        isOnBackPressedOnce = true
                        WelaaaScope.onMainDelay(1500L) {
                            isOnBackPressedOnce = false
                        }

                        val string = getString(R.string.guide_back)
                        val snackBar = WelaaaSnackBar.make(string)
                        // The snackbar follows the current night mode.
                        val mode: Common.Mode = when (isDarkMode()) {
                            true -> Common.Mode.DarkMode
                            false -> Common.Mode.LightMode
                        }
                        snackBar.show(mode)
                        return
                    } else {
                        this.finish()
                        return
                    }
                }

                val fragment: BaseFragment = fragmentStack.get(fragmentStack.size - 1)
                // The top screen's navigateBack does the actual pop. The activity only starts the
                // 500 ms lockout that follows.
                fragment.navigateBack()
                if (!isBackPressAnimating) {
                    isBackPressAnimating = true
                    WelaaaScope.onMainDelay(500L) {
                        isBackPressAnimating = false
                    }
                    return
                }
            }
        } else {
            // With an empty stack, back finishes this activity only while another activity is
            // registered, so the last one left is not closed here.
            if (ActivityManager.shared.getActivitySize() > 1) {
                finish()
            }
        }
    }

    fun hideKeyBoard(view: View = window.decorView) {
        // Posted 100 ms later so the hide runs after focus changes in the current frame. It uses
        // the window token of the given view, the decor view by default.
        view.postDelayed(
            {
                val imm = ContextCompat.getSystemService(
                    this,
                    InputMethodManager::class.java
                )
                imm?.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    0
                )
            },
            100L
        )
    }

    /** A screen of its own is about to open over this one (a list's "see more"): the keyboard is put away first. */
    fun go() = hideKeyBoard()

    fun currentFragment(): BaseFragment? {
        // Null for an empty stack. It reads fragmentStack, not the fragment manager, so fragments
        // added to the frame without a list entry are never returned.
        if (fragmentStack.size <= 0) return null
        else return fragmentStack[fragmentStack.size - 1]
    }

    // 헤더 로고 클릭 (동작 없음)
    final override fun onLogoClick() {
    }

    // 헤더 뒤로가기 버튼: 시스템 뒤로가기와 같게 처리
    override fun onBackClick() {
        handleBackAction()
    }

    override fun onPause() {
        super.onPause()

        // DPIUtil is set up again on each pause and resume, as well as in onCreate.
        DPIUtil.shared.init(this, true)

        // Only the top screen gets onFragmentPause. Screens below it are not notified.
        if (fragmentStack.size > 0) {
            val fragment = fragmentStack[fragmentStack.size - 1]
            fragment.onFragmentPause()
        }

        needNotifyPause = true

        val mAppWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val mHighlightWidget = ComponentName(applicationContext, HighlightWidgetProvider::class.java)
        val mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mHighlightWidget)
        // An ACTION_APPWIDGET_UPDATE broadcast with the placed ids makes the highlight widget
        // provider redraw each instance. It is skipped when none is placed, while the activate and
        // player widgets below are updated on every pause.
        if (mAppWidgetIds.isNotEmpty()) {
            val updateIntent = Intent(applicationContext, HighlightWidgetProvider::class.java)
            updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds)
            applicationContext.sendBroadcast(updateIntent)
        }

        WidgetUpdater.updateActivateWidgets(applicationContext)

        WidgetUpdater.updatePlayerWidgets(applicationContext)
    }

    // 권한팝업에 대한 결과값을 받는 곳
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 10 comes from requestPermissionsFor. Success needs every result granted, and an
        // empty result array, as when the dialog is cancelled, counts as failure. A target of this
        // activity goes to onPermissionFail or onPermissionSuccess, a BaseFragment target is
        // notified directly, and any other target gets no callback.
        if (requestCode == 10) {
            if (permissionRequests == null || !permissionRequests!!.containsKey(10)) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
            val permission = permissionRequests!!.get(10)
            val target = permission?.value
            // Example: [GRANTED, DENIED] makes allGranted false at the second result, and the fail
            // path runs.
            var allGranted = grantResults.isNotEmpty()
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }

            if (!allGranted) {
                if (target === this) {
                    // 권한이 있어야 하는 대상이 현재 FragmentStackActivity
                    onPermissionFail(permission)
                } else if (target is BaseFragment) {
                    // 권한이 있어야 하는 대상이 특정 Fragment
                    target.notifyPermissionFail(permission)
                }
            } else {
                // 권한 요청 성공
                if (target === this) {
                    onPermissionSuccess(permission)
                } else if (target is BaseFragment) {
                    target.notifyPermissionSuccess(permission)
                }
            }

            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        } else if (permissionRequests != null) {
            if (permissionRequests!!.containsKey(requestCode)) {
                val permission = permissionRequests!!.get(requestCode)
                val target = permission?.value

                // An empty result array is taken as a denial.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // 권한 요청 실패
                        if (target === this) {
                            onPermissionFail(permission)
                        } else if (target is BaseFragment) {
                            target.notifyPermissionFail(permission)
                        }
                        permissionRequests!!.remove(requestCode)
                    } else {
                        if (target === this) {
                            onPermissionSuccess(permission)
                        } else if (target is BaseFragment) {
                            target.notifyPermissionSuccess(permission)
                        }
                        permissionRequests!!.remove(requestCode)
                    }
                } else {
                    if (target === this) {
                        onPermissionFail(permission)
                    } else if (target is BaseFragment) {
                        target.notifyPermissionFail(permission)
                    }
                    permissionRequests!!.remove(requestCode)
                    return
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
    }

    override fun onResume() {
        super.onResume()

        DPIUtil.shared.init(this, true)

        hideKeyBoard()
        // An empty launchState means onCreate took the splash path, so no screen is resumed in
        // that case.
        if (launchState.isNotEmpty()) {
            if (fragmentStack.size > 0) {
                val fragment = fragmentStack[fragmentStack.size - 1]
                fragment.onFragmentResume()
            } else {
                hideKeyBoard()
                // With no screen in the stack, the saved status colour is animated in again. It is
                // skipped while no colour was ever chosen (0).
                if (currentColor != 0) {
                    currentColor = currentColor
                    animateStatusColor(this, currentColor)
                }
            }

            needNotifyPause = false

            // ADB 디버깅이 진행중이면
            if (AppUtil.isAdbDebugCharging(this)) {
                val toast = Toast.makeText(this, getString(R.string.error_adb_use), Toast.LENGTH_LONG)
                toast.show()

                ActivityManager.shared.removeAllActivity()
            }
        }
    }

    open fun onNavigationReady() {
        // 상속 구조 편의용 override 포인트
    }

    /** Called by BaseDialogFragment once its show transaction is committed. */
    open fun onDeepLinkReady() {
    }

    fun resetBottomView() {
        // Uses the bar already found, without a lookup. It is a no-op when that is not a
        // BottomControllerView.
        val bottomView = miniPlayerView as? BottomControllerView
        if (bottomView != null) {
            bottomView.refreshLayout()
        }
    }

    // 하위 클래스용 override 포인트
    open fun callCommonApi() {
    }

    final override fun removeRequestObject(requestObject: BaseRequestObject) {
        // Called once a request finishes, so requestCancelAll does not cancel it later.
        requestObjects.remove(requestObject)
    }

    final override fun requestCancelAll() {
        // Each registered request is cancelled and the list emptied. APIClient.resetLoading runs
        // after that.
        for (requestObject in requestObjects) {
            requestObject.cancel()
        }
        requestObjects.clear()

        APIClient.resetLoading()
    }

    final override fun requestObjects(): ArrayList<BaseRequestObject>? {
        return requestObjects
    }

    final override fun addRequestObject(requestObject: BaseRequestObject) {
        // Duplicates are ignored, so cancel is called once for each request object.
        if (!requestObjects.contains(requestObject)) {
            requestObjects.add(requestObject)
        }
    }

    override fun onDestroy() {
        // 남은 fragment 스택을 모두 제거한다.
        while (fragmentStack.size > 0) {
            val fragment = fragmentStack[fragmentStack.size - 1]
            removeFragmentInternal(false, fragment, false)
            // The list entry is dropped even when removeFragmentInternal returned early for a
            // nested fragment, so the loop always ends.
            fragmentStack.removeAt(fragmentStack.size - 1)
        }
        DialogManager.instance.dismissDialog()

        // Requests are cancelled before super.onDestroy, after the fragments and the shown dialog
        // are gone.
        this.requestCancelAll()
        super.onDestroy()
    }

    public override fun setContentView(view: View?) {
        super.setContentView(view)
        // Only this View overload refreshes the bar. Layouts set in other ways rely on the lazy
        // lookups in isMiniPlayerVisible, selectBottomMenu and currentView.
        miniPlayerView = findViewById(R.id.view_bottomcontroller)
    }

    fun setMiniPlayerView(view: View?) {
        // Lazy lookups run only while the field is null, so a view set here stays until
        // setContentView(View) replaces it.
        miniPlayerView = view
    }

    // 권한 요청 실패 시 현재 위에 떠있는 Fragment가 처리
    open fun onPermissionFail(holder: ValueHolder?) {
        // Default handling when the activity itself was the target: the top screen gets the
        // failure, with the holder stored by requestPermissionsFor. Nothing happens with an empty
        // stack.
        val fragment = fragmentStack.lastOrNull()
        fragment?.notifyPermissionFail(holder)
    }

    // 권한 요청 성공 시 현재 위에 떠있는 Fragment가 처리
    open fun onPermissionSuccess(holder: ValueHolder?) {
        // Same routing for success: the top screen is notified, and nothing happens with an empty
        // stack.
        val fragment = fragmentStack.lastOrNull()
        fragment?.notifyPermissionSuccess(holder)
    }

    /** After a sign-in and the membership refresh: home, or the membership step when downloaded clips need it (ActivityAction 7). */
    fun gotoMainFragment() = ActivityAction(this, 7).invoke()

    /**
     * @param fragment            제거 할 fragment
     * @param isInitResumeFragFor true 면 제거 애니메이션을 적용
     */
    fun popFragment(fragment: Fragment, isInitResumeFragFor: Boolean) {
        // removeStack true resumes the screen below the top of the list. popUntil drops the list
        // entry itself after this call.
        removeFragmentInternal(true, fragment, isInitResumeFragFor)
    }

    fun removeFragmentInternal(
        removeStack: Boolean,
        fragment: Fragment,
        isInitResumeFragFor: Boolean
    ) {
        // Fragments of other classes are ignored completely: nothing is resumed and no transaction
        // is made.
        if (fragment !is BaseFragment && fragment !is kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment) return

        val fragmentManager = supportFragmentManager

        // 중첩된 Fragment 의 caller(?) Fragment 는 제거하지 않도록함
        if (fragmentManager != fragment.getParentFragmentManager()) {
            return
        }

        // 현재 Fragmenet 스택 관리
        if (removeStack) {
            // Resumes fragmentStack[size - 2], which is the screen under the removed one when the
            // removed fragment is the list's top. With one or no entries, the keyboard is hidden
            // and the saved status colour is animated in instead.
            if (fragmentStack.size > 1) {
                val frag = fragmentStack.get(fragmentStack.size - 2)
                frag.onFragmentResume()
            } else {
                hideKeyBoard()
                if (currentColor != 0) {
                    currentColor = currentColor
                    animateStatusColor(this, currentColor)
                }
            }
        }

        val fragTransaction = fragmentManager.beginTransaction()
        // 애니메이션 넣을 수 있음
        if (isInitResumeFragFor) {
            // The exit animation for this remove is slide_out_right. Without the flag, the
            // fragment disappears at once.
            fragTransaction.setCustomAnimations(R.anim.slide_out_left, R.anim.slide_out_right)
        }

        (fragment as? BaseFragment)?.onRemoved()

        fragTransaction.remove(fragment)
        fragTransaction.commitAllowingStateLoss()

        // With animation, the screen under the top also gets slide_out_left on its view.
        if (isInitResumeFragFor && (fragmentStack.size > 1)) {
            val slideOutLeft = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_left)
            val prevFrag = fragmentStack.get(fragmentStack.size - 2)

            val view = prevFrag.view
            if (view != null) {
                view.startAnimation(slideOutLeft)
            }
        }
    }

    // 주어진 fragment를 아래로 닫히는 애니메이션과 함께 제거
    fun replaceFragment(fragment: Fragment, isInitResumeFrag: Boolean) {
        // The fragment must be a BaseFragment, or the cast throws ClassCastException. The screen
        // under the top is resumed before the transaction, as removeFragmentInternal does, and the
        // exit animation is slide_out_down.
        val baseFragment = fragment as BaseFragment

        if (fragmentStack.size > 1) {
            val fragment2 = fragmentStack.get(fragmentStack.size - 2)
            fragment2.onFragmentResume()
        } else {
            hideKeyBoard()
            if (currentColor != 0) {
                currentColor = currentColor
                animateStatusColor(
                    this,
                    currentColor
                )
            }
        }

        val fragmentManager = supportFragmentManager
        val fragTransaction = fragmentManager.beginTransaction()

        if (isInitResumeFrag) {
            fragTransaction.setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_out_down
            )
        }
        baseFragment.onRemoved()

        fragTransaction.remove(fragment)
        fragTransaction.commitAllowingStateLoss()
    }

    // 딥링크 처리
    /** Opens one of the app's own links, "type" with its "params", on this screen's stack. */
    /** A banner's action: its action_type and action_param are a deep-link type and its parameters. */
    fun handleAction(actionType: String, actionParam: String) = openDeepLink(actionType, actionParam)

    fun openDeepLink(type: String?, param: String?) {
        // Null type or parameter becomes empty, and a blank Intent is passed, so the player
        // branches fall back to the link parameters. An empty type reaches the else branch.
        handleDeepLink(type ?: "", param ?: "", Intent())
    }

    open fun handleDeepLink(deepLinkType: String, param: String, intent: Intent?) {
        var path = param

        // Only the first link after a restore is delayed by one second. The flag is cleared before
        // the retry, so the retry runs straight through.
        if (this.isRestoreState) {
            // activity가 재생성된 상태면 초기화 이후 딥링크를 처리하도록 지연
            this.isRestoreState = false
            WelaaaScope.onMainDelay(1000L) {
                this@FragmentStackActivity.handleDeepLink(
                    deepLinkType,
                    param,
                    intent
                )
            }

            return
        }

        // 맨 앞의 "/" 제거
        if (param.indexOf("/") == 0) {
            path = param.substring(1)
        }

        val params: List<String>

        if (path.contains("http")) {
            if (path.contains("/http")) {
                val pre = path.split("/").firstOrNull() ?: ""
                params = arrayListOf(pre, URLDecoder.decode(path.replace(pre + "/", ""), "UTF-8"))
            } else {
                params = arrayListOf(URLDecoder.decode(path.replace("$title/", ""), "UTF-8"))
            }
        } else {
            params = ArrayList(path.split("/")).map { Uri.decode(it) }
        }

        DebugLog.d("params count: " + params.size)

        // The first matching label wins. Unknown types fall into the empty else branch and only
        // reach the reset at the end.
        when (deepLinkType) {
            "back" -> {
                this.handleBackAction()
            }

            "search" -> {
                val searchFragment = SearchRequest(Common.SearchEntryPointType.SEARCH)
                // The keyword is the first parameter. When there are more, the last must be a
                // digit from 1 to 6 that selects one search property. Any other value returns
                // without pushing anything. Example: "cat/2" searches "cat" by AUTHOR.
                searchFragment.keyword = params.firstOrNull()
                if (params.size > 1) {
                    val property = when (params.lastOrNull() ?: return) {
                        "1" -> Common.SearchProperty.TITLE
                        "2" -> Common.SearchProperty.AUTHOR
                        "3" -> Common.SearchProperty.VOICE_ACTOR
                        "4" -> Common.SearchProperty.TAGS
                        "5" -> Common.SearchProperty.TOC
                        "6" -> Common.SearchProperty.DESCR
                        else -> return
                    }
                    searchFragment.recentSearches = listOf(property)
                }
                pushFragment(searchFragment)
            }

            "home" -> {
                // resetToFragment clears the stack, so back from the new home screen reaches the
                // root-screen double-press logic.
                resetToFragment(MainTabFragment())
            }

            "home_ebook" -> {
                // The main tab type is stored before the reset, so the new MainTabFragment is
                // created after the stored value changes.
                Pref.currentMainType = "eBook"
                resetToFragment(MainTabFragment())
            }

            "offline_home" -> {
                resetToFragment(FileDetailFragment())
            }

            "wearable_home" -> {
            }

            "home_video" -> {
                Pref.currentMainType = "klass"
                CommonLogic.moveHome(this, false)
            }

            "home_audiobook" -> {
                Pref.currentMainType = "audiobook"

                CommonLogic.moveHome(this, false)
            }

            "home_recommend" -> {
                Pref.currentMainType = Common.MainTabType.RECOMMEND.camelCase

                CommonLogic.moveHome(this, false)
            }

            "home_kids" -> {
                Pref.currentMainType = Common.MainTabType.KIDS.camelCase

                CommonLogic.moveHome(this, false)
            }

            // 상세
            "video_single_top", "video" -> {
                // The content id is the last parameter parsed as an Int, or -1 when it is not a
                // number. Example: "123" gives DetailFragment(123, klass), while "abc" gives -1.
                pushFragment(
                    DetailFragment(
                        params.lastOrNull()?.toIntOrNull() ?: -1,
                        Common.ContentType.klass
                    )
                )
            }

            "audiobook_single_top", "webnovel", "audiobook" -> {
                pushFragment(
                    DetailFragment(
                        params.lastOrNull()?.toIntOrNull() ?: -1,
                        Common.ContentType.audiobook
                    )
                )
            }

            "ebook" -> {
                pushFragment(
                    DetailFragment(
                        params.lastOrNull()?.toIntOrNull() ?: -1,
                        Common.ContentType.eBook
                    )
                )
            }

            // 리스트
            "audiobook_list", "webnovel_list", "video_list", "ebook_list", "all_list" -> {
                // The first parameter is a tag code unless it is "null", "0" or empty. The last is
                // a sort name matched upper-cased against SearchSortType, or null when nothing
                // matches. Example for ebook_list: "0/shortest" gives no tag, and SHORTEST becomes
                // DAILY_HOT.
                val selectedCompleteYn = (params.firstOrNull() != "null")
                        && (params.firstOrNull() != "0")
                        && (params.firstOrNull() != "")
                val tagId = if (selectedCompleteYn) params.firstOrNull() else null
                /**
                 * 현재 딥링크 타입에 따라 ContentType 결정
                 */
                val contentType = when (deepLinkType) {
                    "audiobook_list" -> Common.ContentType.audiobook
                    "webnovel_list" -> Common.ContentType.webNovel
                    "video_list" -> Common.ContentType.klass
                    "ebook_list" -> Common.ContentType.eBook
                    "all_list" -> null
                    else -> null
                }
                val sortName = params.lastOrNull()?.uppercase(Locale.ROOT) ?: ""
                var sortType: Common.SearchSortType? = runCatching {
                    Common.SearchSortType.valueOf(sortName)
                }.getOrNull()

                // 오디오북 외 분야에서는 SHORTEST 정렬을 DAILY_HOT으로 대체
                if (sortType == Common.SearchSortType.SHORTEST && contentType != Common.ContentType.audiobook) {
                    sortType = Common.SearchSortType.DAILY_HOT
                }

                // 카테고리 리스트 화면
                val searchFragment = SearchRequest(Common.SearchEntryPointType.CATEGORY)
                searchFragment.category = Category(
                    code = tagId
                )
                searchFragment.contentType = contentType
                searchFragment.sortType = sortType

                pushFragment(searchFragment)
            }
            // 플레이어
            "video_play", "webnovel_play", "audiobook_play" -> {
                // Extras carrying a non-empty groupId are copied whole to PlayerActivity.
                // Otherwise the first parameter is the group code, and an empty one shows the
                // deep-link error snackbar. openDeepLink passes a blank Intent, so only callers
                // with a real intent take the extras path.
                val groupId = intent?.getStringExtra("groupId")
                if ((intent != null) && (groupId != null) && (groupId.length > 0)) {
                    val i = Intent(this, PlayerActivity::class.java)
                    i.putExtras(intent)
                    startActivity(i)
                } else {
                    if (params[0].length > 0) CommonLogic.showPlayerActivity(
                        baseContext,
                        params[0],
                        true
                    )
                    else WelaaaSnackBar.make(R.string.error_deeplink)
                        .show()
                }
            }
            "ebook_play" -> {
                val bookId = params.firstOrNull() ?: return
                EpubSession.openViewer(bookId, "", true)
            }

            // 브라우저
            "in_browser" -> {
                // With two or more parameters, the first is the title and the next is the URL.
                // With one, the title is blank and that parameter is the URL. Notice and
                // new-feature links are rewritten to the board page under Common.WEB_URL with the
                // trailing number as id.
                var title: String = URLDecoder.decode(params.firstOrNull(), "utf-8")
                if (params.size > 1) {
                    (params as MutableList<String>).removeAt(0)
                } else {
                    title = ""
                }
                val url = params.firstOrNull() ?: ""
                if (url.contains("support/notice")) {
                    // Example: "support/notice/42" splits into ("support", "notice/42"),
                    // extractTrailingId gives "42", and the page is WEB_URL +
                    // "board/notice?id=42".
                    val request = splitUrlPair(url)

                    val requestUrl: String =
                        Common.WEB_URL + "board/notice?id=" + extractTrailingId(request.second)
                    val popup = PopupData()
                    popup.url = requestUrl
                    popup.title = title
                    pushFragment(popup)
                    return
                } else if (url.contains("board/new-feature")) {
                    val request = splitUrlPair(url)
                    val requestUrl: String =
                        Common.WEB_URL + "board/new-feature?id=" + extractTrailingId(request.second)

                    val popup = PopupData()
                    popup.url = requestUrl
                    popup.title = title
                    pushFragment(popup)
                    return
                } else {
                    val popup = PopupData()
                    popup.url = url
                    popup.title = title
                    pushFragment(popup)
                    return
                }
            }
            "inner_browser" -> {
                // Same URL rewriting as in_browser but always with an empty title.
                val url = params.firstOrNull() ?: ""
                if (url.contains("support/notice")) {
                    val request = splitUrlPair(url)
                    val requestUrl: String =
                        Common.WEB_URL + "board/notice?id=" + extractTrailingId(request.second)
                    val popup = PopupData()
                    popup.url = requestUrl
                    popup.title = ""
                    pushFragment(popup)
                } else if (url.contains("board/new-feature")) {
                    val request = splitUrlPair(url)
                    val requestUrl: String =
                        Common.WEB_URL + "board/new-feature?id=" + extractTrailingId(request.second)
                    val popup = PopupData()
                    popup.url = requestUrl
                    popup.title = ""
                    pushFragment(popup)
                } else {
                    val popup = PopupData()
                    popup.url = url
                    popup.title = ""
                    pushFragment(popup)
                }
                return
            }
            "out_browser" -> {
                val url = params.firstOrNull()
                var urlString = url ?: ""
                // Goes through Common.getWebBaseUrl and then normalizeUrl, and opens in an outside
                // app. NEW_TASK lets the view intent start from any context.
                urlString = Common.getWebBaseUrl(urlString, true)
                val uri = Uri.parse(normalizeUrl(urlString))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            "out_browser_encoded" -> {
                val url = params.firstOrNull() ?: ""
                val res = Uri.parse(url)

                var uri = params.firstOrNull() ?: ""
                // Removes the query text from the raw URL and rebuilds it with each value
                // Uri-encoded. Example: "a.b/p?name=x y" gives "a.b/p?" plus "name=x%20y". Each
                // query piece must contain '=' so that pair[1] exists.
                uri = uri.replace(res.getQuery().toString(), "")

                val queryParams = res.getQuery()?.split("&") ?: emptyList()
                var encodedQuery = ""
                for (queryParam in queryParams) {
                    val pair = queryParam.split("=")

                    val value: String = Uri.encode(pair[1])

                    if (encodedQuery.isNotEmpty()) {
                        encodedQuery += "&"
                    }
                    encodedQuery += pair[0] + "=" + value
                }

                val target = Uri.parse(normalizeUrl(Common.getWebBaseUrl(uri + encodedQuery, true)))

                val intent = Intent(Intent.ACTION_VIEW, target)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            "open_url" -> {
                val url = params.firstOrNull()
                val urlString = url ?: ""
                // Unlike out_browser, no base URL is applied: only normalizeUrl runs before the
                // outside app opens.
                val uri = Uri.parse(normalizeUrl(urlString))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            // 멤버십
            "membership_purchased" -> {
                CommonLogic.moveHome(this, false)
            }
            "membership" -> {
                when {
                    // Suspended memberships get the LorsaVio screen, members get their history,
                    // and everyone else goes through the promotion check, whose callback gives the
                    // screen to push. The branch returns skip the reset at the end of the method.
                    Common.isMembershipSuspended -> {
                        //멤버십 해지 ( 같은 연도 내에서 멤버십 재가입 금지 )
                        pushFragment(LorsaVioFragment())
                        // the Home tab is only marked: selecting it would reset the stack over the pushed screen
                        WelaaaScope.onMainDelay(800L) {
                            (miniPlayerView as? BottomControllerView)?.setSelectedMenuSilently(Common.BottomMenu.Home)
                        }
                        return
                    }

                    Common.isMembership -> {
                        pushFragment(MembershipHistoryFragment())
                        // the Home tab is only marked: selecting it would reset the stack over the pushed screen
                        WelaaaScope.onMainDelay(800L) {
                            (miniPlayerView as? BottomControllerView)?.setSelectedMenuSilently(Common.BottomMenu.Home)
                        }
                        return
                    }

                    else -> {
                        //멤버십 평생 프로모션 대상자 조건 체크 후 멤버십 가입 코스 진행
                        CommonLogic.membershipJoinCheckPromotionDevice {
                            pushFragment(it)
                        }
                    }
                }
            }
            "membership_iap" -> {
                // 멤버십 IAP
                when {
                    // The two checks are independent, so a suspended user is also taken through
                    // the membership check that follows.
                    Common.isMembershipSuspended -> {
                        //멤버십 해지 ( 같은 연도 내에서 멤버십 재가입 금지 )
                        pushFragment(LorsaVioFragment())
                    }

                    else -> {
                    }
                }
                when {
                    Common.isMembership -> {
                        pushFragment(MembershipHistoryFragment())
                        return
                    }
                    else -> {
                        CommonLogic.membershipJoinCheckPromotionDevice {
                            pushFragment(it)
                        }
                    }
                }
            }
            "membership_promotion" -> {
                //멤버십 평생 프로모션 대상자 조건 체크 후 멤버십 가입 코스 진행
                CommonLogic.membershipJoinCheckPromotionDevice {
                    pushFragment(it)
                }
            }
            "membership_cancel" -> {
                handleBackAction()
            }

            //마이페이지
            "mywela" -> {
                pushFragment(LorsaVioFragment())
            }
            "app_setting" -> {
                pushFragment(SettingsFragment())
            }
            "my_information" -> {
                pushFragment(AccountInfoFragment())
            }

            //로그인,회원가입,비밀번호 재설정
            "sign_in" -> {
                // Returns without logging out when no activity is current. Otherwise the current
                // activity logs out and this stack is reset to the email login screen.
                val currentActivity =
                    ActivityManager.shared.currentActivity ?: return

                CommonLogic.onLogOut(currentActivity)
                resetToFragment(EmailLoginFragment())
            }
            "sign_up" -> {
                pushFragment(WelcomeFragment())
            }
            "find_password" -> {
                pushFragment(ResetPasswordFragment())
            }

            // 공지 및 공지다이얼로그
            "event" -> {
                val popup = PopupData()
                popup.url = Common.WEB_URL + "board/event"
                popup.title = getString(R.string.menu_event)
                pushFragment(popup)
            }
            Common.DeepLinkType.new_feature.deepLinkName -> {
                val popup = PopupData()
                // The whole path, not a split parameter, becomes the board id.
                popup.url = Common.WEB_URL + "board/new-feature?id=" + path
                popup.title = getString(R.string.menu_event)
                pushFragment(popup)
            }


            // 소장
            "purchased_klass" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.PURCHASE)
                libraryFragment.setContentType(Common.ContentType.klass)

                pushFragment(libraryFragment)
            }
            "purchased_contents" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.PURCHASE)

                pushFragment(libraryFragment)
            }
            "purchased_audiobook" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.PURCHASE)
                libraryFragment.setContentType(Common.ContentType.audiobook)

                pushFragment(libraryFragment)
            }


            "download_page" -> {
                // The path must equal a ContentType name exactly, for example "eBook". Anything
                // else falls back to klass.
                val type = Common.ContentType.values().firstOrNull { it.name == path } ?: Common.ContentType.klass

                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.DOWNLOAD)
                libraryFragment.setContentType(type)

                pushFragment(libraryFragment)
            }

            "series" -> {
                val seriesId = params.lastOrNull()?.toIntOrNull() ?: -1
                val seriesTitle = params.lastOrNull()
                pushFragment(CurationFragment(seriesId, seriesTitle, Common.CurationEntryPointType.THEME))
            }

            "app_detail_setting" -> {
                // Opens the system settings page for this app's own package.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(
                    Uri.fromParts(
                        "package",
                        packageName, null
                    )
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            "open_player" -> {
                if (intent != null) {
                    val groupId = intent.getStringExtra("groupId")
                    if (groupId != null && groupId.length > 0) {
                        val i = Intent(this, PlayerActivity::class.java)
                        i.putExtras(intent)
                        startActivity(i)
                        return
                    }
                }
                // Without a groupId extra, the player opens on the group and clip of the current
                // playback.
                CommonLogic
                    .showPlayerActivity(
                        baseContext,
                        PlaybackController.instance.groupCode,
                        PlaybackController.instance.clipCode,
                        false
                    )
            }

            "identity_verification" -> {
                val verificationSheet = VerificationSheet()
                verificationSheet.onCloseRequest = { }
                pushFragment(verificationSheet)
            }

            "identity_verification_age" -> {
                val verificationSheet = VerificationSheet()

                val parma = "?" + Common.VERIFICATION_FOREGN_PARAM
                verificationSheet.path = parma
                verificationSheet.navigationEnabled = true
                val title: String = getString(R.string.title_age_verity)
                verificationSheet.title = title
                // Closing the sheet takes it off the stack through its own navigateBack. The plain
                // identity_verification sheet above does nothing on close.
                verificationSheet.onCloseRequest = { verificationSheet.navigateBack() }

                pushFragment(verificationSheet)
            }

            "iap_setting_page" -> {
                // The store account page follows the build: Galaxy Store for Galaxy builds, Google
                // Play otherwise.
                if (Common.isGalaxyBuild) {
                    BindingUtils.onGalaxyStoreAccount(this)
                } else {
                    BindingUtils.onGooglePlayStoreAccount(this)
                }
            }

            // 최근 본 에피소드 화면
            "ebook_recent_list" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT)
                libraryFragment.setContentType(Common.ContentType.eBook)

                pushFragment(libraryFragment)
            }

            "audiobook_recent_list" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT)
                libraryFragment.setContentType(Common.ContentType.audiobook)

                pushFragment(libraryFragment)
            }

            "video_recent_list" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT)
                libraryFragment.setContentType(Common.ContentType.klass)

                pushFragment(libraryFragment)
            }

            "qna" -> {
                val popup = PopupData()
                popup.url = Common.WEB_URL + "cs/qna"
                popup.title = getString(R.string.menu_qna)
                pushFragment(popup)
            }

            "my_reading" -> {
                pushFragment(PeriodSelectEvent())
            }
            "my_reading_status" -> {
                pushFragment(PrivaDexFragment())
            }

            "splash_list" -> {
                pushFragment(WallpaperListFragment())
            }

            "kids_curation",
            "main_curation",
            "ebook_curation",
            "audiobook_curation",
            "klass_curation" -> {
                pushFragment(
                    CurationFragment(
                        params.lastOrNull()?.toIntOrNull() ?: -1,
                        null,
                        Common.CurationEntryPointType.CURATION
                    )
                )
            }
            "audiobook_curation" -> {
                pushFragment(
                    CurationFragment(
                        params.lastOrNull()?.toIntOrNull() ?: -1,
                        null,
                        Common.CurationEntryPointType.CURATION
                    )
                )
            }
            "ebook_curation" -> {
                pushFragment(
                    CurationFragment(
                        params.lastOrNull()?.toIntOrNull() ?: -1,
                        null,
                        Common.CurationEntryPointType.CURATION
                    )
                )
            }
            "audiobook_zzim" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.ZZIM)
                libraryFragment.setContentType(Common.ContentType.audiobook)

                pushFragment(libraryFragment)
            }
            "video_zzim" -> {
                val libraryFragment = MyLibraryFragment(Common.LorsaVioEntryPointType.ZZIM)
                libraryFragment.setContentType(Common.ContentType.klass)

                pushFragment(libraryFragment)
            }
            "audiobook_recommend" -> {
                pushFragment(
                    ConnectTabFragment(
                        Common.ConnectType.recommended,
                        Common.ContentType.audiobook
                    )
                )
            }
            "video_recommend" -> {
                pushFragment(
                    ConnectTabFragment(
                        Common.ConnectType.recommended,
                        Common.ContentType.klass
                    )
                )
            }

            "review" -> {
                val contentId = params[0]
                val isWrite = params[1]

                // A review screen already in the stack is scheduled to leave it 700 ms later,
                // while the new review is shown over the current screen. The first parameter is
                // the content id, and the second is "true" or "false" for write mode.
                if (fragmentStack.any { it is DetailReviewFragment }) {
                    openDelayed(this, DetailReviewFragment::class.java)
                }

                showOverlayFragment(
                    DetailReviewFragment(
                        contentId.toLong(),
                        isWrite.toBoolean(),
                        PlaybackController.instance.getContentsInfo()
                    )
                )
            }

            "membership_join" -> {
                // Billing starts only when MainActivity's current screen is a
                // MembershipWebFragment or a PaymentItemsFragment. The check uses
                // ActivityManager's current activity, not this one. The raw path is handed to
                // BillingManager.
                val activity = ActivityManager.shared.currentActivity
                val fragment = (activity as? MainActivity)?.currentFragment()

                val preCondition = setOf(MembershipWebFragment::class, PaymentItemsFragment::class)
                if (!preCondition.any { condition -> condition.isInstance(fragment) }) return

                BillingManager.paramString = path
                BillingManager.startBillingProcess()
            }

            "app_privacy" -> {
                val popup = PopupData()
                popup.url = Common.PRIVACY_URL
                popup.title = getString(R.string.privacy_title)
                pushFragment(popup)
            }

            "app_terms" -> {
                val popup = PopupData()
                popup.url = Common.TOTAL_TERMS_URL
                popup.title = getString(R.string.txt_all_agree)
                pushFragment(popup)
            }

            "challenges" -> {
                pushFragment(ChallengeDetailFragment())
            }

            "challenge" -> {
                val challengeId = params.firstOrNull() ?: return

                // The first parameter is the challenge id, read as a Long.
                ChallengeBadgeDialog(challengeId.toLong()).show(supportFragmentManager, "dialog_challenge_detail")
            }

            "qr_login" -> {
                val request = APIQrLogin.Request()
                // The app code, device id and token come from the first three parameters in that
                // order. A missing one is sent as "".
                request.app_code = params.firstOrNull() ?: ""
                request.device_id = params.getOrNull(1) ?: ""
                request.token = params.getOrNull(2) ?: ""
                request.send(this, QrLoginCallback())
            }

            "external_login" -> {
                // The user is logged out before the one-time token is exchanged. processAfterAuth
                // then gets every parameter.
                CommonLogic.onLogOut(this)

                val oneTimeToken = params.firstOrNull() ?: ""

                CommonLogic.oneTimeTokenToAccessToken(
                    this,
                    oneTimeToken
                ) {
                    CommonLogic.processAfterAuth(
                        this@FragmentStackActivity,
                        params
                    )
                }
            }

            "epub_highlight" -> {
                // The whole path is the book id, and the mode string tells the viewer which list
                // to open.
                EpubSession.openViewer(path, "", true, "epub_highlight")
            }

            "epub_bookmark" -> {
                EpubSession.openViewer(path, "", true, "epub_bookmark")
            }

            "epub_popular_highlight" -> {
                EpubSession.openViewer(
                    path,
                    "",
                    true,
                    "epub_popular_highlight"
                )
            }

            "event_app_comment" -> {
                //푸시 딥링크로 진입이벤트 팝업 체크
                val ratingType = Common.AppRatingType.EVENT
                val eventId = params.lastOrNull()?.toIntOrNull() ?: -1
                // lifecycleScope cancels the rating popup coroutine if the activity is destroyed
                // first. The event id is the last parameter, or -1.
                lifecycleScope.launch {
                    CommonLogic.showAppRatingPopup(this@FragmentStackActivity, ratingType, eventId)
                }
            }

            "b2b_book_review" -> {
                // Handled again as an out_browser link through the companion method.
                openDeepLink(this, "out_browser", Common.WEB_URL + "my/account/b2b-course")
            }

            "category" -> {
                selectBottomMenu(Common.BottomMenu.Search)
            }

            "my_category" -> {
                // The first parameter picks the reading period. Anything other than entire, week,
                // year or month gives WEEK.
                pushFragment(ReadingCategoryFragment(when (params.firstOrNull()) {
                    "entire" -> Common.PeriodType.CUMULATIVE
                    "week" -> Common.PeriodType.WEEK
                    "year" -> Common.PeriodType.YEAR
                    "month" -> Common.PeriodType.MONTH
                    else -> Common.PeriodType.WEEK
                }, ""))
            }

            "aiep_screen" -> {
                val code = params.lastOrNull() ?: return
                // The code is the last parameter, and the user is logged out before the screen is
                // pushed.
                CommonLogic.onLogOut(this)
                val aiepFragment = AiepWebFragment()
                aiepFragment.aiepCode = code
                pushFragment(aiepFragment)
            }

            "aiep_sign_in" -> {
                val oneTimeToken = params.lastOrNull() ?: return
                val socialType = Common.SocialType.aiep
                // An OAuth token request with the social type's name as username and the one-time
                // token as password. SocialLoginCallback gets the same token.
                val request = APIOAuthToken.Request().apply {
                    username = socialType.name
                    password = oneTimeToken
                }
                request.send(this, SocialLoginCallback(socialType, this, oneTimeToken))
            }

            else -> {
            }
        }

        //reset intent Spec
        this.getIntent().putExtra("deepLinkType", "")
        // Clears the link extras and Common.deepLinkUri, so later readers of the intent find no
        // link. Branches that return early skip this reset.
        this.getIntent().putStringArrayListExtra("deepLinkParams", ArrayList<String?>())
        Common.deepLinkUri = Uri.parse("")
    }

    companion object {
        /**
         * A companion field, so it lives per process. It becomes "checked" once the launcher
         * activity, or any activity created after it, passes onCreate.
         */
        @JvmField
        var launchState: String = ""

        @JvmStatic
        fun openDeepLink(activity: FragmentStackActivity, type: String, payload: String) {
            // Same handling as the instance openDeepLink, with a blank Intent, so the player
            // branches ignore extras.
            activity.handleDeepLink(type, payload, Intent())
        }

        /** 700 ms on, the screens of [fragment]'s class under the front one leave the stack: back no longer returns to them. */
        @JvmStatic
        fun openDelayed(activity: FragmentStackActivity, fragment: Class<*>) {
            WelaaaScope.onMainDelay(700L) {
                FragmentRemover(activity, fragment, 1).invoke()
            }
        }

        @JvmStatic
        fun animateStatusColor(activity: FragmentStackActivity, color: Int) {
            // Each frame blends the window's current status colour toward the target by the
            // animated fraction. Because the start colour is read again on every frame, the colour
            // closes in faster than linearly and equals the target at fraction 1, 250 ms after the
            // start.
            val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            valueAnimator.addUpdateListener { animator ->
                activity.window.statusBarColor =
                    ColorUtils.blendARGB(activity.window.statusBarColor, color, animator.animatedFraction)
            }
            valueAnimator.setDuration(250L)
            valueAnimator.startDelay = 0L
            valueAnimator.start()
        }

        @JvmStatic
        fun normalizeUrl(url: String): String {
            var normalized = url
            // mailto links are returned as they are, with no redirect or scheme added.
            if (normalized.contains("mailto:", false)) return normalized
            if (isServiceHost(normalized)) {
                // Service-host URLs are wrapped in the browser_redirect page under Common.WEB_URL.
                // The stored OAuth token goes in u, and the whole URL, encoded, goes in
                // target_url.
                val encodedUrl = URLEncoder.encode(normalized, StandardCharsets.UTF_8.toString())
                val txt = Pref.welaaaOauthToken
                normalized = Common.WEB_URL + "browser_redirect?u=" + txt + "&target_url=" + encodedUrl
            }
            return if (!normalized.startsWith("http", false)) "https://" + normalized else normalized
        }

        private fun isServiceHost(url: String): Boolean {
            // A scheme is added only so that Uri.parse finds the host. The host must equal the
            // domain or end with a dot before it. Example: "m.service.example/x" matches, while
            // "service.example.net" does not.
            val withScheme = if (!url.startsWith("http", false)) "https://" + url else url
            val host = Uri.parse(withScheme).host?.lowercase(Locale.ROOT) ?: return false
            return host == "service.example" || host.endsWith(".service.example")
        }

        @JvmStatic
        fun extractTrailingId(url: String): String? {
            // Matches only digits at the very end after a slash. Example: "notice/42" gives "42",
            // while "notice/42?x=1" gives null.
            val find = Regex("/(\\d+)$").find(url)
            if (find != null) return find.groupValues.get(1)
            return null
        }

        @JvmStatic
        fun splitUrlPair(url: String): Pair<String?, String> {
            // URL 인지 검사 (http:// 또는 https:// 로 시작하면 그냥 URL)
            if (!url.startsWith("http://", false) && !url.startsWith("https://", false)) {
                // 첫 "/" 기준으로 두 조각으로 나누기
                val parts = url.split("/", limit = 2)

                if (parts.size > 1) {
                    return Pair(parts.first().trim(), parts.last().trim())
                }
                // 슬래시가 없으면 전체를 두 번째 요소로
                return Pair(null, url)
            }
            return Pair(null, url)
        }
    }

    /** Sets the colour of the system navigation bar of this activity's window. */
    fun setSystemNavigationColor(color: Int) {
        // Takes a ready ARGB value. setNavBarColor takes a colour resource.
        window.navigationBarColor = color
    }

    /** Closes this screen (the viewer's membership dialog closes it before the notice shows). */
    fun finishActivity() = finish()

    /** The membership notice on this screen: renew for a suspended member, join for everyone else. */
    fun showMembershipDialog() = playback.DialogHelper.showMembershipNotice(this)

    /** Sets the navigation bar of this screen's window to the colour resource [resId]. */
    fun setNavBarColor(resId: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, resId)
    }

    /** The mini-player bar of this screen (R.id.view_bottomcontroller), or null when it has none. */
    val currentView: View?
        get() {
            // Looks the bar up lazily, like isMiniPlayerVisible, and keeps the result for later
            // calls.
            if (miniPlayerView == null) miniPlayerView = findViewById(R.id.view_bottomcontroller)
            return miniPlayerView
        }

    /** Opens [fragment] as this screen's first fragment, in place of any shown before. */
    fun openFragment(fragment: Fragment) = resetToFragment(fragment)

    /** Called when this screen's dialog flow closes; closes the loading dialog. */
    open fun onDismiss() = dismiss()

    /** Closes the loading dialog if it is showing. */
    fun dismiss() {
        // The field is cleared even when the dialog was not showing, which also lifts the push
        // guard.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    /** The bottom bar (mini player and bottom menu) that stays above pushed fragments. */
    val floatingView: View? get() = miniPlayerView
    /** Steps back from the top screen, as that screen's own back does. */
    fun navigateBack() {
        currentFragment()?.navigateBack()
    }

    /**
     * Pushes a new [fragmentClass] screen made by the fragment factory, with [args] as its
     * arguments. Nothing is pushed while a screen of that class is already on top.
     */
    fun pushFragment(fragmentClass: Class<out Fragment>, args: Map<String, Any?>? = null) {
        // Only the top screen is compared, so a screen of the same class deeper in the stack does
        // not stop the push.
        if (fragmentClass.isInstance(currentFragment())) return
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClass.name)
        // bundleOf accepts only values a Bundle can hold and throws IllegalArgumentException for
        // any other type.
        if (args != null) fragment.arguments = androidx.core.os.bundleOf(*args.toList().toTypedArray())
        pushFragment(fragment)
    }

    /**
     * Goes back to the nearest [fragmentClass] screen in the stack, popping the screens above it
     * and handing it [args]; without one in the stack a new one is pushed.
     */
    fun navigateToFragment(fragmentClass: Class<out Fragment>, args: Map<String, Any?>? = null) {
        // The nearest match from the top is taken. Given args are merged into its existing
        // arguments, and keys already there are overwritten.
        val target = fragmentStack.lastOrNull { fragmentClass.isInstance(it) }
        if (target == null) {
            pushFragment(fragmentClass, args)
            return
        }
        if (args != null) target.arguments = (target.arguments ?: Bundle()).apply { putAll(androidx.core.os.bundleOf(*args.toList().toTypedArray())) }
        // Example: [Main, A, B, C] with A as target. popUntil removes B, leaving A just under C,
        // and C is then popped with animation, so A is shown.
        popUntil(fragmentClass)
        currentFragment()?.takeIf { it !== target }?.let { popFragment(it, true) }
    }
}
