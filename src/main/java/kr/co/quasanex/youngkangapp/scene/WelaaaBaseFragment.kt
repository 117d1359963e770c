/*
 * Base class for screens hosted in a WelaaaBaseActivity, which keeps a list of these fragments as
 * a stack. A fragment appends itself to that list in onAttach and removes itself in onDestroy.
 * Push, replace and pop calls are handed to the activity, and pushes and replaces first make this
 * fragment's root view non-clickable. onReturn makes the root clickable again and reapplies the
 * stored status bar colour. A subclass calls setContentView so that contentInit binds the header
 * and runs setContent. The class also tracks pending request objects so they can be cancelled
 * together, and passes permission results to registered callbacks.
 */
package kr.co.quasanex.youngkangapp.scene

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import java.util.regex.Pattern
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity

/**
 * Subclasses supply setContent, which contentInit calls only after the header has been bound.
 */
abstract class WelaaaBaseFragment : Fragment(), HeaderView.OnBackClickListener, Requestable {

    /**
     * Zero means "not set": onReturn reapplies this colour whenever it is nonzero, and otherwise
     * falls back to statusBarResID.
     */
    private var statusBarHexColor: Int = 0
    private var statusBarResID:Int = 0
    var memberShipJoinFlag: Boolean = false
    private var prevFragment: WelaaaBaseFragment? = null
    /**
     * Root view set in contentInit. Its clickable flag is cleared when another fragment attaches
     * above it or when this one navigates away, and set again in onReturn.
     */
    private var motherView: View? = null
    /**
     * Holds each request object at most once; requestCancelAll cancels every entry and then
     * empties the list.
     */
    private var requestObjects = arrayListOf<BaseRequestObject>()
    @get:JvmName("headerViewValue")
    @set:JvmName("setHeaderViewValue")
    var headerView: HeaderView? = null
    var isLoading = false
        private set
    /**
     * Set only by onBackStack, together with cancelling all requests.
     */
    var isDestroy = false
        private set
    private val permissionCallbackList = ArrayList<PermissionCallback>()
    private val pattern = Pattern.compile("([A-Z])")

    abstract fun setContent()

    /**
     * Does the real setup for setContentView: keyboard, screen name, root view, header, subclass
     * content and pausing the fragment underneath.
     */
    private fun contentInit(view: View) {
        DPIUtil.shared.init(requireActivity(),true)

        // An empty checkReload (and no launch state of an app.navigation host such as MainActivity)
        // takes the else branch: pending requests are cancelled and motherView becomes a bare View,
        // so setHeaderView and setContent never run for this pass.
        if (!WelaaaBaseActivity.checkReload.isNullOrEmpty() || app.navigation.FragmentStackActivity.launchState.isNotEmpty()) {
            hideKeyBoard()
            sendScreenName()
            motherView = view


            // Adding a listener, even an empty one, makes the root clickable so that it consumes
            // taps on itself.
            motherView?.setOnClickListener { }

            prevFragment?.let {
                // If a previous fragment is set, it is popped 700 ms later on the main looper
                // through popFragment(fragment), which passes false to the activity.
                val actionCompleteRunnable = Runnable {
                    popFragment(prevFragment ?: this@WelaaaBaseFragment)
                }
                val doneHandler = Handler(Looper.getMainLooper())
                doneHandler.postDelayed(actionCompleteRunnable, 700)

            }
            setHeaderView()
            setContent()

            val activity: WelaaaBaseActivity? =  ActivityManager.shared.currentActivity as? WelaaaBaseActivity

            // onAttach already appended this fragment, so index size - 2 is the fragment beneath
            // it: for [A, B, this] that is B. With only one entry, getOrNull(-1) returns null and
            // nothing is paused.
            if ((activity?.getFragmentList()?.size ?:0 ) > 0)
                activity?.getFragmentList()?.let{ if (activity != null  ) it.getOrNull(it.size - 2)?.onPauseFragment() }

        } else {
            requestCancelAll()
            motherView = View(context)
        }
    }

    /**
     * On ACTION_DOWN this hides the keyboard, clears focus from whichever view inside v holds it,
     * and moves focus to parentView if one is given. Returning false lets the touch continue to
     * the view's normal handling.
     */
    fun setTouchHideKeyboard(view: View, parentView: View? = null) {
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                hideKeyBoard()
                v?.findFocus()?.clearFocus()

                parentView?.requestFocus()
            }
            false
        }
    }

    fun addPermissionCallback(callback: PermissionCallback)  {
        permissionCallbackList.add(callback)
    }

    /**
     * Returns null when the fragment is detached or the host is some other activity type.
     */
    fun getBaseActivity(): WelaaaBaseActivity? {
        return activity as? WelaaaBaseActivity
    }

    /** [getBaseActivity] in the property form most screens read. */
    @get:JvmName("baseActivityValue")
    val baseActivity: WelaaaBaseActivity?
        get() = getBaseActivity()

    open fun getHeaderView(): HeaderView? {
        return headerView
    }

    fun getStatusBarHeight(): Int {
        // Dialog-style hosts report no status bar inset.
        return if (activity is WelaaBaseDialogActivity) 0
        else DPIUtil.shared.getStatusBarHeight(requireContext())
    }

    /** [getStatusBarHeight] in the property form the reader screens read. */
    @get:JvmName("statusBarHeightValue")
    val statusBarHeight: Int
        get() = getStatusBarHeight()

    fun getSystemBarHeight(): Int {
        return DPIUtil.shared.getSystemBarHeight(requireActivity())
    }

    /**
     * The root is made non-clickable only when the host is a WelaaaBaseActivity, even if fragment
     * is null.
     */
    fun noAnimationFragment(fragment: Fragment?) {
        if (activity is WelaaaBaseActivity) {
            motherView?.isClickable = false
            fragment?.let { (activity as WelaaaBaseActivity).noAnimationFragment(it) }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The current top fragment's root stops taking clicks before this fragment is appended as
        // the new top.
        if (activity is WelaaaBaseActivity) {
            val fragments = (activity as WelaaaBaseActivity).getFragmentList()

            if (fragments.size > 0) {
                fragments[fragments.size - 1].let { it.motherView?.isClickable = false }
            }
            (activity as WelaaaBaseActivity).getFragmentList().add(this)



        }
    }

    /**
     * Header back button path: pops this fragment, then hides the keyboard.
     */
    override fun onBackClick() {

        popFragment()
        hideKeyBoard()


    }

    /**
     * Cancels requests and marks the fragment destroyed, without removing it from the activity's
     * list.
     */
    open fun onBackStack() {
        requestCancelAll()
        isDestroy = true
    }

    /**
     * While the fragment is neither removing nor detached, the transition animation is loaded here
     * so that loadAnimEnd runs when it finishes. Otherwise the default animation is used and
     * loadAnimEnd is not called from here.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (!isRemoving && !isDetached) {
            val animation = AnimationUtils.loadAnimation(activity, nextAnim)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    loadAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            return animation
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    open fun loadAnimEnd() {}

    /**
     * Keeps the activity's fragment list in step with the fragments that are alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            if(activity is WelaaaBaseActivity) {
                (activity as WelaaaBaseActivity).getFragmentList().remove(this)
            }
        }

    }

    open fun onKeyboardHide() {
        (activity as WelaaaBaseActivity).onKeyboardHide()
    }

    open fun onKeyboardShow() {}


    override fun onLogoClick() {

    }


    open fun onPauseFragment() {

    }

    override fun onResume() {
        super.onResume()


    }


    /**
     * Called when this fragment becomes the top again: it restores clickability and then either
     * the hex colour or the resource-ID colour, whichever was last stored.
     */
    open fun onReturn() {
        motherView?.isClickable = true
        if (statusBarHexColor != 0)
            setStatusbarNoAnimation(statusBarHexColor)
        else
            setStatusBarResID(statusBarResID)
    }

    open fun onBackPressed():Boolean  {
        return true
    }

    /**
     * The info argument is ignored; every registered callback is told in the order it was added.
     */
    fun permissionRequestFailed(info: PermissionRequestInfo?) {
        for (callback in permissionCallbackList) {
            callback.onPermissionFail()
        }
    }

    fun permissionRequestSuccess(info: PermissionRequestInfo?) {
        for (callback in permissionCallbackList) {
            callback.onPermissionSuccess()
        }
    }

    /**
     * Fragment 가 여러개의 갈래로 나눠져 있을때 하나 이상일
     * 경우일때 pop을 하면 모두 같이 pop이 될경우가 있기에
     * 자신을 구분해서 pop한다.
     */
    open fun popFragment() {
        // A header with buttonStyle 1 is closed through popBackStackClose, any other header
        // through popBackStack, and without a header popBackStack is used directly. The return
        // inside let keeps the last call from also running.
        if (activity is WelaaaBaseActivity) {


            getHeaderView()?.let {
                if (1 == getHeaderView()?.buttonStyle) {
                    (activity as WelaaaBaseActivity).popBackStackClose(this, true)
                } else {
                    (activity as WelaaaBaseActivity).popBackStack(this, true)
                }
                return
            }

            (activity as WelaaaBaseActivity).popBackStack(this, true)
        }
    }

    /**
     * Unlike popFragment(), this passes false as the second argument and can pop another fragment.
     * On the close path it passes fragment as well.
     */
    fun popFragment(fragment: WelaaaBaseFragment) {
        if (activity is WelaaaBaseActivity) {
            fragment.getHeaderView()?.let {
                if (1 == fragment.getHeaderView()?.buttonStyle) {
                    (activity as WelaaaBaseActivity).popBackStackClose(fragment, false)
                } else {
                    (activity as WelaaaBaseActivity).popBackStack(fragment, false)
                }
                return
            }

            (activity as WelaaaBaseActivity).popBackStack(fragment, false)
        }
    }


    /**
     * A null fragment still leaves the root non-clickable, but nothing is pushed.
     */
    fun pushFragment(fragment: Fragment?) {
        if (activity is WelaaaBaseActivity) {
            motherView?.isClickable = false
            fragment?.let { (activity as WelaaaBaseActivity).pushFragment(it) }
        }
    }

    fun pushFragments(fragment: List<Fragment>) {
        if (activity is WelaaaBaseActivity) {
            motherView?.isClickable = false
            (activity as WelaaaBaseActivity).pushFragments(fragment)
        }
    }

    fun pushUpFragment(fragment: Fragment?) {
        if (activity is WelaaaBaseActivity) {
            motherView?.isClickable = false
            fragment?.let { (activity as WelaaaBaseActivity).pushUpFragment(it) }
        }
    }

    fun removePermissionCallback(callback: PermissionCallback) {
        permissionCallbackList.remove(callback)
    }

    /**
     * Asks the activity to keep just one fragment of this runtime class.
     */
    protected fun removePreviousMySelf() {
        (requireActivity() as WelaaaBaseActivity).remainOnlyOneTargetType(javaClass)
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
        requestObjects.remove(requestObject)
    }

    fun replaceFragment(fragment: Fragment?) {
        if (activity is WelaaaBaseActivity) {
            motherView?.isClickable = false
            fragment?.let { (activity as WelaaaBaseActivity).replaceFragment(it) }
        }
    }

    override fun requestCancelAll() {
        for (requestObject in requestObjects) {
            requestObject.cancel()
        }
        requestObjects.clear()
    }

    /**
     * Exposes the live list itself, not a copy.
     */
    override fun requestObjects()  = requestObjects


    /**
     * Returns false when detached; otherwise the host is cast to WelaaaBaseActivity and its answer
     * is returned.
     */
    fun requestPermission(isShowDialog: Boolean, permissions: Array<String>, requestCode: Int, sender: Any?): Boolean {
        return if (activity != null) (activity as WelaaaBaseActivity).requestPermission(isShowDialog, permissions, requestCode, sender)
        else false
    }


    /**
     * The inflater is not used; only the view is passed on to contentInit.
     */
    fun setContentView(inflater: LayoutInflater, view: View) {
        contentInit(view)
    }


    override fun addRequestObject(requestObject: BaseRequestObject) {
        // The contains check keeps a repeated add from listing the same request twice.
        if (!requestObjects.contains(requestObject)) requestObjects.add(requestObject)
    }

    open fun setHeaderView() {
        // Looks up R.id.header in the root; that view must be a HeaderView or the cast throws.
        motherView?.findViewById<View>(R.id.header)?.let { it ->
            setHeaderView(it as HeaderView)
            getHeaderView()?.let {
                // In a FrameLayout, later children draw on top, so the header is raised above the
                // content added after it.
                if (motherView is FrameLayout) {
                    getHeaderView()?.bringToFront()
                }
                // Registers this fragment so that header back and logo taps reach onBackClick and
                // onLogoClick.
                getHeaderView()?.setBackListener(this)
            }
        }
    }

    open fun setHeaderView(headerView: HeaderView?) {
        this.headerView = headerView
    }

    protected fun setStatusBarResID(value:Int) {
        // Stored so that onReturn can reapply it; the host must be a WelaaaBaseActivity.
        this.statusBarResID = value
        (activity as WelaaaBaseActivity).setFragmentStatusBarColor(this.statusBarResID)
    }


    fun setStatusbarNoAnimation(hex:Int) {
        // Written straight to the window, with no transition; a nonzero value takes priority in
        // onReturn.
        this.statusBarHexColor = hex
        (activity as WelaaaBaseActivity).window.statusBarColor = statusBarHexColor
    }


    /**
     * Reports the runtime subclass's simple name, and does nothing for other host types.
     */
    fun sendScreenName() {
        (activity as? WelaaaBaseActivity)?.sendScreenName(javaClass.simpleName)
    }

    fun showGuidePopup(challenge: Banner?) {
        (activity as? MainActivity)?.run {

            showGuidePopup(challenge)
        }
    }
}
