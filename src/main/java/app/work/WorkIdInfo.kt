/*
 * Wraps one WorkGenerationalId as the value IdInfoStore keeps per id.
 */
package app.work

import app.holder.WorkGenerationalId

class WorkIdInfo(
    val workGenerationalId: WorkGenerationalId,
)
