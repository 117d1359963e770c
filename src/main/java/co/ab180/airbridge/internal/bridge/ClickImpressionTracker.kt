/*
 * Declares impression and click reporting by category id; each call takes optional success and
 * failure callbacks and returns a Boolean.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess

interface ClickImpressionTracker {
    fun impression(
        categoryId: String,
        onSuccess: OnSuccess<Unit>? = null,
        onFailure: OnFailure? = null,
    ): Boolean

    fun click(
        categoryId: String,
        onSuccess: OnSuccess<Unit>? = null,
        onFailure: OnFailure? = null,
    ): Boolean
}
