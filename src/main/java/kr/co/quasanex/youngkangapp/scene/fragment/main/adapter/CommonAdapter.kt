/*
 * Hosts exactly one home-screen section view inside a container layout, choosing the view class
 * from mainType and the tab. onCreateViewHolder builds the section through getView and adds it to
 * the inflated container. bind then pushes the SectionInfo stored by setItems into the view, or an
 * empty SectionInfo if none was set. contentType is derived once from the tab and passed to most
 * views. Some views created by getView are also kept in leakView, which callers can read through
 * getLeakView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameContainerBinding as ItemCommonBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.TopBannerKidsView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.ChallengeBannerView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.LabBannerView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainNoneView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainTypeBaseView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainTypeView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.RollingBannerMainView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.RollingBannerView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.RollingCommentView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.RollingHighlightView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.RollingLineBannerView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.RollingMonthView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.SectionInfo

class CommonAdapter(
    private val context: Context,
    private val mainTabType: Common.MainTabType,
    private val mainType: MainType,
    private val parentFragment: WelaaaBaseFragment,
    private val fragment : Fragment,
    private val onShare: (Highlight) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced each time onCreateViewHolder runs. It is lateinit, so reading it before the first
     * holder is created throws.
     */
    private lateinit var commonView: View
    /**
     * Null until setItems is called. bind substitutes a new SectionInfo() in that case.
     */
    private var data: SectionInfo? = null
    /**
     * Set only by the rolling banner, top and mid banner, month, comment, highlight and kids top
     * banner branches of getView. The other branches leave it as it was, which is null if none of
     * those branches has run.
     */
    private var leakView: MainTypeBaseView? = null
    /**
     * Public and mutable, but getView switches on the constructor parameter mainType. This
     * property is not read inside this class.
     */
    var mainTypeView : MainType = mainType

        /**
         * Maps the tab to a content type, for example EBOOK becomes eBook. FIND, RECOMMEND, BRAND
         * and KIDS give null. The when has no else branch, so any new MainTabType needs a branch
         * added here.
         */
        private val contentType: Common.ContentType? = when (mainTabType) {
            Common.MainTabType.FIND, Common.MainTabType.RECOMMEND, Common.MainTabType.BRAND, Common.MainTabType.KIDS -> null
            Common.MainTabType.EBOOK -> Common.ContentType.eBook
            Common.MainTabType.AUDIOBOOK -> Common.ContentType.audiobook
            Common.MainTabType.WEBNOVEL -> Common.ContentType.webNovel
            Common.MainTabType.KLASS -> Common.ContentType.klass
        }

    /**
     * Builds a fresh section view on every call; it is only called from onCreateViewHolder. Some
     * branches also record the view in leakView as a side effect.
     */
    private fun getView(): View {
        when (mainType) {
            MainType.TYPE_NONE -> {
                return MainNoneView(context)
            }
            MainType.TYPE_ROLLING_BANNER -> {
                // Only the RECOMMEND tab gets RollingBannerMainView; every other tab gets
                // RollingBannerView.
                return if (mainTabType == Common.MainTabType.RECOMMEND) {
                    return RollingBannerMainView(context, contentType, fragment).apply {
                        setFragment(parentFragment)
                        this@CommonAdapter.leakView = this
                    }
                } else {
                    RollingBannerView(context, contentType, fragment).apply {
                        setFragment(parentFragment)
                        this@CommonAdapter.leakView = this
                    }
                }
            }
            MainType.TYPE_RECENT,
            MainType.TYPE_ZZIM,
            MainType.TYPE_RECOMMAND,
            MainType.TYPE_RANKING,
            MainType.TYPE_NEW,
            MainType.TYPE_CURATION,
            MainType.TYPE_AGE_CURATION,
            MainType.TYPE_AUDIO_CURATION_IN_KLASS,
            MainType.TYPE_RECOMMAND_KLASS-> {
                return MainTypeView(context, contentType, mainType).apply {
                    setFragment(parentFragment)
                }
            }
            MainType.TYPE_CATEGORY -> {
                return MainTypeView(context, contentType, mainType).apply {
                    setFragment(parentFragment)
                    // This local variable shadows the tab property so it can be set to null. Enum
                    // constants are singletons, so !== behaves the same as != here.
                    var mainTabType : Common.MainTabType? =
                        this@CommonAdapter.mainTabType
                    // 추천 탭에서만 탭 타입을 넘긴다
                    if(mainTabType !== Common.MainTabType.RECOMMEND) mainTabType=null
                    setMainSelectedTabType(mainTabType)
                }
            }
            MainType.TYPE_TOP_BANNER -> {
                return RollingLineBannerView(context, contentType, fragment, mainType, parentFragment.requireActivity()).apply {
                    setFragment(parentFragment)
                    // Despite its name, this holds a parsed color int, not a resource id. The KIDS
                    // tab gets a parsed color; every other tab passes 0 to setupBackgroundColor.
                    var colorResId : Int = 0
                    when (mainTabType) {
                        Common.MainTabType.KIDS->{
                            colorResId =  Color.parseColor("#F9F9F9")
                        }
                        else -> {

                        }
                    }

                    setupBackgroundColor(colorResId)
                    this@CommonAdapter.leakView = this
                }
            }
            MainType.TYPE_MID_BANNER -> {
                return RollingLineBannerView(context, contentType, fragment, mainType, parentFragment.requireActivity()).apply {
                    setFragment(parentFragment)
                    // Uses the same background rule as the TYPE_TOP_BANNER branch.
                    var colorResId : Int = 0
                    when (mainTabType) {
                        Common.MainTabType.KIDS->{
                            colorResId =  Color.parseColor("#F9F9F9")
                        }
                        else -> {

                        }
                    }
                    setupBackgroundColor(colorResId)
                    this@CommonAdapter.leakView = this
                }
            }
            MainType.TYPE_MONTH -> {
                return RollingMonthView(context, contentType, fragment).apply {
                    setFragment(parentFragment)
                    this@CommonAdapter.leakView = this
                    // Unlike the category branch, the month view receives the tab type on every
                    // tab.
                    setMainSelectedTabType(mainTabType)
                }
            }
            MainType.TYPE_ROLLING_COMMENT -> {
                return RollingCommentView(context, contentType, fragment, mainTabType).apply {
                    setFragment(parentFragment)
                    this@CommonAdapter.leakView = this
                }
            }
            MainType.TYPE_HIGHLIGHT -> {
                // The trailing lambda forwards each Highlight the view emits to onShare. This
                // branch does not call setFragment.
                return RollingHighlightView(context, contentType, fragment){
                    onShare.invoke(it)
                }.apply {
                    this@CommonAdapter.leakView = this
                }
            }
            MainType.TYPE_CHALLENGE_BANNER -> {
                // The challenge and notice banners are not recorded in leakView.
                return ChallengeBannerView(context, contentType).apply {
                    setFragment(parentFragment)
                }
            }
            MainType.TYPE_KIDS_TOP_BANNER -> {
                return TopBannerKidsView(context, contentType, fragment).apply {
                    setFragment(parentFragment)
                    this@CommonAdapter.leakView = this
                }
            }
            MainType.TYPE_NOTI_BANNER -> {
                return LabBannerView(context, contentType, parentFragment.requireActivity()).apply {
                    setFragment(parentFragment)
                }
            }
            else -> {
                // Any MainType value not listed above gets the empty MainNoneView.
                return MainNoneView(context)
            }
        }
    }

    override fun getItemCount(): Int {
        // The adapter always shows exactly one row, whether or not data has been set.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the position as the view type, which is always 0 because there is only one row.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as? ViewHolder)?.bind()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The new view is also handed to the holder, so bind works on that holder's own view even
        // after commonView is replaced.
        commonView = getView()
        val binding = ItemCommonBinding.inflate(LayoutInflater.from(context), parent, false)

        // The section view is created in code and nested inside the inflated container layout.
        binding.container.addView(commonView)
        return ViewHolder(binding, commonView)
    }

    inner class ViewHolder(
        private val binding: ItemCommonBinding,
        private val view: View
    ): RecyclerView.ViewHolder(binding.root){
        /**
         * Views that are not MainTypeBaseView receive no data.
         */
        fun bind() {
            (view as? MainTypeBaseView)?.setData(this@CommonAdapter.data ?: SectionInfo())
        }
    }

    // region Common
    fun setItems(newItem: SectionInfo) {
        // Replacing the data and notifying position 0 rebinds the existing row, so setData runs
        // again without the section view being rebuilt.
        this.data = newItem

        notifyItemChanged(0)
    }
    // endregion

    fun getData() : SectionInfo? = data

    /**
     * Returns the view most recently recorded by getView, or null if the chosen type never records
     * one.
     */
    fun getLeakView() : MainTypeBaseView? = leakView
}
