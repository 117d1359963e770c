/*
 * Handles the platform version result in priority order: a force-update dialog first, then a
 * recommend-update dialog, then a background-restriction notice, and otherwise calls proceed on
 * the activity. Each dialog path returns without proceeding, so the next step is left to the
 * callback object given to that dialog. On failure, a non-empty msg field from the JSON error body
 * is shown in a notice dialog and the method returns true; any other failure returns false.
 */
package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import app.core.PolymorphicHolder
import app.dispatch.ForceUpdateClickListener
import app.dispatch.RecommendUpdateClickListener
import app.dialog.CommonDialog
import app.holder.TypedDelegate
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPlatformVersion
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import org.json.JSONObject

/** 플랫폼 버전 조회 → 강제/권장 업데이트 또는 백그라운드 제한 안내로 분기, 해당 없으면 다음 단계 진행. */
internal class VersionCheckCallback(
    private val activity: SplashActivity,
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, obj: Any?) {
        // A null result skips both update checks and goes straight to the background-restriction
        // check.
        val data = obj as APIPlatformVersion.VersionData?

        if (data != null) {
            when {
                // When both flags are set, force update wins, because when stops at the first true
                // branch.
                data.is_force_update -> {
                    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_force_update, null)

                    val dialog = CommonDialog(activity)
                    dialog.showCustomDialog(
                        contentView = view,
                        onDialogCallback = ForceUpdateClickListener(activity, data)
                    )
                    dialog.show(false)
                    return
                }

                data.is_recommend_update -> {
                    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_recommend_update, null)

                    val dialog = CommonDialog(activity)
                    dialog.showConfirmDialog(
                        contentView = view,
                        btnCancelTitle = activity.getString(R.string.label_later_update),
                        onDialogCallback = RecommendUpdateClickListener(activity, data)
                    )
                    dialog.show(false)
                    return
                }
            }
        }

        // Reached only when neither update dialog was shown.
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // isBackgroundRestricted exists only from API 28, so devices below it always proceed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager.isBackgroundRestricted) {
            val dialog = CommonDialog(activity)
            dialog.showDetailedDialog(
                title = activity.getString(R.string.text_background_restriction_title),
                message = activity.getString(R.string.text_move_setting),
                onDialogCallback = PolymorphicHolder(activity, 2)
            )
            dialog.show(true)
        } else {
            activity.proceed()
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        try {
            // getString throws when message is not JSON or has no msg key, and the catch then
            // falls through to return false.
            val errorMsg = JSONObject(message).getString("msg") ?: ""

            if (errorMsg.isNotEmpty()) {
                val dialog = CommonDialog(activity)
                dialog.showGravityMessage(
                    mode = Common.Mode.LightMode,
                    title = activity.getString(R.string.notice),
                    message = errorMsg,
                    onDialogCallback = TypedDelegate(activity, 2)
                )
                dialog.show(false)

                return true
            }
        } catch (e: Exception) {
            // 파싱 실패 시 일반 에러 처리로 넘어감
        }

        // Also reached when msg is present but empty, so no dialog is shown.
        return false
    }
}
