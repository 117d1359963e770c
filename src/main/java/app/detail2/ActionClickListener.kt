/*
 * Handles a click in one of two modes, fixed by which constructor built the listener: a clip's
 * download button (kind 0) or a review row (kind 1). A download click on an open clip ends in
 * exactly one outcome. It shows a cancel dialog if the download manager already holds the clip, or
 * a snackbar if the adapter already lists it. It shows a limit dialog if the content or clip
 * totals would go over the limits. Otherwise it logs an analytics event and passes a ViewBinder to
 * the Wi‑Fi check. The limits use the adapter's selectedIds and pendingIndex, which
 * LocalClipLoadCoroutine fills from stored clips.
 */
package app.detail2

import app.detail2.ClipListAdapter as ClipAdapter
import android.view.View
import app.detail.ViewBinder
import app.dialog.CommonDialog
import app.download.core.DownloadManager2
import review.ui.ReviewAdapter
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class ActionClickListener : View.OnClickListener {
    /**
     * Set to 0 by the download constructor and 1 by the review constructor, and never changed, so
     * it alone picks the onClick branch.
     */
    private var kind: Int

    private var clip: APIContentsClip.Clip? = null
    private var adapter: ClipAdapter? = null
    private var position: Int = 0
    private var isDownload = false

    /**
     * Download-mode constructor; the review fields keep their defaults and position is later
     * handed to ViewBinder.
     */
    constructor(isDownload: Boolean, clip: APIContentsClip.Clip?, adapter: ClipAdapter?, position: Int) {
        kind = 0
        this.isDownload = isDownload
        this.clip = clip
        this.position = position
        this.adapter = adapter
    }

    /**
     * Review-mode fields; onClick reads them only when kind is 1.
     */
    private var viewBinder: ReviewAdapter? = null
    private var review: ReviewListType.Review? = null
    private var isSelect = false

    constructor(isSelect: Boolean, viewBinder: ReviewAdapter?,position: Int, review: ReviewListType.Review?) {
        kind = 1
        this.isSelect = isSelect
        this.viewBinder = viewBinder
        this.position = position
        this.review = review
    }

    override fun onClick(v: View) {
        when (kind) {
            // When isDownload is false the click does nothing; otherwise clip and adapter must be
            // non-null or the `!!` throws NullPointerException.
            0 -> if (isDownload) {
                // Identity comparison: any status other than OPEN ignores the click.
                if (clip!!.status !== Common.ClipStatusType.OPEN) return
                if (isDownload) {
                    // A null clip_code is looked up as an empty string.
                    if (DownloadManager2.instance.containsCode(
                            clip!!.clip_code ?: "",
                        )
                    ) {
                        val activity = ActivityManager.shared.currentActivity
                        // With no current activity there is nowhere to show the dialog, so the
                        // click is dropped.
                        if (activity == null) return
                        val dialog = CommonDialog(activity)
                        dialog.showDetailedDialog(
                            Common.Mode.LightMode, "",
                            activity.getString(2131886363),
                            activity.getString(2131886295),
                            activity.getString(2131886941),
                            null,
                            null,
                            null,
                            null,
                            DownloadCancelListener(),
                        )
                        dialog.show(true)
                    } else {
                        // The adapter already lists this clip, so only a snackbar is shown and no
                        // download starts.
                        if (adapter!!.containsItem(clip!!.clip_code ?: "")) {
                            WelaaaSnackBar.make(2131886579)
                                .show()
                        } else {
                            // The detail's content code is added before the limit check so the
                            // count includes the content being downloaded; it stays in the set
                            // even if the limit dialog then appears.
                            if (!adapter!!.selectedIds.contains(
                                    adapter!!.detailData?.code,
                                )
                            ) {
                                adapter!!.selectedIds.add(adapter!!.detailData?.code ?: "")
                            }
                            // Limits are 50 distinct contents and 1000 clips counting stored,
                            // queued and this one, e.g. 990 stored + 9 queued + 1 = 1000 passes,
                            // but 10 queued gives 1001 and opens the dialog.
                            if (adapter!!.selectedIds.size > 50 ||
                                (adapter!!.pendingIndex +
                                        DownloadManager2.instance.allQueued().size + 1) > 1000
                            ) {
                                // The adapter's context must be a WelaaaBaseActivity or this cast
                                // throws ClassCastException.
                                val ac = adapter!!.context as WelaaaBaseActivity
                                val dialog = CommonDialog(ac)
                                dialog.showDetailedDialog(
                                    Common.Mode.LightMode, ac.getString(2131886438),
                                    ac.getString(2131886330),
                                    ac.getString(2131886555),
                                    ac.getString(2131886223),
                                    null,
                                    null,
                                    null,
                                    null,
                                    DownloadDialogCallback(adapter!!),
                                )
                                dialog.show(false)
                            } else {
                                if (clip!!.status === Common.ClipStatusType.COMING_SOON) return
                                // A null detailData is replaced by an empty DetailData so tracking
                                // still gets a property map.
                                val properties = TrackingLogic.getContentsProperties(adapter!!.detailData ?: APIDetailContent.DetailData())
                                properties["chapter_title"] = clip!!.title as Any
                                TrackingLogic.logAnalyticsLogEvent("Detail_download_chapter_click", properties)
                                CommonLogic.onDownloadWifiCheck(ViewBinder(adapter!!, clip!!, position))
                            }
                        }
                    }
                }
            }
            1 -> {
                if (isSelect) {
                    // A null pagingListener makes the click a no-op; review must be non-null.
                    viewBinder!!.pagingListener?.onReviewSelect(position, review!!)
                } else {
                    viewBinder!!.pagingListener?.onReviewSpoiler(position, review!!)
                }
            }
        }
    }

}
