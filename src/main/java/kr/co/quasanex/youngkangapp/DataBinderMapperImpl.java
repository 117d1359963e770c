/*
 * Turns an inflated data binding layout into its generated binding object. The static table
 * translates each R.layout id into a private index from 1 to 400, and getDataBinder uses that
 * index both to route the call and to pick the binding class. Routing divides the index minus one
 * by 50, so each helper method owns one block of 50 indices and checks that the root view's tag
 * names the expected layout before it builds the binding. Unknown layout ids and indices with no
 * case give null, while a mapped layout whose root view has a missing or different tag raises an
 * exception. The remaining overrides look tags up in the other direction, list two further mappers
 * as dependencies and turn binding ids into names through shared lookup maps.
 */
package kr.co.quasanex.youngkangapp;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ButtonRowBinding2Impl;
import app.databinding.ThreeButtonBindingImpl;
import app.databinding.ActivityItemBinding2;
import app.databinding.AlertBinding;
import app.databinding.AppBarCoordinatorBinding;
import app.databinding.AppBarListBinding;
import app.databinding.AutoRollingBannerBinding2;
import app.databinding.AutoRollingBannerBinding3;
import app.databinding.AutoRollingBinding;
import app.databinding.AutoRollingBinding2;
import app.databinding.BannerBinding;
import app.databinding.BannerBinding2;
import app.databinding.BannerItemBinding;
import app.databinding.BannerPagerBinding2;
import app.databinding.BannerPagerBinding3;
import app.databinding.BannerPagerItem;
import app.databinding.BannerSectionBinding;
import app.databinding.BookItemBinding;
import app.databinding.BookListLayoutBinding;
import app.databinding.BookmarkItemBinding;
import app.databinding.BookmarkItemBinding2;
import app.databinding.BookmarkStateBinding;
import app.databinding.BottomInfoBinding;
import app.databinding.ReadingSummaryBinding3;
import app.databinding.ReadingStatusBinding2;
import app.databinding.ButtonBarBinding3;
import app.databinding.ButtonBinding;
import app.databinding.ButtonBinding3;
import app.databinding.ButtonCardBinding;
import app.databinding.ButtonGroupBinding;
import app.databinding.ButtonGroupBinding2;
import app.databinding.ButtonPairBinding;
import app.databinding.ButtonPairBinding2;
import app.databinding.ButtonPanelBinding;
import app.databinding.ButtonPanelBinding2;
import app.databinding.ButtonRowBinding;
import app.databinding.ButtonTitleBinding;
import app.databinding.ButtonWithIconBinding;
import app.databinding.CancellableButtonsBinding;
import app.databinding.CardActionsIdsBinding;
import app.databinding.CardBinding;
import app.databinding.CardConstraintContentBinding;
import app.databinding.CardGridBinding;
import app.databinding.CardGridBinding3;
import app.databinding.CardGridBinding4;
import app.databinding.CardImageBinding2;
import app.databinding.CardImageBinding3;
import app.databinding.CardImageBinding4;
import app.databinding.CardImageBinding6;
import app.databinding.CardInfoBinding;
import app.databinding.CardInfoBinding2;
import app.databinding.CardListBinding2;
import app.databinding.CardListBinding4;
import app.databinding.CardProgressItem;
import app.databinding.CardRatingBinding;
import app.databinding.CardRecyclerBinding;
import app.databinding.CardRecyclerBinding2;
import app.databinding.CardTextBinding;
import app.databinding.CategoryCardBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.CategoryItemBinding3;
import app.databinding.CategoryListBinding;
import app.databinding.CategoryTitleBinding;
import app.databinding.ChallengeBadgeBinding2;
import app.databinding.ChallengeHistoryBinding;
import app.databinding.ChallengeMainBinding;
import app.databinding.ChapterItemBinding;
import app.databinding.CharacterListItemBinding;
import app.databinding.CircleProgressBinding2;
import app.databinding.CircleProgressBinding3;
import app.databinding.ConstraintTextBinding;
import app.databinding.ContainerBinding;
import app.databinding.ContentCardBinding2;
import app.databinding.ContentDetailBinding;
import app.databinding.ContentDetailBinding3;
import app.databinding.ContentDetailBinding4;
import app.databinding.ContentItemBinding2;
import app.databinding.ContentItemBinding3;
import app.databinding.ContentItemBinding4;
import app.databinding.ContentTitleBinding;
import app.databinding.ContentsCoverBinding2;
import app.databinding.ContentsCoverBinding3;
import app.databinding.ContentsGridBinding;
import app.databinding.ContentsHeaderBinding;
import app.databinding.CoverBinding;
import app.databinding.CoverBinding2;
import app.databinding.CoverHeightBinding;
import app.databinding.CoverHeightBinding2;
import app.databinding.CoverImageBinding;
import app.databinding.CoverItemBinding2;
import app.databinding.CoverLayoutBinding;
import app.databinding.CoverWidthBinding;
import app.databinding.CurationCardBinding;
import app.databinding.CurationDetailBinding;
import app.databinding.CurationItemBinding2;
import app.databinding.CurationItemBinding3;
import app.databinding.CurationTabBinding;
import app.databinding.DetailBindingImpl;
import app.databinding.DetailContentBinding;
import app.databinding.DetailPanelBinding;
import app.databinding.DetailRatingBinding;
import app.databinding.DialogCloseBinding;
import app.databinding.DialogInputBinding;
import app.databinding.DialogKakaoSignInBinding;
import app.databinding.DonutChartBinding;
import app.databinding.DownloadBinding;
import app.databinding.DualLabelBinding;
import app.databinding.EmptyBinding;
import app.databinding.EmptyBinding2;
import app.databinding.EmptyStateBinding;
import app.databinding.EntryItemBinding;
import app.databinding.EpubBackgroundBinding;
import app.databinding.EpubFontItemBinding;
import app.databinding.EpubFontItemBinding2;
import app.databinding.EpubMainBinding;
import app.databinding.EpubMenuBinding;
import app.databinding.EpubSeekbarBinding;
import app.databinding.EpubSettingsBinding;
import app.databinding.EpubSettingsBinding2;
import app.databinding.EpubSettingsBinding4;
import app.databinding.EpubSettingsFullBinding;
import app.databinding.EpubStyleBinding;
import app.databinding.EpubThemeBinding;
import app.databinding.EpubViewerBinding;
import app.databinding.EpubViewerBinding2;
import app.databinding.EpubViewerBinding3;
import app.databinding.ExtendedImageTextBinding;
import app.databinding.FlexCardBinding;
import app.databinding.FlexCardContentBinding;
import app.databinding.FlexItem;
import app.databinding.FlexLabelBinding;
import app.databinding.FlexboxTagBinding;
import app.databinding.FormBinding2;
import app.databinding.FormLayoutBinding;
import app.databinding.FourIconBinding;
import app.databinding.FourTextContentBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameBinding3;
import app.databinding.FrameContainerBinding;
import app.databinding.FrameContainerBinding2;
import app.databinding.FrameContentBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.FrameTextBinding;
import app.databinding.GridBinding;
import app.databinding.GridLayoutBinding;
import app.databinding.HeaderBinding;
import app.databinding.HeaderBindingImpl;
import app.databinding.HeaderMenuBinding;
import app.databinding.HeaderTabsBinding;
import app.databinding.HeaderWebBinding;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.HorizontalTitleBinding4;
import app.databinding.HorizontalTitleContentBinding;
import app.databinding.HorizontalTitleIdsBinding;
import app.databinding.HtmlProgressListBinding;
import app.databinding.IconPairBinding;
import app.databinding.IconRowBinding;
import app.databinding.IconRowBinding2;
import app.databinding.IconTextBinding2;
import app.databinding.ImageBinding2;
import app.databinding.ImageBinding3;
import app.databinding.ImageCardBinding2;
import app.databinding.ImageCropBinding;
import app.databinding.ImageGridBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.ImageLabelBinding;
import app.databinding.ImageLayoutBinding2;
import app.databinding.ImageLayoutItem;
import app.databinding.ImageLinearBinding;
import app.databinding.ImageListBinding;
import app.databinding.ImageListBinding3;
import app.databinding.ImageOnlyBinding;
import app.databinding.ImageOnlyBinding2;
import app.databinding.ImageOnlyBinding3;
import app.databinding.ImageOnlyBinding5;
import app.databinding.ImagePagerBinding;
import app.databinding.ImagePairDetailBinding;
import app.databinding.ImagePairItem;
import app.databinding.ImageTextBinding2;
import app.databinding.ImageTextBinding4;
import app.databinding.ImageTextBinding6;
import app.databinding.ImageTextItem;
import app.databinding.ImageTextPairBinding;
import app.databinding.ImageTextsContentBinding;
import app.databinding.ImageTitleBinding2;
import app.databinding.ImageUrlBinding;
import app.databinding.ImageViewerBinding;
import app.databinding.InfoBinding;
import app.databinding.ItemBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemInfoBinding;
import app.databinding.ItemSelectableBinding;
import app.databinding.ItemStatusBinding;
import app.databinding.ItemStatusBinding2;
import app.databinding.KeyboardInputBinding;
import app.databinding.LabelDividerDetailBinding;
import app.databinding.LibraryBinding;
import app.databinding.LinearBinding;
import app.databinding.LinearBinding2;
import app.databinding.LinearBinding3;
import app.databinding.LinearContainerBinding2;
import app.databinding.LinearContentBinding;
import app.databinding.LinearGridBinding;
import app.databinding.LinearPanelBinding;
import app.databinding.LinearRowBinding;
import app.databinding.LinkCardBinding;
import app.databinding.LinkTextBinding2;
import app.databinding.ListBinding;
import app.databinding.ListBinding3;
import app.databinding.ListBindingImpl;
import app.databinding.ListContentBinding;
import app.databinding.ListGridBinding;
import app.databinding.ListPageBinding;
import app.databinding.ListPanelBinding;
import app.databinding.ListSectionBinding3;
import app.databinding.LoadingBinding;
import app.databinding.LoadingLayoutBinding;
import app.databinding.LoginPageBinding;
import app.databinding.LorsaVioBinding;
import app.databinding.LottieCardBinding;
import app.databinding.LottieItemBinding;
import app.databinding.LottieNestedBinding;
import app.databinding.LottieOverlayBinding;
import app.databinding.LottieZoomLayoutBinding;
import app.databinding.MainTabBinding2;
import app.databinding.MainTabsBinding;
import app.databinding.MainTabsBinding2;
import app.databinding.MemberChangePasswordBinding;
import app.databinding.MemberSecessionBinding;
import app.databinding.MembershipBinding;
import app.databinding.MembershipCancellationSurveyBinding;
import app.databinding.MembershipInfoBinding;
import app.databinding.MonthItemBinding;
import app.databinding.MoreTextProgressBinding;
import app.databinding.MultiViewBinding;
import app.databinding.MyInfoBinding;
import app.databinding.MyReadingBannerBindingImpl;
import app.databinding.NicknameBinding;
import app.databinding.NoticeListBinding;
import app.databinding.NotificationSettingsHandler;
import app.databinding.PageIndicatorBinding;
import app.databinding.PagerBinding;
import app.databinding.PagerLayoutBinding;
import app.databinding.PagerListBinding;
import app.databinding.PagerMainBinding;
import app.databinding.PlainRecyclerBinding;
import app.databinding.PlainRecyclerItemBinding;
import app.databinding.PlaySpeedBinding;
import app.databinding.PlayerGuideBinding;
import app.databinding.PressableButtonBinding;
import app.databinding.PressableButtonBinding2;
import app.databinding.PressableButtonsBinding;
import app.databinding.PressableButtonsBinding2;
import app.databinding.PressableItemBinding;
import app.databinding.PressableItemBinding2;
import app.databinding.PressableRowBinding;
import app.databinding.PressedAlphaListBinding;
import app.databinding.PrivaDexBinding;
import app.databinding.ProductDetailBinding2;
import app.databinding.ProfileCardBinding2;
import app.databinding.ProfileEditBinding;
import app.databinding.ProfileNicknameBinding;
import app.databinding.ProfileSettingsBinding;
import app.databinding.ProfileSortBinding;
import app.databinding.ProgressBarBinding2;
import app.databinding.ProgressBarItemBinding;
import app.databinding.ProgressBinding2;
import app.databinding.ProgressCardBinding;
import app.databinding.ProgressCardBinding2;
import app.databinding.ProgressCardBinding3;
import app.databinding.ProgressItemBinding2;
import app.databinding.ProgressItemBinding3;
import app.databinding.ProgressListBinding;
import app.databinding.ProgressListBinding2;
import app.databinding.ProgressOnlyBinding;
import app.databinding.ProportionalBarBinding2;
import app.databinding.ReadCalendarBinding;
import app.databinding.ReaderHeaderBinding;
import app.databinding.ReadingCoverBinding;
import app.databinding.ReadingHistoryItemBinding;
import app.databinding.ReadingSummaryBinding2;
import app.databinding.ReadingYearBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.RecyclerBinding4;
import app.databinding.RecyclerContentBinding;
import app.databinding.RecyclerHeaderBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerListBinding4;
import app.databinding.RecyclerListBinding5;
import app.databinding.RecyclerListBinding6;
import app.databinding.RecyclerListBinding8;
import app.databinding.RecyclerListBinding9;
import app.databinding.RecyclerListScreenBinding;
import app.databinding.RecyclerPagerBinding;
import app.databinding.RecyclerTabBinding;
import app.databinding.ReviewBinding;
import app.databinding.ReviewBinding3;
import app.databinding.RulerSettingBinding;
import app.databinding.ScaleImageBinding;
import app.databinding.ScrollListBinding;
import app.databinding.ScrollProfileBinding;
import app.databinding.SearchBinding2;
import app.databinding.SearchFragmentBinding;
import app.databinding.SearchHeaderBinding;
import app.databinding.SearchInputBinding;
import app.databinding.SectionItemBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.SelectableItemBinding2;
import app.databinding.SelectableLabelBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SettingsBinding5;
import app.databinding.SettingsGridBinding;
import app.databinding.SettingsListBinding;
import app.databinding.SettingsSectionBinding;
import app.databinding.ShadowButtonBinding;
import app.databinding.ShelfBinding;
import app.databinding.SignUpBinding;
import app.databinding.SignUpBinding2;
import app.databinding.SimpleBinding;
import app.databinding.SimpleBinding2;
import app.databinding.SimpleItemBinding;
import app.databinding.SimpleItemBinding2;
import app.databinding.SimpleItemBinding3;
import app.databinding.SimpleLabelBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SingleImageBinding;
import app.databinding.SingleRecyclerBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.SingleTextBinding3;
import app.databinding.SingleTextBinding4;
import app.databinding.SingleTextBinding5;
import app.databinding.SingleTextBindingImpl;
import app.databinding.SortOptionsBinding;
import app.databinding.StatusItemBinding;
import app.databinding.StatusItemBinding2;
import app.databinding.SupportBinding;
import app.databinding.SupportSectionBinding;
import app.databinding.SwipeRecyclerContentBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TabPagerBinding3;
import app.databinding.TabPagerBinding4;
import app.databinding.TabPagerLayoutBinding;
import app.databinding.TabbedListBinding;
import app.databinding.TeacherCardBinding;
import app.databinding.TextBinding;
import app.databinding.TextBinding3;
import app.databinding.TextLabelBinding;
import app.databinding.TextOnlyBinding2;
import app.databinding.TextPairBinding;
import app.databinding.TextRowBinding;
import app.databinding.TextWrapBinding;
import app.databinding.ThreeButtonBinding2;
import app.databinding.ThreeIconBinding;
import app.databinding.ThreeTextBinding;
import app.databinding.ThreeTextBindingImpl;
import app.databinding.ThreeViewBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.ThumbnailGridBinding;
import app.databinding.ThumbnailGridBinding2;
import app.databinding.ThumbnailItemBinding;
import app.databinding.ThumbnailListBinding;
import app.databinding.TintedImagesBinding;
import app.databinding.TintedTextBinding;
import app.databinding.TitleContentBinding;
import app.databinding.TitleDividerBinding;
import app.databinding.TitleListBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.ToggleListBinding;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.ToolbarRecordBinding;
import app.databinding.TwoColumnBinding;
import app.databinding.TwoColumnBinding2;
import app.databinding.TwoLabelBinding;
import app.databinding.TwoTextItem;
import app.databinding.TwoViewBinding;
import app.databinding.UserAgreementsBinding;
import app.databinding.UserInfoBinding;
import app.databinding.ViewPagerLayoutBinding;
import app.databinding.ViewPagerScreenBinding;
import app.databinding.WebContentBinding;
import app.databinding.WebViewBinding2;
import app.databinding.WebViewBinding5;
import app.databinding.WebViewBinding6;
import app.databinding.WebViewBindingImpl;
import app.databinding.WheelPickerBinding;
import app.databinding.WheelPickerSettingBinding;
import app.layout.LayoutIds;
import bindinglookup.BrLookup;
import java.util.ArrayList;
import java.util.List;
import kr.co.quasanex.youngkangapp.databinding.ViewChallengeCategoryBinding;

// Static table that maps layout resource ids to the indices used to pick their generated bindings.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the private indices that every switch in this class
   * matches on. SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as not
   * mapped, so no layout may ever be given index 0. The static block makes 393 put calls against
   * an initial capacity of 386, and SparseIntArray grows past its initial size on demand. Several
   * keys share one value, so the table cannot be inverted from value back to a single key.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(386);
  static {
    // Indices 1 to 50 in this run are handled by bindLayout, because (index - 1) / 50 is 0 for
    // each of them. For example activity_main at 5 gives 4 / 50 = 0 in getDataBinder, and
    // bindLayout's case 5 then checks the tag before it builds the binding.
    layoutIds.put(R.layout.activity_bridge_landing, 1);
    layoutIds.put(R.layout.activity_copy, 2);
    layoutIds.put(R.layout.activity_crop_profile, 3);
    layoutIds.put(R.layout.activity_dialog, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_off_line, 6);
    // activity_splash at 7 is resolved in bindLayout, whose case 7 accepts only the tag
    // layout/activity_splash_0 and otherwise throws IllegalArgumentException naming
    // activity_splash.
    layoutIds.put(R.layout.activity_splash, 7);
    layoutIds.put(R.layout.activity_viewer, 8);
    // bottom_dialog_smart_rate at 9 is the only entry here with the bottom_dialog prefix; the
    // bottom_sheet entries that follow take 10 to 41 in one unbroken run.
    layoutIds.put(R.layout.bottom_dialog_smart_rate, 9);
    layoutIds.put(R.layout.bottom_sheet_button, 10);
    layoutIds.put(R.layout.bottom_sheet_category, 11);
    layoutIds.put(R.layout.bottom_sheet_clip_list, 12);
    layoutIds.put(R.layout.bottom_sheet_coach, 13);
    layoutIds.put(R.layout.bottom_sheet_coach_horizontal, 14);
    layoutIds.put(R.layout.bottom_sheet_content_share, 15);
    layoutIds.put(R.layout.bottom_sheet_detail_popup_audiobook, 16);
    layoutIds.put(R.layout.bottom_sheet_detail_popup_ebook, 17);
    layoutIds.put(R.layout.bottom_sheet_detail_popup_klass, 18);
    layoutIds.put(R.layout.bottom_sheet_detail_tutorial, 19);
    layoutIds.put(R.layout.bottom_sheet_epub_search_content, 20);
    layoutIds.put(R.layout.bottom_sheet_epub_settings, 21);
    layoutIds.put(R.layout.bottom_sheet_epub_tts_listening_setting, 22);
    layoutIds.put(R.layout.bottom_sheet_epub_tts_sleep_timer, 23);
    layoutIds.put(R.layout.bottom_sheet_filter, 24);
    layoutIds.put(R.layout.bottom_sheet_highlight_more_text, 25);
    layoutIds.put(R.layout.bottom_sheet_hot_highlight, 26);
    layoutIds.put(R.layout.bottom_sheet_library_tutorial, 27);
    layoutIds.put(R.layout.bottom_sheet_middle_filter, 28);
    layoutIds.put(R.layout.bottom_sheet_my_welaaa_sort, 29);
    layoutIds.put(R.layout.bottom_sheet_personalize, 30);
    layoutIds.put(R.layout.bottom_sheet_play_list, 31);
    layoutIds.put(R.layout.bottom_sheet_profile_change, 32);
    layoutIds.put(R.layout.bottom_sheet_promo_vis, 33);
    layoutIds.put(R.layout.bottom_sheet_reading_record, 34);
    layoutIds.put(R.layout.bottom_sheet_reading_record_share, 35);
    layoutIds.put(R.layout.bottom_sheet_reading_record_update_status, 36);
    layoutIds.put(R.layout.bottom_sheet_service_expired, 37);
    layoutIds.put(R.layout.bottom_sheet_share_by_image, 38);
    layoutIds.put(R.layout.bottom_sheet_sort, 39);
    layoutIds.put(R.layout.bottom_sheet_theme_mode, 40);
    layoutIds.put(R.layout.bottom_sheet_welaaa_zone_start, 41);
    // cell_badge_audio_book at 42 still falls in the first group, since 41 / 50 = 0; the group
    // boundary comes right after cell_category_chip at 50.
    layoutIds.put(R.layout.cell_badge_audio_book, 42);
    layoutIds.put(R.layout.cell_banner, 43);
    layoutIds.put(R.layout.cell_bottom_info_type, 44);
    // The layout name is used exactly as spelled both in R.layout and in the tag string that index
    // 45 checks, so the two must stay identical for the check to pass.
    layoutIds.put(R.layout.cell_bottom_messsage, 45);
    layoutIds.put(R.layout.cell_calendar_read, 46);
    // Index 47 has the same requirement as 45: bindLayout compares against
    // layout/cell_cancellaction_survey_0 character for character.
    layoutIds.put(R.layout.cell_cancellaction_survey, 47);
    layoutIds.put(R.layout.cell_category, 48);
    layoutIds.put(R.layout.cell_category_age, 49);
    layoutIds.put(R.layout.cell_category_chip, 50);
    // cell_category_filter at 51 is the first index of the second group: (51 - 1) / 50 = 1, so it
    // is routed to createBinding rather than bindLayout.
    layoutIds.put(R.layout.cell_category_filter, 51);
    layoutIds.put(R.layout.cell_category_global, 52);
    layoutIds.put(R.layout.cell_category_hot_kids, 53);
    layoutIds.put(R.layout.cell_category_main, 54);
    layoutIds.put(R.layout.cell_category_middle, 55);
    layoutIds.put(R.layout.cell_category_search, 56);
    layoutIds.put(R.layout.cell_challenge_badge, 57);
    layoutIds.put(R.layout.cell_challenge_header, 58);
    layoutIds.put(R.layout.cell_challenge_history, 59);
    layoutIds.put(R.layout.cell_challenge_history_badge, 60);
    layoutIds.put(R.layout.cell_challenge_my_review, 61);
    layoutIds.put(R.layout.cell_challenge_review, 62);
    layoutIds.put(R.layout.cell_challenge_this_month_history, 63);
    layoutIds.put(R.layout.cell_challenge_thumbnail_back, 64);
    layoutIds.put(R.layout.cell_challenge_thumbnail_front, 65);
    layoutIds.put(R.layout.cell_challenge_today_play_time, 66);
    layoutIds.put(R.layout.cell_chapter_ebook, 67);
    layoutIds.put(R.layout.cell_chapter_play, 68);
    layoutIds.put(R.layout.cell_chapter_title, 69);
    layoutIds.put(R.layout.cell_coach_guide, 70);
    layoutIds.put(R.layout.cell_coach_guide_text_horizontal, 71);
    // cell_content at 72 and the cell_content_ variants after it are separate indices with
    // separate tags; the equals checks make their tags disjoint even though the names share a
    // prefix.
    layoutIds.put(R.layout.cell_content, 72);
    layoutIds.put(R.layout.cell_content_activity, 73);
    layoutIds.put(R.layout.cell_content_curation, 74);
    layoutIds.put(R.layout.cell_content_hot, 75);
    layoutIds.put(R.layout.cell_content_hot_kids, 76);
    layoutIds.put(R.layout.cell_content_hot_vertical, 77);
    layoutIds.put(R.layout.cell_content_hot_vertical_kids, 78);
    layoutIds.put(R.layout.cell_content_kids, 79);
    layoutIds.put(R.layout.cell_content_search, 80);
    layoutIds.put(R.layout.cell_content_search_single, 81);
    layoutIds.put(R.layout.cell_cover_title, 82);
    layoutIds.put(R.layout.cell_cover_title_with_message, 83);
    layoutIds.put(R.layout.cell_curation, 84);
    layoutIds.put(R.layout.cell_curation_kids, 85);
    layoutIds.put(R.layout.cell_detail_ranking, 86);
    layoutIds.put(R.layout.cell_detail_recommend, 87);
    layoutIds.put(R.layout.cell_epub_child_hot_highlight, 88);
    layoutIds.put(R.layout.cell_epub_child_hot_highlight_detail, 89);
    layoutIds.put(R.layout.cell_epub_child_hot_highlight_more, 90);
    layoutIds.put(R.layout.cell_epub_child_record, 91);
    layoutIds.put(R.layout.cell_epub_parent_record, 92);
    layoutIds.put(R.layout.cell_epub_search_content_result, 93);
    layoutIds.put(R.layout.cell_epub_sleep_timer, 94);
    layoutIds.put(R.layout.cell_find_header, 95);
    layoutIds.put(R.layout.cell_find_theme, 96);
    layoutIds.put(R.layout.cell_font_box, 97);
    layoutIds.put(R.layout.cell_font_default_box, 98);
    layoutIds.put(R.layout.cell_horizontal_progress_bar, 99);
    layoutIds.put(R.layout.cell_horizontal_ruler, 100);
    // cell_horizontal_title_content at 101 opens the third group, (101 - 1) / 50 = 2, which
    // createBinding2 serves.
    layoutIds.put(R.layout.cell_horizontal_title_content, 101);
    layoutIds.put(R.layout.cell_hot_keyword, 102);
    layoutIds.put(R.layout.cell_kids_theme, 103);
    layoutIds.put(R.layout.cell_library_tutorial, 104);
    layoutIds.put(R.layout.cell_line_banner, 105);
    layoutIds.put(R.layout.cell_main_curation, 106);
    layoutIds.put(R.layout.cell_main_footer, 107);
    layoutIds.put(R.layout.cell_main_keyword, 108);
    layoutIds.put(R.layout.cell_main_keyword_wide, 109);
    layoutIds.put(R.layout.cell_main_ranking, 110);
    layoutIds.put(R.layout.cell_main_recent, 111);
    layoutIds.put(R.layout.cell_main_see_all, 112);
    layoutIds.put(R.layout.cell_membership_info, 113);
    layoutIds.put(R.layout.cell_more_button, 114);
    layoutIds.put(R.layout.cell_my_category, 115);
    layoutIds.put(R.layout.cell_my_reading_record, 116);
    layoutIds.put(R.layout.cell_my_reading_record_header, 117);
    layoutIds.put(R.layout.cell_my_viewer_setting, 118);
    layoutIds.put(R.layout.cell_my_welaaa_buy_contents, 119);
    layoutIds.put(R.layout.cell_my_welaaa_clip_download, 120);
    layoutIds.put(R.layout.cell_my_welaaa_download, 121);
    layoutIds.put(R.layout.cell_my_welaaa_notice, 122);
    layoutIds.put(R.layout.cell_my_welaaa_play_recent, 123);
    layoutIds.put(R.layout.cell_my_welaaa_recommended, 124);
    layoutIds.put(R.layout.cell_my_welaaa_section, 125);
    layoutIds.put(R.layout.cell_my_welaaa_zzim, 126);
    layoutIds.put(R.layout.cell_offline_clip_list_title, 127);
    layoutIds.put(R.layout.cell_one_line_collection, 128);
    layoutIds.put(R.layout.cell_one_line_collection_header, 129);
    layoutIds.put(R.layout.cell_open_source_license, 130);
    layoutIds.put(R.layout.cell_play_list, 131);
    layoutIds.put(R.layout.cell_player_caption, 132);
    layoutIds.put(R.layout.cell_player_list_audio, 133);
    layoutIds.put(R.layout.cell_player_list_audio_non_member, 134);
    layoutIds.put(R.layout.cell_player_list_audio_title, 135);
    layoutIds.put(R.layout.cell_player_list_video, 136);
    layoutIds.put(R.layout.cell_profile_bookmark, 137);
    layoutIds.put(R.layout.cell_profile_star, 138);
    layoutIds.put(R.layout.cell_read_books, 139);
    layoutIds.put(R.layout.cell_reading_record, 140);
    layoutIds.put(R.layout.cell_reading_record_year, 141);
    layoutIds.put(R.layout.cell_reply, 142);
    layoutIds.put(R.layout.cell_review, 143);
    layoutIds.put(R.layout.cell_review_label, 144);
    layoutIds.put(R.layout.cell_search_history, 145);
    layoutIds.put(R.layout.cell_share_by_image_background, 146);
    layoutIds.put(R.layout.cell_share_by_image_background_vertical_divider, 147);
    layoutIds.put(R.layout.cell_share_by_image_camera, 148);
    layoutIds.put(R.layout.cell_spacer, 149);
    layoutIds.put(R.layout.cell_theme, 150);
    // cell_top_100 at 151 starts the fourth group, (151 - 1) / 50 = 3, which createBinding3
    // serves.
    layoutIds.put(R.layout.cell_top_100, 151);
    layoutIds.put(R.layout.cell_tts_box, 152);
    layoutIds.put(R.layout.cell_tts_box_header, 153);
    layoutIds.put(R.layout.cell_vertical_progress_bar, 154);
    layoutIds.put(R.layout.cell_vertical_wheel_picker, 155);
    layoutIds.put(R.layout.cell_viewer_contents_empty, 156);
    layoutIds.put(R.layout.cell_viewer_contents_header, 157);
    layoutIds.put(R.layout.cell_viewer_contents_one_depth, 158);
    layoutIds.put(R.layout.cell_viewer_contents_two_depth, 159);
    layoutIds.put(R.layout.cell_web_novel_day, 160);
    layoutIds.put(R.layout.cell_web_novel_keyword, 161);
    layoutIds.put(R.layout.cell_zzim_promo_banner, 162);
    layoutIds.put(R.layout.dialog_bottom_info_type, 163);
    layoutIds.put(R.layout.dialog_close_non_membership, 164);
    layoutIds.put(R.layout.dialog_description, 165);
    layoutIds.put(R.layout.dialog_download_expired, 166);
    layoutIds.put(R.layout.dialog_epub_viewer_timer, 167);
    layoutIds.put(R.layout.dialog_free_remain, 168);
    layoutIds.put(R.layout.dialog_go_in_web_url, 169);
    layoutIds.put(R.layout.dialog_image_view, 170);
    // Index 171 gives (171 - 1) / 50 = 3, so createBinding3 handles it and builds
    // DialogKakaoSignInBinding once the tag layout/dialog_kakao_sign_in_0 matches.
    layoutIds.put(R.layout.dialog_kakao_sign_in, 171);
    layoutIds.put(R.layout.dialog_main, 172);
    layoutIds.put(R.layout.dialog_no_network, 173);
    layoutIds.put(R.layout.dialog_one_button, 174);
    layoutIds.put(R.layout.dialog_share_by_image, 175);
    layoutIds.put(R.layout.dialog_three_button, 176);
    layoutIds.put(R.layout.dialog_two_button, 177);
    layoutIds.put(R.layout.dialog_two_button_custom_server, 178);
    layoutIds.put(R.layout.dialog_vertical_two_button, 179);
    // fragment_aiep_webview at 180 gives 179 / 50 = 3 and is built in createBinding3 as
    // WebViewBindingImpl.
    layoutIds.put(R.layout.fragment_aiep_webview, 180);
    layoutIds.put(R.layout.fragment_category_status, 181);
    layoutIds.put(R.layout.fragment_challenge, 182);
    layoutIds.put(R.layout.fragment_challenge_detail, 183);
    layoutIds.put(R.layout.fragment_challenge_history, 184);
    layoutIds.put(R.layout.fragment_content, 185);
    layoutIds.put(R.layout.fragment_copy, 186);
    layoutIds.put(R.layout.fragment_curation, 187);
    layoutIds.put(R.layout.fragment_detail, 188);
    layoutIds.put(R.layout.fragment_detail_chapter_list, 189);
    layoutIds.put(R.layout.fragment_detail_content, 190);
    layoutIds.put(R.layout.fragment_detail_info, 191);
    layoutIds.put(R.layout.fragment_detail_recommend_list, 192);
    // Index 193 is stored twice, here and on the next line. Any R.layout key mapped to it reaches
    // the same case in createBinding3, which accepts only the tag for
    // fragment_detail_review_bottom, so a view inflated under the second key must carry that same
    // tag string or the binding throws.
    layoutIds.put(R.layout.fragment_detail_review_bottom, 193);
    layoutIds.put(R.layout.fragmentDetailReviewBottom, 193);  // the kr review sheet's name for this layout (aliases.xml)
    // Same pattern as 193: both keys for 194 end in the single tag check for
    // fragment_detail_review_leave in createBinding3.
    layoutIds.put(R.layout.fragment_detail_review_leave, 194);
    layoutIds.put(R.layout.detailReviewWrite, 194);  // the kr review form's name for this layout (aliases.xml)
    layoutIds.put(R.layout.fragment_detail_review_list, 195);
    layoutIds.put(R.layout.fragment_detail_tab, 196);
    layoutIds.put(R.layout.fragment_epub, 197);
    layoutIds.put(R.layout.fragment_epub_bookmark_list, 198);
    layoutIds.put(R.layout.fragment_epub_contents, 199);
    // fragment_epub_highlight_list at 200 is the last index of the fourth group, (200 - 1) / 50 =
    // 3. The next entry at 201 gives 200 / 50 = 4 and goes to createLayoutBinding, whose LAYOUT_
    // constants must keep these exact values.
    layoutIds.put(R.layout.fragment_epub_highlight_list, 200);
    layoutIds.put(R.layout.fragment_epub_hot_highlight_list, 201);
    // Stored as 202 and matched in createLayoutBinding by LAYOUT_FRAGMENTEPUBMAIN, which holds the
    // same number; changing either one alone would send fragment_epub_main to another case or to
    // null.
    layoutIds.put(R.layout.fragment_epub_main, 202);
    layoutIds.put(R.layout.fragment_epub_memo, 203);
    layoutIds.put(R.layout.fragment_epub_record, 204);
    layoutIds.put(R.layout.fragment_epub_search_basic, 205);
    layoutIds.put(R.layout.fragment_epub_search_container, 206);
    layoutIds.put(R.layout.fragment_epub_search_dictionary, 207);
    layoutIds.put(R.layout.fragment_epub_setting_align, 208);
    layoutIds.put(R.layout.fragment_epub_setting_look, 209);
    layoutIds.put(R.layout.fragment_epub_setting_viewer, 210);
    layoutIds.put(R.layout.fragment_family_membership_invite, 211);
    layoutIds.put(R.layout.fragment_family_membership_invite_done, 212);
    layoutIds.put(R.layout.fragment_family_membership_start, 213);
    layoutIds.put(R.layout.fragment_find, 214);
    layoutIds.put(R.layout.fragment_find_password, 215);
    layoutIds.put(R.layout.fragment_integrated_terms, 216);
    layoutIds.put(R.layout.fragment_laboratory, 217);
    // fragment_library at 218 gives (218 - 1) / 50 = 4, so createLayoutBinding checks for
    // layout/fragment_library_0 and builds LibraryBinding.
    layoutIds.put(R.layout.fragment_library, 218);
    layoutIds.put(R.layout.fragment_line_banner_pager, 219);
    layoutIds.put(R.layout.fragment_main, 220);
    layoutIds.put(R.layout.fragment_main_kids_top_banner, 221);
    layoutIds.put(R.layout.fragment_main_rolling_comment, 222);
    layoutIds.put(R.layout.fragment_main_top_rolling_banner, 223);
    layoutIds.put(R.layout.fragment_main_view, 224);
    layoutIds.put(R.layout.fragment_member_change_password, 225);
    layoutIds.put(R.layout.fragment_member_info, 226);
    layoutIds.put(R.layout.fragment_member_secession, 227);
    layoutIds.put(R.layout.fragment_membership_cancellation_defense, 228);
    layoutIds.put(R.layout.fragment_membership_cancellation_defense_success, 229);
    layoutIds.put(R.layout.fragment_membership_cancellation_success, 230);
    layoutIds.put(R.layout.fragment_membership_cancellation_survey, 231);
    layoutIds.put(R.layout.fragment_membership_cancellation_web, 232);
    layoutIds.put(R.layout.fragment_membership_guidance, 233);
    layoutIds.put(R.layout.fragment_membership_join, 234);
    layoutIds.put(R.layout.fragment_membership_join_galaxy_common, 235);
    layoutIds.put(R.layout.fragment_membership_join_image, 236);
    layoutIds.put(R.layout.fragment_membership_status, 237);
    layoutIds.put(R.layout.fragment_month_kids_pager, 238);
    layoutIds.put(R.layout.fragment_month_pager, 239);
    layoutIds.put(R.layout.fragment_my_reading_record, 240);
    layoutIds.put(R.layout.fragment_my_reading_record_contents, 241);
    layoutIds.put(R.layout.fragment_my_reading_status, 242);
    layoutIds.put(R.layout.fragment_my_reading_status_contents, 243);
    layoutIds.put(R.layout.fragment_my_welaaa, 244);
    layoutIds.put(R.layout.fragment_my_welaaa_contents, 245);
    layoutIds.put(R.layout.fragment_offline, 246);
    layoutIds.put(R.layout.fragment_offline_epub, 247);
    layoutIds.put(R.layout.fragment_one_line_collection, 248);
    layoutIds.put(R.layout.fragment_one_line_collection_viewer, 249);
    layoutIds.put(R.layout.fragment_open_source_license, 250);
    // fragment_welmelix_migration at 251 opens group 5, (251 - 1) / 50 = 5, handled by
    // createLayoutBinding2.
    layoutIds.put(R.layout.fragment_welmelix_migration, 251);
    layoutIds.put(R.layout.fragment_payment_webview, 252);
    layoutIds.put(R.layout.fragment_pdf, 253);
    layoutIds.put(R.layout.fragment_pdf_contents, 254);
    layoutIds.put(R.layout.fragment_pdf_main, 255);
    layoutIds.put(R.layout.fragment_pdf_setting_look, 256);
    layoutIds.put(R.layout.fragment_pdf_setting_viewer, 257);
    layoutIds.put(R.layout.fragment_profile, 258);
    layoutIds.put(R.layout.fragment_profile_change, 259);
    layoutIds.put(R.layout.fragment_profile_tab, 260);
    layoutIds.put(R.layout.fragment_reading_status_monthly, 261);
    layoutIds.put(R.layout.fragment_review_rating, 262);
    layoutIds.put(R.layout.fragment_search_contents, 263);
    layoutIds.put(R.layout.fragment_search_main, 264);
    // fragment_settings at 265 gives 264 / 50 = 5, so createLayoutBinding2 builds
    // NotificationSettingsHandler for it after the tag check.
    layoutIds.put(R.layout.fragment_settings, 265);
    layoutIds.put(R.layout.fragment_share_by_image, 266);
    layoutIds.put(R.layout.fragment_sign_in, 267);
    layoutIds.put(R.layout.fragment_sign_up, 268);
    layoutIds.put(R.layout.fragment_sign_up_email, 269);
    layoutIds.put(R.layout.fragment_sign_up_social, 270);
    layoutIds.put(R.layout.fragment_start_memebership_join, 271);
    layoutIds.put(R.layout.fragment_this_month_pager, 272);
    layoutIds.put(R.layout.fragment_today_kids, 273);
    layoutIds.put(R.layout.fragment_total_banner, 274);
    layoutIds.put(R.layout.fragment_tutorial, 275);
    layoutIds.put(R.layout.fragment_tutorial_image, 276);
    layoutIds.put(R.layout.fragment_verification_webview, 277);
    layoutIds.put(R.layout.fragment_webview, 278);
    // Index 279 has two keys, this one and the next. Both route through createLayoutBinding2 to
    // the check for the fragment_zzim tag, so the second key's root view must also be tagged with
    // that string.
    layoutIds.put(R.layout.fragment_zzim, 279);
    layoutIds.put(R.layout.tab_header, 279);  // ConnectTabFragment's name for this layout (aliases.xml)
    // Numbering continues at 280 right after the shared 279; a second key takes no index of its
    // own, so later indices are unaffected by it.
    layoutIds.put(R.layout.layout_bottom_controller, 280);
    layoutIds.put(R.layout.layout_category_header, 281);
    layoutIds.put(R.layout.layout_category_hot, 282);
    layoutIds.put(R.layout.layout_category_main, 283);
    layoutIds.put(R.layout.layout_category_status_content, 284);
    layoutIds.put(R.layout.layout_category_top_100, 285);
    layoutIds.put(R.layout.layout_contents_cover, 286);
    layoutIds.put(R.layout.layout_curation_header, 287);
    layoutIds.put(R.layout.layout_custom_tooltip, 288);
    layoutIds.put(R.layout.layout_detail_category, 289);
    layoutIds.put(R.layout.layout_detail_contents_image, 290);
    layoutIds.put(R.layout.layout_detail_info, 291);
    layoutIds.put(R.layout.layout_detail_reading_banner_type_a, 292);
    layoutIds.put(R.layout.layout_detail_reading_banner_type_b, 293);
    layoutIds.put(R.layout.layout_detail_reading_banner_type_c, 294);
    layoutIds.put(R.layout.layout_detail_reading_banner_type_finished, 295);
    layoutIds.put(R.layout.layout_edit_mode, 296);
    layoutIds.put(R.layout.layout_filter, 297);
    layoutIds.put(R.layout.layout_library_category, 298);
    layoutIds.put(R.layout.layout_library_challenge_banner, 299);
    layoutIds.put(R.layout.layout_library_content_section, 300);
    // layout_library_reading_banner at 301 opens group 6, (301 - 1) / 50 = 6, which createBinding4
    // handles.
    layoutIds.put(R.layout.layout_library_reading_banner, 301);
    layoutIds.put(R.layout.layout_library_record, 302);
    layoutIds.put(R.layout.layout_main_highlight, 303);
    layoutIds.put(R.layout.layout_main_tab, 304);
    layoutIds.put(R.layout.layout_membership_info, 305);
    layoutIds.put(R.layout.layout_membership_info_conversion, 306);
    layoutIds.put(R.layout.layout_membership_info_pause, 307);
    layoutIds.put(R.layout.layout_my_read_content, 308);
    layoutIds.put(R.layout.layout_my_reading_status_history, 309);
    layoutIds.put(R.layout.layout_my_reading_status_most_action, 310);
    layoutIds.put(R.layout.layout_my_welaaa_alert, 311);
    layoutIds.put(R.layout.layout_my_welaaa_membership_banner, 312);
    layoutIds.put(R.layout.layout_my_welaaa_section, 313);
    // Index 314 is checked against layout/layout_play_spped_0, with the name exactly as spelled in
    // R.layout.
    layoutIds.put(R.layout.layout_play_spped, 314);
    layoutIds.put(R.layout.layout_rating_bar, 315);
    layoutIds.put(R.layout.layout_reading_cover_second_type_a, 316);
    layoutIds.put(R.layout.layout_reading_cover_second_type_b, 317);
    layoutIds.put(R.layout.layout_reading_cover_third_type_a, 318);
    layoutIds.put(R.layout.layout_reading_cover_third_type_b, 319);
    layoutIds.put(R.layout.layout_reading_history, 320);
    layoutIds.put(R.layout.layout_reading_record_detail, 321);
    layoutIds.put(R.layout.layout_search_header, 322);
    layoutIds.put(R.layout.layout_search_history, 323);
    layoutIds.put(R.layout.layout_search_hot_keyword, 324);
    layoutIds.put(R.layout.layout_search_no_result, 325);
    // One key covers this layout, yet the case for 326 in createBinding4 accepts two tags and
    // builds a different binding class for each.
    layoutIds.put(R.layout.layout_sleep_timer, 326);
    // layout_usage_bar at 327 and layout_usage_bar_lorsavio at 328 are distinct indices; each case
    // compares the whole tag, so neither accepts the other's root view.
    layoutIds.put(R.layout.layout_usage_bar, 327);
    layoutIds.put(R.layout.layout_usage_bar_lorsavio, 328);
    layoutIds.put(R.layout.layout_viewer_alert, 329);
    layoutIds.put(R.layout.layout_viewer_bottom_menu, 330);
    layoutIds.put(R.layout.snackbar_icon, 331);
    layoutIds.put(R.layout.snackbar_welaaa, 332);
    layoutIds.put(R.layout.view_badge_main, 333);
    layoutIds.put(R.layout.view_badge_lorsavio, 334);
    layoutIds.put(R.layout.view_challenge_badge, 335);
    layoutIds.put(R.layout.view_challenge_banner, 336);
    // view_challenge_category at 337 is the one entry whose binding class is imported from this
    // app's own databinding package.
    layoutIds.put(R.layout.view_challenge_category, 337);
    layoutIds.put(R.layout.view_check_text, 338);
    layoutIds.put(R.layout.view_circle, 339);
    layoutIds.put(R.layout.view_detail_footer, 340);
    layoutIds.put(R.layout.view_epub_chip, 341);
    layoutIds.put(R.layout.view_epub_color_selection_box, 342);
    layoutIds.put(R.layout.view_epub_popup_menu_container, 343);
    layoutIds.put(R.layout.view_epub_tab, 344);
    layoutIds.put(R.layout.view_epub_text_selection_box_large, 345);
    layoutIds.put(R.layout.view_epub_text_selection_box_small, 346);
    layoutIds.put(R.layout.view_epub_value_controller, 347);
    layoutIds.put(R.layout.view_guide_popup, 348);
    layoutIds.put(R.layout.view_horizontal_progress, 349);
    layoutIds.put(R.layout.view_horizontal_ruler, 350);
    // view_lab_banner at 351 begins group 7, (351 - 1) / 50 = 7, the only group whose cases are
    // written inline in getDataBinder.
    layoutIds.put(R.layout.view_lab_banner, 351);
    layoutIds.put(R.layout.view_main, 352);
    layoutIds.put(R.layout.view_main_banner, 353);
    layoutIds.put(R.layout.view_main_category, 354);
    layoutIds.put(R.layout.view_main_category_age, 355);
    layoutIds.put(R.layout.view_main_curation, 356);
    layoutIds.put(R.layout.view_main_curation_list, 357);
    layoutIds.put(R.layout.view_main_custom_tab, 358);
    layoutIds.put(R.layout.view_main_highlight, 359);
    layoutIds.put(R.layout.view_main_hot, 360);
    layoutIds.put(R.layout.view_main_hot_kids, 361);
    layoutIds.put(R.layout.view_main_keyword, 362);
    layoutIds.put(R.layout.view_main_kids_tab, 363);
    layoutIds.put(R.layout.view_main_kids_theme, 364);
    layoutIds.put(R.layout.view_main_kids_top_banner, 365);
    layoutIds.put(R.layout.view_main_month, 366);
    layoutIds.put(R.layout.view_main_my_reading_banner, 367);
    layoutIds.put(R.layout.view_main_personalize, 368);
    layoutIds.put(R.layout.view_main_personalize_header, 369);
    layoutIds.put(R.layout.view_main_recent_play, 370);
    layoutIds.put(R.layout.view_main_tab, 371);
    layoutIds.put(R.layout.view_main_theme, 372);
    layoutIds.put(R.layout.view_main_today_kids, 373);
    layoutIds.put(R.layout.view_main_top_100, 374);
    layoutIds.put(R.layout.view_main_type, 375);
    layoutIds.put(R.layout.view_main_web_novel_keyword, 376);
    layoutIds.put(R.layout.view_main_web_novel_week, 377);
    layoutIds.put(R.layout.view_monthly_calendar, 378);
    layoutIds.put(R.layout.view_profile_sort_tab, 379);
    layoutIds.put(R.layout.view_review, 380);
    layoutIds.put(R.layout.view_review_header_default, 381);
    layoutIds.put(R.layout.view_review_header_profile, 382);
    layoutIds.put(R.layout.view_rolling_banner, 383);
    layoutIds.put(R.layout.view_rolling_comment, 384);
    layoutIds.put(R.layout.view_this_month, 385);
    layoutIds.put(R.layout.view_two_badge_lorsavio, 386);
    // After 387 the next entries jump to 398, so no key in this table is stored as 388 through
    // 397.
    layoutIds.put(R.layout.fragment_webview_with_sse, 387);
    // Indices 398 to 400 still compute to group 7, for example (398 - 1) / 50 = 7, so they land in
    // the inline switch. An index of 401 or higher would give 8 and reach the outer default,
    // returning null.
    layoutIds.put(R.layout.button_binding, 398);
    layoutIds.put(R.layout.button_row2, 399);
    // The highest index in the table, and (400 - 1) / 50 = 7 still holds; an index above 400 would
    // need a new group case in getDataBinder.
    layoutIds.put(R.layout.three_button, 400);
  }

  /**
   * Looks the layout up, rejects an untagged root view, then picks a helper by block of 50. For
   * index 226, (226 - 1) / 50 = 4 selects createLayoutBinding, whose case checks for the
   * fragment_member_info tag and builds FormBinding2. The result is null for a layout missing from
   * the table or an index with no case, and an exception if the tag is missing or different.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unmapped key, and no put call stores 0, so a result of 0
    // means the layout id does not belong to this mapper.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only mapped layouts are checked and dispatched; an unmapped id skips everything and reaches
    // the final return null, even when its view has no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once here and the same object is passed to every helper, which compares it
      // with the expected string for its index.
      Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected before dispatch, so helpers called from here always receive a
        // non-null tag. The RuntimeException is unchecked and propagates to whoever asked for the
        // binding.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper method.
      switch((localizedLayoutId - 1) / 50) {
        // Indices 1 to 50; for example 7 gives (7 - 1) / 50 = 0.
        case 0: {
          return bindLayout(view, localizedLayoutId, tag);
        }
        // Indices 51 to 100; index 100 gives 99 / 50 = 1, while 101 gives 100 / 50 = 2 and goes to
        // the next case.
        case 1: {
          return createBinding(view, localizedLayoutId, tag);
        }
        // Indices 101 to 150, for example cell_review at 143 gives 142 / 50 = 2.
        case 2: {
          return createBinding2(view, localizedLayoutId, tag);
        }
        // Indices 151 to 200, including 193 and 194, which more than one layout key shares.
        case 3: {
          return createBinding3(view, localizedLayoutId, tag);
        }
        // Indices 201 to 250. The helper names do not follow block order: createLayoutBinding
        // serves block 4 and createLayoutBinding2 serves block 5.
        case 4: {
          return createLayoutBinding(view, localizedLayoutId, tag);
        }
        // Indices 251 to 300, including 279, which two layout keys share.
        case 5: {
          return createLayoutBinding2(view, localizedLayoutId, tag);
        }
        // Indices 301 to 350; createBinding4 is the last helper, since group 7 is written inline
        // below.
        case 6: {
          return createBinding4(view, localizedLayoutId, tag);
        }
        // Group 7 covers indices 351 through 400. Only 351 to 387 and 398 to 400 have cases, so 388 to 397 hit
        // the inner default and the method returns null.
        case 7: {
          // The inner switch matches on the full index rather than the group number, so each case
          // label is the table value itself.
          switch(localizedLayoutId) {
            case 351: {
              // The tag must equal this exact string. Null cannot reach here because of the check
              // above, so a mismatch means a different string or a tag object that is not a
              // String, for which String.equals also returns false.
              if (!"layout/view_lab_banner_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_lab_banner is invalid. Received: " + tag);
              }
              // The binding is constructed from the root view alone; the tag has already served
              // its purpose and is not passed on.
              return new FourIconBinding(view);
            }
            // view_main maps to 352; (352 - 1) / 50 = 7, so its check runs here inline rather than
            // in a helper method.
            case 352: {
              if (!"layout/view_main_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main is invalid. Received: " + tag);
              }
              return new FrameContainerBinding(view);
            }
            case 353: {
              if (!"layout/view_main_banner_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_banner is invalid. Received: " + tag);
              }
              return new CardImageBinding3(view);
            }
            case 354: {
              if (!"layout/view_main_category_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_category is invalid. Received: " + tag);
              }
              return new PlainRecyclerItemBinding(view);
            }
            case 355: {
              if (!"layout/view_main_category_age_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_category_age is invalid. Received: " + tag);
              }
              return new SingleRecyclerBinding(view);
            }
            // A tag such as layout/view_main_curation_list_0 fails here despite the shared prefix,
            // because equals compares the whole string; that tag is accepted only by case 357.
            case 356: {
              if (!"layout/view_main_curation_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_curation is invalid. Received: " + tag);
              }
              return new CardListBinding2(view);
            }
            case 357: {
              if (!"layout/view_main_curation_list_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_curation_list is invalid. Received: " + tag);
              }
              return new RecyclerListBinding6(view);
            }
            case 358: {
              if (!"layout/view_main_custom_tab_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_custom_tab is invalid. Received: " + tag);
              }
              return new TwoLabelBinding(view);
            }
            case 359: {
              if (!"layout/view_main_highlight_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_highlight is invalid. Received: " + tag);
              }
              return new CardGridBinding3(view);
            }
            case 360: {
              if (!"layout/view_main_hot_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_hot is invalid. Received: " + tag);
              }
              return new ProgressListBinding2(view);
            }
            case 361: {
              if (!"layout/view_main_hot_kids_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_hot_kids is invalid. Received: " + tag);
              }
              return new HtmlProgressListBinding(view);
            }
            case 362: {
              if (!"layout/view_main_keyword_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_keyword is invalid. Received: " + tag);
              }
              return new RecyclerListBinding8(view);
            }
            case 363: {
              if (!"layout/view_main_kids_tab_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_kids_tab is invalid. Received: " + tag);
              }
              return new EpubSettingsBinding2(view);
            }
            // view_main_kids_theme at 364 builds CardListBinding4, while view_main_curation at 356
            // builds CardListBinding2; the two cases are independent and each has its own tag.
            case 364: {
              if (!"layout/view_main_kids_theme_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_kids_theme is invalid. Received: " + tag);
              }
              return new CardListBinding4(view);
            }
            case 365: {
              if (!"layout/view_main_kids_top_banner_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_kids_top_banner is invalid. Received: " + tag);
              }
              return new BannerSectionBinding(view);
            }
            case 366: {
              if (!"layout/view_main_month_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_month is invalid. Received: " + tag);
              }
              return new MonthItemBinding(view);
            }
            case 367: {
              if (!"layout/view_main_my_reading_banner_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_my_reading_banner is invalid. Received: " + tag);
              }
              return new MyReadingBannerBindingImpl(view);
            }
            case 368: {
              if (!"layout/view_main_personalize_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_personalize is invalid. Received: " + tag);
              }
              return new BookListLayoutBinding(view);
            }
            case 369: {
              if (!"layout/view_main_personalize_header_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_personalize_header is invalid. Received: " + tag);
              }
              return new DetailPanelBinding(view);
            }
            case 370: {
              if (!"layout/view_main_recent_play_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_recent_play is invalid. Received: " + tag);
              }
              return new BannerBinding(view);
            }
            case 371: {
              if (!"layout/view_main_tab_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_tab is invalid. Received: " + tag);
              }
              return new ProgressListBinding(view);
            }
            case 372: {
              if (!"layout/view_main_theme_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_theme is invalid. Received: " + tag);
              }
              return new TextOnlyBinding2(view);
            }
            case 373: {
              if (!"layout/view_main_today_kids_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_today_kids is invalid. Received: " + tag);
              }
              return new CategoryListBinding(view);
            }
            case 374: {
              if (!"layout/view_main_top_100_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_top_100 is invalid. Received: " + tag);
              }
              return new ShelfBinding(view);
            }
            case 375: {
              if (!"layout/view_main_type_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_type is invalid. Received: " + tag);
              }
              return new CurationItemBinding2(view);
            }
            case 376: {
              if (!"layout/view_main_web_novel_keyword_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_web_novel_keyword is invalid. Received: " + tag);
              }
              return new FlexCardBinding(view);
            }
            case 377: {
              if (!"layout/view_main_web_novel_week_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_main_web_novel_week is invalid. Received: " + tag);
              }
              return new TabbedListBinding(view);
            }
            // view_monthly_calendar at 378 gives (378 - 1) / 50 = 7; a root view tagged for any
            // other layout is reported with the received tag in the message.
            case 378: {
              if (!"layout/view_monthly_calendar_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_monthly_calendar is invalid. Received: " + tag);
              }
              return new GridBinding(view);
            }
            case 379: {
              if (!"layout/view_profile_sort_tab_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_profile_sort_tab is invalid. Received: " + tag);
              }
              return new ProfileSortBinding(view);
            }
            case 380: {
              if (!"layout/view_review_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_review is invalid. Received: " + tag);
              }
              return new ReviewBinding(view);
            }
            case 381: {
              if (!"layout/view_review_header_default_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_review_header_default is invalid. Received: " + tag);
              }
              return new ImagePairDetailBinding(view);
            }
            case 382: {
              if (!"layout/view_review_header_profile_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_review_header_profile is invalid. Received: " + tag);
              }
              return new CoverLayoutBinding(view);
            }
            // view_rolling_banner at 383 and view_rolling_comment at 384 are neighbouring indices
            // with different binding classes, so the tag check is what keeps one layout from
            // getting the other's binding.
            case 383: {
              if (!"layout/view_rolling_banner_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_rolling_banner is invalid. Received: " + tag);
              }
              return new BannerPagerBinding3(view);
            }
            case 384: {
              if (!"layout/view_rolling_comment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_rolling_comment is invalid. Received: " + tag);
              }
              return new AutoRollingBannerBinding2(view);
            }
            case 385: {
              if (!"layout/view_this_month_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_this_month is invalid. Received: " + tag);
              }
              return new AutoRollingBinding2(view);
            }
            case 386: {
              if (!"layout/view_two_badge_lorsavio_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_two_badge_lorsavio is invalid. Received: " + tag);
              }
              return new MultiViewBinding(view);
            }
            // The last index before the gap at 388 to 397; its binding class is written with its
            // full package name instead of being imported.
            case 387: {
              if (!"layout/fragment_webview_with_sse_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_webview_with_sse is invalid. Received: " + tag);
              }
              return new app.databinding.WebSearchPager(view);
            }
            // The first index after the gap; 398 still belongs to group 7 because 397 / 50 = 7.
            case 398: {
              if (!"layout/button_binding_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for button_binding is invalid. Received: " + tag);
              }
              // ButtonBinding is also what index 212 creates in createLayoutBinding, so two
              // different layouts produce instances of the same binding class, each guarded by its
              // own tag.
              return new ButtonBinding(view);
            }
            // Index 399 builds ButtonRowBinding2Impl; bottom_sheet_welaaa_zone_start at 41 builds
            // the separately imported ButtonRowBinding.
            case 399: {
              if (!"layout/button_row2_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for button_row2 is invalid. Received: " + tag);
              }
              return new ButtonRowBinding2Impl(view);
            }
            // Index 400 is the highest case; (400 - 1) / 50 = 7 keeps it in this inline group.
            case 400: {
              if (!"layout/three_button_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for three_button is invalid. Received: " + tag);
              }
              return new ThreeButtonBindingImpl(view);
            }
            default:
              break;
          }
          break;
        }
        // Reached only when the group number is above 7, which needs an index above 400; no entry
        // in the table produces one.
        default:
          break;
      }
    }
    // Shared exit for unmapped layouts, for indices 388 to 397 and for any group above 7.
    return null;
  }

  /**
   * Works in the opposite direction to the table above: it takes a tag string and returns the
   * integer that LayoutIds.layoutIds stores for it, or 0 when the tag is null or has no entry, so
   * callers can treat 0 as not found.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checked first so a null tag never reaches the map lookup.
    if (tag == null) {
      return 0;
    }
    // The stored value is cast to Integer; an entry of any other type would throw
    // ClassCastException here rather than return 0.
    Integer id = (Integer) LayoutIds.layoutIds.get(tag);
    if (id == null) {
      return 0;
    }
    // Auto-unboxing turns the Integer into the int result; the null case is handled just above, so
    // unboxing cannot fail here.
    return id;
  }

  /**
   * The multi-view form only validates. It throws when the array is non-empty, the layout is
   * mapped and the first view has no tag, and returns null in every other case, so no layout of
   * this mapper yields a binding through it.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions are evaluated left to right and stop early, so an empty array never reaches
    // views[0], and an unmapped layout never has its tag read. A null array would throw
    // NullPointerException at views.length. Only the first view's tag is inspected.
    if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Reached alike for an empty array, an unmapped layout or a tagged first view.
    return null;
  }

  /**
   * These constants name the indices 201 to 250 used as case labels in createLayoutBinding. Each
   * must equal the value the static block stores for its layout: fragment_epub_hot_highlight_list
   * is put at 201 and this constant is 201. Changing one side alone sends that layout to another
   * case or to the default null.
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

  /**
   * fragment_main is stored as 220 in the table and routed to createLayoutBinding because (220 -
   * 1) / 50 = 4.
   */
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

  /**
   * fragment_my_welaaa is stored as 244; being a compile-time constant, this value can serve
   * directly as a case label.
   */
  static final int LAYOUT_FRAGMENTMYWELAAA = 244;

  static final int LAYOUT_FRAGMENTMYWELAAACONTENTS = 245;

  static final int LAYOUT_FRAGMENTOFFLINE = 246;

  static final int LAYOUT_FRAGMENTOFFLINEEPUB = 247;

  static final int LAYOUT_FRAGMENTONELINECOLLECTION = 248;

  static final int LAYOUT_FRAGMENTONELINECOLLECTIONVIEWER = 249;

  /**
   * The last constant of the run; index 251 belongs to createLayoutBinding2, which uses plain
   * numbers instead of named constants.
   */
  static final int LAYOUT_FRAGMENTOPENSOURCELICENSE = 250;

  /**
   * Maps fragment layout ids in the range 201 to 250 to their binding classes; each id is paired
   * with one expected root tag string.
   */
  // Checks the root view's layout tag and creates the matching fragment binding; null for ids outside this range.
  public static ViewDataBinding createLayoutBinding(View view, int layoutId, Object tag) {
    // Case labels are the LAYOUT_ constants, all compile-time values from 201 to 250, so the
    // switch is keyed on the same numbers the table holds.
    switch(layoutId) {
      case  LAYOUT_FRAGMENTEPUBHOTHIGHLIGHTLIST: {
        // When this public method is called directly rather than through getDataBinder, a null tag
        // makes equals return false and ends in IllegalArgumentException with the word null after
        // Received.
        if ("layout/fragment_epub_hot_highlight_list_0".equals(tag)) {
          return new AppBarCoordinatorBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_hot_highlight_list is invalid. Received: " + tag);
      }
      // Positive form: a matching tag returns the binding at once, and the throw after the if runs
      // only on a mismatch.
      case  LAYOUT_FRAGMENTEPUBMAIN: {
        if ("layout/fragment_epub_main_0".equals(tag)) {
          return new EpubViewerBinding2(view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPUBMEMO: {
        if ("layout/fragment_epub_memo_0".equals(tag)) {
          return new ProfileEditBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_memo is invalid. Received: " + tag);
      }
      // This case inverts the test, throwing first and returning after; it behaves exactly like
      // the positive form used by its neighbours.
      case  LAYOUT_FRAGMENTEPUBRECORD: {
        if (!"layout/fragment_epub_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_epub_record is invalid. Received: " + tag);
        }
        return new TabPagerBinding4(view);
      }
      // fragment_epub_search_basic at 205 builds LoadingBinding; fragment_epub_search_dictionary
      // at 207 builds the separately imported LoadingLayoutBinding, each behind its own tag.
      case  LAYOUT_FRAGMENTEPUBSEARCHBASIC: {
        if ("layout/fragment_epub_search_basic_0".equals(tag)) {
          return new LoadingBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_search_basic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPUBSEARCHCONTAINER: {
        if ("layout/fragment_epub_search_container_0".equals(tag)) {
          return new ImagePagerBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_search_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPUBSEARCHDICTIONARY: {
        if (!"layout/fragment_epub_search_dictionary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_epub_search_dictionary is invalid. Received: " + tag);
        }
        return new LoadingLayoutBinding(view);
      }
      case  LAYOUT_FRAGMENTEPUBSETTINGALIGN: {
        if ("layout/fragment_epub_setting_align_0".equals(tag)) {
          return new EpubSettingsBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_setting_align is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPUBSETTINGLOOK: {
        if (!"layout/fragment_epub_setting_look_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_epub_setting_look is invalid. Received: " + tag);
        }
        return new EpubSettingsFullBinding(view);
      }
      case  LAYOUT_FRAGMENTEPUBSETTINGVIEWER: {
        if ("layout/fragment_epub_setting_viewer_0".equals(tag)) {
          return new SettingsBinding2(view);
        }
        throw new IllegalArgumentException("The tag for fragment_epub_setting_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAMILYMEMBERSHIPINVITE: {
        if (!"layout/fragment_family_membership_invite_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_family_membership_invite is invalid. Received: " + tag);
        }
        return new ThreeButtonBinding2(view);
      }
      case  LAYOUT_FRAGMENTFAMILYMEMBERSHIPINVITEDONE: {
        if (!"layout/fragment_family_membership_invite_done_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_family_membership_invite_done is invalid. Received: " + tag);
        }
        // Builds the same class as index 398 in getDataBinder's inline group, each reached from a
        // different layout and tag.
        return new ButtonBinding(view);
      }
      case  LAYOUT_FRAGMENTFAMILYMEMBERSHIPSTART: {
        if (!"layout/fragment_family_membership_start_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_family_membership_start is invalid. Received: " + tag);
        }
        return new PressableButtonsBinding(view);
      }
      // fragment_find at 214 gives (214 - 1) / 50 = 4; the tag for fragment_find_password at 215
      // would fail here because equals compares the full string.
      case  LAYOUT_FRAGMENTFIND: {
        if (!"layout/fragment_find_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        return new RecyclerTabBinding(view);
      }
      case  LAYOUT_FRAGMENTFINDPASSWORD: {
        if ("layout/fragment_find_password_0".equals(tag)) {
          return new SupportBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRATEDTERMS: {
        if ("layout/fragment_integrated_terms_0".equals(tag)) {
          return new UserAgreementsBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_integrated_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABORATORY: {
        if (!"layout/fragment_laboratory_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_laboratory is invalid. Received: " + tag);
        }
        return new NoticeListBinding(view);
      }
      case  LAYOUT_FRAGMENTLIBRARY: {
        if (!"layout/fragment_library_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        return new LibraryBinding(view);
      }
      case  LAYOUT_FRAGMENTLINEBANNERPAGER: {
        if (!"layout/fragment_line_banner_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_line_banner_pager is invalid. Received: " + tag);
        }
        return new AutoRollingBinding(view);
      }
      // fragment_main at 220 builds TabPagerLayoutBinding, while fragment_main_view at 224 builds
      // SwipeRecyclerContentBinding; the shared name prefix plays no part in the matching.
      case  LAYOUT_FRAGMENTMAIN: {
        if (!"layout/fragment_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        return new TabPagerLayoutBinding(view);
      }
      case  LAYOUT_FRAGMENTMAINKIDSTOPBANNER: {
        if (!"layout/fragment_main_kids_top_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main_kids_top_banner is invalid. Received: " + tag);
        }
        return new CardImageBinding6(view);
      }
      case  LAYOUT_FRAGMENTMAINROLLINGCOMMENT: {
        if (!"layout/fragment_main_rolling_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main_rolling_comment is invalid. Received: " + tag);
        }
        return new ContentCardBinding2(view);
      }
      case  LAYOUT_FRAGMENTMAINTOPROLLINGBANNER: {
        if (!"layout/fragment_main_top_rolling_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main_top_rolling_banner is invalid. Received: " + tag);
        }
        return new ImageUrlBinding(view);
      }
      case  LAYOUT_FRAGMENTMAINVIEW: {
        if (!"layout/fragment_main_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main_view is invalid. Received: " + tag);
        }
        return new SwipeRecyclerContentBinding(view);
      }
      case  LAYOUT_FRAGMENTMEMBERCHANGEPASSWORD: {
        if ("layout/fragment_member_change_password_0".equals(tag)) {
          return new MemberChangePasswordBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERINFO: {
        if (!"layout/fragment_member_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_member_info is invalid. Received: " + tag);
        }
        return new FormBinding2(view);
      }
      case  LAYOUT_FRAGMENTMEMBERSECESSION: {
        if ("layout/fragment_member_secession_0".equals(tag)) {
          return new MemberSecessionBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_secession is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONDEFENSE: {
        if ("layout/fragment_membership_cancellation_defense_0".equals(tag)) {
          return new CancellableButtonsBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_cancellation_defense is invalid. Received: " + tag);
      }
      // HeaderBinding here at 229 and HeaderBindingImpl at 233 are distinct imported classes;
      // swapping them would make one layout build the other's binding.
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONDEFENSESUCCESS: {
        if ("layout/fragment_membership_cancellation_defense_success_0".equals(tag)) {
          return new HeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_cancellation_defense_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONSUCCESS: {
        if ("layout/fragment_membership_cancellation_success_0".equals(tag)) {
          return new HeaderMenuBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_cancellation_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONSURVEY: {
        if ("layout/fragment_membership_cancellation_survey_0".equals(tag)) {
          return new MembershipCancellationSurveyBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_cancellation_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLATIONWEB: {
        if (!"layout/fragment_membership_cancellation_web_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_membership_cancellation_web is invalid. Received: " + tag);
        }
        return new WebContentBinding(view);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPGUIDANCE: {
        if ("layout/fragment_membership_guidance_0".equals(tag)) {
          return new HeaderBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_guidance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPJOIN: {
        if (!"layout/fragment_membership_join_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_membership_join is invalid. Received: " + tag);
        }
        return new WebViewBinding2(view);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPJOINGALAXYCOMMON: {
        if (!"layout/fragment_membership_join_galaxy_common_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_membership_join_galaxy_common is invalid. Received: " + tag);
        }
        return new LinearContentBinding(view);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPJOINIMAGE: {
        if ("layout/fragment_membership_join_image_0".equals(tag)) {
          return new MembershipBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_join_image is invalid. Received: " + tag);
      }
      // fragment_membership_status at 237 is the last membership entry in this block; its tag must
      // match exactly before MembershipInfoBinding is built.
      case  LAYOUT_FRAGMENTMEMBERSHIPSTATUS: {
        if ("layout/fragment_membership_status_0".equals(tag)) {
          return new MembershipInfoBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONTHKIDSPAGER: {
        if (!"layout/fragment_month_kids_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_month_kids_pager is invalid. Received: " + tag);
        }
        return new PagerBinding(view);
      }
      case  LAYOUT_FRAGMENTMONTHPAGER: {
        if (!"layout/fragment_month_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_month_pager is invalid. Received: " + tag);
        }
        return new BannerPagerItem(view);
      }
      // fragment_my_reading_record at 240 and its _contents variant at 241 are separate cases with
      // separate binding classes.
      case  LAYOUT_FRAGMENTMYREADINGRECORD: {
        if (!"layout/fragment_my_reading_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_reading_record is invalid. Received: " + tag);
        }
        return new MainTabsBinding2(view);
      }
      case  LAYOUT_FRAGMENTMYREADINGRECORDCONTENTS: {
        if (!"layout/fragment_my_reading_record_contents_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_reading_record_contents is invalid. Received: " + tag);
        }
        return new PrivaDexBinding(view);
      }
      case  LAYOUT_FRAGMENTMYREADINGSTATUS: {
        if (!"layout/fragment_my_reading_status_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_reading_status is invalid. Received: " + tag);
        }
        return new TabPagerBinding(view);
      }
      case  LAYOUT_FRAGMENTMYREADINGSTATUSCONTENTS: {
        if (!"layout/fragment_my_reading_status_contents_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_reading_status_contents is invalid. Received: " + tag);
        }
        return new RecyclerBinding4(view);
      }
      // fragment_my_welaaa at 244 is matched through LAYOUT_FRAGMENTMYWELAAA; a view tagged for
      // fragment_my_welaaa_contents reaches case 245 only if the table gave its layout 245.
      case  LAYOUT_FRAGMENTMYWELAAA: {
        if ("layout/fragment_my_welaaa_0".equals(tag)) {
          return new LorsaVioBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_welaaa is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYWELAAACONTENTS: {
        if (!"layout/fragment_my_welaaa_contents_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_welaaa_contents is invalid. Received: " + tag);
        }
        return new ContentsHeaderBinding(view);
      }
      // fragment_offline at 246 and fragment_offline_epub at 247 each accept only their own tag
      // string.
      case  LAYOUT_FRAGMENTOFFLINE: {
        if (!"layout/fragment_offline_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
        }
        return new ListPageBinding(view);
      }
      case  LAYOUT_FRAGMENTOFFLINEEPUB: {
        if (!"layout/fragment_offline_epub_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_offline_epub is invalid. Received: " + tag);
        }
        return new ListPanelBinding(view);
      }
      case  LAYOUT_FRAGMENTONELINECOLLECTION: {
        if (!"layout/fragment_one_line_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_one_line_collection is invalid. Received: " + tag);
        }
        return new RecyclerListBinding5(view);
      }
      case  LAYOUT_FRAGMENTONELINECOLLECTIONVIEWER: {
        if (!"layout/fragment_one_line_collection_viewer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_one_line_collection_viewer is invalid. Received: " + tag);
        }
        return new ImageViewerBinding(view);
      }
      // fragment_open_source_license at 250 is the last case of this block, since (250 - 1) / 50 =
      // 4 but 251 gives 5.
      case  LAYOUT_FRAGMENTOPENSOURCELICENSE: {
        if (!"layout/fragment_open_source_license_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_open_source_license is invalid. Received: " + tag);
        }
        return new RecyclerContentBinding(view);
      }
      // Any index outside 201 to 250 gives null, including when this public method is called
      // directly with an index from another block.
      default:
        return null;
    }
  }

  /*
   * Checks the root view's tag and builds the generated binding for the given internal
   * layout index; other indices give null.
   */
  public static ViewDataBinding bindLayout(View view, int layoutId, Object tag) {
    // The switch is keyed on the table's own indices 1 to 50. getDataBinder only calls it with
    // those values, but direct callers may pass any int and get null outside that range.
    switch (layoutId) {
      case 1: {
        // String.equals is called on the literal, so a null tag yields false instead of
        // NullPointerException and then ends in IllegalArgumentException naming the layout.
        if (!"layout/activity_bridge_landing_0".equals(tag)) {
          // The message embeds the tag by string concatenation, so a null tag appears as the word
          // null and any other object as its toString output.
          String message = "The tag for activity_bridge_landing is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Index 1 is the first table entry, activity_bridge_landing; the binding receives only the
        // root view.
        return new EmptyBinding(view);
      }
      // activity_copy here and fragment_copy at 186 differ in prefix and so in tag, and they build
      // different binding classes.
      case 2: {
        if (!"layout/activity_copy_0".equals(tag)) {
          String message = "The tag for activity_copy is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TwoViewBinding(view);
      }
      case 3: {
        if (!"layout/activity_crop_profile_0".equals(tag)) {
          String message = "The tag for activity_crop_profile is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageCropBinding(view);
      }
      // activity_dialog at 4 builds FrameBinding and activity_viewer at 8 builds FrameBinding3;
      // each case accepts only its own layout's tag.
      case 4: {
        if (!"layout/activity_dialog_0".equals(tag)) {
          String message = "The tag for activity_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FrameBinding(view);
      }
      // activity_main at 5 gives (5 - 1) / 50 = 0 in getDataBinder, then this case requires
      // layout/activity_main_0.
      case 5: {
        if (!"layout/activity_main_0".equals(tag)) {
          String message = "The tag for activity_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PlayerGuideBinding(view);
      }
      case 6: {
        if (!"layout/activity_off_line_0".equals(tag)) {
          String message = "The tag for activity_off_line is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new MainTabBinding2(view);
      }
      case 7: {
        if (!"layout/activity_splash_0".equals(tag)) {
          String message = "The tag for activity_splash is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProgressBinding2(view);
      }
      case 8: {
        if (!"layout/activity_viewer_0".equals(tag)) {
          String message = "The tag for activity_viewer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FrameBinding3(view);
      }
      case 9: {
        if (!"layout/bottom_dialog_smart_rate_0".equals(tag)) {
          String message = "The tag for bottom_dialog_smart_rate is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ButtonWithIconBinding(view);
      }
      // bottom_sheet_button at 10 is the first of the bottom_sheet run, which continues to 41
      // without gaps.
      case 10: {
        if (!"layout/bottom_sheet_button_0".equals(tag)) {
          String message = "The tag for bottom_sheet_button is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReaderHeaderBinding(view);
      }
      case 11: {
        if (!"layout/bottom_sheet_category_0".equals(tag)) {
          String message = "The tag for bottom_sheet_category is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageListBinding3(view);
      }
      case 12: {
        if (!"layout/bottom_sheet_clip_list_0".equals(tag)) {
          String message = "The tag for bottom_sheet_clip_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new RecyclerListBinding9(view);
      }
      // bottom_sheet_coach at 13 and bottom_sheet_coach_horizontal at 14 are separate indices;
      // equals makes their tags disjoint, so neither root view can pass the other's check.
      case 13: {
        if (!"layout/bottom_sheet_coach_0".equals(tag)) {
          String message = "The tag for bottom_sheet_coach is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new HomeFragmentBindingImpl(view);
      }
      case 14: {
        if (!"layout/bottom_sheet_coach_horizontal_0".equals(tag)) {
          String message = "The tag for bottom_sheet_coach_horizontal is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewPagerLayoutBinding(view);
      }
      case 15: {
        if (!"layout/bottom_sheet_content_share_0".equals(tag)) {
          String message = "The tag for bottom_sheet_content_share is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LinearPanelBinding(view);
      }
      // The three detail popup sheets at 16, 17 and 18 each build a different binding class,
      // chosen only by index and confirmed by tag.
      case 16: {
        if (!"layout/bottom_sheet_detail_popup_audiobook_0".equals(tag)) {
          String message = "The tag for bottom_sheet_detail_popup_audiobook is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageItemBinding(view);
      }
      case 17: {
        if (!"layout/bottom_sheet_detail_popup_ebook_0".equals(tag)) {
          String message = "The tag for bottom_sheet_detail_popup_ebook is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageOnlyBinding3(view);
      }
      case 18: {
        if (!"layout/bottom_sheet_detail_popup_klass_0".equals(tag)) {
          String message = "The tag for bottom_sheet_detail_popup_klass is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageBinding2(view);
      }
      case 19: {
        if (!"layout/bottom_sheet_detail_tutorial_0".equals(tag)) {
          String message = "The tag for bottom_sheet_detail_tutorial is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageItemBinding2(view);
      }
      // bottom_sheet_epub_search_content at 20 gives 19 / 50 = 0 and builds SearchBinding2 after
      // the check.
      case 20: {
        if (!"layout/bottom_sheet_epub_search_content_0".equals(tag)) {
          String message = "The tag for bottom_sheet_epub_search_content is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SearchBinding2(view);
      }
      case 21: {
        if (!"layout/bottom_sheet_epub_settings_0".equals(tag)) {
          String message = "The tag for bottom_sheet_epub_settings is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TabLayoutBinding(view);
      }
      case 22: {
        if (!"layout/bottom_sheet_epub_tts_listening_setting_0".equals(tag)) {
          String message = "The tag for bottom_sheet_epub_tts_listening_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new RulerSettingBinding(view);
      }
      // bottom_sheet_epub_tts_sleep_timer at 23 is distinct from cell_epub_sleep_timer at 94 and
      // layout_sleep_timer at 326; each has its own index and tag.
      case 23: {
        if (!"layout/bottom_sheet_epub_tts_sleep_timer_0".equals(tag)) {
          String message = "The tag for bottom_sheet_epub_tts_sleep_timer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageListBinding(view);
      }
      case 24: {
        if (!"layout/bottom_sheet_filter_0".equals(tag)) {
          String message = "The tag for bottom_sheet_filter is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FlexLabelBinding(view);
      }
      case 25: {
        if (!"layout/bottom_sheet_highlight_more_text_0".equals(tag)) {
          String message = "The tag for bottom_sheet_highlight_more_text is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageTitleBinding2(view);
      }
      // This case has no braces, yet it cannot fall through into case 27 because both paths end in
      // throw or return. The same holds for cases 29, 35 and 39.
      case 26:
        if (!"layout/bottom_sheet_hot_highlight_0".equals(tag)) {
          String message = "The tag for bottom_sheet_hot_highlight is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ContentItemBinding3(view);
      case 27: {
        if (!"layout/bottom_sheet_library_tutorial_0".equals(tag)) {
          String message = "The tag for bottom_sheet_library_tutorial is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new BannerPagerBinding2(view);
      }
      case 28: {
        if (!"layout/bottom_sheet_middle_filter_0".equals(tag)) {
          String message = "The tag for bottom_sheet_middle_filter is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardRecyclerBinding(view);
      }
      // Unbraced like case 26; the message variable is scoped to the if block, so the case needs
      // no block of its own.
      case 29:
        if (!"layout/bottom_sheet_my_welaaa_sort_0".equals(tag)) {
          String message = "The tag for bottom_sheet_my_welaaa_sort is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DialogCloseBinding(view);
      case 30: {
        if (!"layout/bottom_sheet_personalize_0".equals(tag)) {
          String message = "The tag for bottom_sheet_personalize is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FlexCardContentBinding(view);
      }
      case 31: {
        if (!"layout/bottom_sheet_play_list_0".equals(tag)) {
          String message = "The tag for bottom_sheet_play_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ToggleListBinding(view);
      }
      // bottom_sheet_profile_change at 32 builds ImageGridBinding once
      // layout/bottom_sheet_profile_change_0 matches.
      case 32: {
        if (!"layout/bottom_sheet_profile_change_0".equals(tag)) {
          String message = "The tag for bottom_sheet_profile_change is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageGridBinding(view);
      }
      case 33: {
        if (!"layout/bottom_sheet_promo_vis_0".equals(tag)) {
          String message = "The tag for bottom_sheet_promo_vis is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ItemBinding(view);
      }
      case 34: {
        if (!"layout/bottom_sheet_reading_record_0".equals(tag)) {
          String message = "The tag for bottom_sheet_reading_record is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardRecyclerBinding2(view);
      }
      // Another unbraced case; the return ends it before case 36 begins.
      case 35:
        if (!"layout/bottom_sheet_reading_record_share_0".equals(tag)) {
          String message = "The tag for bottom_sheet_reading_record_share is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReadingSummaryBinding3(view);
      case 36: {
        if (!"layout/bottom_sheet_reading_record_update_status_0".equals(tag)) {
          String message = "The tag for bottom_sheet_reading_record_update_status is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new BookmarkStateBinding(view);
      }
      case 37: {
        if (!"layout/bottom_sheet_service_expired_0".equals(tag)) {
          String message = "The tag for bottom_sheet_service_expired is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SimpleItemBinding3(view);
      }
      case 38: {
        if (!"layout/bottom_sheet_share_by_image_0".equals(tag)) {
          String message = "The tag for bottom_sheet_share_by_image is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubThemeBinding(view);
      }
      // bottom_sheet_sort at 39 is unbraced and self-terminating like cases 26, 29 and 35.
      case 39:
        if (!"layout/bottom_sheet_sort_0".equals(tag)) {
          String message = "The tag for bottom_sheet_sort is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SortOptionsBinding(view);
      case 40: {
        if (!"layout/bottom_sheet_theme_mode_0".equals(tag)) {
          String message = "The tag for bottom_sheet_theme_mode is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new BookmarkItemBinding(view);
      }
      case 41: {
        if (!"layout/bottom_sheet_welaaa_zone_start_0".equals(tag)) {
          String message = "The tag for bottom_sheet_welaaa_zone_start is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ButtonRowBinding(view);
      }
      // cell_badge_audio_book at 42 is the first cell_ entry in this block, still group 0 since 41
      // / 50 = 0.
      case 42: {
        if (!"layout/cell_badge_audio_book_0".equals(tag)) {
          String message = "The tag for cell_badge_audio_book is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CoverBinding(view);
      }
      case 43: {
        if (!"layout/cell_banner_0".equals(tag)) {
          String message = "The tag for cell_banner is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardImageBinding2(view);
      }
      case 44: {
        if (!"layout/cell_bottom_info_type_0".equals(tag)) {
          String message = "The tag for cell_bottom_info_type is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new BottomInfoBinding(view);
      }
      // The tag literal must match the layout name as spelled in R.layout, here with three s
      // characters.
      case 45: {
        if (!"layout/cell_bottom_messsage_0".equals(tag)) {
          String message = "The tag for cell_bottom_messsage is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LinkTextBinding2(view);
      }
      case 46: {
        if (!"layout/cell_calendar_read_0".equals(tag)) {
          String message = "The tag for cell_calendar_read is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageTextItem(view);
      }
      // As with 45, the tag is compared exactly, so the layout name and this literal must change
      // together.
      case 47: {
        if (!"layout/cell_cancellaction_survey_0".equals(tag)) {
          String message = "The tag for cell_cancellaction_survey is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageTextBinding4(view);
      }
      case 48: {
        if (!"layout/cell_category_0".equals(tag)) {
          String message = "The tag for cell_category is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageLinearBinding(view);
      }
      case 49: {
        if (!"layout/cell_category_age_0".equals(tag)) {
          String message = "The tag for cell_category_age is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardBinding(view);
      }
      // cell_category_chip at 50 is the last index bindLayout handles; (50 - 1) / 50 = 0, while 51
      // gives 1.
      case 50: {
        if (!"layout/cell_category_chip_0".equals(tag)) {
          String message = "The tag for cell_category_chip is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SingleTextBinding3(view);
      }
      // Indices outside 1 to 50 fall here.
      default:
        return null;
    }
  }

  /**
   * Creates the binding for the layouts with index 51 to 100 after checking that the root view
   * carries the expected layout tag; returns null for any other index.
   */
  public static ViewDataBinding createBinding(View view, int layoutIndex, Object tag) {
    // Handles indices 51 to 100; getDataBinder reaches it when (index - 1) / 50 is 1, for example
    // 75 gives 74 / 50 = 1.
    switch (layoutIndex) {
      // Some cases wrap their body in a block and some do not. The local message lives inside the
      // if block either way, and every path returns or throws, so there is no fall-through.
      case 51:
        {
          // A direct call with a null tag ends here too: equals returns false and the message
          // reads Received: null.
          if (!"layout/cell_category_filter_0".equals(tag)) {
            String message = "The tag for cell_category_filter is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CardTextBinding(view);
        }
      // cell_category_global at 52 is unbraced; its return stops execution before case 53.
      case 52:
        if (!"layout/cell_category_global_0".equals(tag)) {
          String message = "The tag for cell_category_global is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ItemStatusBinding2(view);
      case 53:
        {
          if (!"layout/cell_category_hot_kids_0".equals(tag)) {
            String message = "The tag for cell_category_hot_kids is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CardImageBinding4(view);
        }
      case 54:
        if (!"layout/cell_category_main_0".equals(tag)) {
          String message = "The tag for cell_category_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CategoryItemBinding(view);
      case 55:
        {
          if (!"layout/cell_category_middle_0".equals(tag)) {
            String message = "The tag for cell_category_middle is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CategoryTitleBinding(view);
        }
      // cell_category_search at 56 builds CategoryItemBinding3, while cell_category_main at 54
      // builds CategoryItemBinding; they share no tag.
      case 56:
        if (!"layout/cell_category_search_0".equals(tag)) {
          String message = "The tag for cell_category_search is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CategoryItemBinding3(view);
      case 57:
        if (!"layout/cell_challenge_badge_0".equals(tag)) {
          String message = "The tag for cell_challenge_badge is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ChallengeBadgeBinding2(view);
      case 58:
        {
          if (!"layout/cell_challenge_header_0".equals(tag)) {
            String message = "The tag for cell_challenge_header is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ImageTextsContentBinding(view);
        }
      case 59:
        {
          if (!"layout/cell_challenge_history_0".equals(tag)) {
            String message = "The tag for cell_challenge_history is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ChallengeHistoryBinding(view);
        }
      // cell_challenge_history_badge at 60 and cell_challenge_history at 59 have separate tags;
      // the longer name does not match the shorter one's literal.
      case 60:
        {
          if (!"layout/cell_challenge_history_badge_0".equals(tag)) {
            String message = "The tag for cell_challenge_history_badge is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ImageLabelBinding(view);
        }
      case 61:
        {
          if (!"layout/cell_challenge_my_review_0".equals(tag)) {
            String message = "The tag for cell_challenge_my_review is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new TitleContentBinding(view);
        }
      case 62:
        {
          if (!"layout/cell_challenge_review_0".equals(tag)) {
            String message = "The tag for cell_challenge_review is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new HorizontalTitleContentBinding(view);
        }
      case 63:
        {
          if (!"layout/cell_challenge_this_month_history_0".equals(tag)) {
            String message = "The tag for cell_challenge_this_month_history is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new HorizontalTitleBinding4(view);
        }
      case 64:
        {
          if (!"layout/cell_challenge_thumbnail_back_0".equals(tag)) {
            String message = "The tag for cell_challenge_thumbnail_back is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ProgressBarItemBinding(view);
        }
      case 65:
        {
          if (!"layout/cell_challenge_thumbnail_front_0".equals(tag)) {
            String message = "The tag for cell_challenge_thumbnail_front is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ProgressCardBinding3(view);
        }
      // cell_challenge_today_play_time at 66 gives (66 - 1) / 50 = 1 and builds
      // HorizontalTitleIdsBinding.
      case 66:
        {
          if (!"layout/cell_challenge_today_play_time_0".equals(tag)) {
            String message = "The tag for cell_challenge_today_play_time is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new HorizontalTitleIdsBinding(view);
        }
      case 67:
        {
          if (!"layout/cell_chapter_ebook_0".equals(tag)) {
            String message = "The tag for cell_chapter_ebook is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new SingleTextBindingImpl(view);
        }
      case 68:
        {
          if (!"layout/cell_chapter_play_0".equals(tag)) {
            String message = "The tag for cell_chapter_play is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new DonutChartBinding(view);
        }
      case 69:
        {
          if (!"layout/cell_chapter_title_0".equals(tag)) {
            String message = "The tag for cell_chapter_title is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new TitleDividerBinding(view);
        }
      case 70:
        {
          if (!"layout/cell_coach_guide_0".equals(tag)) {
            String message = "The tag for cell_coach_guide is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new LottieItemBinding(view);
        }
      case 71:
        {
          if (!"layout/cell_coach_guide_text_horizontal_0".equals(tag)) {
            String message = "The tag for cell_coach_guide_text_horizontal is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new LottieOverlayBinding(view);
        }
      // cell_content at 72 accepts only layout/cell_content_0; the cell_content_ variants from 73
      // to 81 each have their own case.
      case 72:
        {
          if (!"layout/cell_content_0".equals(tag)) {
            String message = "The tag for cell_content is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CardProgressItem(view);
        }
      // Unbraced case; the return below prevents any fall-through into case 74.
      case 73:
        if (!"layout/cell_content_activity_0".equals(tag)) {
          String message = "The tag for cell_content_activity is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EntryItemBinding(view);
      case 74:
        {
          if (!"layout/cell_content_curation_0".equals(tag)) {
            String message = "The tag for cell_content_curation is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ContentTitleBinding(view);
        }
      case 75:
        {
          if (!"layout/cell_content_hot_0".equals(tag)) {
            String message = "The tag for cell_content_hot is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new TextWrapBinding(view);
        }
      case 76:
        {
          if (!"layout/cell_content_hot_kids_0".equals(tag)) {
            String message = "The tag for cell_content_hot_kids is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ContentsCoverBinding2(view);
        }
      case 77:
        {
          if (!"layout/cell_content_hot_vertical_0".equals(tag)) {
            String message = "The tag for cell_content_hot_vertical is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ContentsGridBinding(view);
        }
      // cell_content_hot_vertical_kids at 78 gives 77 / 50 = 1 and builds CurationDetailBinding.
      case 78:
        {
          if (!"layout/cell_content_hot_vertical_kids_0".equals(tag)) {
            String message = "The tag for cell_content_hot_vertical_kids is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CurationDetailBinding(view);
        }
      case 79:
        {
          if (!"layout/cell_content_kids_0".equals(tag)) {
            String message = "The tag for cell_content_kids is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new SettingsSectionBinding(view);
        }
      case 80:
        {
          if (!"layout/cell_content_search_0".equals(tag)) {
            String message = "The tag for cell_content_search is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ContentsCoverBinding3(view);
        }
      case 81:
        {
          if (!"layout/cell_content_search_single_0".equals(tag)) {
            String message = "The tag for cell_content_search_single is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new SettingsListBinding(view);
        }
      // cell_cover_title at 82 is unbraced, and its tag differs from the with_message variant at
      // 83.
      case 82:
        if (!"layout/cell_cover_title_0".equals(tag)) {
          String message = "The tag for cell_cover_title is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageCardBinding2(view);
      case 83:
        if (!"layout/cell_cover_title_with_message_0".equals(tag)) {
          String message = "The tag for cell_cover_title_with_message is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new IconRowBinding(view);
      case 84:
        {
          if (!"layout/cell_curation_0".equals(tag)) {
            String message = "The tag for cell_curation is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CoverHeightBinding(view);
        }
      case 85:
        {
          if (!"layout/cell_curation_kids_0".equals(tag)) {
            String message = "The tag for cell_curation_kids is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CoverHeightBinding2(view);
        }
      case 86:
        {
          if (!"layout/cell_detail_ranking_0".equals(tag)) {
            String message = "The tag for cell_detail_ranking is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new BannerItemBinding(view);
        }
      case 87:
        {
          if (!"layout/cell_detail_recommend_0".equals(tag)) {
            String message = "The tag for cell_detail_recommend is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CoverBinding2(view);
        }
      // cell_epub_child_hot_highlight at 88 is the first of three related cells, 88 to 90, each
      // with its own binding class.
      case 88:
        if (!"layout/cell_epub_child_hot_highlight_0".equals(tag)) {
          String message = "The tag for cell_epub_child_hot_highlight is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new MoreTextProgressBinding(view);
      case 89:
        {
          if (!"layout/cell_epub_child_hot_highlight_detail_0".equals(tag)) {
            String message = "The tag for cell_epub_child_hot_highlight_detail is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new CoverImageBinding(view);
        }
      case 90:
        {
          if (!"layout/cell_epub_child_hot_highlight_more_0".equals(tag)) {
            String message = "The tag for cell_epub_child_hot_highlight_more is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new LinearBinding(view);
        }
      case 91:
        {
          if (!"layout/cell_epub_child_record_0".equals(tag)) {
            String message = "The tag for cell_epub_child_record is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new BookItemBinding(view);
        }
      // cell_epub_parent_record at 92 builds SelectableItemBinding; the child record at 91 builds
      // BookItemBinding.
      case 92:
        {
          if (!"layout/cell_epub_parent_record_0".equals(tag)) {
            String message = "The tag for cell_epub_parent_record is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new SelectableItemBinding(view);
        }
      case 93:
        {
          if (!"layout/cell_epub_search_content_result_0".equals(tag)) {
            String message = "The tag for cell_epub_search_content_result is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ItemInfoBinding(view);
        }
      case 94:
        {
          if (!"layout/cell_epub_sleep_timer_0".equals(tag)) {
            String message = "The tag for cell_epub_sleep_timer is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new SelectableItemBinding2(view);
        }
      case 95:
        {
          if (!"layout/cell_find_header_0".equals(tag)) {
            String message = "The tag for cell_find_header is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new SingleTextBinding5(view);
        }
      case 96:
        {
          if (!"layout/cell_find_theme_0".equals(tag)) {
            String message = "The tag for cell_find_theme is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ThumbnailItemBinding(view);
        }
      // cell_font_box at 97 builds EpubFontItemBinding and cell_font_default_box at 98 builds
      // EpubFontItemBinding2.
      case 97:
        {
          if (!"layout/cell_font_box_0".equals(tag)) {
            String message = "The tag for cell_font_box is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new EpubFontItemBinding(view);
        }
      case 98:
        if (!"layout/cell_font_default_box_0".equals(tag)) {
          String message = "The tag for cell_font_default_box is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubFontItemBinding2(view);
      case 99:
        {
          if (!"layout/cell_horizontal_progress_bar_0".equals(tag)) {
            String message = "The tag for cell_horizontal_progress_bar is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new ProgressOnlyBinding(view);
        }
      // cell_horizontal_ruler at 100 is the last case here; (100 - 1) / 50 = 1, so it is still
      // routed to this helper.
      case 100:
        {
          if (!"layout/cell_horizontal_ruler_0".equals(tag)) {
            String message = "The tag for cell_horizontal_ruler is invalid. Received: " + tag;
            throw new IllegalArgumentException(message);
          }
          return new TintedTextBinding(view);
        }
      // Returns null for any index outside 51 to 100.
      default:
        return null;
    }
  }

  /**
   * Builds the binding for the cell layouts with index 101 to 150 after checking the root view's tag.
   * Returns null for any other index.
   */
  public static ViewDataBinding createBinding2(View view, int layoutIndex, Object tag) {
    // Keyed on 101 to 150. For example cell_review at 143 gives (143 - 1) / 50 = 2, so
    // getDataBinder forwards it here and its case expects the cell_review tag.
    switch (layoutIndex) {
      case 101: {
        if (!"layout/cell_horizontal_title_content_0".equals(tag)) {
          String message = "The tag for cell_horizontal_title_content is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageTextBinding2(view);
      }
      // cell_hot_keyword at 102 builds TwoTextItem after its tag matches exactly.
      case 102: {
        if (!"layout/cell_hot_keyword_0".equals(tag)) {
          String message = "The tag for cell_hot_keyword is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TwoTextItem(view);
      }
      case 103: {
        if (!"layout/cell_kids_theme_0".equals(tag)) {
          String message = "The tag for cell_kids_theme is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SingleImageBinding(view);
      }
      case 104: {
        if (!"layout/cell_library_tutorial_0".equals(tag)) {
          String message = "The tag for cell_library_tutorial is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageBinding3(view);
      }
      case 105: {
        if (!"layout/cell_line_banner_0".equals(tag)) {
          String message = "The tag for cell_line_banner is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageLayoutBinding2(view);
      }
      // cell_main_curation at 106 is unbraced; the message variable is scoped to the if block, so
      // no case block is needed.
      case 106:
        if (!"layout/cell_main_curation_0".equals(tag)) {
          String message = "The tag for cell_main_curation is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CurationItemBinding3(view);
      // cell_main_footer at 107 is also unbraced and ends in return, so case 108 is never entered
      // from here.
      case 107:
        if (!"layout/cell_main_footer_0".equals(tag)) {
          String message = "The tag for cell_main_footer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SupportSectionBinding(view);
      case 108: {
        if (!"layout/cell_main_keyword_0".equals(tag)) {
          String message = "The tag for cell_main_keyword is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageTextBinding6(view);
      }
      case 109: {
        if (!"layout/cell_main_keyword_wide_0".equals(tag)) {
          String message = "The tag for cell_main_keyword_wide is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LottieCardBinding(view);
      }
      case 110: {
        if (!"layout/cell_main_ranking_0".equals(tag)) {
          String message = "The tag for cell_main_ranking is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PressedAlphaListBinding(view);
      }
      // cell_main_recent at 111 gives (111 - 1) / 50 = 2 and builds CircleProgressBinding2.
      case 111: {
        if (!"layout/cell_main_recent_0".equals(tag)) {
          String message = "The tag for cell_main_recent is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CircleProgressBinding2(view);
      }
      case 112: {
        if (!"layout/cell_main_see_all_0".equals(tag)) {
          String message = "The tag for cell_main_see_all is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SimpleItemBinding(view);
      }
      case 113: {
        if (!"layout/cell_membership_info_0".equals(tag)) {
          String message = "The tag for cell_membership_info is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FourTextContentBinding(view);
      }
      case 114: {
        if (!"layout/cell_more_button_0".equals(tag)) {
          String message = "The tag for cell_more_button is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ButtonBinding3(view);
      }
      case 115: {
        if (!"layout/cell_my_category_0".equals(tag)) {
          String message = "The tag for cell_my_category is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ItemCardBinding(view);
      }
      // cell_my_reading_record at 116 and its header variant at 117 build different bindings, each
      // behind its own tag.
      case 116: {
        if (!"layout/cell_my_reading_record_0".equals(tag)) {
          String message = "The tag for cell_my_reading_record is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardGridBinding4(view);
      }
      case 117: {
        if (!"layout/cell_my_reading_record_header_0".equals(tag)) {
          String message = "The tag for cell_my_reading_record_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TextPairBinding(view);
      }
      case 118: {
        if (!"layout/cell_my_viewer_setting_0".equals(tag)) {
          String message = "The tag for cell_my_viewer_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DialogInputBinding(view);
      }
      // Unbraced case for cell_my_welaaa_buy_contents at 119; its return ends the case.
      case 119:
        if (!"layout/cell_my_welaaa_buy_contents_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_buy_contents is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PressableItemBinding2(view);
      case 120: {
        if (!"layout/cell_my_welaaa_clip_download_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_clip_download is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ButtonCardBinding(view);
      }
      case 121: {
        if (!"layout/cell_my_welaaa_download_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_download is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardActionsIdsBinding(view);
      }
      case 122: {
        if (!"layout/cell_my_welaaa_notice_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_notice is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ThreeTextBindingImpl(view);
      }
      // cell_my_welaaa_play_recent at 123 and cell_my_welaaa_recommended at 124 are both unbraced
      // and self-terminating.
      case 123:
        if (!"layout/cell_my_welaaa_play_recent_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_play_recent is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PressableRowBinding(view);
      case 124:
        if (!"layout/cell_my_welaaa_recommended_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_recommended is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PressableItemBinding(view);
      case 125: {
        if (!"layout/cell_my_welaaa_section_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_section is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SectionItemBinding(view);
      }
      // cell_my_welaaa_zzim at 126 builds TeacherCardBinding; cell_zzim_promo_banner at 162 is a
      // separate index handled in createBinding3.
      case 126:
        if (!"layout/cell_my_welaaa_zzim_0".equals(tag)) {
          String message = "The tag for cell_my_welaaa_zzim is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TeacherCardBinding(view);
      case 127: {
        if (!"layout/cell_offline_clip_list_title_0".equals(tag)) {
          String message = "The tag for cell_offline_clip_list_title is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TextBinding(view);
      }
      case 128: {
        if (!"layout/cell_one_line_collection_0".equals(tag)) {
          String message = "The tag for cell_one_line_collection is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageLayoutItem(view);
      }
      case 129: {
        if (!"layout/cell_one_line_collection_header_0".equals(tag)) {
          String message = "The tag for cell_one_line_collection_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SimpleBinding2(view);
      }
      // cell_open_source_license at 130 and fragment_open_source_license at 250 differ in prefix,
      // so each tag is accepted by its own case only.
      case 130: {
        if (!"layout/cell_open_source_license_0".equals(tag)) {
          String message = "The tag for cell_open_source_license is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ThreeTextBinding(view);
      }
      case 131: {
        if (!"layout/cell_play_list_0".equals(tag)) {
          String message = "The tag for cell_play_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ThreeIconBinding(view);
      }
      case 132: {
        if (!"layout/cell_player_caption_0".equals(tag)) {
          String message = "The tag for cell_player_caption is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CharacterListItemBinding(view);
      }
      case 133: {
        if (!"layout/cell_player_list_audio_0".equals(tag)) {
          String message = "The tag for cell_player_list_audio is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new MyInfoBinding(view);
      }
      // cell_player_list_audio_non_member at 134 is separate from cell_player_list_audio at 133;
      // equals rejects either tag in the other's case.
      case 134: {
        if (!"layout/cell_player_list_audio_non_member_0".equals(tag)) {
          String message = "The tag for cell_player_list_audio_non_member is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new StatusItemBinding2(view);
      }
      case 135: {
        if (!"layout/cell_player_list_audio_title_0".equals(tag)) {
          String message = "The tag for cell_player_list_audio_title is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LabelDividerDetailBinding(view);
      }
      case 136: {
        if (!"layout/cell_player_list_video_0".equals(tag)) {
          String message = "The tag for cell_player_list_video is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new GridLayoutBinding(view);
      }
      case 137: {
        if (!"layout/cell_profile_bookmark_0".equals(tag)) {
          String message = "The tag for cell_profile_bookmark is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityItemBinding2(view);
      }
      case 138: {
        if (!"layout/cell_profile_star_0".equals(tag)) {
          String message = "The tag for cell_profile_star is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CoverWidthBinding(view);
      }
      case 139: {
        if (!"layout/cell_read_books_0".equals(tag)) {
          String message = "The tag for cell_read_books is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardConstraintContentBinding(view);
      }
      // cell_reading_record at 140 gives 139 / 50 = 2 and builds ReadingHistoryItemBinding.
      case 140: {
        if (!"layout/cell_reading_record_0".equals(tag)) {
          String message = "The tag for cell_reading_record is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReadingHistoryItemBinding(view);
      }
      case 141: {
        if (!"layout/cell_reading_record_year_0".equals(tag)) {
          String message = "The tag for cell_reading_record_year is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReadingYearBinding(view);
      }
      case 142: {
        if (!"layout/cell_reply_0".equals(tag)) {
          String message = "The tag for cell_reply is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ContentDetailBinding4(view);
      }
      case 143: {
        if (!"layout/cell_review_0".equals(tag)) {
          String message = "The tag for cell_review is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReviewBinding3(view);
      }
      case 144: {
        if (!"layout/cell_review_label_0".equals(tag)) {
          String message = "The tag for cell_review_label is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TextBinding3(view);
      }
      case 145: {
        if (!"layout/cell_search_history_0".equals(tag)) {
          String message = "The tag for cell_search_history is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ExtendedImageTextBinding(view);
      }
      // cell_share_by_image_background at 146 and its vertical_divider variant at 147 build
      // different bindings.
      case 146: {
        if (!"layout/cell_share_by_image_background_0".equals(tag)) {
          String message = "The tag for cell_share_by_image_background is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new IconRowBinding2(view);
      }
      case 147: {
        if (!"layout/cell_share_by_image_background_vertical_divider_0".equals(tag)) {
          String message = "The tag for cell_share_by_image_background_vertical_divider is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FrameContainerBinding2(view);
      }
      case 148: {
        if (!"layout/cell_share_by_image_camera_0".equals(tag)) {
          String message = "The tag for cell_share_by_image_camera is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ToolbarRecordBinding(view);
      }
      case 149: {
        if (!"layout/cell_spacer_0".equals(tag)) {
          String message = "The tag for cell_spacer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EmptyBinding2(view);
      }
      // cell_theme at 150 is the last index here; 150 gives 149 / 50 = 2, while 151 gives 3.
      case 150: {
        if (!"layout/cell_theme_0".equals(tag)) {
          String message = "The tag for cell_theme is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageOnlyBinding(view);
      }
      // Returns null for any index outside 101 to 150.
      default:
        return null;
    }
  }

  // Creates the binding for the internal layout ids 151 to 200 after checking the view's tag.
  public static ViewDataBinding createBinding3(View view, int localizedLayoutId, Object tag) {
    // Covers 151 to 200. Unlike the other helpers this switch has no default; an unmatched index
    // leaves the switch and reaches the return null after it.
    switch(localizedLayoutId) {
      case 151: {
        // Positive form: a matching tag returns at once, and the throw is reached only when the
        // tag differs.
        if ("layout/cell_top_100_0".equals(tag)) {
          return new ContentDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for cell_top_100 is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/cell_tts_box_0".equals(tag)) {
          // The closing brace sits on the return line, but the throw still follows the if and runs
          // only on a mismatch.
          return new StatusItemBinding(view);}
        throw new IllegalArgumentException("The tag for cell_tts_box is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/cell_tts_box_header_0".equals(tag)) {
          return new ImageOnlyBinding2(view);
        }
        throw new IllegalArgumentException("The tag for cell_tts_box_header is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/cell_vertical_progress_bar_0".equals(tag)) {
          return new ProgressBarBinding2(view);
        }
        throw new IllegalArgumentException("The tag for cell_vertical_progress_bar is invalid. Received: " + tag);
      }
      // cell_vertical_wheel_picker at 155 builds TextLabelBinding; the wheel picker bindings at
      // 326 belong to a different layout and index.
      case 155: {
        if ("layout/cell_vertical_wheel_picker_0".equals(tag)) {
          return new TextLabelBinding(view);}
        throw new IllegalArgumentException("The tag for cell_vertical_wheel_picker is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/cell_viewer_contents_empty_0".equals(tag)) {
          return new FrameTextBinding(view);
        }
        throw new IllegalArgumentException("The tag for cell_viewer_contents_empty is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/cell_viewer_contents_header_0".equals(tag)) {
          return new ThumbnailBinding(view);}
        throw new IllegalArgumentException("The tag for cell_viewer_contents_header is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/cell_viewer_contents_one_depth_0".equals(tag)) {
          return new LinearBinding3(view);}
        throw new IllegalArgumentException("The tag for cell_viewer_contents_one_depth is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/cell_viewer_contents_two_depth_0".equals(tag)) {
          return new SingleTextBinding2(view);
        }
        throw new IllegalArgumentException("The tag for cell_viewer_contents_two_depth is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/cell_web_novel_day_0".equals(tag)) {
          return new TextRowBinding(view);
        }
        throw new IllegalArgumentException("The tag for cell_web_novel_day is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/cell_web_novel_keyword_0".equals(tag)) {
          return new ProfileCardBinding2(view);}
        throw new IllegalArgumentException("The tag for cell_web_novel_keyword is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/cell_zzim_promo_banner_0".equals(tag)) {
          return new SimpleLabelBinding(view);
        }
        throw new IllegalArgumentException("The tag for cell_zzim_promo_banner is invalid. Received: " + tag);
      }
      // dialog_bottom_info_type at 163 is separate from cell_bottom_info_type at 44; the prefix
      // makes the tags differ.
      case 163: {
        if ("layout/dialog_bottom_info_type_0".equals(tag)) {
          return new ScrollListBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_info_type is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/dialog_close_non_membership_0".equals(tag)) {
          return new ShadowButtonBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_non_membership is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/dialog_description_0".equals(tag)) {
          return new LinkCardBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_description is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/dialog_download_expired_0".equals(tag)) {
          return new ButtonPairBinding(view);}
        throw new IllegalArgumentException("The tag for dialog_download_expired is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/dialog_epub_viewer_timer_0".equals(tag)) {
          return new ButtonTitleBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_epub_viewer_timer is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/dialog_free_remain_0".equals(tag)) {
          return new SingleTextBinding4(view);}
        throw new IllegalArgumentException("The tag for dialog_free_remain is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/dialog_go_in_web_url_0".equals(tag)) {
          return new PressableButtonBinding(view);}
        throw new IllegalArgumentException("The tag for dialog_go_in_web_url is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/dialog_image_view_0".equals(tag)) {
          return new ScaleImageBinding(view);}
        throw new IllegalArgumentException("The tag for dialog_image_view is invalid. Received: " + tag);
      }
      // dialog_kakao_sign_in at 171 gives (171 - 1) / 50 = 3, so getDataBinder sends it here.
      case 171: {
        if ("layout/dialog_kakao_sign_in_0".equals(tag)) {
          return new DialogKakaoSignInBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_kakao_sign_in is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/dialog_main_0".equals(tag)) {
          return new ButtonPanelBinding2(view);}
        throw new IllegalArgumentException("The tag for dialog_main is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/dialog_no_network_0".equals(tag)) {
          return new PageIndicatorBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_network is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/dialog_one_button_0".equals(tag)) {
          return new ContainerBinding(view);}
        throw new IllegalArgumentException("The tag for dialog_one_button is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/dialog_share_by_image_0".equals(tag)) {
          return new EpubStyleBinding(view);}
        throw new IllegalArgumentException("The tag for dialog_share_by_image is invalid. Received: " + tag);
      }
      // dialog_three_button at 176 builds ButtonBarBinding3, while three_button at 400 builds
      // ThreeButtonBindingImpl in the inline group.
      case 176: {
        if ("layout/dialog_three_button_0".equals(tag)) {
          return new ButtonBarBinding3(view);
        }
        throw new IllegalArgumentException("The tag for dialog_three_button is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/dialog_two_button_0".equals(tag)) {
          return new ButtonPairBinding2(view);}
        throw new IllegalArgumentException("The tag for dialog_two_button is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/dialog_two_button_custom_server_0".equals(tag)) {
          return new PressableButtonBinding2(view);}
        throw new IllegalArgumentException("The tag for dialog_two_button_custom_server is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/dialog_vertical_two_button_0".equals(tag)) {
          return new PressableButtonsBinding2(view);}
        throw new IllegalArgumentException("The tag for dialog_vertical_two_button is invalid. Received: " + tag);
      }
      // fragment_aiep_webview at 180 is one of several web view layouts, and each such case builds
      // its own binding class.
      case 180: {
        if ("layout/fragment_aiep_webview_0".equals(tag)) {
          return new WebViewBindingImpl(view);}
        throw new IllegalArgumentException("The tag for fragment_aiep_webview is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/fragment_category_status_0".equals(tag)) {
          return new MainTabsBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_status is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/fragment_challenge_0".equals(tag)) {
          return new ViewPagerScreenBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_challenge is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/fragment_challenge_detail_0".equals(tag)) {
          return new ChallengeMainBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_challenge_detail is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/fragment_challenge_history_0".equals(tag)) {
          return new RecyclerBinding2(view);}
        throw new IllegalArgumentException("The tag for fragment_challenge_history is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/fragment_content_0".equals(tag)) {
          return new ButtonGroupBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/fragment_copy_0".equals(tag)) {
          return new SimpleBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_copy is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/fragment_curation_0".equals(tag)) {
          return new ListBinding3(view);}
        throw new IllegalArgumentException("The tag for fragment_curation is invalid. Received: " + tag);
      }
      // fragment_detail at 188 builds DetailContentBinding; fragment_detail_content at 190 builds
      // ContentItemBinding2.
      case 188: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new DetailContentBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/fragment_detail_chapter_list_0".equals(tag)) {
          return new LinearGridBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_detail_chapter_list is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/fragment_detail_content_0".equals(tag)) {
          return new ContentItemBinding2(view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_content is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/fragment_detail_info_0".equals(tag)) {
          return new ProfileSettingsBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_detail_info is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/fragment_detail_recommend_list_0".equals(tag)) {
          return new RecyclerHeaderBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_detail_recommend_list is invalid. Received: " + tag);
      }
      // Reached for both layout keys that share 193; whichever key was inflated, only this tag
      // passes.
      case 193: {
        if ("layout/fragment_detail_review_bottom_0".equals(tag)) {
          return new KeyboardInputBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_detail_review_bottom is invalid. Received: " + tag);
      }
      // The same sharing applies to 194: both keys must arrive with the
      // fragment_detail_review_leave tag.
      case 194: {
        if ("layout/fragment_detail_review_leave_0".equals(tag)) {
          return new FormLayoutBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_detail_review_leave is invalid. Received: " + tag);
      }
      // fragment_detail_review_list at 195 gives 194 / 50 = 3 and builds ToolbarLayoutBinding.
      case 195: {
        if ("layout/fragment_detail_review_list_0".equals(tag)) {
          return new ToolbarLayoutBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_detail_review_list is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/fragment_detail_tab_0".equals(tag)) {
          return new SettingsGridBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_detail_tab is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/fragment_epub_0".equals(tag)) {
          return new LottieNestedBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_epub is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/fragment_epub_bookmark_list_0".equals(tag)) {
          return new AppBarListBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_epub_bookmark_list is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/fragment_epub_contents_0".equals(tag)) {
          return new RecyclerPagerBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_epub_contents is invalid. Received: " + tag);
      }
      // fragment_epub_highlight_list at 200 is the last case here; 200 gives 199 / 50 = 3.
      case 200: {
        if ("layout/fragment_epub_highlight_list_0".equals(tag)) {
          return new EpubMainBinding(view);}
        throw new IllegalArgumentException("The tag for fragment_epub_highlight_list is invalid. Received: " + tag);
      }
    }
    // Only reached for an index with no case, since every case returns or throws.
    return null;
  }

  // Creates the binding for the layouts 251 to 300 after checking the root view's tag.
  public static ViewDataBinding createLayoutBinding2(View view, int layoutId, Object tag) {
    // Keyed on plain numbers 251 to 300 rather than named constants; for example fragment_settings
    // at 265 gives (265 - 1) / 50 = 5.
    switch (layoutId) {
      // Unbraced case; the message variable is scoped to the if block and the return ends the case
      // before 252.
      case 251:
        if (!"layout/fragment_welmelix_migration_0".equals(tag)) {
          String message = "The tag for fragment_welmelix_migration is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CircleProgressBinding3(view);
      // fragment_payment_webview at 252 builds HeaderWebBinding after the exact tag check.
      case 252:
        if (!"layout/fragment_payment_webview_0".equals(tag)) {
          String message = "The tag for fragment_payment_webview is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new HeaderWebBinding(view);
      case 253: {
        if (!"layout/fragment_pdf_0".equals(tag)) {
          String message = "The tag for fragment_pdf is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LottieZoomLayoutBinding(view);
      }
      case 254:
        if (!"layout/fragment_pdf_contents_0".equals(tag)) {
          String message = "The tag for fragment_pdf_contents is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ListSectionBinding3(view);
      case 255:
        if (!"layout/fragment_pdf_main_0".equals(tag)) {
          String message = "The tag for fragment_pdf_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubViewerBinding3(view);
      // fragment_pdf_setting_look at 256 builds EpubSettingsBinding4, and
      // fragment_epub_setting_look at 209 builds EpubSettingsFullBinding; the two layouts share no
      // tag.
      case 256:
        if (!"layout/fragment_pdf_setting_look_0".equals(tag)) {
          String message = "The tag for fragment_pdf_setting_look is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubSettingsBinding4(view);
      case 257:
        if (!"layout/fragment_pdf_setting_viewer_0".equals(tag)) {
          String message = "The tag for fragment_pdf_setting_viewer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SettingsBinding5(view);
      case 258: {
        if (!"layout/fragment_profile_0".equals(tag)) {
          String message = "The tag for fragment_profile is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new HeaderTabsBinding(view);
      }
      // fragment_profile_change at 259 builds DetailBindingImpl; bottom_sheet_profile_change at 32
      // is handled in bindLayout.
      case 259:
        if (!"layout/fragment_profile_change_0".equals(tag)) {
          String message = "The tag for fragment_profile_change is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DetailBindingImpl(view);
      case 260:
        if (!"layout/fragment_profile_tab_0".equals(tag)) {
          String message = "The tag for fragment_profile_tab is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new RecyclerListBinding(view);
      case 261:
        if (!"layout/fragment_reading_status_monthly_0".equals(tag)) {
          String message = "The tag for fragment_reading_status_monthly is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ScrollProfileBinding(view);
      case 262:
        if (!"layout/fragment_review_rating_0".equals(tag)) {
          String message = "The tag for fragment_review_rating is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DetailRatingBinding(view);
      case 263: {
        if (!"layout/fragment_search_contents_0".equals(tag)) {
          String message = "The tag for fragment_search_contents is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SearchFragmentBinding(view);
      }
      case 264:
        if (!"layout/fragment_search_main_0".equals(tag)) {
          String message = "The tag for fragment_search_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ListBinding(view);
      // fragment_settings at 265 builds NotificationSettingsHandler once its tag matches.
      case 265:
        if (!"layout/fragment_settings_0".equals(tag)) {
          String message = "The tag for fragment_settings is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new NotificationSettingsHandler(view);
      case 266: {
        if (!"layout/fragment_share_by_image_0".equals(tag)) {
          String message = "The tag for fragment_share_by_image is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubViewerBinding(view);
      }
      case 267:
        if (!"layout/fragment_sign_in_0".equals(tag)) {
          String message = "The tag for fragment_sign_in is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LoginPageBinding(view);
      case 268:
        if (!"layout/fragment_sign_up_0".equals(tag)) {
          String message = "The tag for fragment_sign_up is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ButtonGroupBinding2(view);
      case 269:
        if (!"layout/fragment_sign_up_email_0".equals(tag)) {
          String message = "The tag for fragment_sign_up_email is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SignUpBinding(view);
      case 270:
        if (!"layout/fragment_sign_up_social_0".equals(tag)) {
          String message = "The tag for fragment_sign_up_social is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SignUpBinding2(view);
      // The tag literal uses the layout name exactly as spelled in R.layout, so renaming the
      // layout means changing both the table key and this string.
      case 271: {
        if (!"layout/fragment_start_memebership_join_0".equals(tag)) {
          String message = "The tag for fragment_start_memebership_join is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PagerLayoutBinding(view);
      }
      case 272: {
        if (!"layout/fragment_this_month_pager_0".equals(tag)) {
          String message = "The tag for fragment_this_month_pager is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProductDetailBinding2(view);
      }
      case 273: {
        if (!"layout/fragment_today_kids_0".equals(tag)) {
          String message = "The tag for fragment_today_kids is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ListGridBinding(view);
      }
      case 274: {
        if (!"layout/fragment_total_banner_0".equals(tag)) {
          String message = "The tag for fragment_total_banner is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ListContentBinding(view);
      }
      // fragment_tutorial at 275 and fragment_tutorial_image at 276 are separate indices, each
      // accepting only its own tag.
      case 275:
        if (!"layout/fragment_tutorial_0".equals(tag)) {
          String message = "The tag for fragment_tutorial is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CurationTabBinding(view);
      case 276: {
        if (!"layout/fragment_tutorial_image_0".equals(tag)) {
          String message = "The tag for fragment_tutorial_image is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageOnlyBinding5(view);
      }
      case 277: {
        if (!"layout/fragment_verification_webview_0".equals(tag)) {
          String message = "The tag for fragment_verification_webview is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new WebViewBinding5(view);
      }
      case 278: {
        if (!"layout/fragment_webview_0".equals(tag)) {
          String message = "The tag for fragment_webview is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new WebViewBinding6(view);
      }
      // Index 279 is shared by two layout keys in the table, so both are checked against this one
      // tag.
      case 279: {
        if (!"layout/fragment_zzim_0".equals(tag)) {
          String message = "The tag for fragment_zzim is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TabPagerBinding3(view);
      }
      // layout_bottom_controller at 280 opens the layout_ entries; (280 - 1) / 50 = 5 keeps it in
      // this helper.
      case 280: {
        if (!"layout/layout_bottom_controller_0".equals(tag)) {
          String message = "The tag for layout_bottom_controller is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProgressCardBinding2(view);
      }
      case 281: {
        if (!"layout/layout_category_header_0".equals(tag)) {
          String message = "The tag for layout_category_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CategoryCardBinding(view);
      }
      case 282: {
        if (!"layout/layout_category_hot_0".equals(tag)) {
          String message = "The tag for layout_category_hot is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FlexboxTagBinding(view);
      }
      case 283: {
        if (!"layout/layout_category_main_0".equals(tag)) {
          String message = "The tag for layout_category_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ListBindingImpl(view);
      }
      case 284: {
        if (!"layout/layout_category_status_content_0".equals(tag)) {
          String message = "The tag for layout_category_status_content is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CoverItemBinding2(view);
      }
      // layout_category_top_100 at 285 is separate from cell_top_100 at 151 and view_main_top_100
      // at 374, each built by a different helper.
      case 285: {
        if (!"layout/layout_category_top_100_0".equals(tag)) {
          String message = "The tag for layout_category_top_100 is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FrameContentBinding(view);
      }
      case 286: {
        if (!"layout/layout_contents_cover_0".equals(tag)) {
          String message = "The tag for layout_contents_cover is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardRatingBinding(view);
      }
      case 287: {
        if (!"layout/layout_curation_header_0".equals(tag)) {
          String message = "The tag for layout_curation_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CurationCardBinding(view);
      }
      case 288: {
        if (!"layout/layout_custom_tooltip_0".equals(tag)) {
          String message = "The tag for layout_custom_tooltip is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardGridBinding(view);
      }
      case 289: {
        if (!"layout/layout_detail_category_0".equals(tag)) {
          String message = "The tag for layout_detail_category is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FlexItem(view);
      }
      case 290: {
        if (!"layout/layout_detail_contents_image_0".equals(tag)) {
          String message = "The tag for layout_detail_contents_image is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PagerMainBinding(view);
      }
      case 291:
        if (!"layout/layout_detail_info_0".equals(tag)) {
          String message = "The tag for layout_detail_info is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ContentDetailBinding3(view);
      // The four reading banner variants at 292 to 295 each build a different binding class,
      // selected only by index and tag.
      case 292: {
        if (!"layout/layout_detail_reading_banner_type_a_0".equals(tag)) {
          String message = "The tag for layout_detail_reading_banner_type_a is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new NicknameBinding(view);
      }
      case 293: {
        if (!"layout/layout_detail_reading_banner_type_b_0".equals(tag)) {
          String message = "The tag for layout_detail_reading_banner_type_b is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new UserInfoBinding(view);
      }
      case 294: {
        if (!"layout/layout_detail_reading_banner_type_c_0".equals(tag)) {
          String message = "The tag for layout_detail_reading_banner_type_c is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EmptyStateBinding(view);
      }
      case 295: {
        if (!"layout/layout_detail_reading_banner_type_finished_0".equals(tag)) {
          String message = "The tag for layout_detail_reading_banner_type_finished is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProfileNicknameBinding(view);
      }
      case 296: {
        if (!"layout/layout_edit_mode_0".equals(tag)) {
          String message = "The tag for layout_edit_mode is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DownloadBinding(view);
      }
      case 297: {
        if (!"layout/layout_filter_0".equals(tag)) {
          String message = "The tag for layout_filter is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SearchHeaderBinding(view);
      }
      case 298: {
        if (!"layout/layout_library_category_0".equals(tag)) {
          String message = "The tag for layout_library_category is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProportionalBarBinding2(view);
      }
      case 299: {
        if (!"layout/layout_library_challenge_banner_0".equals(tag)) {
          String message = "The tag for layout_library_challenge_banner is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProgressCardBinding(view);
      }
      // layout_library_content_section at 300 is the last case here; 300 gives 299 / 50 = 5, while
      // 301 gives 6.
      case 300:
        if (!"layout/layout_library_content_section_0".equals(tag)) {
          String message = "The tag for layout_library_content_section is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TitleSubtitleBinding(view);
      // Returns null for any index outside 251 to 300.
      default:
        return null;
    }
  }

  // Builds the binding for layout indices 301 to 350 after checking the root view's tag.
  public static ViewDataBinding createBinding4(View view, int localizedLayoutId, Object tag) {
    // Covers 301 to 350, for example layout_viewer_alert at 329 gives (329 - 1) / 50 = 6.
    switch (localizedLayoutId) {
      // layout_library_reading_banner at 301 is the first case of this block and builds
      // ReadingCoverBinding.
      case 301: {
        if (!"layout/layout_library_reading_banner_0".equals(tag)) {
          String message = "The tag for layout_library_reading_banner is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReadingCoverBinding(view);
      }
      case 302: {
        if (!"layout/layout_library_record_0".equals(tag)) {
          String message = "The tag for layout_library_record is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new InfoBinding(view);
      }
      case 303: {
        if (!"layout/layout_main_highlight_0".equals(tag)) {
          String message = "The tag for layout_main_highlight is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new AutoRollingBannerBinding3(view);
      }
      case 304: {
        if (!"layout/layout_main_tab_0".equals(tag)) {
          String message = "The tag for layout_main_tab is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new IconPairBinding(view);
      }
      case 305: {
        if (!"layout/layout_membership_info_0".equals(tag)) {
          String message = "The tag for layout_membership_info is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardInfoBinding2(view);
      }
      case 306: {
        if (!"layout/layout_membership_info_conversion_0".equals(tag)) {
          String message = "The tag for layout_membership_info_conversion is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TwoColumnBinding(view);
      }
      case 307: {
        if (!"layout/layout_membership_info_pause_0".equals(tag)) {
          String message = "The tag for layout_membership_info_pause is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TwoColumnBinding2(view);
      }
      case 308: {
        if (!"layout/layout_my_read_content_0".equals(tag)) {
          String message = "The tag for layout_my_read_content is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReadCalendarBinding(view);
      }
      // Unbraced case; the message variable is scoped to the if block and the return ends the
      // case.
      case 309:
        if (!"layout/layout_my_reading_status_history_0".equals(tag)) {
          String message = "The tag for layout_my_reading_status_history is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReadingStatusBinding2(view);
      case 310: {
        if (!"layout/layout_my_reading_status_most_action_0".equals(tag)) {
          String message = "The tag for layout_my_reading_status_most_action is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubMenuBinding(view);
      }
      case 311: {
        if (!"layout/layout_my_welaaa_alert_0".equals(tag)) {
          String message = "The tag for layout_my_welaaa_alert is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImageTextPairBinding(view);
      }
      case 312: {
        if (!"layout/layout_my_welaaa_membership_banner_0".equals(tag)) {
          String message = "The tag for layout_my_welaaa_membership_banner is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ThreeViewBinding(view);
      }
      case 313: {
        if (!"layout/layout_my_welaaa_section_0".equals(tag)) {
          String message = "The tag for layout_my_welaaa_section is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TitleListBinding(view);
      }
      // layout_play_spped at 314 is unbraced and self-terminating, like 309, 321, 330 and 341 to
      // 346.
      case 314:
        if (!"layout/layout_play_spped_0".equals(tag)) {
          String message = "The tag for layout_play_spped is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PlaySpeedBinding(view);
      case 315: {
        if (!"layout/layout_rating_bar_0".equals(tag)) {
          String message = "The tag for layout_rating_bar is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LinearBinding2(view);
      }
      case 316: {
        if (!"layout/layout_reading_cover_second_type_a_0".equals(tag)) {
          String message = "The tag for layout_reading_cover_second_type_a is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ImagePairItem(view);
      }
      case 317: {
        if (!"layout/layout_reading_cover_second_type_b_0".equals(tag)) {
          String message = "The tag for layout_reading_cover_second_type_b is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new BannerBinding2(view);
      }
      case 318: {
        if (!"layout/layout_reading_cover_third_type_a_0".equals(tag)) {
          String message = "The tag for layout_reading_cover_third_type_a is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ThumbnailGridBinding(view);
      }
      case 319: {
        if (!"layout/layout_reading_cover_third_type_b_0".equals(tag)) {
          String message = "The tag for layout_reading_cover_third_type_b is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ThumbnailGridBinding2(view);
      }
      case 320: {
        if (!"layout/layout_reading_history_0".equals(tag)) {
          String message = "The tag for layout_reading_history is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PagerListBinding(view);
      }
      // layout_reading_record_detail at 321 builds ReadingSummaryBinding2;
      // bottom_sheet_reading_record_share at 35 builds ReadingSummaryBinding3.
      case 321:
        if (!"layout/layout_reading_record_detail_0".equals(tag)) {
          String message = "The tag for layout_reading_record_detail is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ReadingSummaryBinding2(view);
      case 322: {
        if (!"layout/layout_search_header_0".equals(tag)) {
          String message = "The tag for layout_search_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SearchInputBinding(view);
      }
      case 323: {
        if (!"layout/layout_search_history_0".equals(tag)) {
          String message = "The tag for layout_search_history is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new RecyclerListBinding4(view);
      }
      case 324: {
        if (!"layout/layout_search_hot_keyword_0".equals(tag)) {
          String message = "The tag for layout_search_hot_keyword is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PlainRecyclerBinding(view);
      }
      case 325: {
        if (!"layout/layout_search_no_result_0".equals(tag)) {
          String message = "The tag for layout_search_no_result is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ButtonPanelBinding(view);
      }
      case 326: {
        // Two tags are accepted for this index. The default layout folder's tag builds
        // WheelPickerBinding and the layout-land tag, from the landscape resource variant, builds
        // WheelPickerSettingBinding, so the binding class depends on which variant was inflated.
        if ("layout/layout_sleep_timer_0".equals(tag)) {
          return new WheelPickerBinding(view);}
        // Runs only after the first tag has failed; any tag other than these two throws.
        if (!"layout-land/layout_sleep_timer_0".equals(tag)) {
          String message = "The tag for layout_sleep_timer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new WheelPickerSettingBinding(view);
      }
      case 327: {
        if (!"layout/layout_usage_bar_0".equals(tag)) {
          String message = "The tag for layout_usage_bar is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DualLabelBinding(view);
      }
      case 328: {
        if (!"layout/layout_usage_bar_lorsavio_0".equals(tag)) {
          String message = "The tag for layout_usage_bar_lorsavio is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ThumbnailListBinding(view);
      }
      // layout_viewer_alert at 329 builds AlertBinding after its exact tag check.
      case 329: {
        if (!"layout/layout_viewer_alert_0".equals(tag)) {
          String message = "The tag for layout_viewer_alert is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new AlertBinding(view);
      }
      case 330:
        if (!"layout/layout_viewer_bottom_menu_0".equals(tag)) {
          String message = "The tag for layout_viewer_bottom_menu is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ContentItemBinding4(view);
      case 331: {
        if (!"layout/snackbar_icon_0".equals(tag)) {
          String message = "The tag for snackbar_icon is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new IconTextBinding2(view);
      }
      case 332: {
        if (!"layout/snackbar_welaaa_0".equals(tag)) {
          String message = "The tag for snackbar_welaaa is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ConstraintTextBinding(view);
      }
      case 333: {
        if (!"layout/view_badge_main_0".equals(tag)) {
          String message = "The tag for view_badge_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProgressItemBinding2(view);
      }
      // view_badge_lorsavio at 334 and view_two_badge_lorsavio at 386 are different indices in
      // different groups, each with its own tag.
      case 334: {
        if (!"layout/view_badge_lorsavio_0".equals(tag)) {
          String message = "The tag for view_badge_lorsavio is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SimpleItemBinding2(view);
      }
      case 335: {
        if (!"layout/view_challenge_badge_0".equals(tag)) {
          String message = "The tag for view_challenge_badge is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProgressItemBinding3(view);
      }
      case 336: {
        if (!"layout/view_challenge_banner_0".equals(tag)) {
          String message = "The tag for view_challenge_banner is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SimpleLayoutBinding(view);
      }
      case 337: {
        if (!"layout/view_challenge_category_0".equals(tag)) {
          String message = "The tag for view_challenge_category is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The only binding imported from this app's own databinding package rather than
        // app.databinding.
        return new ViewChallengeCategoryBinding(view);
      }
      case 338: {
        if (!"layout/view_check_text_0".equals(tag)) {
          String message = "The tag for view_check_text is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ChapterItemBinding(view);
      }
      case 339: {
        if (!"layout/view_circle_0".equals(tag)) {
          String message = "The tag for view_circle is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubBackgroundBinding(view);
      }
      case 340: {
        if (!"layout/view_detail_footer_0".equals(tag)) {
          String message = "The tag for view_detail_footer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FrameLayoutBinding(view);
      }
      // view_epub_chip at 341 is unbraced; its return stops execution before case 342.
      case 341:
        if (!"layout/view_epub_chip_0".equals(tag)) {
          String message = "The tag for view_epub_chip is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ItemSelectableBinding(view);
      case 342:
        if (!"layout/view_epub_color_selection_box_0".equals(tag)) {
          String message = "The tag for view_epub_color_selection_box is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new TintedImagesBinding(view);
      case 343: {
        if (!"layout/view_epub_popup_menu_container_0".equals(tag)) {
          String message = "The tag for view_epub_popup_menu_container is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LinearContainerBinding2(view);
      }
      case 344:
        if (!"layout/view_epub_tab_0".equals(tag)) {
          String message = "The tag for view_epub_tab is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SelectableLabelBinding(view);
      case 345:
        if (!"layout/view_epub_text_selection_box_large_0".equals(tag)) {
          String message = "The tag for view_epub_text_selection_box_large is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ItemStatusBinding(view);
      // view_epub_text_selection_box_small at 346 and its large variant at 345 build different
      // bindings, each behind its own tag.
      case 346:
        if (!"layout/view_epub_text_selection_box_small_0".equals(tag)) {
          String message = "The tag for view_epub_text_selection_box_small is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new BookmarkItemBinding2(view);
      case 347: {
        if (!"layout/view_epub_value_controller_0".equals(tag)) {
          String message = "The tag for view_epub_value_controller is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EpubSeekbarBinding(view);
      }
      case 348: {
        if (!"layout/view_guide_popup_0".equals(tag)) {
          String message = "The tag for view_guide_popup is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CardInfoBinding(view);
      }
      case 349: {
        if (!"layout/view_horizontal_progress_0".equals(tag)) {
          String message = "The tag for view_horizontal_progress is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LinearRowBinding(view);
      }
      // view_horizontal_ruler at 350 is the last helper case; 351 gives 350 / 50 = 7 and is
      // handled inline in getDataBinder.
      case 350: {
        if (!"layout/view_horizontal_ruler_0".equals(tag)) {
          String message = "The tag for view_horizontal_ruler is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new RecyclerListScreenBinding(view);
      }
      // Returns null for any index outside 301 to 350.
      default:
        return null;
    }
  }

  /**
   * Lists two other mappers for the data binding runtime to use alongside this one: the androidx
   * base adapters mapper and one in this app's epub package. A new list holding fresh mapper
   * instances is built on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kr.co.quasanex.youngkangapp.epub.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id into its name through BrLookup.map; the result is whatever that
   * map holds for the id.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return BrLookup.map.get(localId);
  }
}
