/*
 * Handles menu choices from review rows and from a category sheet, with type deciding how the
 * owner and both arguments are cast. Types 0, 1 and 2 take a review and a Boolean, and call the
 * owner's listener to select the review when true or mark a spoiler when false; each type expects
 * a different adapter class. Any other type treats the owner as a CategoryBottomSheet and the
 * arguments as a nullable category and an Int index.
 */
package review

import app.category.ui2.CategoryBottomSheet
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import review.ui.ReviewAdapter
import app.detail2.ReviewAdapter as ReviewItemAdapter

class ReviewMenuAction(private val position: Int, private val type: Int,private val owner: Any) : (Any?, Any?) -> Unit {

  override fun invoke(p1: Any?, p2: Any?) {


      when(type) {

          1-> {

              val review = p1 as ReviewListType.Review

              val selectMode = p2 as Boolean

              val adapter = owner as ReviewAdapter

              if(selectMode)  adapter.pagingListener?.onReviewSelect(position,review)
              else {

                  adapter.pagingListener?.onReviewSpoiler(position,review)
              }
          }
          2-> {

              val review = p1 as ReviewListType.Review

              val selectMode = p2 as Boolean

              val adapter = owner as ReviewItemAdapter

              if(selectMode)  adapter.listener?.onReviewSelect(position,review)
              else {

                  adapter.listener?.onReviewSpoiler(position,review)
              }
          }
          0-> {

              val review = p1 as ReviewListType.Review

              val selectMode = p2 as Boolean

              val adapter = owner as ReviewListAdapter

              if(selectMode)  adapter.listener?.onReviewSelect(position,review)
              else {

                 adapter.listener?.onReviewSpoiler(position,review)
              }
          }

          else -> {

              val item = p1 as Category?

              val selected = p2 as Int

              val fragment = owner as CategoryBottomSheet

              // With a category, it updates the selection and scrolls to this position; with null,
              // it passes null and the index without scrolling.
              item?.run {

                  fragment. updateSelectedCategory(item, selected)

                  fragment.scrollToPosition(position)

              }?: fragment. updateSelectedCategory(null, selected)



          }


      }
    }
}
