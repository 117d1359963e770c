/*
 * Shows reading statistics as a tabbed pager with one page per PeriodType value. onViewCreated
 * builds the adapter from getViewPagerList, then sets up the pager, the tabs and the landscape tab
 * widths, in that order. onDestroyView clears the binding, the adapter and the last-seen page. A
 * page refreshes through updateData when it is first selected or when its tab is reselected. Pages
 * call back into this fragment to push other screens, to open the PrivaDex bottom sheet or to show
 * the service-expiry dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabPagerBinding as MyReadingStatusBinding
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.Mode
import kr.co.quasanex.youngkangapp.common.Common.LorsaVioEntryPointType
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.Common.RecordType
import kr.co.quasanex.youngkangapp.common.Common.SearchEntryPointType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record.PrivaDexBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment
import kr.co.quasanex.youngkangapp.R
/**
 * periodType picks the page shown on entry, through its ordinal.
 */
class MyReadingStatusFragment(
    private val periodType: PeriodType = PeriodType.WEEK
): WelaaaBaseFragment() {

    private var _binding: MyReadingStatusBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding get() = _binding!!

    private var viewPagerAdapter : MyReadingStatusViewPagerAdapter? = null

    /**
     * -1 means no page has been handled yet, so the first onPageSelected always calls updateData.
     * It is reset in onDestroyView so that a recreated view refreshes again.
     */
    private var currentViewPagerPage = -1

    override fun setContent() {
    }

    private fun getViewPagerList() : List<MyReadingStatusContentsFragment> {
        val viewPagerList = mutableListOf<MyReadingStatusContentsFragment>()

        // Pages follow PeriodType declaration order, so a page index equals the type's ordinal.
        // The tab titles and the setCurrentItem(periodType.ordinal) calls rely on this.
        PeriodType.values().forEach { type ->
            viewPagerList.add(

                // 통계화면(토글형) 프래그먼트
                MyReadingStatusContentsFragment(
                    type,
                    // 동화책 전체보기 버튼 클릭
                    { pushFragment(SearchContentsFragment(SearchEntryPointType.CATEGORY)) },
                    // 동화 전체보기 버튼 클릭
                    {
                        this.pushFragment(SearchContentsFragment(SearchEntryPointType.CATEGORY).apply {
                            contentType = ContentType.eBook
                        })
                    },
                    // 통계화면 하단의 "모든 읽은 이력 보기" 버튼 클릭
                    { pushFragment(LorsaVioContentsFragment(LorsaVioEntryPointType.RECENT)) },
                    // 통계화면 하단의 동화들 클릭 -> 바텀시트 열기
                    { period, contentType,isUse->
                        if(!isUse){// 서비스 만료시 열리는 동작
                            // When isUse is false, the expiry dialog opens instead of the bottom
                            // sheet.
                            showDialogServiceExpire()
                        }else{
                            // The sheet is given this fragment and is shown on the activity's
                            // fragment manager.
                            val bottomSheetDialog =  PrivaDexBottomDialog(period, contentType, this)
                            bottomSheetDialog.show(this.requireActivity().supportFragmentManager, "bottomSheetPrivaDex")
                        }

                          },

                    // 즐겨찾기 리스트 보기
                    { pushFragment(ProfileFragment(RecordType.bookmark,Pref.welaaaUserId.toInt(),false)) },
                    // 별점 리스트 보기
                    { pushFragment(ProfileFragment(RecordType.star,Pref.welaaaUserId.toInt(),false)) }
                )
            )
        }

        return viewPagerList
    }

    private fun setupLandscapeTab() {
        if (this.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 탭 레이아웃의 모든 아이템 최소 너비를 동일하게 설정
            binding.tabLayout.post{
                // The first child of the TabLayout is taken as the strip that holds the tab views.
                // The work is posted so the tabs exist before their widths are set.
                val p = binding.tabLayout.getChildAt(0)
                val tabs = p as ViewGroup
                val itemCount = tabs.childCount
                for (i in 0 until itemCount) {
                    // Each tab gets a minimum width of 400dp, converted to pixels through DPIUtil.
                    tabs.getChildAt(i).minimumWidth = DPIUtil.shared.dp2px(400f).toInt()
                }
            }
        }
    }

    private fun setupTabLayout() {
        with(binding) {
            // Positions 0 to 3 get their titles from the matching PeriodType; any other position
            // gets empty text.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when(position) {
                    0 -> PeriodType.WEEK.getReadingStatusTabName(this@MyReadingStatusFragment.requireContext())
                    1 -> PeriodType.MONTH.getReadingStatusTabName(this@MyReadingStatusFragment.requireContext())
                    2 -> PeriodType.YEAR.getReadingStatusTabName(this@MyReadingStatusFragment.requireContext())
                    3 -> PeriodType.CUMULATIVE.getReadingStatusTabName(this@MyReadingStatusFragment.requireContext())
                    else -> ""
                }

            }.attach()

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {

                }

                // Leaving a tab resets that page's first-entry state through resetFirstEntryEvent.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val fragment = viewPagerAdapter?.getFragment(tab?.position ?:0)
                    if(fragment is MyReadingStatusContentsFragment){
                        fragment.resetFirstEntryEvent()
                    }
                }

                // onPageSelected does not fire when a tab is reselected, so this refreshes the
                // page with updateData(false).
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    val fragment = viewPagerAdapter?.getFragment(tab?.position ?:0)
                    if(fragment is MyReadingStatusContentsFragment){
                        fragment.updateData(false)
                    }
                }
            })

            // Posted so it runs after the mediator has attached. The tab is selected explicitly
            // except for WEEK, and the page is then moved without animation.
            viewPager.post {
                if(periodType != PeriodType.WEEK){// 주별에 없을시만
                    tabLayout.getTabAt(periodType.ordinal)?.select()
                }
                viewPager.setCurrentItem(periodType.ordinal, false)
            }
        }
    }

    private fun setupViewPager() {
        with(binding) {
            viewPager.apply {
                // The pager does not save its own state, and swiping is off, so pages change only
                // through the tabs.
                isSaveEnabled = false
                isUserInputEnabled = false

                adapter = viewPagerAdapter

                // This runs before the page callback is registered, and the posted call in
                // setupTabLayout repeats it.
                setCurrentItem(periodType.ordinal)

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Skips repeated selection events for the same page, so each visit
                        // triggers one refresh.
                        if(position != currentViewPagerPage){// 이전과 뷰 페이저 페이지가 다를시만 동작.
                            currentViewPagerPage = position
                            val fragment = viewPagerAdapter?.getFragment(position)
                            (fragment as? MyReadingStatusContentsFragment)?.updateData()
                        }
                    }
                })
            }
        }
    }

    private fun showDialogServiceExpire() {
        // Both button handlers are empty, so the dialog only informs the user.
        TotalDialogUtil(requireActivity())
            .oneButtonTitleTextDialog(
                Mode.LightMode,
                title = getString(R.string.serviceExpireTitle),
                message = getString(R.string.serviceExpireContent),
                okTitle = getString(R.string.serviceExpireButton),
                listener = object : TotalDialogUtil.DialogClickListener{
                    override fun cancelClick() {
                    }

                    override fun okClick() {
                    }
                }
            ).show(true)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves it to the fragment machinery to attach the root.
        _binding = MyReadingStatusBinding.inflate(inflater, container,false)

        super.setContentView(inflater, binding.root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding still exists, before the binding is cleared.
        binding.viewPager.adapter = null
        viewPagerAdapter = null
        currentViewPagerPage = -1
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // The adapter must exist before setupViewPager assigns it to the pager.
        viewPagerAdapter = MyReadingStatusViewPagerAdapter(
            this,
            getViewPagerList()
        )

        setupViewPager()

        setupTabLayout()

        setupLandscapeTab()
    }

}
