/*
 * Fills one horizontal section row of the main screen, which shows a title plus a RecyclerView of
 * items. The constructor inflates the row layout and sizes it to the screen width. setData is the
 * only entry point: it stores the row's raw data, picks and builds a list adapter from the pair of
 * content type and mainType, and sets the title text. It then re-registers a shared scroll
 * listener and, once the list is laid out, runs that listener with a zero delta. The same instance
 * can be given new data several times, so each call first clears what the previous call set.
 */
package app.main.section

import app.detail2.ClickHandler
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import app.databinding.CurationItemBinding2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APICMSMain
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecentSeries
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecentWebNovel
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.RecentData
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * A section row that chooses its adapter and title at bind time; the constructor only sets up the
 * layout and hides the title frame for category rows.
 */
class RecentPlayBannerHolder(context: Context, contentType: Common.ContentType?, type: CurationViewType) : SectionView(context, contentType, type) {

    /**
     * Inflated with no parent and not attached, so init has to add binding.root itself; the layout
     * binds this holder as its handler.
     */
    val binding = DataBindingUtil.inflate<CurationItemBinding2>(LayoutInflater.from(context), R.layout.view_main_type, null, false)

    /**
     * A single listener for the lifetime of the holder, so setData can remove and add the same
     * object and never stack duplicates on the RecyclerView.
     */
    private val scrollListener = SectionScrollListener(this)

    /**
     * Raw payload from the last BannerListData. Its real type depends on contentType and mainType
     * and is recovered by casts in setData; for example, a category row expects an
     * ArrayList<Category>.
     */
    var viewData: Any? = null

    init {
        binding.handler = this
        // The row takes exactly the screen width in pixels from DPIUtil and wraps its height; the
        // inflated root fills that width.
        layoutParams = FrameLayout.LayoutParams(DPIUtil.shared.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        this.contentType = contentType

        // Category rows have no visible title frame from construction on; setData still writes
        // textTwo, but the frame stays hidden.
        if(type == CurationViewType.TYPE_CATEGORY) {
            binding.frameLayoutTitle.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * The adapter is always cleared before a new one is chosen. Any path that sets none (null
     * viewData, a TYPE_NEW row, an unmatched type) therefore leaves an empty list and never shows
     * the previous bind's items.
     */
    override fun setData(data: BannerListData) {
        super.setData(data)
        viewData = data.viewData
        binding.viewRecycler.adapter = null

        binding.viewRecycler.run {
            // return@run only leaves this run block, so with null viewData the title and
            // scroll-listener steps below still run and the list stays without an adapter.
            if(viewData == null) return@run
            when (contentType) {
                // 오디오북
                Common.ContentType.audiobook -> {
                    // Each branch casts viewData to the shape its adapter needs; data of another
                    // shape for that mainType throws ClassCastException here, not later.
                    adapter = when(mainType) {
                        CurationViewType.TYPE_RECENT_CONTENTS -> {
                            RecentSeriesAdapter(this@RecentPlayBannerHolder, viewData as APIContentsRecentSeries.Response)
                        }
                        CurationViewType.TYPE_HOT -> {
                            HotAndNewAdapter(this@RecentPlayBannerHolder, viewData as APICMSMain.HotAndNewData)
                        }
                        CurationViewType.TYPE_NEW -> {
                            // Audiobook TYPE_NEW rows get no adapter in this holder, even though
                            // their title is still set below.
                            null
                        }
                        CurationViewType.TYPE_CURATION, CurationViewType.TYPE_AGE_CURATION -> {
                            CurationAdapter(this@RecentPlayBannerHolder, viewData as APIMainCurationList.PackageData)
                        }
                        CurationViewType.TYPE_RECOMMAND -> {
                            if(viewData == null) return@run
                            RecommendAdapter(this@RecentPlayBannerHolder, contentType ?: Common.ContentType.audiobook, viewData as RecommendData)
                        }
                        CurationViewType.TYPE_RECOMMAND_KLASS -> {
                            if(viewData == null) return@run
                            RecommendAdapter(this@RecentPlayBannerHolder, contentType ?: Common.ContentType.klass, viewData as RecommendData)
                        }
                        CurationViewType.TYPE_CATEGORY -> {
                            // On tablets the list is centred inside its parent; the cast assumes
                            // the RecyclerView sits in a LinearLayout and throws otherwise. The
                            // params are assigned back so the new gravity takes effect.
                            if(Common.isTablet(context))  (layoutParams as LinearLayout.LayoutParams).let {
                                it.gravity = Gravity.CENTER
                                layoutParams = it
                            }
                            // Category lists get 20dp of horizontal padding and none vertically;
                            // the same padding appears in every content type's category branch.
                            setPadding(DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt(), DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt())
                            CategoryAdapter(this@RecentPlayBannerHolder, viewData as ArrayList<Category>)
                        }

                        else -> {
                            null
                        }
                    }
                }
                // 웹소설
                Common.ContentType.webNovel -> {
                    adapter = when(mainType) {
                        CurationViewType.TYPE_CATEGORY -> {
                            if(Common.isTablet(context))  (layoutParams as LinearLayout.LayoutParams).let {
                                it.gravity = Gravity.CENTER
                                layoutParams = it
                            }

                            setPadding(DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt(), DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt())

                            if(viewData == null) return@run
                            CategoryAdapter(this@RecentPlayBannerHolder, viewData as ArrayList<Category>)
                        }

                        CurationViewType.TYPE_RECENT_CONTENTS -> {
                            if(viewData == null) return@run
                            RecentWebNovelAdapter(this@RecentPlayBannerHolder, viewData as APIContentsRecentWebNovel.Response)
                        }

                        else -> {
                            null
                        }
                    }
                }
                // eBook
                Common.ContentType.eBook -> {
                    adapter = when(mainType) {
                        CurationViewType.TYPE_CATEGORY -> {
                            if(Common.isTablet(context))  (layoutParams as LinearLayout.LayoutParams).let {
                                it.gravity = Gravity.CENTER
                                layoutParams = it
                            }

                            setPadding(DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt(), DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt())

                            if(viewData == null) return@run
                            CategoryAdapter(this@RecentPlayBannerHolder, viewData as ArrayList<Category>)
                        }

                         else -> {
                            null
                        }
                    }
                }

                // 클래스
                Common.ContentType.klass -> {
                    adapter = when(mainType) {
                        CurationViewType.TYPE_RECENT_CONTENTS -> {
                            // Klass recent-play rows take a plain ArrayList<RecentData>, not the
                            // Response wrappers used by the audiobook and web-novel recent rows.
                            PlayRecentAdapter(this@RecentPlayBannerHolder, viewData as ArrayList<RecentData>)
                        }

                        CurationViewType.TYPE_HOT -> {
                            HotAndNewAdapter(this@RecentPlayBannerHolder, viewData as APICMSMain.HotAndNewData)
                        }
                        CurationViewType.TYPE_NEW -> {
                            null
                        }
                        CurationViewType.TYPE_CURATION -> {
                            CurationAdapter(this@RecentPlayBannerHolder, viewData as APIMainCurationList.PackageData)
                        }
                        // Three types share one RecommendAdapter here; if contentType is null at
                        // this point, the adapter receives audiobook as its type.
                        CurationViewType.TYPE_AUDIO_CURATION_IN_KLASS, CurationViewType.TYPE_RECOMMAND, CurationViewType.TYPE_RECOMMAND_KLASS -> {
                            if(viewData == null) return@run
                            RecommendAdapter(this@RecentPlayBannerHolder, contentType ?: Common.ContentType.audiobook, viewData as RecommendData)
                        }

                        CurationViewType.TYPE_CATEGORY -> {
                            if(Common.isTablet(context))  (layoutParams as LinearLayout.LayoutParams).let {
                                it.gravity = Gravity.CENTER
                                layoutParams = it
                            }

                            setPadding(DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt(), DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt())
                            CategoryAdapter(this@RecentPlayBannerHolder, viewData as ArrayList<Category>)
                        }

                        else -> {
                            null
                        }
                    }
                }

                // With no content type, only category rows get an adapter.
                null -> {
                    adapter = when(mainType) {
                        CurationViewType.TYPE_CATEGORY -> {
                            if(Common.isTablet(context))  (layoutParams as LinearLayout.LayoutParams).let {
                                it.gravity = Gravity.CENTER
                                layoutParams = it
                            }

                            setPadding(DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt(), DPIUtil.shared.dp2px(20f).toInt(), DPIUtil.shared.dp2px(0f).toInt())
                            CategoryAdapter(this@RecentPlayBannerHolder, viewData as ArrayList<Category>)
                        }

                        else -> {
                            null
                        }
                    }
                }

                else -> {
                    // other content types keep the cleared adapter
                }
            }

        }

        binding.textTwo.apply {
            // The title is chosen from contentType and mainType. Most texts come from the shared
            // Common.mainTitleData, which may be null; in that case most branches fall back to an
            // empty string.
            when(this@RecentPlayBannerHolder.contentType) {
                Common.ContentType.audiobook -> {
                    // Audiobook rows always use the type's own label; the curation and recommend
                    // overrides further down can still replace it.
                    text = mainType.label(context)
                }

                Common.ContentType.webNovel -> {
                    text = when(mainType) {
                        CurationViewType.TYPE_HOT -> {
                            Common.mainTitleData?.adb_app_hot ?: ""
                        }
                        CurationViewType.TYPE_NEW -> {
                            Common.mainTitleData?.adb_app_new ?: ""
                        }
                        CurationViewType.TYPE_RECOMMAND, CurationViewType.TYPE_RECOMMAND_KLASS -> {
                            // Web-novel recommend rows use the first entry of adb_app_my; a null
                            // or empty list gives "".
                            Common.mainTitleData?.adb_app_my?.firstOrNull() ?: ""
                        }
                        CurationViewType.TYPE_ZZIM -> {
                            Common.mainTitleData?.adb_app_zzim ?: ""
                        }
                        CurationViewType.TYPE_MONTH_CURATION -> {
                            // Unlike most branches, web-novel month and recent titles fall back to
                            // string resources when the server text is missing.
                            Common.mainTitleData?.webnovel_app_of_the_month ?: context.getString(R.string.text_v8_of_the_month)
                        }
                        CurationViewType.TYPE_RECENT_CONTENTS -> {
                            Common.mainTitleData?.webnovel_app_recent_play ?: context.getString(R.string.text_v8_recent_read)
                        }
                        else -> {
                            ""
                        }
                    }
                }

                Common.ContentType.klass -> {
                    text = when(mainType) {
                        CurationViewType.TYPE_RECOMMAND,
                        CurationViewType.TYPE_RECOMMAND_KLASS,
                        CurationViewType.TYPE_AUDIO_CURATION_IN_KLASS -> {
                            Common.mainTitleData?.cls_app_recommend_login?.firstOrNull() ?: ""
                        }

                        CurationViewType.TYPE_NEW -> {
                            Common.mainTitleData?.cls_app_new ?: ""
                        }
                        CurationViewType.TYPE_HOT -> {
                            Common.mainTitleData?.cls_app_hot ?: ""
                        }
                        CurationViewType.TYPE_MONTH_CURATION -> {
                            // An empty group name shows the resource text, while a missing one
                            // shows "". For example, cls_app_month_group = "" gives
                            // text_v8_month_group; a null value makes the condition false and the
                            // else branch yields "".
                            when(Common.mainTitleData?.cls_app_month_group?.isEmpty() ?: false) {
                                true -> {
                                    context.getString(R.string.text_v8_month_group)
                                }
                                else -> {
                                    Common.mainTitleData?.cls_app_month_group ?: ""
                                }
                            }
                        }

                        CurationViewType.TYPE_ZZIM -> {
                            Common.mainTitleData?.cls_app_zzim ?: ""
                        }

                        CurationViewType.TYPE_RECENT_CONTENTS -> {
                            Common.mainTitleData?.cls_app_recent_play ?: ""
                        }

                        else -> {
                            ""
                        }
                    }
                }

                else -> {
                    // eBook rows and rows without a content type use the type's label.
                    text = mainType.label(context)
                }
            }

            // Must come after the when above, so the package title wins for curation rows. It
            // needs viewData to be a PackageData or null, otherwise the cast throws.
            if(mainType == CurationViewType.TYPE_CURATION || mainType == CurationViewType.TYPE_AGE_CURATION) text = (viewData as APIMainCurationList.PackageData?)?.title
            // Recommend-style rows show a one-line title in textTwo and a second line in textOne.
            // For klass rows both come from cls_app_recommend_login: entry 0 is the title (set
            // above) and entry 1 is the second line.
            if(mainType == CurationViewType.TYPE_RECOMMAND || mainType == CurationViewType.TYPE_RECOMMAND_KLASS || mainType == CurationViewType.TYPE_AUDIO_CURATION_IN_KLASS)
            {
                maxLines = 1

                // Maps the content type to a small code: 1 audiobook, 2 web novel, 3 klass, 0
                // anything else. Codes 2 and 0 both fall into the else branch below.
                val isAdb = when(this@RecentPlayBannerHolder.contentType) {
                    Common.ContentType.audiobook -> 1
                    Common.ContentType.webNovel -> 2
                    Common.ContentType.klass -> 3
                    else -> 0
                }

                // getOrNull(1) gives "" when the list has fewer than two entries. Audiobook
                // TYPE_AUDIO_CURATION_IN_KLASS rows also get "", while web-novel rows read from
                // the adb_ list.
                binding.textOne.text = when(isAdb) {
                    1 -> {
                        when(mainType) {
                            CurationViewType.TYPE_RECOMMAND -> {
                                Common.mainTitleData?.adb_app_recommend_login?.getOrNull(1) ?: ""
                            }
                            CurationViewType.TYPE_RECOMMAND_KLASS -> {
                                Common.mainTitleData?.cls_app_recommend_login?.getOrNull(1) ?: ""
                            }

                            else -> { "" }
                        }
                    }

                    3 -> {
                        Common.mainTitleData?.cls_app_recommend_login?.getOrNull(1) ?: ""
                    }

                    else -> {
                        Common.mainTitleData?.adb_app_recommend_login?.getOrNull(1) ?: ""
                    }
                }

                // Recommend-style rows always hide the empty view, whatever the adapter contains.
                binding.emptyView.visibility = View.GONE

                // A listener that returns the insets untouched replaces the title frame's own
                // inset handling, so the frame applies no padding for system bars.
                ViewCompat.setOnApplyWindowInsetsListener(binding.frameLayoutTitle) { _, insets -> insets }
            }
        }

        binding.viewRecycler.apply {
            // refresh the scroll-dependent state once the list is laid out
            doOnPreDraw { scrollListener.onScrolled(this, 0, 0) }
            // Removing first keeps exactly one registration after repeated setData calls on a
            // reused holder; removing a listener that is not registered has no effect.
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    /** A category of the row was tapped: the category search opens (ClickHandler's kind 7). */
    fun onCategoryClick(adapter: CategoryAdapter, position: Int) = ClickHandler(this, adapter, position, 7).onClick(this)
}
