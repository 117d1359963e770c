package review.ui

import app.review.util.ReviewType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview

/*
 * The reply sheet's comment row (ReviewAdapter) sets up its WelaaaReview through these names.
 */

fun WelaaaReview.setType(value: ReviewType) { type = value }

/**
 * The comment row's clicks: reply on the comment button, like on the like button, the writer's
 * profile on the name and avatar, and the menu (with isMine) on the menu text.
 */
fun WelaaaReview.setListeners(
    moreClickListener: (ReviewListType.Review) -> Unit,
    menuListListener: (ReviewListType.Review, Boolean) -> Unit,
    itemClickListener: (ReviewListType.Review) -> Unit,
    replyClickListener: (ReviewListType.Review) -> Unit,
) = setListener(comment = replyClickListener, like = moreClickListener, menu = menuListListener, profile = itemClickListener)
