package kr.co.quasanex.youngkangapp.common

import android.app.Activity
import app.dispatch.DelayedAction
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

/**
 * The app's open activities in the order they were opened: the first is the bottom of the task,
 * the last the one in front.
 */
class ActivityManager {

    companion object {
        val shared = ActivityManager()

        /** The work of removeAllActivity, as a deferred action runs it (DelegatingSupplier 0). */
        @JvmStatic
        fun runRemoveAllActivity(manager: ActivityManager) = manager.removeAllActivity()

        /** The work of removeAllBehindActivity (DelegatingSupplier 1 and 2). */
        @JvmStatic
        fun runRemoveAllBehindActivityAlt(manager: ActivityManager) = manager.removeAllBehindActivity()

        @JvmStatic
        fun runRemoveAllBehindActivity(manager: ActivityManager) = manager.removeAllBehindActivity()

        /** Finishes every open activity of [type], so going back never returns to one. */
        @JvmStatic
        fun runRemoveBackTargetType(manager: ActivityManager, type: Class<*>) {
            for (activity in ArrayList(manager.activityList)) {
                if (type.isInstance(activity)) {
                    activity.finish()
                    manager.activityList.remove(activity)
                }
            }
        }

        /** Finishes [activity] and takes it off the list. */
        @JvmStatic
        fun runRemoveStackBackActivity(manager: ActivityManager, activity: Activity) {
            activity.finish()
            manager.activityList.remove(activity)
        }
    }

    val activityList = ArrayList<Activity>()

    /** The activity in front, or null when none is open. */
    val currentActivity: Activity?
        get() = activityList.lastOrNull()

    fun addActivity(activity: Activity) {
        activityList.remove(activity)
        activityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    fun getActivitySize(): Int = activityList.size

    /** Finishes every open activity. */
    fun removeAllActivity() {
        for (activity in ArrayList(activityList)) {
            activity.finish()
        }
        activityList.clear()
    }

    /** Finishes every activity behind the one in front. */
    fun removeAllBehindActivity() {
        val current = currentActivity ?: return
        for (activity in ArrayList(activityList)) {
            if (activity !== current) {
                activity.finish()
                activityList.remove(activity)
            }
        }
    }

    /** Finishes every open activity of [type] after [delayMillis] (DelayedAction 11). */
    @JvmOverloads
    fun removeBackTargetType(type: Class<*>, delayMillis: Int = 0) {
        WelaaaScope.onMainDelay(delayMillis.toLong(), DelayedAction(11, this, type))
    }
}
