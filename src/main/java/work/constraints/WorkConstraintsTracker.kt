/*
 * Holds the prefixed Logger tag for the constraints tracking code.
 */
package work.constraints

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
