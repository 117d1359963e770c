package kr.co.quasanex.youngkangapp.common

import android.app.Activity

/**
 * The app's open activities in the order they were opened: the first is the bottom of the task,
 * the last the one in front.
 */
class ActivityManager {

    companion object {
        val shared = ActivityManager()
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
}
