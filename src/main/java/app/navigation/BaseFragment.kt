/*
 * Base screen for a FragmentStackActivity stack: each instance adds itself to the activity's
 * fragmentStack on attach and removes itself on destroy, and the navigation helpers route push,
 * reset, overlay and pop calls to that activity. Subclasses pass their inflated root to setupView,
 * which wires the header's back button, runs the initViews and onSetupView hook, and tells the
 * screen below that a new one is on top. Requests register through the Requestable methods, so
 * they can be cancelled together. rootView's clickability is switched off under a newer screen and
 * restored by enableClick.
 */
package app.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.epub.viewer.ViewerTouchListener2
import app.ui.actions.MainClickListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import java.util.regex.Pattern

abstract class BaseFragment: Fragment(), HeaderView.OnBackClickListener, Requestable {
    /**
     * setupView sets this; until then it is null, and it is a bare View when the launch state is
     * empty.
     */
    var rootView: View? = null
    var headerView: HeaderView? = null
    val permissionCallbacks = ArrayList<PermissionCallback>()
    var loaded = false
    /**
     * onRemoved sets this after cancelling every tracked request.
     */
    var cancelled = false
    /**
     * addRequestObject keeps one entry per request, and requestCancelAll cancels and clears them.
     */
    val requests = ArrayList<BaseRequestObject>()

    init {
        Pattern.compile("([A-Z])")
    }

    /**
     * Null when the fragment is detached or hosted by another activity type, so callers can use ?.
     * instead of casting.
     */
    val baseActivity: FragmentStackActivity?
        get() = if (activity == null || activity !is FragmentStackActivity) {
            null
        } else activity as FragmentStackActivity

    /**
     * The JvmName keeps this getter from clashing with the getStatusBarHeight function below on
     * the JVM. SizedActivity hosts get 0.
     */
    @get:JvmName("statusBarHeightValue")
    val statusBarHeight: Int
        get() = if (activity is SizedActivity) 0 else DPIUtil.shared.getStatusBarHeight(requireContext())

    /** [statusBarHeight] in the call form the home and search screens use. */
    fun getStatusBarHeight(): Int = statusBarHeight

    /** Screens that step back inside themselves (web history, pages) override this; true lets the stack pop. */
    open fun onBackPressed(): Boolean = true

    /**
     * Back is allowed unless onBackPressed handled it itself and returned false.
     */
    open fun isBackAllowed(): Boolean = onBackPressed()

    /**
     * setupView 에서 헤더 설정 후 호출.
     */
    open fun initViews() = onSetupView()

    /** The setup hook under the name the viewer screens override; initViews runs it by default. */
    open fun onSetupView() {}

    open fun onRemoved() {
        requestCancelAll()
        cancelled = true
    }

    /**
     * 새 화면이 설정될 때 스택의 바로 아래 화면에서 호출됨.
     */
    open fun onScreenShown() {

    }

    /** Called on the top screen when its activity pauses. */
    open fun onFragmentPause() {}

    /** Called when this screen is on top again (its activity resumed, or the screen above it closed). */
    open fun onFragmentResume() {
        // Restores the taps that pushFragment, addFragment, pushScreen or a newer screen's
        // onAttach turned off.
        enableClick()
        onWindowShown()
    }

    /** Called with onFragmentResume, when this screen's window is in front again. */
    open fun onWindowShown() {}

    open fun enableClick() {
        rootView?.isClickable = true

        activity as FragmentStackActivity
    }

    fun notifyPermissionFail(holder: ValueHolder?) {
        // Every registered callback gets the failure; with none registered, nothing happens.
        for (callback in permissionCallbacks) {
            callback.onPermissionFail()
        }
    }

    fun notifyPermissionSuccess(holder: ValueHolder?) {
        for (callback in permissionCallbacks) {
            callback.onPermissionSuccess()
        }
    }

    open fun navigateBack() {
        if (activity is FragmentStackActivity) {
            // A header with buttonStyle 1 makes this screen be replaced instead of popped, and
            // screens without a header always pop. Outside a FragmentStackActivity nothing
            // happens.
            if (headerView != null && headerView?.buttonStyle == 1) (activity as FragmentStackActivity).replaceFragment(this, true) else (activity as FragmentStackActivity).popFragment(this, true)
        }
    }

    fun pushFragment(fragment: Fragment?) {
        if (activity is FragmentStackActivity) {
            // The root is made unclickable before the push so taps don't reach it during the
            // transition. A null fragment still leaves it unclickable until enableClick runs.
            rootView?.isClickable = false

            if (fragment != null) (activity as FragmentStackActivity).pushFragment(fragment)
        }
    }

    fun addFragment(fragment: Fragment?) {
        if (activity is FragmentStackActivity) {
            rootView?.isClickable = false

            // The activity's stack is reset to this fragment instead of having it pushed on top.
            if (fragment != null) (activity as FragmentStackActivity?)!!.resetToFragment(fragment)
        }
    }

    /** Takes [fragment] off this screen's stack, as the back button does; one already gone (a reset stack) stays gone. */
    fun removeFragment(fragment: Fragment) {
        if (fragment.isAdded) (activity as? FragmentStackActivity)?.popFragment(fragment, true)
    }

    fun pushScreen(screen: BaseFragment?) {
        if (activity is FragmentStackActivity) {
            rootView?.isClickable = false

            if (screen != null) (activity as FragmentStackActivity?)!!.showOverlayFragment(screen)
        }
    }

    fun removePermissionCallback(callback: PermissionCallback) {
        permissionCallbacks.remove(callback)
    }

    fun checkPermissions(permissions: Array<String>, tag: Any?): Boolean {
        // With no activity it returns false; otherwise it returns the activity's answer.
        return if (activity != null) {
            (activity as FragmentStackActivity).requestPermissionsFor(permissions, tag)
        } else false
    }

    fun setupView(inflater: LayoutInflater, v: View) {
        // DPIUtil is set up before anything else, so statusBarHeight and size helpers work inside
        // initViews.
        DPIUtil.shared.init(requireActivity(), true)
        // With an empty launch state, the screen cancels its requests, takes a bare View as its
        // root and skips the header, initViews and the notice to the screen below.
        if (FragmentStackActivity.launchState.isEmpty()) {
            requestCancelAll()
            rootView = View(context)
            return
        } else {
            hideKeyBoard()
            (activity as? FragmentStackActivity)?.let { TrackingLogic.sendScreenName(it, javaClass.simpleName) }
        }
        rootView = v
        // Setting a click listener makes the root clickable, so taps on empty areas stop at this
        // screen.
        rootView!!.setOnClickListener(MainClickListener(5))
        rootView?.let { root ->
            val headerView = root.findViewById<View>(R.id.headerView)
            if (headerView != null) {
                this.headerView = headerView as HeaderView
                // In a FrameLayout later children draw on top, so the header is raised above
                // content declared after it.
                if (rootView is FrameLayout) this.headerView?.bringToFront()
                this.headerView?.setBackListener(this)
            }
        }
        initViews()
        // onAttach has already added this screen, so index size - 2 is the one below it: with
        // stack [A, B], A gets onScreenShown. With one entry, getOrNull(-1) is null and nothing is
        // called.
        val stack = (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.fragmentStack
        if ((stack?.size ?: 0) > 0 && stack != null) {
            // 바로 아래 화면
            (stack.getOrNull(stack.size - 2) as BaseFragment?)?.onScreenShown()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is FragmentStackActivity) {
            val list = (activity as FragmentStackActivity).fragmentStack
            // Before this screen adds itself, the current top stops taking taps. The cast assumes
            // every stack entry is a BaseFragment.
            if (list.size > 0) {
                (list[list.size - 1] as BaseFragment).rootView?.isClickable = false
            }
            (activity as FragmentStackActivity).fragmentStack.add(this)
        }
    }

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A removing or detached screen gets the default animation; otherwise nextAnim is loaded
        // and given a HideAnimationListener.
        if (this.isRemoving || this.isDetached) {
            return super.onCreateAnimation(transit, enter, nextAnim)
        }
        val anim = AnimationUtils.loadAnimation(activity, nextAnim)
        anim.setAnimationListener(HideAnimationListener(this, 0))
        return anim
    }

    override fun onDestroy() {
        // Undoes onAttach's add, so the stack only lists screens that are not yet destroyed.
        super.onDestroy()
        if (activity is FragmentStackActivity) {
            (activity as FragmentStackActivity).fragmentStack.remove(this)
        }
    }

    override fun onBackClick() {
        navigateBack()
        hideKeyBoard()
    }

    final override fun onLogoClick() {}
    /**
     * Duplicate adds are ignored (checked by equals), so requestCancelAll cancels each request
     * once.
     */
    final override fun addRequestObject(req: BaseRequestObject) {
        if (!requests.contains(req)) requests.add(req)
    }

    final override fun removeRequestObject(req: BaseRequestObject) {
        requests.remove(req)
    }

    final override fun requestCancelAll() {
        for (req in requests) {
            req.cancel()
        }
        requests.clear()
    }

    fun restartAfterDelay() {
        val activity = requireActivity() as FragmentStackActivity
        // On the main thread after 700 ms, a FragmentRemover runs for this activity and screen
        // class. requireActivity and the cast throw if the host is missing or of another type.
        WelaaaScope.onMainDelay(700, FragmentRemover(activity, javaClass, 0))
    }

    /**
     * The live list is returned, so callers see later adds and the clear.
     */
    final override fun requestObjects() = requests

    companion object {
        @JvmStatic
        fun attachTouchListener(v: BaseFragment, view: View) {
            view.setOnTouchListener(ViewerTouchListener2(4, view, v))
        }
    }

    /** Data loading step the challenge screens override; nothing by default. */
    open fun initData() {}

    /** [navigateBack] under the name the memo and bookmark confirm clicks call. */
    fun W() = navigateBack()
}
