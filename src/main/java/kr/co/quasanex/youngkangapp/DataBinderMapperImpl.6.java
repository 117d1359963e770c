package kr.co.quasanex.youngkangapp;
import app.databinding.AppBarCoordinatorBinding;
import app.databinding.WebViewBinding2;
import app.databinding.EpubSettingsBinding;
import app.databinding.LinearContentBinding;
import app.databinding.EpubSettingsFullBinding;
import app.databinding.MembershipBinding;
import app.databinding.SettingsBinding2;
import app.databinding.MembershipInfoBinding;
import app.databinding.ThreeButtonBinding2;
import app.databinding.ButtonBinding;
import app.databinding.PressableButtonsBinding;
import app.databinding.MainTabsBinding2;
import app.databinding.PrivaDexBinding;
import databinding.ReadingRecordTabsBinding;
import app.databinding.SupportBinding;
import app.databinding.UserAgreementsBinding;
import app.databinding.TabPagerBinding;
import app.databinding.RecyclerBinding4;
import app.databinding.LorsaVioBinding;
import app.databinding.ContentsHeaderBinding;
import app.databinding.ListPageBinding;
import app.databinding.ListPanelBinding;
import app.databinding.CardImageBinding6;
import app.databinding.ContentCardBinding2;
import app.databinding.ImageUrlBinding;
import app.databinding.SwipeRecyclerContentBinding;
import app.databinding.MemberChangePasswordBinding;
import app.databinding.FormBinding2;
import app.databinding.MemberSecessionBinding;
import app.databinding.CancellableButtonsBinding;
import app.databinding.HeaderBinding;
import app.databinding.HeaderMenuBinding;
import app.databinding.MembershipCancellationSurveyBinding;
import app.databinding.WebContentBinding;
import app.databinding.HeaderBindingImpl;
import app.databinding.RecyclerListBinding5;
import app.databinding.ImageViewerBinding;
import app.databinding.RecyclerContentBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.TabPagerBinding4;
import app.databinding.LoadingBinding;
import app.databinding.ImagePagerBinding;
import app.databinding.LoadingLayoutBinding;
import app.databinding.NoticeListBinding;
import app.databinding.LibraryBinding;
import databinding.LibraryPanelBinding;
import databinding.LibraryStatusBinding;
import databinding.LibraryItemBinding;
import databinding.LibraryListBinding;
import app.databinding.AutoRollingBinding;
import app.databinding.TabPagerLayoutBinding;
import app.databinding.BannerPagerItem;
import app.databinding.PagerBinding;
import app.databinding.EpubViewerBinding2;

import ai.onnxruntime.a_2;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import callbacks.BindingCallback;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.ProportionalBarView;

/**
 * Maps fragment layout ids in the range 201 to 250 to their binding classes; each id is paired
 * with one expected root tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout ids run consecutively from 201 to 250; the switch in getFragmentBinding relies on each
   * constant being distinct.
   */
  static final int LAYOUT_FRAGMENTEPUBHOTHIGHLIGHTLIST = 201;

  static final int LAYOUT_FRAGMENTEPUBMAIN = 202;

  static final int LAYOUT_FRAGMENTEPUBMEMO = 203;

  static final int LAYOUT_FRAGMENTEPUBRECORD = 204;

  static final int LAYOUT_FRAGMENTEPUBSEARCHBASIC = 205;

  static final int LAYOUT_FRAGMENTEPUBSEARCHCONTAINER = 206;

  static final int LAYOUT_FRAGMENTEPUBSEARCHDICTIONARY = 207;

  static final int LAYOUT_FRAGMENTEPUBSETTINGALIGN = 208;

  static final int LAYOUT_FRAGMENTEPUBSETTINGLOOK = 209;

  static final int LAYOUT_FRAGMENTEPUBSETTINGVIEWER = 210;

  static final int LAYOUT_FRAGMENTFAMILYMEMBERSHIPINVITE = 211;

  static final int LAYOUT_FRAGMENTFAMILYMEMBERSHIPINVITEDONE = 212;

  static final int LAYOUT_FRAGMENTFAMILYMEMBERSHIPSTART = 213;

  static final int LAYOUT_FRAGMENTFIND = 214;

  static final int LAYOUT_FRAGMENTFINDPASSWORD = 215;

  static final int LAYOUT_FRAGMENTINTEGRATEDTERMS = 216;

  static final int LAYOUT_FRAGMENTLABORATORY = 217;

  static final int LAYOUT_FRAGMENTLIBRARY = 218;

  static final int LAYOUT_FRAGMENTLINEBANNERPAGER = 219;

  static final int LAYOUT_FRAGMENTMAIN = 220;

  static final int LAYOUT_FRAGMENTMAINKIDSTOPBANNER = 221;

  static final int LAYOUT_FRAGMENTMAINROLLINGCOMMENT = 222;

  static final int LAYOUT_FRAGMENTMAINTOPROLLINGBANNER = 223;

  static final int LAYOUT_FRAGMENTMAINVIEW = 224;

  static final int LAYOUT_FRAGMENTMEMBERCHANGEPASSWORD = 225;

  static final int LAYOUT_FRAGMENTMEMBERINFO = 226;

  static final int LAYOUT_FRAGMENTMEMBERSECESSION = 227;

  static final int LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONDEFENSE = 228;

  static final int LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONDEFENSESUCCESS = 229;

  static final int LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONSUCCESS = 230;

  static final int LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONSURVEY = 231;

  static final int LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONWEB = 232;

  static final int LAYOUT_FRAGMENTMEMBERSHIPGUIDANCE = 233;

  static final int LAYOUT_FRAGMENTMEMBERSHIPJOIN = 234;

  static final int LAYOUT_FRAGMENTMEMBERSHIPJOINGALAXYCOMMON = 235;

  static final int LAYOUT_FRAGMENTMEMBERSHIPJOINIMAGE = 236;

  static final int LAYOUT_FRAGMENTMEMBERSHIPSTATUS = 237;

  static final int LAYOUT_FRAGMENTMONTHKIDSPAGER = 238;

  static final int LAYOUT_FRAGMENTMONTHPAGER = 239;

  static final int LAYOUT_FRAGMENTMYREADINGRECORD = 240;

  static final int LAYOUT_FRAGMENTMYREADINGRECORDCONTENTS = 241;

  static final int LAYOUT_FRAGMENTMYREADINGSTATUS = 242;

  static final int LAYOUT_FRAGMENTMYREADINGSTATUSCONTENTS = 243;

  static final int LAYOUT_FRAGMENTMYWELAAA = 244;

  static final int LAYOUT_FRAGMENTMYWELAAACONTENTS = 245;

  static final int LAYOUT_FRAGMENTOFFLINE = 246;

  static final int LAYOUT_FRAGMENTOFFLINEEPUB = 247;

  static final int LAYOUT_FRAGMENTONELINECOLLECTION = 248;

  static final int LAYOUT_FRAGMENTONELINECOLLECTIONVIEWER = 249;

  static final int LAYOUT_FRAGMENTOPENSOURCELICENSE = 250;

  // Checks the root view's layout tag and creates the matching fragment binding; null for ids outside this range.
  public static ViewDataBinding getFragmentBinding(View view, int layoutId, Object tag) {
    // Any layoutId without a case falls to default and yields null, so callers must handle null
    // for ids this mapper does not know.
    switch(layoutId) {
      case  LAYOUT_FRAGMENTEPUBHOTHIGHLIGHTLIST: {
        if ("layout/fragment_epub_hot_highlight_list_0".equals(tag)) {
          return new AppBarCoordinatorBinding(view);
        }
        // A matching id with a different tag is treated as an error rather than a miss: the caller
        // gets an exception, not null.
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_hot_highlight_list is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTEPUBMAIN: {
        if ("layout/fragment_epub_main_0".equals(tag)) {
          return new EpubViewerBinding2(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_main is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTEPUBMEMO: {
        if ("layout/fragment_epub_memo_0".equals(tag)) {
          return new ProfileEditBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_memo is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTEPUBRECORD: {
        // Inline construction follows one fixed order: check the tag, collect views, build the
        // binding, set mDirtyFlags, clear tags, set the root tag, then invalidate.
        if (!"layout/fragment_epub_record_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_record is invalid. Received: "));
        }
        Object viewsWithIds = TabPagerBinding4.sViewsWithIds;
        // The count 6 sizes the returned array; every index read below must stay under it, so
        // indexes 0 to 5 are the only valid slots here.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, TabPagerBinding4.sViewsWithIds);
        FrameLayout frame1 = (FrameLayout) views[1];
        ImageView image4 = (ImageView) views[4];
        ImageView image3 = (ImageView) views[3];
        ConstraintLayout layout0 = (ConstraintLayout) views[0];
        TabLayout tabs2 = (TabLayout) views[2];
        ViewPager2 pager5 = (ViewPager2) views[5];
        TabPagerBinding4 binding = new TabPagerBinding4(null, view, image4, layout0, tabs2, pager5);
        // Setting mDirtyFlags to -1L sets all 64 bits, marking every binding expression dirty
        // before the first invalidateAll.
        binding.mDirtyFlags = -1L;
        // The root tag is cleared before setRootTag so the view does not keep the layout tag
        // string that was checked above.
        binding.rootLayout.setTag(null);
        // setRootTag must come after the binding is built, because it links the root view to this
        // binding object.
        binding.setRootTag(view);
        // invalidateAll is called last so the first rebind sees fully built view fields and
        // cleared tags.
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTEPUBSEARCHBASIC: {
        if ("layout/fragment_epub_search_basic_0".equals(tag)) {
          return new LoadingBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_search_basic is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTEPUBSEARCHCONTAINER: {
        if ("layout/fragment_epub_search_container_0".equals(tag)) {
          return new ImagePagerBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_search_container is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTEPUBSEARCHDICTIONARY: {
        if (!"layout/fragment_epub_search_dictionary_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_search_dictionary is invalid. Received: "));
        }
        Object viewsWithIds = LoadingLayoutBinding.sViewsWithIds;
        // Six slots are collected; index 0 is the root, which is only used here to clear its tag.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, LoadingLayoutBinding.sViewsWithIds);
        FrameLayout frame4 = (FrameLayout) views[4];
        ImageView image2 = (ImageView) views[2];
        LinearLayout linear1 = (LinearLayout) views[1];
        ProgressBar progress5 = (ProgressBar) views[5];
        TextView text3 = (TextView) views[3];
        LoadingLayoutBinding binding = new LoadingLayoutBinding(null, view, frame4, linear1, progress5);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTEPUBSETTINGALIGN: {
        if ("layout/fragment_epub_setting_align_0".equals(tag)) {
          return new EpubSettingsBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_setting_align is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTEPUBSETTINGLOOK: {
        if (!"layout/fragment_epub_setting_look_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_setting_look is invalid. Received: "));
        }
        Object viewsWithIds = EpubSettingsFullBinding.sViewsWithIds;
        // This layout collects 28 views, so indexes 0 to 27 are valid; controller27 and appImage24
        // sit near the upper bound.
        Object[] views = ViewDataBinding.mapBindings(null, view, 28, null, EpubSettingsFullBinding.sViewsWithIds);
        ConstraintLayout layout1 = (ConstraintLayout) views[1];
        ConstraintLayout layout16 = (ConstraintLayout) views[16];
        ConstraintLayout layout23 = (ConstraintLayout) views[23];
        ViewerCircleView circle5 = (ViewerCircleView) views[5];
        ViewerCircleView circle7 = (ViewerCircleView) views[7];
        ViewerCircleView circle6 = (ViewerCircleView) views[6];
        ViewerCircleView circle4 = (ViewerCircleView) views[4];
        EpubValueControllerView controller22 = (EpubValueControllerView) views[22];
        EpubValueControllerView controller27 = (EpubValueControllerView) views[27];
        AppCompatImageView appImage2 = (AppCompatImageView) views[2];
        AppCompatImageView appImage17 = (AppCompatImageView) views[17];
        AppCompatImageView appImage24 = (AppCompatImageView) views[24];
        ImageView image8 = (ImageView) views[8];
        LinearLayout linear10 = (LinearLayout) views[10];
        LinearLayout linear12 = (LinearLayout) views[12];
        LinearLayout linear11 = (LinearLayout) views[11];
        RecyclerView recycler15 = (RecyclerView) views[15];
        SwitchCompat toggle20 = (SwitchCompat) views[20];
        TextView text3 = (TextView) views[3];
        TextView text18 = (TextView) views[18];
        TextView text13 = (TextView) views[13];
        TextView text14 = (TextView) views[14];
        TextView text26 = (TextView) views[26];
        TextView text25 = (TextView) views[25];
        TextView text19 = (TextView) views[19];
        TextView text9 = (TextView) views[9];
        View view21 = (View) views[21];
        // Only some of the collected views go into the constructor; the rest are read from the
        // array but not passed on.
        EpubSettingsFullBinding binding = new EpubSettingsFullBinding(null, view, layout23, circle5, circle7, circle6, circle4,
            controller22, controller27, linear10, linear12, linear11, recycler15, toggle20, text13, text14, text26, text25,
            view21);
        binding.mDirtyFlags = -1L;
        ((ScrollView) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTEPUBSETTINGVIEWER: {
        if ("layout/fragment_epub_setting_viewer_0".equals(tag)) {
          return new SettingsBinding2(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_setting_viewer is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTFAMILYMEMBERSHIPINVITE: {
        if (!"layout/fragment_family_membership_invite_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_family_membership_invite is invalid. Received: "));
        }
        Object viewsWithIds = ThreeButtonBinding2.sViewsWithIds;
        // Five slots are collected: the root at 0, three buttons at 1 to 3, and a header at 4.
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, ThreeButtonBinding2.sViewsWithIds);
        Button button3 = (Button) views[3];
        Button button1 = (Button) views[1];
        Button button2 = (Button) views[2];
        HeaderView header4 = (HeaderView) views[4];
        // The constructor takes buttons in the order 3, 1, 2, so argument order differs from index
        // order; keep the two in step when editing.
        ThreeButtonBinding2 binding = new ThreeButtonBinding2(null, view, button3, button1, button2);
        binding.mDirtyFlags = -1L;
        // Each bound button has its tag cleared, because the tagged views carry binding markers
        // that must not stay after setup.
        binding.firstButton.setTag(null);
        binding.secondButton.setTag(null);
        binding.thirdButton.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTFAMILYMEMBERSHIPINVITEDONE: {
        if (!"layout/fragment_family_membership_invite_done_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_family_membership_invite_done is invalid. Received: "));
        }
        Object viewsWithIds = ButtonBinding.sViewsWithIds;
        // Three slots: the root at 0, the button at 1 and the header at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, ButtonBinding.sViewsWithIds);
        Button button1 = (Button) views[1];
        HeaderView header2 = (HeaderView) views[2];
        ButtonBinding binding = new ButtonBinding(null, view, button1);
        binding.mDirtyFlags = -1L;
        binding.button.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTFAMILYMEMBERSHIPSTART: {
        if (!"layout/fragment_family_membership_start_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_family_membership_start is invalid. Received: "));
        }
        Object viewsWithIds = PressableButtonsBinding.sViewsWithIds;
        // Eleven slots are collected, indexes 0 to 10; views at 4, 5, 6 and header 3 are read but
        // not passed to the constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 11, null, PressableButtonsBinding.sViewsWithIds);
        Button button2 = (Button) views[2];
        ImageView image10 = (ImageView) views[10];
        ImageView image4 = (ImageView) views[4];
        ImageView image7 = (ImageView) views[7];
        LinearLayout linear1 = (LinearLayout) views[1];
        LinearLayout linear9 = (LinearLayout) views[9];
        TextView text6 = (TextView) views[6];
        TextView text8 = (TextView) views[8];
        TextView text5 = (TextView) views[5];
        HeaderView header3 = (HeaderView) views[3];
        PressableButtonsBinding binding = new PressableButtonsBinding(null, view, button2, image10, image7, linear1, linear9, text8);
        binding.mDirtyFlags = -1L;
        // Only the views that held binding tags, the button and linear layout plus the root, are
        // cleared here.
        binding.button.setTag(null);
        binding.linearLayout.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTFIND: {
        if (!"layout/fragment_find_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_find is invalid. Received: "));
        }
        Object viewsWithIds = MainTabsBinding2.sViewsWithIds;
        // Six slots are collected; the recycler at 5 and the tabs at 4 are the only ones passed
        // on.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, MainTabsBinding2.sViewsWithIds);
        AppBarLayout appBar3 = (AppBarLayout) views[3];
        ImageView image2 = (ImageView) views[2];
        RecyclerView recycler5 = (RecyclerView) views[5];
        TabLayout tabs4 = (TabLayout) views[4];
        HeaderView header1 = (HeaderView) views[1];
        MainTabsBinding2 binding = new MainTabsBinding2(null, view, recycler5, tabs4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTFINDPASSWORD: {
        if ("layout/fragment_find_password_0".equals(tag)) {
          return new SupportBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_find_password is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTINTEGRATEDTERMS: {
        if ("layout/fragment_integrated_terms_0".equals(tag)) {
          return new UserAgreementsBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_integrated_terms is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTLABORATORY: {
        if (!"layout/fragment_laboratory_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_laboratory is invalid. Received: "));
        }
        Object viewsWithIds = NoticeListBinding.sViewsWithIds;
        // Ten slots, indexes 0 to 9; only the two cards at 7 and 4 are passed to the constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 10, null, NoticeListBinding.sViewsWithIds);
        CardView card7 = (CardView) views[7];
        CardView card4 = (CardView) views[4];
        ConstraintLayout layout2 = (ConstraintLayout) views[2];
        ImageView image8 = (ImageView) views[8];
        ImageView image9 = (ImageView) views[9];
        ImageView image3 = (ImageView) views[3];
        ImageView image5 = (ImageView) views[5];
        ImageView image6 = (ImageView) views[6];
        HeaderView header1 = (HeaderView) views[1];
        NoticeListBinding binding = new NoticeListBinding(null, view, card7, card4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTLIBRARY: {
        if (!"layout/fragment_library_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_library is invalid. Received: "));
        }
        // This layout has include entries, so unlike most cases it passes sIncludes to P; the
        // include slots come back as child bindings, not plain views.
        Object includes = LibraryBinding.sIncludes;
        // Twenty-six slots, indexes 0 to 25; slots 3 to 10 hold child bindings of the included
        // layouts.
        Object[] views = ViewDataBinding.mapBindings(null, view, 26, LibraryBinding.sIncludes, LibraryBinding.sViewsWithIds);
        AppBarLayout appBar12 = (AppBarLayout) views[12];
        CardView card24 = (CardView) views[24];
        CollapsingToolbarLayout collapsing13 = (CollapsingToolbarLayout) views[13];
        ConstraintLayout layout20 = (ConstraintLayout) views[20];
        CoordinatorLayout coordinator11 = (CoordinatorLayout) views[11];
        ImageView image21 = (ImageView) views[21];
        ImageView image17 = (ImageView) views[17];
        ImageView image14 = (ImageView) views[14];
        ImageView image15 = (ImageView) views[15];
        // These casts target binding types, not views, because P fills include slots with the
        // child bindings.
        LibraryPanelBinding panel10 = (LibraryPanelBinding) views[10];
        LibraryStatusBinding status5 = (LibraryStatusBinding) views[5];
        LibraryItemBinding item6 = (LibraryItemBinding) views[6];
        LibraryItemBinding item7 = (LibraryItemBinding) views[7];
        LibraryItemBinding item8 = (LibraryItemBinding) views[8];
        LibraryListBinding list9 = (LibraryListBinding) views[9];
        LibraryItemBinding item3 = (LibraryItemBinding) views[3];
        LibraryItemBinding item4 = (LibraryItemBinding) views[4];
        LinearLayout linear2 = (LinearLayout) views[2];
        NestedScrollView scroll23 = (NestedScrollView) views[23];
        TextView text22 = (TextView) views[22];
        TextView text18 = (TextView) views[18];
        TextView text16 = (TextView) views[16];
        Toolbar toolbar19 = (Toolbar) views[19];
        MyReadingBannerView banner25 = (MyReadingBannerView) views[25];
        LibraryBinding binding = new LibraryBinding(null, view, appBar12, card24, layout20, image21, image17, image14, panel10,
            status5, item6, item7, item8, list9, item3, item4, linear2, scroll23, text16, banner25);
        binding.mDirtyFlags = -1L;
        // Link the included bindings to this parent binding.
        ViewDataBinding panelChild = binding.panelInclude;
        if (panelChild != null) {
          panelChild.mContainingBinding = binding;
        }
        ViewDataBinding statusChild = binding.statusInclude;
        if (statusChild != null) {
          statusChild.mContainingBinding = binding;
        }
        ViewDataBinding firstItemChild = binding.firstItemInclude;
        if (firstItemChild != null) {
          firstItemChild.mContainingBinding = binding;
        }
        ViewDataBinding secondItemChild = binding.secondItemInclude;
        if (secondItemChild != null) {
          secondItemChild.mContainingBinding = binding;
        }
        ViewDataBinding thirdItemChild = binding.thirdItemInclude;
        if (thirdItemChild != null) {
          thirdItemChild.mContainingBinding = binding;
        }
        ViewDataBinding listChild = binding.listInclude;
        if (listChild != null) {
          listChild.mContainingBinding = binding;
        }
        ViewDataBinding fourthItemChild = binding.fourthItemInclude;
        if (fourthItemChild != null) {
          fourthItemChild.mContainingBinding = binding;
        }
        ViewDataBinding fifthItemChild = binding.fifthItemInclude;
        if (fifthItemChild != null) {
          fifthItemChild.mContainingBinding = binding;
        }
        // Three tagged views are cleared here: the taggedView field, the root at 0 and the linear
        // layout at 1.
        binding.taggedView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTLINEBANNERPAGER: {
        if (!"layout/fragment_line_banner_pager_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_line_banner_pager is invalid. Received: "));
        }
        Object viewsWithIds = AutoRollingBinding.sViewsWithIds;
        // Three slots: the root at 0, the rolling view at 1 and the pager at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, AutoRollingBinding.sViewsWithIds);
        AutoRollingView rolling1 = (AutoRollingView) views[1];
        ViewPager2 pager2 = (ViewPager2) views[2];
        AutoRollingBinding binding = new AutoRollingBinding(null, view, rolling1, pager2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if (!"layout/fragment_main_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_main is invalid. Received: "));
        }
        Object viewsWithIds = TabPagerLayoutBinding.sViewsWithIds;
        // Twelve slots, indexes 0 to 11; frame4, layout6 and the pager are read at their own
        // indexes.
        Object[] views = ViewDataBinding.mapBindings(null, view, 12, null, TabPagerLayoutBinding.sViewsWithIds);
        FrameLayout frame1 = (FrameLayout) views[1];
        ConstraintLayout layout8 = (ConstraintLayout) views[8];
        ConstraintLayout layout6 = (ConstraintLayout) views[6];
        FrameLayout frame4 = (FrameLayout) views[4];
        ImageView image3 = (ImageView) views[3];
        ImageView image5 = (ImageView) views[5];
        ImageView image9 = (ImageView) views[9];
        ImageView image10 = (ImageView) views[10];
        ConstraintLayout layout2 = (ConstraintLayout) views[2];
        TabLayout tabs7 = (TabLayout) views[7];
        ViewPager2 pager11 = (ViewPager2) views[11];
        TabPagerLayoutBinding binding = new TabPagerLayoutBinding(null, view, frame1, layout8, image3, image5, image9, image10,
            layout2, tabs7, pager11);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMAINKIDSTOPBANNER: {
        if (!"layout/fragment_main_kids_top_banner_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_main_kids_top_banner is invalid. Received: "));
        }
        Object viewsWithIds = CardImageBinding6.sViewsWithIds;
        // Three slots: the root at 0, the card at 1 and the image at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CardImageBinding6.sViewsWithIds);
        CardView card1 = (CardView) views[1];
        ImageView image2 = (ImageView) views[2];
        CardImageBinding6 binding = new CardImageBinding6(null, view, card1, image2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMAINROLLINGCOMMENT: {
        if (!"layout/fragment_main_rolling_comment_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_main_rolling_comment is invalid. Received: "));
        }
        Object viewsWithIds = ContentCardBinding2.sViewsWithIds;
        // Fifteen slots, indexes 0 to 14; card5 and layout views are read but not all are passed
        // on.
        Object[] views = ViewDataBinding.mapBindings(null, view, 15, null, ContentCardBinding2.sViewsWithIds);
        CardView card5 = (CardView) views[5];
        CardView card10 = (CardView) views[10];
        ConstraintLayout layout2 = (ConstraintLayout) views[2];
        ConstraintLayout layout4 = (ConstraintLayout) views[4];
        ImageView image7 = (ImageView) views[7];
        ImageView image6 = (ImageView) views[6];
        ImageView image13 = (ImageView) views[13];
        ImageView image11 = (ImageView) views[11];
        CardView card1 = (CardView) views[1];
        CharacterWrapTextView wrapText3 = (CharacterWrapTextView) views[3];
        TextView text9 = (TextView) views[9];
        TextView text12 = (TextView) views[12];
        TextView text14 = (TextView) views[14];
        View view8 = (View) views[8];
        ContentCardBinding2 binding = new ContentCardBinding2(null, view, card10, layout2, layout4, image7, image6, image13,
            image11, card1, wrapText3, text9, text12, text14, view8);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMAINTOPROLLINGBANNER: {
        if (!"layout/fragment_main_top_rolling_banner_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_main_top_rolling_banner is invalid. Received: "));
        }
        // Both sViewsWithIds and sIncludes are null here, so every collected view is a tagged
        // view; two slots cover the frame at 0 and the image at 1.
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, null);
        FrameLayout frame0 = (FrameLayout) views[0];
        ImageView image1 = (ImageView) views[1];
        ImageUrlBinding binding = new ImageUrlBinding(null, view, frame0, image1);
        binding.mDirtyFlags = -1L;
        // With no id-only views, both the frame and the image carried tags and both are cleared.
        binding.frameLayout.setTag(null);
        binding.imageView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMAINVIEW: {
        if (!"layout/fragment_main_view_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_main_view is invalid. Received: "));
        }
        Object viewsWithIds = SwipeRecyclerContentBinding.sViewsWithIds;
        // Six slots, indexes 0 to 5; text5 is read but not passed to the constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, SwipeRecyclerContentBinding.sViewsWithIds);
        ConstraintLayout layout4 = (ConstraintLayout) views[4];
        ImageView image1 = (ImageView) views[1];
        SwipeRefreshLayout refresh2 = (SwipeRefreshLayout) views[2];
        RecyclerView recycler3 = (RecyclerView) views[3];
        TextView text5 = (TextView) views[5];
        SwipeRecyclerContentBinding binding = new SwipeRecyclerContentBinding(null, view, layout4, image1, refresh2, recycler3);
        binding.mDirtyFlags = -1L;
        // Only the image view and the root held binding tags in this layout.
        binding.imageView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMEMBERCHANGEPASSWORD: {
        if ("layout/fragment_member_change_password_0".equals(tag)) {
          return new MemberChangePasswordBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_member_change_password is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERINFO: {
        if (!"layout/fragment_member_info_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_member_info is invalid. Received: "));
        }
        Object viewsWithIds = FormBinding2.sViewsWithIds;
        // Fourteen slots, indexes 0 to 13; several text and layout views are read but not all are
        // passed on.
        Object[] views = ViewDataBinding.mapBindings(null, view, 14, null, FormBinding2.sViewsWithIds);
        EditText edit2 = (EditText) views[2];
        ImageView image6 = (ImageView) views[6];
        LinearLayout linear11 = (LinearLayout) views[11];
        LinearLayout linear5 = (LinearLayout) views[5];
        LinearLayout linear13 = (LinearLayout) views[13];
        LinearLayout linear1 = (LinearLayout) views[1];
        ScrollView scroll4 = (ScrollView) views[4];
        TextView text9 = (TextView) views[9];
        TextView text12 = (TextView) views[12];
        TextView text7 = (TextView) views[7];
        TextView text8 = (TextView) views[8];
        TextView text10 = (TextView) views[10];
        HeaderView header3 = (HeaderView) views[3];
        FormBinding2 binding = new FormBinding2(null, view, edit2, image6, linear11, linear13, linear1, scroll4, text9, text12,
            text7, text8, text10);
        // The callback is created before invalidateAll so click handling is ready when the first
        // bind runs; 22 is passed to it as given.
        binding.clickCallback = new BindingCallback(binding, 22);
        binding.mDirtyFlags = -1L;
        // The edit text, linear layout and root each carried a binding tag, so all three are
        // cleared.
        binding.editText.setTag(null);
        binding.linearLayout.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMEMBERSECESSION: {
        if ("layout/fragment_member_secession_0".equals(tag)) {
          return new MemberSecessionBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_member_secession is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONDEFENSE: {
        if ("layout/fragment_membership_cancellation_defense_0".equals(tag)) {
          return new CancellableButtonsBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_cancellation_defense is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONDEFENSESUCCESS: {
        if ("layout/fragment_membership_cancellation_defense_success_0".equals(tag)) {
          return new HeaderBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_cancellation_defense_success is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONSUCCESS: {
        if ("layout/fragment_membership_cancellation_success_0".equals(tag)) {
          return new HeaderMenuBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_cancellation_success is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONSURVEY: {
        if ("layout/fragment_membership_cancellation_survey_0".equals(tag)) {
          return new MembershipCancellationSurveyBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_cancellation_survey is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONWEB: {
        if (!"layout/fragment_membership_cancellation_web_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_cancellation_web is invalid. Received: "));
        }
        Object viewsWithIds = WebContentBinding.sViewsWithIds;
        // Three slots: the root at 0, the header at 1 and the web view at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, WebContentBinding.sViewsWithIds);
        HeaderView header1 = (HeaderView) views[1];
        WebView web2 = (WebView) views[2];
        WebContentBinding binding = new WebContentBinding(null, view, web2);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPGUIDANCE: {
        if ("layout/fragment_membership_guidance_0".equals(tag)) {
          return new HeaderBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_guidance is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPJOIN: {
        if (!"layout/fragment_membership_join_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_join is invalid. Received: "));
        }
        Object viewsWithIds = WebViewBinding2.sViewsWithIds;
        // Same three-slot shape as the cancellation web case: root, header and web view.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, WebViewBinding2.sViewsWithIds);
        HeaderView header1 = (HeaderView) views[1];
        WebView web2 = (WebView) views[2];
        WebViewBinding2 binding = new WebViewBinding2(null, view, web2);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPJOINGALAXYCOMMON: {
        if (!"layout/fragment_membership_join_galaxy_common_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_join_galaxy_common is invalid. Received: "));
        }
        Object viewsWithIds = LinearContentBinding.sViewsWithIds;
        // Three slots; the root at 0 is a RelativeLayout, so the cast below must match that type.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, LinearContentBinding.sViewsWithIds);
        LinearLayout linear2 = (LinearLayout) views[2];
        HeaderView header1 = (HeaderView) views[1];
        LinearContentBinding binding = new LinearContentBinding(null, view, linear2);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPJOINIMAGE: {
        if ("layout/fragment_membership_join_image_0".equals(tag)) {
          return new MembershipBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_join_image is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPSTATUS: {
        if ("layout/fragment_membership_status_0".equals(tag)) {
          return new MembershipInfoBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_membership_status is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMONTHKIDSPAGER: {
        if (!"layout/fragment_month_kids_pager_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_month_kids_pager is invalid. Received: "));
        }
        Object viewsWithIds = PagerBinding.sViewsWithIds;
        // Two slots: the root at 0 and the pager at 1.
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, PagerBinding.sViewsWithIds);
        ViewPager2 pager1 = (ViewPager2) views[1];
        PagerBinding binding = new PagerBinding(null, view, pager1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMONTHPAGER: {
        if (!"layout/fragment_month_pager_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_month_pager is invalid. Received: "));
        }
        Object viewsWithIds = BannerPagerItem.sViewsWithIds;
        // Three slots: the root at 0, the rolling view at 1 and the pager at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, BannerPagerItem.sViewsWithIds);
        AutoRollingView rolling1 = (AutoRollingView) views[1];
        ViewPager2 pager2 = (ViewPager2) views[2];
        BannerPagerItem binding = new BannerPagerItem(null, view, rolling1, pager2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMYREADINGRECORD: {
        if (!"layout/fragment_my_reading_record_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_my_reading_record is invalid. Received: "));
        }
        Object viewsWithIds = ReadingRecordTabsBinding.sViewsWithIds;
        // Twenty-one slots, indexes 0 to 20; the pager sits at the last valid index.
        Object[] views = ViewDataBinding.mapBindings(null, view, 21, null, ReadingRecordTabsBinding.sViewsWithIds);
        CardView card12 = (CardView) views[12];
        CollapsingToolbarLayout collapsing5 = (CollapsingToolbarLayout) views[5];
        ConstraintLayout layout13 = (ConstraintLayout) views[13];
        ConstraintLayout layout6 = (ConstraintLayout) views[6];
        CoordinatorLayout coordinator4 = (CoordinatorLayout) views[4];
        ImageView image18 = (ImageView) views[18];
        ImageView image17 = (ImageView) views[17];
        ImageView image11 = (ImageView) views[11];
        ImageView image16 = (ImageView) views[16];
        LinearLayout linear2 = (LinearLayout) views[2];
        TabLayout tabs19 = (TabLayout) views[19];
        TextView text8 = (TextView) views[8];
        TextView text15 = (TextView) views[15];
        TextView text3 = (TextView) views[3];
        TextView text7 = (TextView) views[7];
        TextView text14 = (TextView) views[14];
        TextView text9 = (TextView) views[9];
        TextView text10 = (TextView) views[10];
        HeaderView header1 = (HeaderView) views[1];
        ViewPager2 pager20 = (ViewPager2) views[20];
        ReadingRecordTabsBinding binding = new ReadingRecordTabsBinding(null, view, coordinator4, image18, image17, image11,
            image16, linear2, tabs19, text15, text7, text14, text9, text10, pager20);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMYREADINGRECORDCONTENTS: {
        if (!"layout/fragment_my_reading_record_contents_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_my_reading_record_contents is invalid. Received: "));
        }
        Object viewsWithIds = PrivaDexBinding.sViewsWithIds;
        // Forty-four slots, indexes 0 to 43, the largest set in this mapper; image43 uses the last
        // index.
        Object[] views = ViewDataBinding.mapBindings(null, view, 44, null, PrivaDexBinding.sViewsWithIds);
        Button button39 = (Button) views[39];
        CardView card34 = (CardView) views[34];
        CardView card30 = (CardView) views[30];
        CardView card37 = (CardView) views[37];
        CardView card26 = (CardView) views[26];
        CardView card1 = (CardView) views[1];
        CardView card42 = (CardView) views[42];
        CardView card40 = (CardView) views[40];
        ProportionalBarView bar35 = (ProportionalBarView) views[35];
        ConstraintLayout layout33 = (ConstraintLayout) views[33];
        ConstraintLayout layout31 = (ConstraintLayout) views[31];
        ConstraintLayout layout2 = (ConstraintLayout) views[2];
        ConstraintLayout layout24 = (ConstraintLayout) views[24];
        ConstraintLayout layout4 = (ConstraintLayout) views[4];
        ConstraintLayout layout5 = (ConstraintLayout) views[5];
        ConstraintLayout layout11 = (ConstraintLayout) views[11];
        ConstraintLayout layout16 = (ConstraintLayout) views[16];
        ImageView image9 = (ImageView) views[9];
        ImageView image14 = (ImageView) views[14];
        ImageView image19 = (ImageView) views[19];
        ImageView image27 = (ImageView) views[27];
        ImageView image8 = (ImageView) views[8];
        ImageView image43 = (ImageView) views[43];
        ImageView image41 = (ImageView) views[41];
        LinearLayout linear10 = (LinearLayout) views[10];
        RecyclerView recycler36 = (RecyclerView) views[36];
        RecyclerView recycler23 = (RecyclerView) views[23];
        // The scroll view at index 0 is the root here and is passed into the constructor, not only
        // cleared.
        NestedScrollView scroll0 = (NestedScrollView) views[0];
        TextView text6 = (TextView) views[6];
        TextView text32 = (TextView) views[32];
        TextView text15 = (TextView) views[15];
        TextView text21 = (TextView) views[21];
        TextView text29 = (TextView) views[29];
        TextView text38 = (TextView) views[38];
        TextView text25 = (TextView) views[25];
        TextView text3 = (TextView) views[3];
        TextView text7 = (TextView) views[7];
        TextView text20 = (TextView) views[20];
        TextView text13 = (TextView) views[13];
        TextView text12 = (TextView) views[12];
        TextView text18 = (TextView) views[18];
        TextView text17 = (TextView) views[17];
        View view28 = (View) views[28];
        View view22 = (View) views[22];
        PrivaDexBinding binding = new PrivaDexBinding(null, view, button39, card30, card37, card42, card40, bar35,
            layout33, layout2, layout24, layout16, image9, image14, image19, image27, image8, linear10, recycler36, recycler23,
            scroll0, text6, text15, text21, text29, text25, text7, text20, text13, text18, view28, view22);
        binding.mDirtyFlags = -1L;
        // Only taggedView is cleared here; the root scroll view is held by the binding itself.
        binding.taggedView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMYREADINGSTATUS: {
        if (!"layout/fragment_my_reading_status_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_my_reading_status is invalid. Received: "));
        }
        Object viewsWithIds = TabPagerBinding.sViewsWithIds;
        // Five slots: root 0, app bar 2, tabs 3, header 1 and pager 4.
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, TabPagerBinding.sViewsWithIds);
        AppBarLayout appBar2 = (AppBarLayout) views[2];
        TabLayout tabs3 = (TabLayout) views[3];
        HeaderView header1 = (HeaderView) views[1];
        ViewPager2 pager4 = (ViewPager2) views[4];
        TabPagerBinding binding = new TabPagerBinding(null, view, tabs3, pager4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMYREADINGSTATUSCONTENTS: {
        if (!"layout/fragment_my_reading_status_contents_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_my_reading_status_contents is invalid. Received: "));
        }
        Object viewsWithIds = RecyclerBinding4.sViewsWithIds;
        // Two slots: the root at 0 and the recycler at 1.
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, RecyclerBinding4.sViewsWithIds);
        RecyclerView recycler1 = (RecyclerView) views[1];
        RecyclerBinding4 binding = new RecyclerBinding4(null, view, recycler1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTMYWELAAA: {
        if ("layout/fragment_my_welaaa_0".equals(tag)) {
          return new LorsaVioBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_my_welaaa is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMYWELAAACONTENTS: {
        if (!"layout/fragment_my_welaaa_contents_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_my_welaaa_contents is invalid. Received: "));
        }
        Object viewsWithIds = ContentsHeaderBinding.sViewsWithIds;
        // Fifteen slots, indexes 0 to 14; the root at 0 is passed in and cleared through
        // rootLayout.
        Object[] views = ViewDataBinding.mapBindings(null, view, 15, null, ContentsHeaderBinding.sViewsWithIds);
        Button button6 = (Button) views[6];
        Button button7 = (Button) views[7];
        Button button5 = (Button) views[5];
        ConstraintLayout layout8 = (ConstraintLayout) views[8];
        ConstraintLayout layout3 = (ConstraintLayout) views[3];
        ConstraintLayout layout11 = (ConstraintLayout) views[11];
        ConstraintLayout layout1 = (ConstraintLayout) views[1];
        ImageView image12 = (ImageView) views[12];
        ConstraintLayout layout0 = (ConstraintLayout) views[0];
        LinearLayout linear4 = (LinearLayout) views[4];
        RecyclerView recycler9 = (RecyclerView) views[9];
        RecyclerView recycler10 = (RecyclerView) views[10];
        TextView text13 = (TextView) views[13];
        TextView text14 = (TextView) views[14];
        HeaderView header2 = (HeaderView) views[2];
        ContentsHeaderBinding binding = new ContentsHeaderBinding(null, view, button6, button7, button5, layout3, layout11, layout0,
            linear4, recycler9, recycler10, text13, text14, header2);
        binding.mDirtyFlags = -1L;
        // The root is cleared through the binding field, not by indexing views[0] as other cases
        // do.
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTOFFLINE: {
        if (!"layout/fragment_offline_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_offline is invalid. Received: "));
        }
        Object viewsWithIds = ListPageBinding.sViewsWithIds;
        // Six slots; text2 at index 2 is read but not passed to the constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, ListPageBinding.sViewsWithIds);
        LinearLayout linear1 = (LinearLayout) views[1];
        RecyclerView recycler3 = (RecyclerView) views[3];
        TextView text5 = (TextView) views[5];
        TextView text4 = (TextView) views[4];
        TextView text2 = (TextView) views[2];
        ListPageBinding binding = new ListPageBinding(null, view, linear1, recycler3, text5, text4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTOFFLINEEPUB: {
        if (!"layout/fragment_offline_epub_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_offline_epub is invalid. Received: "));
        }
        Object viewsWithIds = ListPanelBinding.sViewsWithIds;
        // Same six-slot shape as the offline case, built with ListPanelBinding instead.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, ListPanelBinding.sViewsWithIds);
        LinearLayout linear1 = (LinearLayout) views[1];
        RecyclerView recycler3 = (RecyclerView) views[3];
        TextView text5 = (TextView) views[5];
        TextView text4 = (TextView) views[4];
        TextView text2 = (TextView) views[2];
        ListPanelBinding binding = new ListPanelBinding(null, view, linear1, recycler3, text5, text4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTONELINECOLLECTION: {
        if (!"layout/fragment_one_line_collection_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_one_line_collection is invalid. Received: "));
        }
        Object viewsWithIds = RecyclerListBinding5.sViewsWithIds;
        // Three slots: the root at 0, the header at 1 and the recycler at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, RecyclerListBinding5.sViewsWithIds);
        RecyclerView recycler2 = (RecyclerView) views[2];
        HeaderView header1 = (HeaderView) views[1];
        RecyclerListBinding5 binding = new RecyclerListBinding5(null, view, recycler2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTONELINECOLLECTIONVIEWER: {
        if (!"layout/fragment_one_line_collection_viewer_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_one_line_collection_viewer is invalid. Received: "));
        }
        Object viewsWithIds = ImageViewerBinding.sViewsWithIds;
        // Six slots; linear3 is read but not passed, while header1 is passed on.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, ImageViewerBinding.sViewsWithIds);
        ImageView image4 = (ImageView) views[4];
        ImageView image5 = (ImageView) views[5];
        SubsamplingScaleImageView scaleImage2 = (SubsamplingScaleImageView) views[2];
        LinearLayout linear3 = (LinearLayout) views[3];
        HeaderView header1 = (HeaderView) views[1];
        ImageViewerBinding binding = new ImageViewerBinding(null, view, image4, image5, scaleImage2, header1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTOPENSOURCELICENSE: {
        if (!"layout/fragment_open_source_license_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_open_source_license is invalid. Received: "));
        }
        Object viewsWithIds = RecyclerContentBinding.sViewsWithIds;
        // Three slots: the root at 0, the recycler at 1 and the header at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, RecyclerContentBinding.sViewsWithIds);
        RecyclerView recycler1 = (RecyclerView) views[1];
        HeaderView header2 = (HeaderView) views[2];
        RecyclerContentBinding binding = new RecyclerContentBinding(null, view, recycler1);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        // The recycler also held a binding tag, so it is cleared along with the root.
        binding.recyclerView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      default:
        // Unknown ids give null, not an exception; only a known id with a wrong tag throws.
        return null;
    }
  }
}
