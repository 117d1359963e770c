/*
 * Binds a monthly card of four content slots. It reads a month item and a header string from two
 * LiveData fields on the inherited viewModel, and writes titles, content descriptions and
 * adult-badge visibility into the views. Observed changes set bits in mDirtyFlags through
 * onFieldChange, and invalidateAll sets the full-rebind bit. executeBindings takes a snapshot of
 * those bits, clears them and updates just the view groups whose bits are set. Taps on the header
 * and the four images go through ClickListener ids 1 to 5 into _internalCallbackOnClick, which
 * rereads the current LiveData value at click time.
 */
package app.databinding




import kr.co.quasanex.youngkangapp.R
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import app.analytics.AnalyticsScreen
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.callback.ClickHandler
import app.callback.ClickListener
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import app.detail.ContentTypeMapping
import app.navigation.FragmentStackActivity
import app.search2.SearchRequest
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem

/**
 * The binding array is indexed by layout binding slot; the superclass receives the views in this
 * fixed order, so swapping two indices would hand it the wrong views without any error.
 */
class MonthItemBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : CardGridBinding5(
  null, view,
  bindings[21] as CardView,
  bindings[17] as CardView,
  bindings[20] as CardView,
  bindings[13] as CardView,
  bindings[1] as ConstraintLayout,
  bindings[15] as ConstraintLayout,
  bindings[14] as ImageView,
  bindings[5] as ImageView,
  bindings[7] as ImageView,
  bindings[9] as ImageView,
  bindings[3] as ImageView,
  bindings[16] as ImageView,
  bindings[2] as TextView,
  bindings[11] as TextView,
  bindings[12] as TextView), ClickHandler {

  // Bits 0x1 and 0x2 track the two observed LiveData fields, 0x10 marks a full rebind.
  @JvmField
  var mDirtyFlags = -1L
  /**
   * The four badge layouts are kept here instead of in the superclass; each one's visibility
   * follows the adult flag of the content at the same list index.
   */
  @JvmField
  val adultBadge3: ConstraintLayout
  @JvmField
  val adultBadge0: ConstraintLayout
  @JvmField
  val adultBadge1: ConstraintLayout
  @JvmField
  val adultBadge2: ConstraintLayout
  /**
   * One listener per clickable view; the number passed in is the sourceId later switched on in
   * _internalCallbackOnClick, so ids 2 to 5 must stay paired with list indices 0 to 3.
   */
  @JvmField
  val detailItemClick2: ClickListener
  @JvmField
  val detailItemClick3: ClickListener
  @JvmField
  val detailItemClick4: ClickListener
  @JvmField
  val detailItemClick5: ClickListener
  @JvmField
  val detailItemClick1: ClickListener

  /**
   * Maps 22 binding slots from the inflated view tree, using sViewsWithIds for views that carry an
   * id but no expression.
   */
  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 22, null, sViewsWithIds))

  /**
   * Clearing each bound view's tag runs before setRootTag, so the root is the view tagged with
   * this binding.
   */
  init {
    headerLayout.setTag(null)
    contentImage1.setTag(null)
    contentImage2.setTag(null)
    contentImage3.setTag(null)
    contentImage0.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    adultBadge3 = bindings[10] as ConstraintLayout
    adultBadge3.setTag(null)
    adultBadge0 = bindings[4] as ConstraintLayout
    adultBadge0.setTag(null)
    adultBadge1 = bindings[6] as ConstraintLayout
    adultBadge1.setTag(null)
    adultBadge2 = bindings[8] as ConstraintLayout
    adultBadge2.setTag(null)
    headerTextView.setTag(null)
    monthTitleTextView.setTag(null)
    firstContentTitleTextView.setTag(null)
    setRootTag(view)
    // The listeners are created before invalidateAll because the first executeBindings attaches
    // them to the views.
    detailItemClick2 = ClickListener(this, 2)
    detailItemClick3 = ClickListener(this, 3)
    detailItemClick4 = ClickListener(this, 4)
    detailItemClick5 = ClickListener(this, 5)
    detailItemClick1 = ClickListener(this, 1)
    // Sets only the full-rebind bit, so the first pass binds every view group and attaches the
    // listeners.
    invalidateAll()
  }

  /**
   * Returns false for every id, so no variable can be set through the generic setter; data arrives
   * only through the inherited viewModel and handler.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // Reading and clearing the flags under the lock means a change reported during this pass sets
    // a fresh bit and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    // Read once into a local, so every branch below works with the same view model even if the
    // field is reassigned meanwhile.
    val viewModel = this.viewModel
    var monthTitle: String?
    var firstContentTitle: String?
    var content0Title: String?
    var content1Title: String?
    var content2Title: String?
    var content3Title: String?
    var content0AdultVisibility: Int
    var content1AdultVisibility: Int
    var content2AdultVisibility: Int
    var content3AdultVisibility: Int
    var headerTextValue: String?
    if ((dirtyFlags and 0x1bL) != 0L) {
      // 0x19 is the month-item group (bits 0x1, 0x8 and 0x10). For example, flags of 0x2 alone
      // skip this branch and refresh just the header text.
      val itemFlags = dirtyFlags and 0x19L
      if (itemFlags != 0L) {
        val monthItemData = viewModel?.monthItem
        // Registers (or re-registers) an observer for local field 0, whose changes onFieldChange
        // turns into bit 0x1; passing null drops the old observer.
        updateLiveDataRegistration(0, monthItemData)
        val item = monthItemData?.value as MonthItem?
        val contents: ArrayList<ContentData>?
        if (item != null) {
          monthTitle = item.title
          contents = item.contents
        } else {
          contents = null
          monthTitle = null
        }
        val firstContent: ContentData?
        val content0: ContentData?
        val content1: ContentData?
        val content2: ContentData?
        val content3: ContentData?
        if (contents != null) {
          // Every entry goes through K, so a list with fewer than four entries yields null for the
          // missing slots.
          firstContent = ViewDataBinding.getFromList(contents, 0)
          content2 = ViewDataBinding.getFromList(contents, 2)
          content1 = ViewDataBinding.getFromList(contents, 1)
          content0 = ViewDataBinding.getFromList(contents, 0)
          content3 = ViewDataBinding.getFromList(contents, 3)
        } else {
          content2 = null
          content1 = null
          content3 = null
          firstContent = null
          content0 = null
        }
        if (firstContent != null) {
          firstContentTitle = firstContent.title
        } else {
          firstContentTitle = null
        }
        val content2Adult: Boolean?
        if (content2 != null) {
          content2Adult = content2.is_adult_content
          content2Title = content2.title
        } else {
          content2Title = null
          content2Adult = null
        }
        val content1Adult: Boolean?
        if (content1 != null) {
          content1Title = content1.title
          content1Adult = content1.is_adult_content
        } else {
          content1Adult = null
          content1Title = null
        }
        val content0Adult: Boolean?
        if (content0 != null) {
          content0Title = content0.title
          content0Adult = content0.is_adult_content
        } else {
          content0Adult = null
          content0Title = null
        }
        val content3Adult: Boolean?
        if (content3 != null) {
          content3Adult = content3.is_adult_content
          content3Title = content3.title
        } else {
          content3Title = null
          content3Adult = null
        }
        // safeUnbox turns a null adult flag into false, so an empty slot or a missing flag hides
        // its badge.
        val content2IsAdult = ViewDataBinding.safeUnbox(content2Adult)
        val content1IsAdult = ViewDataBinding.safeUnbox(content1Adult)
        val content0IsAdult = ViewDataBinding.safeUnbox(content0Adult)
        val content3IsAdult = ViewDataBinding.safeUnbox(content3Adult)
        // These extra bits go only into the local snapshot and are discarded when the method
        // returns; they do not change which views are updated.
        if (itemFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (content2IsAdult) 4096L else 2048L)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
          dirtyFlags = dirtyFlags or (if (content1IsAdult) 256L else 128L)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
          dirtyFlags = dirtyFlags or (if (content0IsAdult) 64L else 32L)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
          dirtyFlags = dirtyFlags or (if (content3IsAdult) 1024L else 512L)
        }
        // 0 and 8 are View.VISIBLE and View.GONE. For example, a slot whose is_adult_content is
        // true yields 0 and shows its badge.
        content3AdultVisibility = 8
        content2AdultVisibility = if (content2IsAdult) 0 else 8
        content1AdultVisibility = if (content1IsAdult) 0 else 8
        if (content0IsAdult) {
          content0AdultVisibility = 0
        } else {
          content0AdultVisibility = 8
        }
        if (content3IsAdult) {
          content3AdultVisibility = 0
        }
      } else {
        // These defaults are never written to views, because the view updates below are guarded by
        // the same 0x19 mask that skipped this branch.
        content1AdultVisibility = 0
        content3AdultVisibility = 0
        content2AdultVisibility = 0
        content0AdultVisibility = 0
        content2Title = null
        content3Title = null
        firstContentTitle = null
        monthTitle = null
        content1Title = null
        content0Title = null
      }
      // 0x1a is the header group (bits 0x2, 0x8 and 0x10); local field 1 is registered so header
      // changes set bit 0x2.
      if ((dirtyFlags and 0x1aL) != 0L) {
        val headerTextData = viewModel?.monthItemLiveData
        updateLiveDataRegistration(1, headerTextData)
        if (headerTextData != null) {
          headerTextValue = headerTextData.value as String?
        } else {
          headerTextValue = null
        }
      } else {
        headerTextValue = null
      }
    } else {
      content1AdultVisibility = 0
      content3AdultVisibility = 0
      content0AdultVisibility = 0
      content2AdultVisibility = 0
      headerTextValue = null
      content2Title = null
      content3Title = null
      firstContentTitle = null
      content0Title = null
      content1Title = null
      monthTitle = null
    }
    // Only a full rebind reaches this block, so listeners are attached and the images are passed
    // to loadUrl with a null URL once per invalidateAll, not on every data change.
    if ((dirtyFlags and 0x10L) != 0L) {
      headerLayout.setOnClickListener(detailItemClick1)
      contentImage1.setOnClickListener(detailItemClick3)
      BindingUtils.loadUrl(contentImage1, null, 4, false)
      contentImage2.setOnClickListener(detailItemClick4)
      BindingUtils.loadUrl(contentImage2, null, 4, false)
      contentImage3.setOnClickListener(detailItemClick5)
      BindingUtils.loadUrl(contentImage3, null, 4, false)
      contentImage0.setOnClickListener(detailItemClick2)
      BindingUtils.loadUrl(contentImage0, null, 4, false)
    }
    // Flags of 0x1 alone (a new month item) update every title, description and badge but leave
    // the header text untouched.
    if ((dirtyFlags and 0x19L) != 0L) {
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        contentImage1.setContentDescription(content1Title)
        contentImage2.setContentDescription(content2Title)
        contentImage3.setContentDescription(content3Title)
        contentImage0.setContentDescription(content0Title)
        monthTitleTextView.setContentDescription(monthTitle)
        firstContentTitleTextView.setContentDescription(firstContentTitle)
      }
      // Visibility is set on every pass of this group, so a slot that becomes empty hides a badge
      // left over from an earlier adult item.
      adultBadge3.setVisibility(content3AdultVisibility)
      adultBadge0.setVisibility(content0AdultVisibility)
      adultBadge1.setVisibility(content1AdultVisibility)
      adultBadge2.setVisibility(content2AdultVisibility)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(monthTitleTextView, monthTitle)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(firstContentTitleTextView, firstContentTitle)
    }
    // Only headerTextView depends on the second LiveData, so only it is refreshed here.
    if ((dirtyFlags and 0x1aL) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(headerTextView, headerTextValue)
    }
  }

  /**
   * Any set bit, including the full-rebind bit, counts as pending.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  /**
   * Assigning 16 rather than OR-ing replaces any partial bits, since a full rebind covers them.
   */
  public override fun invalidateAll(): Unit {
      synchronized(this) {
          mDirtyFlags = 16
      }
      requestRebind()
  }

  /**
   * Local field ids match the registration slots used in executeBindings; 0 maps to bit 0x1 and 1
   * maps to bit 0x2.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when(localFieldId) {
      0 -> {
        // Only fieldId 0, the whole-object change, marks the binding dirty; any other field id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
            return true
          }
        }
      }
      1 -> {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Every branch reads the current values at click time; a missing handler, view model, LiveData,
   * item or list makes the tap do nothing.
   */
  public override fun _internalCallbackOnClick(sourceId: Int): Unit {
    when(sourceId) {
      1 -> {
        val handler = this.handler
        // On the recommend tab the header tap is ignored entirely, including the analytics event.
        if (handler != null && !handler.isRecommendTab) {
          val activity = ActivityManager.shared.currentActivity as FragmentStackActivity
          val request = SearchRequest(Common.SearchEntryPointType.CATEGORY)
          val meta = handler.meta
          // The search targets the category whose code comes from the handler's meta; a null meta
          // gives a category with a null code.
          request.category = Category(code = meta?.code)
          request.sortType = Common.SearchSortType.NEW
          activity.pushFragment(request)
          val contentType = handler.contentType
          val contentTypeIndex: Int
          if (contentType == null) {
            contentTypeIndex = -1
          } else {
            // The mapping array turns the enum ordinal into a case number from 1 to 4; a null
            // content type becomes -1.
            contentTypeIndex = ContentTypeMapping.`$SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType`[contentType.ordinal]
          }
          // Any case number other than 1 to 4 gives an empty event name, which is still passed to
          // the logger.
          val eventName = when (contentTypeIndex) {
            1 -> "Main_e_month_list_click"
            2 -> "Main_a_month_list_click"
            3 -> "Main_w_month_list_click"
            4 -> "Main_c_month_list_click"
            else -> ""
          }
          TrackingLogic.logAnalyticsLogEvent(eventName, AnalyticsScreen)
        }
      }
      // Id 5 belongs to contentImage3 and reads list index 3. For example, with a two-item list
      // getFromList returns null, and that null is what onClickContent receives.
      5 -> {
        val handler = this.handler
        val viewModel = this.viewModel
        if (handler != null && viewModel != null) {
          val monthItemData = viewModel.monthItem
          if (monthItemData != null) {
            val item = monthItemData.value as MonthItem?
            if (item != null) {
              val contents = item.contents
              if (contents != null) {
                handler.onClickContent(ViewDataBinding.getFromList(contents, 3))
              }
            }
          }
        }
      }
      // Id 3 belongs to contentImage1 and reads list index 1.
      3 -> {
        val handler = this.handler
        val viewModel = this.viewModel
        if (handler != null && viewModel != null) {
          val monthItemData = viewModel.monthItem
          if (monthItemData != null) {
            val item = monthItemData.value as MonthItem?
            if (item != null) {
              val contents = item.contents
              if (contents != null) {
                handler.onClickContent(ViewDataBinding.getFromList(contents, 1))
              }
            }
          }
        }
      }
      // Id 4 belongs to contentImage2 and reads list index 2.
      4 -> {
        val handler = this.handler
        val viewModel = this.viewModel
        if (handler != null && viewModel != null) {
          val monthItemData = viewModel.monthItem
          if (monthItemData != null) {
            val item = monthItemData.value as MonthItem?
            if (item != null) {
              val contents = item.contents
              if (contents != null) {
                handler.onClickContent(ViewDataBinding.getFromList(contents, 2))
              }
            }
          }
        }
      }
      // Id 2 belongs to contentImage0 and reads list index 0, the same entry that supplies the
      // first-content title.
      2 -> {
        val handler = this.handler
        val viewModel = this.viewModel
        if (handler != null && viewModel != null) {
          val monthItemData = viewModel.monthItem
          if (monthItemData != null) {
            val item = monthItemData.value as MonthItem?
            if (item != null) {
              val contents = item.contents
              if (contents != null) {
                handler.onClickContent(ViewDataBinding.getFromList(contents, 0))
              }
            }
          }
        }
      }
    }
  }

  companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MonthItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_main_month, null, false)

    // Views without binding expressions, keyed by view id to their binding index.
    @JvmField
    val sViewsWithIds = SparseIntArray().apply {
      // Each value is a slot in the 22-entry binding array; slots 13 to 21 are views looked up by
      // id only, and several of them are passed to the superclass constructor.
      put(2131362075, 13)
      put(2131362762, 14)
      put(2131362390, 15)
      put(2131362877, 16)
      put(2131362056, 17)
      put(2131362665, 18)
      put(2131362084, 19)
      put(2131362057, 20)
      put(2131362029, 21)
    }
  }
}
