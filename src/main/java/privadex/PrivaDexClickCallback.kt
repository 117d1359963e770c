package privadex

import androidx.fragment.app.Fragment
import app.dialog.CommonDialog
import app.action.NoOpAction
import app.lorlalia.PrivaDexBottomSheet
import kr.co.quasanex.youngkangapp.common.Common

/**
 * viewType 0 expects a ReadingStatusFragment and any other value a PrivaDexFragment; a
 * mismatch throws a ClassCastException. p1, p2 and p3 must be an Int id, a ContentType and a
 * Boolean availability flag.
 */
class PrivaDexClickCallback(private val fragment: Fragment, private val viewType: Int) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (viewType) {
            0 -> {
                val cId = p1 as Int
                val type = p2 as Common.ContentType
                val available = p3 as Boolean

                (fragment as ReadingStatusFragment).apply {
                    contentClickListener(cId, type, available)
                }
            }

            else -> {
                val cId = p1 as Int
                val type = p2 as Common.ContentType
                val available = p3 as Boolean

                (fragment as PrivaDexFragment).run {

                    // Unavailable content gets a notice dialog instead of the record bottom sheet.
                    if (!available) {
                        // content is not available: show a notice instead of the bottom sheet
                        CommonDialog(requireActivity()).apply {
                            showGravityMessage(
                                Common.Mode.LightMode,
                                title = getString(2131886443),
                                message = getString(2131886388),
                                btnText = getString(2131886223),
                                onDialogCallback = NoOpAction(23)
                            )
                            show(true)
                        }
                    } else {
                        // The tag names this sheet in the activity's fragment manager.
                        PrivaDexBottomSheet(cId, type, this).show(requireActivity().supportFragmentManager,
                            "bottomSheetPrivaDex")
                    }
                }
            }
        }
        return Unit
    }

}
