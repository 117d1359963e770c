/*
 * Holds, in one singleton, a long list of string constants whose values read as event identifiers:
 * a capitalized leading segment for a screen or feature, then finer segments, then an ending such
 * as _click, _view, _complete, _share or _save. There are no methods and no logic. The only
 * mutable state is one var property in the Player_ block. Callers refer to a constant by its
 * identifier, but the string value is what they receive, so the value is the part that has to stay
 * exact. Blank lines group the constants into families by leading segment, though members of one
 * family are often spread across several places, and declaration order has no runtime effect.
 */
package kr.co.quasanex.youngkangapp.common.utils

/**
 * As a Kotlin object there is exactly one instance. Each const val becomes a static final field
 * and is inlined into every call site at compile time. Reading one therefore never initializes the
 * object, and a changed value only reaches callers when they are recompiled. Java code reads these
 * as EventNameType.NAME. Only the non-const property further down goes through the instance, and
 * the first read of it runs the object's one-time initialization.
 */
object EventNameType {
    /**
     * Most values follow one rule: lower-case the identifier, then capitalize its first letter.
     * Worked example: LOGINPAGE_FIND_ID_CLICK becomes loginpage_find_id_click and then
     * Loginpage_find_id_click, which equals the value here. Several constants further down break
     * this rule in case or spelling, so copy the literal rather than rebuilding a value from its
     * name.
     */
    const val LOGINPAGE_FIND_ID_CLICK = "Loginpage_find_id_click"
    const val LOGINPAGE_FIND_PASSWORD_CLICK = "Loginpage_find_password_click"
    /**
     * SIGNUP_COMPLETE and SIGNUP_TRY_CLICK share only the Signup_ prefix. An exact comparison
     * treats them as two unrelated strings. A startsWith("Signup_") check matches both.
     */
    const val SIGNUP_COMPLETE = "Signup_complete"
    const val SIGNUP_TRY_CLICK = "Signup_try_click"
    const val FAMILY_TERMS_AGREE_CLICK = "Family_terms_agree_click"
    /**
     * This Mylibrary_ value is declared apart from the rest of its family, which is grouped near
     * the end under MYLIBRARY_CLICK. Searching by value prefix is the dependable way to find every
     * member of a family in this object.
     */
    const val MYLIBRARY_PROFILE_SETTING_CLICK = "Mylibrary_profile_setting_click"

    /**
     * HOME_C_VIEW and HOME_A_VIEW differ only by their single-letter segment. The same shape
     * repeats in CATEGORY_C_DETAIL_VIEW and CATEGORY_A_DETAIL_VIEW and in the MAIN_A_, MAIN_C_,
     * MAIN_E_, MAIN_K_, MAIN_R_ and MAIN_W_ blocks. Each letter variant is its own literal, so
     * adding or renaming a constant under one letter changes nothing for the others.
     */
    const val HOME_C_VIEW = "Home_c_view"
    const val HOME_A_VIEW = "Home_a_view"

    /**
     * The related Curation_ constants are not in this group. CURATION_ALLTIME100_DETAIL_CLICK,
     * CURATION_ALLTIME100_DETAIL_VIEW, CURATION_SERIES_DETAIL_VIEW and CURATION_A_DETAIL_VIEW all
     * appear further down.
     */
    const val CURATION_C_DETAIL_VIEW = "Curation_c_detail_view"

    const val CONTENTS_DETAIL_VIEW = "Contents_detail_view"
    /**
     * This value keeps an upper-case D, Contents_Detail_e_view, while CONTENTS_DETAIL_VIEW just
     * above uses a lower-case d. String equality is case-sensitive, so Contents_detail_e_view
     * would not equal this constant.
     */
    const val CONTENTS_DETAIL_E_VIEW = "Contents_Detail_e_view"
    const val CATEGORY_DETAIL_VIEW = "Category_detail_view"
    /**
     * More Category_detail_ values follow further down: the fullmenu and header clicks, the sort
     * and detailchip constants, and CATEGORY_DETAIL_ZZIM_CLICK. SEARCH_DETAIL_VIEWTYPE_CLICK near
     * the end reuses the viewtype_click ending under the Search_detail_ prefix.
     */
    const val CATEGORY_DETAIL_VIEWTYPE_CLICK = "Category_detail_viewtype_click"

    /**
     * Play_contents is a leading part of PLAY_CONTENTS_OR_VIEWER_OPEN's value,
     * Play_contents_or_Viewer_open. An exact comparison tells the two apart, but
     * startsWith("Play_contents") matches both.
     */
    const val PLAY_CONTENTS = "Play_contents"

    const val SEARCH_TYPE_CLICK = "Search_type_click"
    const val SEARCH_CATEGORY_CLICK = "Search_category_click"
    const val SEARCH_AUTHOR_CLICK = "Search_author_click"
    const val SEARCH_VOICE_ACTOR_CLICK = "Search_voice_actor_click"
    const val SEARCH_THEMA_CLICK = "Search_thema_click"
    /**
     * These three Main_search_ values start with Main_, not Search_, even though they are declared
     * among the search constants. MAIN_SEARCH_CLICK sits in the next group. Grouping by blank
     * lines is only visual and does not affect the strings.
     */
    const val MAIN_SEARCH_ALLTIME100_BANNER_CLICK = "Main_search_alltime100_banner_click"
    const val MAIN_SEARCH_NEW_EBOOK_BANNER_CLICK = "Main_search_new_ebook_banner_click"
    const val MAIN_SEARCH_COMPLETE = "Main_search_complete"
    const val SEARCH_RANKING_CLICK = "Search_ranking_click"

    /**
     * The value keeps an upper-case V in Viewer. Applying the lower-casing rule to the identifier
     * would give Play_contents_or_viewer_open, which is a different string under case-sensitive
     * comparison.
     */
    const val PLAY_CONTENTS_OR_VIEWER_OPEN = "Play_contents_or_Viewer_open"

    /**
     * Identification_complete and Identification_family_complete share the Identification_ prefix,
     * so only exact matching separates them. SUBSCRIPTION_COMPLETE shares the Subscription_ prefix
     * with SUBSCRIPTION_TRY_CLICK and SUBSCRIPTION_TRY_PAYTYPE_CLICK near the end, which are
     * separate strings.
     */
    const val IDENTIFICATION_COMPLETE = "Identification_complete"
    const val IDENTIFICATION_FAMILY_COMPLETE = "Identification_family_complete"
    const val SUBSCRIPTION_COMPLETE = "Subscription_complete"


    /**
     * These Main_ values have no single-letter segment. Several nest on long shared prefixes. For
     * example, Main_top_banner_all_click and Main_top_banner_all_list_click agree up to
     * Main_top_banner_all_, so filters that must tell them apart have to compare whole values.
     */
    const val MAIN_TAB_CLICK = "Main_tab_click"
    const val MAIN_SEARCH_CLICK = "Main_search_click"
    const val MAIN_ONE_LINE_REVIEW_CLICK = "Main_one_line_review_click"
    const val MAIN_LORSAVIO_CLICK = "Main_lorsavio_click"
    const val MAIN_BRAND_TAB_CLICK = "Main_brand_tab_click"
    const val MAIN_TOP_BANNER_CLICK = "Main_top_banner_click"
    const val MAIN_TOP_BANNER_ALL_CLICK = "Main_top_banner_all_click"
    const val MAIN_TOP_BANNER_ALL_LIST_CLICK = "Main_top_banner_all_list_click"
    const val MAIN_TOP_BANNER_MEMBERSHIP_CLICK = "Main_top_banner_membership_click"
    const val MAIN_TOP_BANNER_MEMBERSHIP_ALL_LIST_CLICK = "Main_top_banner_membership_all_list_click"
    const val MAIN_FLOATING_BANNER_MEMBERSHIP_CLICK = "Main_floating_banner_membership_click"
    const val MAIN_TOP_BUTTON_CLICK = "Main_top_button_click"
    const val MAIN_CHALLENGE_BANNER_CLICK = "Main_challenge_banner_click"
    const val MAIN_CHALLENGE_POPUP_CLICK = "Main_challenge_popup_click"

    /**
     * This is the first of five places that declare Main_r_ values. The others are the group after
     * PUSH_NOTICE_CLICK, the popular-category group with trailing notes, and two long blocks
     * further down. Check all five before assuming a Main_r_ constant does not exist.
     */
    const val MAIN_R_ICON_MENU_CLICK = "Main_r_icon_menu_click"
    const val MAIN_R_DISCOVERY_TAB_CLICK = "Main_r_discovery_tab_click"
    const val MAIN_R_BANNER_LAB_CLICK = "Main_r_banner_lab_click"

    /**
     * Each of these two has a detailchip counterpart declared next to
     * CATEGORY_DETAIL_SORT_COMPLETE, for example Category_detail_fullmenu_click and
     * Category_detail_fullmenu_detailchip_click. Because the shorter value ends in _click, it is
     * not a prefix of the longer one.
     */
    const val CATEGORY_DETAIL_FULLMENU_CLICK = "Category_detail_fullmenu_click"
    const val CATEGORY_DETAIL_HEADER_CLICK = "Category_detail_header_click"

    const val SEARCH_DETAIL_FILTER_COMPLETE = "Search_detail_filter_complete"
    /**
     * The alltime100 segment recurs under several prefixes: Main_search_, Search_detail_,
     * Curation_, Main_r_ and Mylibrary_. Each occurrence is a separate literal, so a change to one
     * does not carry over to the others.
     */
    const val SEARCH_DETAIL_ALLTIME100_BANNER_CLICK = "Search_detail_alltime100_banner_click"

    const val CURATION_ALLTIME100_DETAIL_CLICK = "Curation_alltime100_detail_click"

    /**
     * Only these two values and FAMILY_TERMS_AGREE_CLICK, declared with the login group, start
     * with Family_. LORSAVIO_FAMILY_INVITE_CLICK, DETAIL_FAMILY_CLICK and DETAIL_E_FAMILY_CLICK
     * contain the same word under other prefixes, so a Family_ prefix check misses them.
     */
    const val FAMILY_INVITATION_CLICK = "Family_invitation_click"
    const val FAMILY_SUBSCRIPTION_CANCEL_COMPLETE = "Family_subscription_cancel_complete"

    /**
     * This is the largest family. More Lorsavio_ values follow after the Main_r_ alltime100 group,
     * in the cancel group with its own doc comment, and as LORSAVIO_SETTINGS_NOTIFICATION near the
     * end. Values such as Lorsavio_myhistory_bookmark_click and
     * Lorsavio_myhistory_bookmark_detail_click share long prefixes, so compare whole strings.
     */
    const val LORSAVIO_DOWNLOAD_CLICK = "Lorsavio_download_click"
    const val LORSAVIO_RECENT_CLICK = "Lorsavio_recent_click"
    const val LORSAVIO_ZZIM_CLICK = "Lorsavio_zzim_click"
    const val LORSAVIO_EVENT_CLICK = "Lorsavio_event_click"
    const val LORSAVIO_CHALLENGE_CLICK = "Lorsavio_challenge_click"
    const val LORSAVIO_PURCHASE_CLICK = "Lorsavio_purchase_click"
    const val LORSAVIO_QUOTES_CLICK = "Lorsavio_quotes_click"
    const val LORSAVIO_QUOTES_SHARE_CLICK = "Lorsavio_quotes_share_click"
    const val LORSAVIO_QUOTES_DOWNLOAD_CLICK = "Lorsavio_quotes_download_click"
    const val LORSAVIO_SETTINGS_CLICK = "Lorsavio_settings_click"
    /**
     * This value ends in _same_time rather than an action word. PREVIEWER_SAME_TIME,
     * VIEWER_SAME_TIME and TUTORIAL_SAME_TIME use the same ending. SAME_TIME_PLAYER puts those
     * words first, so a search for the _same_time ending alone misses it.
     */
    const val LORSAVIO_SETTINGS_SAME_TIME = "Lorsavio_settings_same_time"
    const val LORSAVIO_COUPON_CLICK = "Lorsavio_coupon_click"
    const val LORSAVIO_COUPON_COMPLETE = "Lorsavio_coupon_complete"
    const val LORSAVIO_MYHISTORY_CLICK = "Lorsavio_myhistory_click"
    const val LORSAVIO_MYHISTORY_BOOKMARK_CLICK = "Lorsavio_myhistory_bookmark_click"
    const val LORSAVIO_MYHISTORY_BOOKMARK_DETAIL_CLICK = "Lorsavio_myhistory_bookmark_detail_click"
    const val LORSAVIO_MYHISTORY_REVIEW_CLICK = "Lorsavio_myhistory_review_click"
    const val LORSAVIO_MYHISTORY_REVIEW_CONTENTS_CLICK = "Lorsavio_myhistory_review_contents_click"
    const val LORSAVIO_MYHISTORY_REVIEW_REPLY_CLICK = "Lorsavio_myhistory_review_reply_click"
    const val LORSAVIO_MYHISTORY_STAR_CLICK = "Lorsavio_myhistory_star_click"
    const val LORSAVIO_MYHISTORY_STAR_CONTENTS_CLICK = "Lorsavio_myhistory_star_contents_click"
    /**
     * Lorsavio_play_history_ has seven members here, three of them under trend_. The Detail_ and
     * Detail_e_ play-history values also write play_history with an underscore. The Myreading_
     * family writes playhistory as one word, so a search for play_history finds none of the
     * Myreading_ values.
     */
    const val LORSAVIO_PLAY_HISTORY_CLICK = "Lorsavio_play_history_click"
    const val LORSAVIO_PLAY_HISTORY_PLAY_CLICK = "Lorsavio_play_history_play_click"
    const val LORSAVIO_PLAY_HISTORY_AUDIOBOOK_CLICK = "Lorsavio_play_history_audiobook_click"
    const val LORSAVIO_PLAY_HISTORY_CLASS_CLICK = "Lorsavio_play_history_class_click"
    const val LORSAVIO_PLAY_HISTORY_TREND_AUDIO_CLICK = "Lorsavio_play_history_trend_audio_click"
    const val LORSAVIO_PLAY_HISTORY_TREND_CLASS_CLICK = "Lorsavio_play_history_trend_class_click"
    const val LORSAVIO_PLAY_HISTORY_TREND_CONTENTS_CLICK = "Lorsavio_play_history_trend_contents_click"
    const val LORSAVIO_MEMBERSHIP_BANNER_CLICK = "Lorsavio_membership_banner_click"
    const val LORSAVIO_MEMBERSHIP_HISTORY_VIEW = "Lorsavio_membership_history_view"
    const val LORSAVIO_RECOMMEND_CLICK = "Lorsavio_recommend_click"
    const val LORSAVIO_NOTICE_CLICK = "Lorsavio_notice_click"
    const val LORSAVIO_MYREADING_BANNER_CLICK = "Lorsavio_myreading_banner_click"
    const val LORSAVIO_MYACCOUNT_VERIFICATION_CLICK = "Lorsavio_myaccount_verification_click"
    const val LORSAVIO_MYACCOUNT_VERIFICATION_CLOSE_CLICK = "Lorsavio_myaccount_verification_close_click"
    /**
     * LORSAVIO_ZZIM_MEMBERSHIP_CLICK and LORSAVIO_ZZIM_CLICK share the Lorsavio_zzim_ prefix but
     * are declared far apart. LORSAVIO_ZZIM_CLICK's value, ending in _click, is not a prefix of
     * this one.
     */
    const val LORSAVIO_ZZIM_MEMBERSHIP_CLICK = "Lorsavio_zzim_membership_click"

    /**
     * This is the only Push_ value in the object. LORSAVIO_NOTICE_CLICK uses the same notice_click
     * ending under the Lorsavio_ prefix and is an unrelated string.
     */
    const val PUSH_NOTICE_CLICK = "Push_notice_click"

    /**
     * This is the second Main_r_ group. Its alltime100 pair, Main_r_alltime100_contents_click and
     * Main_r_alltime100_zzim_click, shares the Main_r_alltime100_ prefix. The band_banner
     * constants here have only event and update endings.
     */
    const val MAIN_R_THEMA_CLICK = "Main_r_thema_click"
    const val MAIN_R_BAND_BANNER_EVENT_CLICK = "Main_r_band_banner_event_click"
    const val MAIN_R_BAND_BANNER_UPDATE_CLICK = "Main_r_band_banner_update_click"
    const val MAIN_R_CURATION_CLICK = "Main_r_curation_click"
    const val MAIN_R_CURATION_LIST_CLICK = "Main_r_curation_list_click"
    const val MAIN_R_LAB_CURATION_CLICK = "Main_r_lab_curation_click"
    const val MAIN_R_LAB_CURATION_LIST_CLICK = "Main_r_lab_curation_list_click"
    const val MAIN_R_BOARD_BANNER_CLICK = "Main_r_board_banner_click"
    const val MAIN_R_ALLTIME100_CONTENTS_CLICK = "Main_r_alltime100_contents_click"
    const val MAIN_R_ALLTIME100_ZZIM_CLICK = "Main_r_alltime100_zzim_click"

    const val LORSAVIO_PROFILE_IMAGE_CLICK = "Lorsavio_profile_image_click"

    /**
     * The Main_w_ block opens with a value ending in _search rather than _click, so a filter that
     * selects values ending in _click skips it. Main_w_day_click has no counterpart under any
     * other letter, and this block declares no new_ constants, unlike the a, c, e, k and r blocks.
     */
    const val MAIN_W_KEYWORD_SEARCH = "Main_w_keyword_search"
    const val MAIN_W_BAND_BANNER_EVENT_CLICK = "Main_w_band_banner_event_click"
    const val MAIN_W_BAND_BANNER_MEMBERSHIP_CLICK = "Main_w_band_banner_membership_click"
    const val MAIN_W_BOARD_BANNER_CLICK = "Main_w_board_banner_click"
    const val MAIN_W_CATEGORY_CLICK = "Main_w_category_click"
    const val MAIN_W_DAY_CLICK = "Main_w_day_click"
    const val MAIN_W_MONTH_CLICK = "Main_w_month_click"
    const val MAIN_W_MONTH_LIST_CLICK = "Main_w_month_list_click"
    const val MAIN_W_POPULAR_CATEGORY_CLICK = "Main_w_popular_category_click"
    const val MAIN_W_POPULAR_CLICK = "Main_w_popular_click"
    const val MAIN_W_POPULAR_LIST_CLICK = "Main_w_popular_list_click"
    const val MAIN_W_POPULAR_MORE_CLICK = "Main_w_popular_more_click"
    const val MAIN_W_RECENTLY_PLAYED_CLICK = "Main_w_recently_played_click"
    const val MAIN_W_RECENTLY_PLAYED_MORE_CLICK = "Main_w_recently_played_more_click"
    const val MAIN_W_RECENTLY_PLAYED_TAB_CLICK = "Main_w_recently_played_tab_click"
    const val MAIN_W_ZZIM_CLICK = "Main_w_zzim_click"
    const val MAIN_W_ZZIM_MORE_CLICK = "Main_w_zzim_more_click"
    const val MAIN_W_ZZIM_TAB_CLICK = "Main_w_zzim_tab_click"

    /**
     * Apart from the gender-age line, each value in this group ends in _category_click and differs
     * only in the content segment after popular_. The first line's trailing note is copied
     * unchanged onto the webnovel, audio, ebook, child and baby lines. The matching plain clicks,
     * such as Main_r_popular_audio_click, are declared in the long Main_r_ block further down.
     */
    const val MAIN_R_POPULAR_CATEGORY_CLICK = "Main_r_popular_category_click"   //   일간, 주간 달 버튼 클릭
    const val MAIN_R_POPULAR_GENDER_AGE_CLICK = "Main_r_popular_gender_age_click"   //   성별연령별 클릭
    const val MAIN_R_POPULAR_WEBNOVEL_CATEGORY_CLICK = "Main_r_popular_webnovel_category_click"   //   일간, 주간 달 버튼 클릭
    const val MAIN_R_POPULAR_AUDIO_CATEGORY_CLICK = "Main_r_popular_audio_category_click"   //   일간, 주간 달 버튼 클릭
    const val MAIN_R_POPULAR_EBOOK_CATEGORY_CLICK = "Main_r_popular_ebook_category_click"   //   일간, 주간 달 버튼 클릭
    const val MAIN_R_POPULAR_CHILD_CATEGORY_CLICK = "Main_r_popular_child_category_click"   //   일간, 주간 달 버튼 클릭
    const val MAIN_R_POPULAR_BABY_CATEGORY_CLICK = "Main_r_popular_baby_category_click"   //   일간, 주간 달 버튼 클릭

    /**
     * The _list_ segment is all that separates these from Main_a_zzim_click,
     * Main_a_recently_played_click and similar constants declared later. The Main_c_ group right
     * after repeats these six endings in the same order, with the same trailing notes.
     */
    const val MAIN_A_ZZIM_LIST_CLICK = "Main_a_zzim_list_click"   //   찜 콘텐츠 클릭
    const val MAIN_A_RECENTLY_PLAYED_LIST_CLICK = "Main_a_recently_played_list_click"   //   최근 플레이한 콘텐츠 클릭
    const val MAIN_A_POPULAR_LIST_CLICK = "Main_a_popular_list_click"   //   확인하고 싶은 요즘인기 콘텐츠 클릭
    const val MAIN_A_MONTH_LIST_CLICK = "Main_a_month_list_click"   //   이달의 추천 콘텐츠 클릭
    const val MAIN_A_CURATION_LIST_CLICK = "Main_a_curation_list_click"   //   큐레이션 콘텐츠 클릭
    const val MAIN_A_NEW_LIST_CLICK = "Main_a_new_list_click"   //   하나의 신간중 하나 클릭

    const val MAIN_C_ZZIM_LIST_CLICK = "Main_c_zzim_list_click"   //   찜 콘텐츠 클릭
    const val MAIN_C_RECENTLY_PLAYED_LIST_CLICK = "Main_c_recently_played_list_click"   //   최근 플레이한 콘텐츠 클릭
    const val MAIN_C_POPULAR_LIST_CLICK = "Main_c_popular_list_click"   //   확인하고 싶은 요즘인기 콘텐츠 클릭
    const val MAIN_C_MONTH_LIST_CLICK = "Main_c_month_list_click"   //   이달의 추천 콘텐츠 클릭
    const val MAIN_C_CURATION_LIST_CLICK = "Main_c_curation_list_click"   //   큐레이션 콘텐츠 클릭
    const val MAIN_C_NEW_LIST_CLICK = "Main_c_new_list_click"   //   하나의 신간중 하나 클릭

    /**
     * The zzim_click ending appears under many prefixes: Search_detail_, Category_detail_,
     * Detail_, Detail_e_, several Main_ letters and Lorsavio_. Each is a distinct literal, so a
     * search across all of them has to match on the ending rather than on any one prefix.
     */
    const val SEARCH_DETAIL_ZZIM_CLICK = "Search_detail_zzim_click"

    /**
     * Main_view sits at the head of the Main_a_ block but has no letter segment. No other value
     * starts with Main_view, so a prefix check on it matches only this constant.
     */
    const val MAIN_VIEW = "Main_view"
    /**
     * This Main_a_ block and the Main_c_ block after it list the same twenty endings in the same
     * order, from band_banner_event_click to like_click. Keeping the blocks parallel lets a reader
     * confirm by eye that an ending exists under both letters.
     */
    const val MAIN_A_BAND_BANNER_EVENT_CLICK = "Main_a_band_banner_event_click"
    const val MAIN_A_BAND_BANNER_MEMBERSHIP_CLICK = "Main_a_band_banner_membership_click"
    const val MAIN_A_BOARD_BANNER_CLICK = "Main_a_board_banner_click"
    const val MAIN_A_THEMA_CLICK = "Main_a_thema_click"
    const val MAIN_A_CURATION_CLICK = "Main_a_curation_click"
    const val MAIN_A_POPULAR_CATEGORY_CLICK = "Main_a_popular_category_click"
    const val MAIN_A_POPULAR_CLICK = "Main_a_popular_click"
    const val MAIN_A_POPULAR_MORE_CLICK = "Main_a_popular_more_click"
    const val MAIN_A_MONTH_CLICK = "Main_a_month_click"
    const val MAIN_A_NEW_CATEGORY_CLICK = "Main_a_new_category_click"
    const val MAIN_A_NEW_CLICK = "Main_a_new_click"
    const val MAIN_A_NEW_MORE_CLICK = "Main_a_new_more_click"
    const val MAIN_A_RECENTLY_PLAYED_TAB_CLICK = "Main_a_recently_played_tab_click"
    const val MAIN_A_ZZIM_TAB_CLICK = "Main_a_zzim_tab_click"
    const val MAIN_A_RECENTLY_PLAYED_CLICK = "Main_a_recently_played_click"
    const val MAIN_A_RECENTLY_PLAYED_MORE_CLICK = "Main_a_recently_played_more_click"
    const val MAIN_A_ZZIM_CLICK = "Main_a_zzim_click"
    const val MAIN_A_ZZIM_MORE_CLICK = "Main_a_zzim_more_click"
    const val MAIN_A_CATEGORY_CLICK = "Main_a_category_click"
    const val MAIN_A_LIKE_CLICK = "Main_a_like_click"

    const val MAIN_C_BAND_BANNER_EVENT_CLICK = "Main_c_band_banner_event_click"
    const val MAIN_C_BAND_BANNER_MEMBERSHIP_CLICK = "Main_c_band_banner_membership_click"
    const val MAIN_C_BOARD_BANNER_CLICK = "Main_c_board_banner_click"
    const val MAIN_C_THEMA_CLICK = "Main_c_thema_click"
    const val MAIN_C_CURATION_CLICK = "Main_c_curation_click"
    const val MAIN_C_POPULAR_CATEGORY_CLICK = "Main_c_popular_category_click"
    const val MAIN_C_POPULAR_CLICK = "Main_c_popular_click"
    const val MAIN_C_POPULAR_MORE_CLICK = "Main_c_popular_more_click"
    const val MAIN_C_MONTH_CLICK = "Main_c_month_click"
    const val MAIN_C_NEW_CATEGORY_CLICK = "Main_c_new_category_click"
    const val MAIN_C_NEW_CLICK = "Main_c_new_click"
    const val MAIN_C_NEW_MORE_CLICK = "Main_c_new_more_click"
    const val MAIN_C_RECENTLY_PLAYED_TAB_CLICK = "Main_c_recently_played_tab_click"
    const val MAIN_C_ZZIM_TAB_CLICK = "Main_c_zzim_tab_click"
    const val MAIN_C_RECENTLY_PLAYED_CLICK = "Main_c_recently_played_click"
    const val MAIN_C_RECENTLY_PLAYED_MORE_CLICK = "Main_c_recently_played_more_click"
    const val MAIN_C_ZZIM_CLICK = "Main_c_zzim_click"
    const val MAIN_C_ZZIM_MORE_CLICK = "Main_c_zzim_more_click"
    const val MAIN_C_CATEGORY_CLICK = "Main_c_category_click"
    const val MAIN_C_LIKE_CLICK = "Main_c_like_click"

    /**
     * Unlike the a and c blocks, the Main_e_ block is ordered alphabetically by identifier. It has
     * no band_banner_membership or like constant. It adds lab_curation and preview_curation values
     * and keeps its _list_ variants inside the same block.
     */
    const val MAIN_E_BAND_BANNER_EVENT_CLICK = "Main_e_band_banner_event_click"
    const val MAIN_E_BOARD_BANNER_CLICK = "Main_e_board_banner_click"
    const val MAIN_E_CATEGORY_CLICK = "Main_e_category_click"
    const val MAIN_E_CURATION_CLICK = "Main_e_curation_click"
    const val MAIN_E_CURATION_LIST_CLICK = "Main_e_curation_list_click"
    const val MAIN_E_LAB_CURATION_CLICK = "Main_e_lab_curation_click"
    const val MAIN_E_LAB_CURATION_LIST_CLICK = "Main_e_lab_curation_list_click"
    const val MAIN_E_MONTH_CLICK = "Main_e_month_click"
    const val MAIN_E_MONTH_LIST_CLICK = "Main_e_month_list_click"
    const val MAIN_E_NEW_CATEGORY_CLICK = "Main_e_new_category_click"
    const val MAIN_E_NEW_CLICK = "Main_e_new_click"
    const val MAIN_E_NEW_LIST_CLICK = "Main_e_new_list_click"
    const val MAIN_E_NEW_MORE_CLICK = "Main_e_new_more_click"
    const val MAIN_E_POPULAR_CATEGORY_CLICK = "Main_e_popular_category_click"
    const val MAIN_E_POPULAR_CLICK = "Main_e_popular_click"
    const val MAIN_E_POPULAR_LIST_CLICK = "Main_e_popular_list_click"
    const val MAIN_E_POPULAR_MORE_CLICK = "Main_e_popular_more_click"
    const val MAIN_E_PREVIEW_CURATION_CLICK = "Main_e_preview_curation_click"
    const val MAIN_E_PREVIEW_CURATION_LIST_CLICK = "Main_e_preview_curation_list_click"
    const val MAIN_E_RECENTLY_PLAYED_CLICK = "Main_e_recently_played_click"
    const val MAIN_E_RECENTLY_PLAYED_MORE_CLICK = "Main_e_recently_played_more_click"
    const val MAIN_E_RECENTLY_PLAYED_TAB_CLICK = "Main_e_recently_played_tab_click"
    const val MAIN_E_THEMA_CLICK = "Main_e_thema_click"
    const val MAIN_E_ZZIM_CLICK = "Main_e_zzim_click"
    const val MAIN_E_ZZIM_MORE_CLICK = "Main_e_zzim_more_click"
    const val MAIN_E_ZZIM_TAB_CLICK = "Main_e_zzim_tab_click"

    /**
     * This Main_r_ block holds the complete_ constants, complete_tab_click, complete_click and
     * complete_more_click, which no other letter block declares. Main_r_popular_highlight_share
     * ends in _share, so a filter on _click endings skips it.
     */
    const val MAIN_R_RECENTLY_PLAYED_TAB_CLICK = "Main_r_recently_played_tab_click"
    const val MAIN_R_CATEGORY_CLICK = "Main_r_category_click"
    const val MAIN_R_COMPLETE_TAB_CLICK = "Main_r_complete_tab_click"
    const val MAIN_R_ZZIM_TAB_CLICK = "Main_r_zzim_tab_click"
    const val MAIN_R_MONTH_CLICK = "Main_r_month_click"
    const val MAIN_R_RECENTLY_PLAYED_CLICK = "Main_r_recently_played_click"
    const val MAIN_R_POPULAR_CLICK = "Main_r_popular_click"
    const val MAIN_R_POPULAR_LIST_CLICK = "Main_r_popular_list_click"
    const val MAIN_R_POPULAR_MORE_CLICK = "Main_r_popular_more_click"
    const val MAIN_R_ZZIM_CLICK = "Main_r_zzim_click"
    const val MAIN_R_ZZIM_MORE_CLICK = "Main_r_zzim_more_click"
    const val MAIN_R_RECENTLY_PLAYED_MORE_CLICK = "Main_r_recently_played_more_click"
    const val MAIN_R_COMPLETE_CLICK = "Main_r_complete_click"
    const val MAIN_R_COMPLETE_MORE_CLICK = "Main_r_complete_more_click"
    const val MAIN_R_POPULAR_HIGHLIGHT_CLICK = "Main_r_popular_highlight_click"
    const val MAIN_R_POPULAR_HIGHLIGHT_SHARE = "Main_r_popular_highlight_share"

    /**
     * This block is alphabetical by identifier. Under new_, each of audio, baby, child and ebook
     * has category_click, click, list_click and more_click. Under popular_, class has all four
     * here, while audio, baby, child, ebook and webnovel have only click, list_click and
     * more_click here; their category_click values sit in the group with trailing notes.
     */
    const val MAIN_R_NEW_AUDIO_CATEGORY_CLICK = "Main_r_new_audio_category_click"
    const val MAIN_R_NEW_AUDIO_CLICK = "Main_r_new_audio_click"
    const val MAIN_R_NEW_AUDIO_LIST_CLICK = "Main_r_new_audio_list_click"
    const val MAIN_R_NEW_AUDIO_MORE_CLICK = "Main_r_new_audio_more_click"
    const val MAIN_R_NEW_BABY_CATEGORY_CLICK = "Main_r_new_baby_category_click"
    const val MAIN_R_NEW_BABY_CLICK = "Main_r_new_baby_click"
    const val MAIN_R_NEW_BABY_LIST_CLICK = "Main_r_new_baby_list_click"
    const val MAIN_R_NEW_BABY_MORE_CLICK = "Main_r_new_baby_more_click"
    const val MAIN_R_NEW_CHILD_CATEGORY_CLICK = "Main_r_new_child_category_click"
    const val MAIN_R_NEW_CHILD_CLICK = "Main_r_new_child_click"
    const val MAIN_R_NEW_CHILD_LIST_CLICK = "Main_r_new_child_list_click"
    const val MAIN_R_NEW_CHILD_MORE_CLICK = "Main_r_new_child_more_click"
    const val MAIN_R_NEW_EBOOK_CATEGORY_CLICK = "Main_r_new_ebook_category_click"
    const val MAIN_R_NEW_EBOOK_CLICK = "Main_r_new_ebook_click"
    const val MAIN_R_NEW_EBOOK_LIST_CLICK = "Main_r_new_ebook_list_click"
    const val MAIN_R_NEW_EBOOK_MORE_CLICK = "Main_r_new_ebook_more_click"
    const val MAIN_R_POPULAR_AUDIO_CLICK = "Main_r_popular_audio_click"
    const val MAIN_R_POPULAR_AUDIO_LIST_CLICK = "Main_r_popular_audio_list_click"
    const val MAIN_R_POPULAR_AUDIO_MORE_CLICK = "Main_r_popular_audio_more_click"
    const val MAIN_R_POPULAR_BABY_CLICK = "Main_r_popular_baby_click"
    const val MAIN_R_POPULAR_BABY_LIST_CLICK = "Main_r_popular_baby_list_click"
    const val MAIN_R_POPULAR_BABY_MORE_CLICK = "Main_r_popular_baby_more_click"
    const val MAIN_R_POPULAR_CHILD_CLICK = "Main_r_popular_child_click"
    const val MAIN_R_POPULAR_CHILD_LIST_CLICK = "Main_r_popular_child_list_click"
    const val MAIN_R_POPULAR_CHILD_MORE_CLICK = "Main_r_popular_child_more_click"
    const val MAIN_R_POPULAR_CLASS_CATEGORY_CLICK = "Main_r_popular_class_category_click"
    const val MAIN_R_POPULAR_CLASS_CLICK = "Main_r_popular_class_click"
    const val MAIN_R_POPULAR_CLASS_LIST_CLICK = "Main_r_popular_class_list_click"
    const val MAIN_R_POPULAR_CLASS_MORE_CLICK = "Main_r_popular_class_more_click"
    const val MAIN_R_POPULAR_EBOOK_CLICK = "Main_r_popular_ebook_click"
    const val MAIN_R_POPULAR_EBOOK_LIST_CLICK = "Main_r_popular_ebook_list_click"
    const val MAIN_R_POPULAR_EBOOK_MORE_CLICK = "Main_r_popular_ebook_more_click"
    /**
     * The gender_age values here end in back_click, filter_click and view. The plain
     * Main_r_popular_gender_age_click is declared in the group with trailing notes, so the
     * gender-age family spans two places.
     */
    const val MAIN_R_POPULAR_GENDER_AGE_BACK_CLICK = "Main_r_popular_gender_age_back_click"
    const val MAIN_R_POPULAR_GENDER_AGE_FILTER_CLICK = "Main_r_popular_gender_age_filter_click"
    const val MAIN_R_POPULAR_GENDER_AGE_VIEW = "Main_r_popular_gender_age_view"
    const val MAIN_R_POPULAR_WEBNOVEL_CLICK = "Main_r_popular_webnovel_click"
    const val MAIN_R_POPULAR_WEBNOVEL_LIST_CLICK = "Main_r_popular_webnovel_list_click"
    const val MAIN_R_POPULAR_WEBNOVEL_MORE_CLICK = "Main_r_popular_webnovel_more_click"



    const val CATEGORY_DETAIL_SORT_COMPLETE = "Category_detail_sort_complete"
    const val CATEGORY_DETAIL_FULLMENU_DETAILCHIP_CLICK = "Category_detail_fullmenu_detailchip_click"
    const val CATEGORY_DETAIL_HEADER_DETAILCHIP_CLICK = "Category_detail_header_detailchip_click"


    /**
     * The value joins online and mode into one segment, Onlinemode_convert_click. Lower-casing the
     * identifier ONLINE_MODE_CONVERT_CLICK would give Online_mode_convert_click, which does not
     * equal it, so code matching on the value must use the literal.
     */
    const val ONLINE_MODE_CONVERT_CLICK = "Onlinemode_convert_click"
    const val CATEGORY_DETAIL_ZZIM_CLICK = "Category_detail_zzim_click"
    const val BRANDSTORY_BUTTON_CLICK = "Brandstory_button_click"
    const val CURATION_ALLTIME100_DETAIL_VIEW = "Curation_alltime100_detail_view"
    const val SEARCH_RECENT_KEYWORD_CLICK = "Search_recent_keyword_click"
    const val DISCOVERY_DETAIL_THEMA_CLICK = "Discovery_detail_thema_click"
    const val LAB_BUTTON_CLICK = "Lab_button_click"
    /**
     * The three category detail views differ only by their single-letter segment. Only the w
     * letter also has a fin_click constant.
     */
    const val CATEGORY_C_DETAIL_VIEW = "Category_c_detail_view"
    const val CATEGORY_A_DETAIL_VIEW = "Category_a_detail_view"
    const val CATEGORY_W_DETAIL_VIEW = "Category_w_detail_view"
    const val CATEGORY_W_DETAIL_FIN_CLICK = "Category_w_detail_fin_click"
    const val CURATION_SERIES_DETAIL_VIEW = "Curation_series_detail_view"
    const val CURATION_A_DETAIL_VIEW = "Curation_a_detail_view"
    /**
     * Many endings exist under both Detail_ and Detail_e_, such as author, category, tag, zzim,
     * download and the review and play-history groups. The plain Detail_ versions are split
     * between this block and the long one further down: DETAIL_AUTHOR_CLICK is here, while
     * DETAIL_ZZIM_CLICK comes later, and both e counterparts are in this block.
     */
    const val DETAIL_CATEGORY_CLICK = "Detail_category_click"
    const val DETAIL_AUTHOR_CLICK = "Detail_author_click"
    const val DETAIL_E_AUTHOR_CLICK = "Detail_e_author_click"
    const val DETAIL_E_CATEGORY_CLICK = "Detail_e_category_click"
    const val DETAIL_VOICE_ACTOR_CLICK = "Detail_voice_actor_click"
    const val DETAIL_BADGE_MEMBERSHIP_BANNER_CLICK = "Detail_badge_membership_banner_click"
    const val DETAIL_BADGE_SHARE_CLICK = "Detail_badge_share_click"
    const val DETAIL_TAG_CLICK = "Detail_tag_click"
    const val DETAIL_THUMBNAIL_MEMBERSHIP_CLICK = "Detail_thumbnail_membership_click"
    const val DETAIL_E_TAG_CLICK = "Detail_e_tag_click"
    /**
     * These four values end in _share or _save rather than _click. Each list variant differs from
     * its non-list partner only by the inserted _list_ segment.
     */
    const val DETAIL_E_POPULAR_HIGHLIGHT_SHARE = "Detail_e_popular_highlight_share"
    const val DETAIL_E_POPULAR_HIGHLIGHT_LIST_SHARE = "Detail_e_popular_highlight_list_share"
    const val DETAIL_E_POPULAR_HIGHLIGHT_SAVE = "Detail_e_popular_highlight_save"
    const val DETAIL_E_POPULAR_HIGHLIGHT_LIST_SAVE = "Detail_e_popular_highlight_list_save"
    const val DETAIL_E_REVIEWPAGE_PROFILE_CLICK = "Detail_e_reviewpage_profile_click"
    const val DETAIL_E_REVIEWPAGE_LIKE_CLICK = "Detail_e_reviewpage_like_click"
    const val DETAIL_E_REVIEWPAGE_REPLY_CLICK = "Detail_e_reviewpage_reply_click"
    const val DETAIL_E_REVIEWPAGE_WRITE_CLICK = "Detail_e_reviewpage_write_click"
    const val DETAIL_E_REVIEWPAGE_SORT_CLICK = "Detail_e_reviewpage_sort_click"
    const val DETAIL_E_REVIEWPAGE_MYREVIEW_CLICK = "Detail_e_reviewpage_myreview_click"
    const val DETAIL_E_REPLY_COMPLETE = "Detail_e_reply_complete"
    /**
     * The e variant uses readnow where the plain Detail_ block uses playnow, so these two do not
     * pair by letter alone. A search for one word will not find the other.
     */
    const val DETAIL_E_READNOW_CLICK = "Detail_e_readnow_click"
    const val DETAIL_E_YOUTUBE_CLICK = "Detail_e_youtube_click"
    const val DETAIL_E_SERIES_CLICK = "Detail_e_series_click"
    const val DETAIL_E_PREVIEW_CLICK = "Detail_e_preview_click"
    const val DETAIL_E_PAPERBOOK_TRY_CLICK = "Detail_e_paperbook_try_click"
    const val DETAIL_E_REVIEW_COMPLETE = "Detail_e_review_complete"
    const val DETAIL_E_REVIEW_WRITE_CLICK = "Detail_e_review_write_click"
    const val DETAIL_E_REVIEW_VIEWMORE_CLICK = "Detail_e_review_viewmore_click"
    const val DETAIL_E_ZZIM_CLICK = "Detail_e_zzim_click"
    const val DETAIL_E_DOWNLOAD_CLICK = "Detail_e_download_click"
    const val DETAIL_E_PLAY_HISTORY_BANNER_CLICK = "Detail_e_play_history_banner_click"
    const val DETAIL_E_PLAY_HISTORY_STATUS_CLICK = "Detail_e_play_history_status_click"
    const val DETAIL_E_PLAY_HISTORY_STAR_COMPLETE = "Detail_e_play_history_star_complete"
    const val DETAIL_E_PLAY_HISTORY_STATUS_COMPLETE = "Detail_e_play_history_status_complete"
    const val DETAIL_E_PLAY_HISTORY_IMAGE_DOWNLOAD_CLICK = "Detail_e_play_history_image_download_click"
    const val DETAIL_E_PLAY_HISTORY_IMAGE_SHARE_CLICK = "Detail_e_play_history_image_share_click"
    const val DETAIL_E_CONVER_CONTENTS_CLICK = "Detail_e_conver_contents_click"
    const val DETAIL_E_PUBLISHER_CLICK = "Detail_e_publisher_click"
    const val DETAIL_E_STAR_COMPLETE = "Detail_e_star_complete"
    const val DETAIL_E_INFORMATION_CLICK = "Detail_e_information_click"
    const val DETAIL_E_PAPERBOOK_CLICK = "Detail_e_paperbook_click"
    const val DETAIL_E_MEMBERSHIP_CLICK = "Detail_e_membership_click"
    const val DETAIL_E_FAMILY_CLICK = "Detail_e_family_click"
    const val DETAIL_E_RECOMMENDATION_CLICK = "Detail_e_recommendation_click"
    const val DETAIL_E_SHARE_CHANNEL_CLICK = "Detail_e_share_channel_click"
    const val DETAIL_E_SHARE_TRY_CLICK = "Detail_e_share_try_click"

    /**
     * This group is entirely lower case and has no action ending; WIDGET_ACTIVATED at the end is
     * also lower case. MINI_PLAYER_NEXT_TITLE_CLICK uses a capital M. A case-sensitive
     * startsWith("mini_") therefore matches these ten values and not that one.
     */
    const val MINI_PLAYER = "mini_player"
    const val MINI_PAUSE = "mini_pause"
    const val MINI_NEXT_SERIES = "mini_next_series"
    const val MINI_15SEC = "mini_15sec"
    const val MINI_THUMBNAIL = "mini_thumbnail"
    const val MINI_TITLE = "mini_title"
    const val MINI_E_PLAY = "mini_e_play"
    const val MINI_E_THUMBNAIL = "mini_e_thumbnail"
    const val MINI_E_TITLE = "mini_e_title"
    const val MINI_E_CANCEL = "mini_e_cancel"

    /**
     * All Myreading_ values are in this block. Four of them end in _detail_view rather than
     * _click: the whole area, the category view and the playhistory view.
     */
    const val MYREADING_INFORMATION_CLICK = "Myreading_information_click"
    const val MYREADING_DETAIL_VIEW = "Myreading_detail_view"
    const val MYREADING_CATEGORY_CLICK = "Myreading_category_click"
    const val MYREADING_CATEGORY_PERIOD_CLICK = "Myreading_category_period_click"
    const val MYREADING_CATEGORY_CONTENTS_CLICK = "Myreading_category_contents_click"
    const val MYREADING_CATEGORY_NOHISTORY_CLICK = "Myreading_category_nohistory_click"
    const val MYREADING_NOCATEGORY_CLICK = "Myreading_nocategory_click"
    const val MYREADING_CATEGORY_BUBBLE_CLICK = "Myreading_category_bubble_click"
    const val MYREADING_CATEGORY_DETAIL_VIEW = "Myreading_category_detail_view"
    /**
     * Here playhistory is one word. The Detail_, Detail_e_ and Lorsavio_ families write
     * play_history, so one search pattern cannot cover both spellings.
     */
    const val MYREADING_PLAYHISTORY_CLICK = "Myreading_playhistory_click"
    const val MYREADING_PLAYHISTORY_PERIOD_CLICK = "Myreading_playhistory_period_click"
    const val MYREADING_PLAYHISTORY_CONTENTS_CLICK = "Myreading_playhistory_contents_click"
    const val MYREADING_PLAYHISTORY_NOHISTORY_CLICK = "Myreading_playhistory_nohistory_click"
    const val MYREADING_POPULAR_CONTENTS_CLICK = "Myreading_popular_contents_click"
    const val MYREADING_PLAY_CONTENTS_CLICK = "Myreading_play_contents_click"
    const val MYREADING_INQUIRY_CLICK = "Myreading_inquiry_click"
    const val MYREADING_SAYING_INQUIRY_CLICK = "Myreading_saying_inquiry_click"
    const val MYREADING_SAYING_REFRESH_CLICK = "Myreading_saying_refresh_click"
    const val MYREADING_PLAYHISTORY_STAR_CLICK = "Myreading_playhistory_star_click"
    const val MYREADING_PLAYHISTORY_HIGHLIGHT_CLICK = "Myreading_playhistory_highlight_click"
    const val MYREADING_PLAYHISTORY_DETAIL_VIEW = "Myreading_playhistory_detail_view"
    const val MYREADING_PLAYHISTORY_LONGREAD_CLICK = "Myreading_playhistory_longread_click"

    /**
     * Player_ values are split between these three and the block starting at
     * PLAYER_MEMBERSHIP_CLICK. POPUP_PLAYER_NEXT_TITLE_CLICK and MINI_PLAYER_NEXT_TITLE_CLICK
     * reuse the next_title_click ending under other prefixes.
     */
    const val PLAYER_CONTENT_FORWARD_CLICK = "Player_content_forward_click"
    const val PLAYER_CONTENT_BACKWARD_CLICK = "Player_content_backward_click"
    const val PLAYER_NEXT_TITLE_CLICK = "Player_next_title_click"

    /**
     * VIEWER_BOTTOM_INFO_OPTION_SAVE ends in _save. VIEWER_CAPTURE_CAUTION_VIEW and
     * VIEWER_BOTTOM_INFO_POPUP_VIEW end in _view. Only the capture button value here ends in
     * _click.
     */
    const val VIEWER_BOTTOM_INFO_POPUP_VIEW = "Viewer_bottom_info_popup_view"
    const val VIEWER_BOTTOM_INFO_OPTION_SAVE = "Viewer_bottom_info_option_save"
    const val VIEWER_CAPTURE_CAUTION_VIEW = "Viewer_capture_caution_view"
    const val VIEWER_CAPTURE_BUTTON_CLICK = "Viewer_capture_button_click"

    const val DETAIL_THUMBNAIL_PREVIEW_CLICK = "Detail_thumbnail_preview_click"

    /**
     * Previewer_ values share no prefix with Viewer_ values, because they differ from the first
     * character. A startsWith("Viewer_") check never matches Previewer_viewer_open_click, even
     * though that value contains viewer.
     */
    const val PREVIEWER_OPEN = "Previewer_open"
    const val PREVIEWER_SAME_TIME = "Previewer_same_time"
    const val PREVIEWER_CLOSE_CLICK = "Previewer_close_click"
    const val PREVIEWER_CLOSE_MEMBERSHIP_CLICK = "Previewer_close_membership_click"
    const val PREVIEWER_VIEWER_OPEN_CLICK = "Previewer_viewer_open_click"
    const val PLAYER_MEMBERSHIP_CLICK = "Player_membership_click"
    const val PLAYER_AISPEED_CLICK = "Player_aispeed_click"
    const val PLAYER_BASICSPEED_CLICK = "Player_basicspeed_click"
    /**
     * The value keeps AI upper case: Player_AI_subtitles_on_click. Lower-casing the identifier
     * would give Player_ai_subtitles_on_click, which does not equal it. The aispeed constants
     * nearby spell the same letters in lower case.
     */
    const val PLAYER_AI_SUBTITLES_ON_CLICK = "Player_AI_subtitles_on_click"
    const val PLAYER_AI_SUBTITLES_OFF_CLICK = "Player_AI_subtitles_off_click"
    const val PLAYER_COACHMARK_AISPEED_CLICK = "Player_coachmark_aispeed_click"
    const val PLAYER_SPEED_CHANGE_COMPLETE = "Player_speed_change_complete"
    const val PLAYER_SPEED_CLICK = "Player_speed_click"
    /**
     * This value ends in _start. The separate VIEWER_TTS_SLEEPTIMER value has no ending after its
     * last segment, so the two cannot be found with one ending pattern.
     */
    const val PLAYER_SLEEPTIMER_START = "Player_sleeptimer_start"
    const val PLAYER_DOWNLOAD_TOTAL_CLICK = "Player_download_total_click"
    const val PLAYER_AUDIOMODE_CLICK = "Player_audiomode_click"
    const val PLAYER_TABLE_CLICK = "Player_table_click"
    /**
     * This is declared with var rather than const val, so it is an ordinary mutable property of
     * the object. It is read through a getter on the single instance; from Java, that is
     * EventNameType.INSTANCE.getPLAYER_DOWNLOAD_CLICK(). Any code can assign a new string, and
     * every later read sees that string. It also cannot appear where a compile-time constant is
     * required, such as an annotation argument.
     */
    var PLAYER_DOWNLOAD_CLICK = "Player_download_click"
    const val PLAYER_DOWNLOAD_CHAPTER_CLICK = "Player_download_chapter_click"
    const val PLAYER_LIST_CHAPTER_REVIEW_CLICK = "Player_list_chapter_review_click"
    const val PLAYER_CHAPTER_REVIEW_CLICK = "Player_chapter_review_click"
    const val PLAYER_SERIES_CLICK = "Player_series_click"
    const val PLAYER_AUTO_OFF_CLICK = "Player_auto_off_click"
    /**
     * Only these three values start with Popup_. POPUP_PLAYER_NEXT_TITLE_CLICK shares its ending
     * with PLAYER_NEXT_TITLE_CLICK but not its prefix.
     */
    const val POPUP_EVENT_CLICK = "Popup_event_click"
    const val POPUP_FREETRIAL_CLICK = "Popup_freetrial_click"
    const val POPUP_PLAYER_NEXT_TITLE_CLICK = "Popup_player_next_title_click"

    /**
     * The Main_k_ content segments are only baby and child, under both new_ and popular_, each
     * with category_click, click, list_click and more_click. This block also declares
     * age_category_click and thema_more_click, which no other letter block has.
     */
    const val MAIN_K_BAND_BANNER_EVENT_CLICK = "Main_k_band_banner_event_click"
    const val MAIN_K_BOARD_BANNER_CLICK = "Main_k_board_banner_click"
    const val MAIN_K_MONTH_CLICK = "Main_k_month_click"
    const val MAIN_K_MONTH_LIST_CLICK = "Main_k_month_list_click"
    const val MAIN_K_CURATION_CLICK = "Main_k_curation_click"
    const val MAIN_K_CURATION_LIST_CLICK = "Main_k_curation_list_click"
    const val MAIN_K_THEMA_CLICK = "Main_k_thema_click"
    const val MAIN_K_THEMA_MORE_CLICK = "Main_k_thema_more_click"
    const val MAIN_K_ZZIM_MORE_CLICK = "Main_k_zzim_more_click"
    const val MAIN_K_AGE_CATEGORY_CLICK = "Main_k_age_category_click"
    const val MAIN_K_CATEGORY_CLICK = "Main_k_category_click"
    const val MAIN_K_RECENTLY_PLAYED_CLICK = "Main_k_recently_played_click"
    const val MAIN_K_RECENTLY_PLAYED_TAB_CLICK = "Main_k_recently_played_tab_click"
    const val MAIN_K_RECENTLY_PLAYED_MORE_CLICK = "Main_k_recently_played_more_click"
    const val MAIN_K_ZZIM_CLICK = "Main_k_zzim_click"
    const val MAIN_K_ZZIM_TAB_CLICK = "Main_k_zzim_tab_click"
    const val MAIN_K_NEW_BABY_CATEGORY_CLICK = "Main_k_new_baby_category_click"
    const val MAIN_K_NEW_BABY_CLICK = "Main_k_new_baby_click"
    const val MAIN_K_NEW_BABY_LIST_CLICK = "Main_k_new_baby_list_click"
    const val MAIN_K_NEW_BABY_MORE_CLICK = "Main_k_new_baby_more_click"
    const val MAIN_K_NEW_CHILD_CATEGORY_CLICK = "Main_k_new_child_category_click"
    const val MAIN_K_NEW_CHILD_CLICK = "Main_k_new_child_click"
    const val MAIN_K_NEW_CHILD_LIST_CLICK = "Main_k_new_child_list_click"
    const val MAIN_K_NEW_CHILD_MORE_CLICK = "Main_k_new_child_more_click"
    const val MAIN_K_POPULAR_BABY_CATEGORY_CLICK = "Main_k_popular_baby_category_click"
    const val MAIN_K_POPULAR_BABY_CLICK = "Main_k_popular_baby_click"
    const val MAIN_K_POPULAR_BABY_LIST_CLICK = "Main_k_popular_baby_list_click"
    const val MAIN_K_POPULAR_BABY_MORE_CLICK = "Main_k_popular_baby_more_click"
    const val MAIN_K_POPULAR_CHILD_CATEGORY_CLICK = "Main_k_popular_child_category_click"
    const val MAIN_K_POPULAR_CHILD_CLICK = "Main_k_popular_child_click"
    const val MAIN_K_POPULAR_CHILD_LIST_CLICK = "Main_k_popular_child_list_click"
    const val MAIN_K_POPULAR_CHILD_MORE_CLICK = "Main_k_popular_child_more_click"

    /**
     * The capital M sets this value, Mini_player_next_title_click, apart from the lower-case mini_
     * group. Under case-sensitive comparison it shares no prefix with mini_player.
     */
    const val MINI_PLAYER_NEXT_TITLE_CLICK = "Mini_player_next_title_click"

    /**
     * TTS stays upper case in every Viewer_TTS_ value. The voice-detail values carry it again near
     * the end, as in Viewer_TTS_voice_detail_TTS_click and Viewer_TTS_voice_detail_AITTS_click.
     * The lower-casing rule reproduces none of these.
     */
    const val VIEWER_TTS_HIGHLIGHT = "Viewer_TTS_highlight"
    const val VIEWER_TTS_PREV = "Viewer_TTS_prev"
    const val VIEWER_TTS_PLAY = "Viewer_TTS_play"
    const val VIEWER_TTS_PAUSE = "Viewer_TTS_pause"
    const val VIEWER_TTS_NEXT = "Viewer_TTS_next"
    const val VIEWER_TTS_SPEED = "Viewer_TTS_speed"
    const val VIEWER_TTS_SLEEPTIMER = "Viewer_TTS_sleeptimer"
    const val VIEWER_TTS_BOOKMARK = "Viewer_TTS_bookmark"
    const val VIEWER_TTS_SETTINGS = "Viewer_TTS_settings"
    const val VIEWER_TTS_END = "Viewer_TTS_end"
    const val VIEWER_TTS_CLICK = "Viewer_TTS_click"
    const val VIEWER_TTS_VOICE_DETAIL_CLICK ="Viewer_TTS_voice_detail_click"
    const val VIEWER_TTS_VOICE_DETAIL_TTS_CLICK ="Viewer_TTS_voice_detail_TTS_click"
    const val VIEWER_TTS_VOICE_DETAIL_AITTS_CLICK ="Viewer_TTS_voice_detail_AITTS_click"
    /**
     * The value has an upper-case P, Viewer_TTS_read_Parentheses_click, so it matches only when
     * compared with that exact casing.
     */
    const val VIEWER_TTS_READ_PARENTHESES_CLICK = "Viewer_TTS_read_Parentheses_click"
    const val VIEWER_TTS_ERROR_REPORT_CLICK = "Viewer_TTS_error_report_click"
    /**
     * The identifier has two underscores between TTS and DOWNLOAD, but the value has one:
     * Viewer_TTS_download_click. Callers must spell the identifier as declared, while anything
     * comparing values sees the single-underscore form.
     */
    const val VIEWER_TTS__DOWNLOAD_CLICK = "Viewer_TTS_download_click"

    /**
     * The capture and bottom-info constants and the whole Viewer_TTS_ group also start with
     * Viewer_. A startsWith("Viewer_") check therefore covers all of them together with this
     * block, and none of the Previewer_ values.
     */
    const val VIEWER_OPEN = "Viewer_open"
    const val VIEWER_SAME_TIME = "Viewer_same_time"
    const val VIEWER_SEARCH_OPEN = "Viewer_search_open"
    const val VIEWER_SEARCH_SEARCH_CLICK = "Viewer_search_search_click"
    const val VIEWER_CHAPTER_CLICK = "Viewer_chapter_click"
    const val VIEWER_CHAPTER_LIST_CLICK = "Viewer_chapter_list_click"
    const val VIEWER_MYSETTINGS_CLICK = "Viewer_mysettings_click"
    const val VIEWER_VIEWER_SETTINGS_CLICK = "Viewer_viewer_settings_click"
    const val VIEWER_CHAPTER_CONTENTS_DETAIL_CLICK = "Viewer_chapter_contents_detail_click"
    const val VIEWER_STYLE_SETTINGS_CLICK = "Viewer_style_settings_click"
    const val VIEWER_STYLE_DETAIL_CLICK = "Viewer_style_detail_click"
    const val VIEWER_VIEWER_DETAIL_CLICK = "Viewer_viewer_detail_click"
    /**
     * VIEWER_MENUBOX_SEARCH_BOOK_CLICK and VIEWER_SEARCH_BOOK_CLICK differ only by the menubox
     * segment. VIEWER_SEARCH_BOOK_SEARCH_CLICK extends the second with another search segment, so
     * all three need exact comparison.
     */
    const val VIEWER_MENUBOX_SEARCH_BOOK_CLICK = "Viewer_menubox_search_book_click"
    const val VIEWER_SEARCH_BOOK_CLICK = "Viewer_search_book_click"
    const val VIEWER_SEARCH_BOOK_SEARCH_CLICK = "Viewer_search_book_search_click"
    const val VIEWER_BOOKMARK_CLICK = "Viewer_bookmark_click"
    const val VIEWER_NOTES_MEMO_COMPLETE = "Viewer_notes_memo_complete"
    const val VIEWER_HIGHLIGHT_COMPLETE = "Viewer_highlight_complete"
    const val VIEWER_REVIEW_CLICK = "Viewer_review_click"
    const val VIEWER_NOTES_CLICK = "Viewer_notes_click"
    const val VIEWER_NOTES_DETAIL_LIST_CLICK = "Viewer_notes_detail_list_click"
    const val VIEWER_NOTES_DETAIL_LIST_VIEWER_MOVE_CLICK = "Viewer_notes_detail_list_viewer_move_click"
    const val VIEWER_NOTES_DETAIL_LIST_MORE_CLICK = "Viewer_notes_detail_list_more_click"
    const val VIEWER_NOTES_DETAIL_SORT_CLICK = "Viewer_notes_detail_sort_click"
    const val VIEWER_NOTES_DETAIL_3DOTS_CLICK = "Viewer_notes_detail_3dots_click"
    /**
     * This Viewer_notes_ value is distinct from VIEWER_POPULAR_HIGHLIGHT_SAVE a few lines down.
     * Both end in popular_highlight_save, but only this one has the notes_ segment.
     */
    const val VIEWER_NOTES_POPULAR_HIGHLIGHT_SAVE = "Viewer_notes_popular_highlight_save"
    const val VIEWER_NOTIFICATION_DETAIL_CLICK = "Viewer_notification_detail_click"
    const val VIEWER_SEARCH_DICTIONARY_CLICK = "Viewer_search_dictionary_click"
    const val VIEWER_POPULAR_HIGHLIGHT_CLICK = "Viewer_popular_highlight_click"
    const val VIEWER_POPULAR_HIGHLIGHT_SAVE = "Viewer_popular_highlight_save"
    const val VIEWER_POPULAR_HIGHLIGHT_LIST = "Viewer_popular_highlight_list"
    const val VIEWER_CLOSE_CLICK = "Viewer_close_click"
    const val VIEWER_NEXT_SERIES_POPUP = "Viewer_next_series_popup"
    const val VIEWER_CONTENTS_ERROR_REPORT_CLICK = "Viewer_contents_error_report_click"


    /**
     * HIGHLIGHT_ and POPULAR_HIGHLIGHT_ pair up one for one on the four share and edit endings.
     * Only the Popular_ form has the TTS play constants. Because
     * Popular_highlight_text_share_click does not start with Highlight_, a Highlight_ prefix check
     * matches only the first four.
     */
    const val HIGHLIGHT_TEXT_SHARE_CLICK = "Highlight_text_share_click"
    const val HIGHLIGHT_IMAGE_SHARE_CLICK = "Highlight_image_share_click"
    const val HIGHLIGHT_IMAGE_EDIT_DOWNLOAD_CLICK = "Highlight_image_edit_download_click"
    const val HIGHLIGHT_IMAGE_EDIT_SHARE_CLICK = "Highlight_image_edit_share_click"
    const val POPULAR_HIGHLIGHT_TEXT_SHARE_CLICK = "Popular_highlight_text_share_click"
    const val POPULAR_HIGHLIGHT_IMAGE_SHARE_CLICK = "Popular_highlight_image_share_click"
    const val POPULAR_HIGHLIGHT_IMAGE_EDIT_DOWNLOAD_CLICK = "Popular_highlight_image_edit_download_click"
    const val POPULAR_HIGHLIGHT_IMAGE_EDIT_SHARE_CLICK = "Popular_highlight_image_edit_share_click"
    const val POPULAR_HIGHLIGHT_TTS_PLAY_ALL_CLICK = "Popular_highlight_TTS_play_all_click"
    const val POPULAR_HIGHLIGHT_TTS_PLAY_LIST_CLICK = "Popular_highlight_TTS_play_list_click"

    const val DETAIL_DOWNLOAD_CLICK = "Detail_download_click"
    const val DETAIL_LIKING_CLICK = "Detail_liking_click"
    const val DETAIL_PLAYNOW_CLICK = "Detail_playnow_click"
    const val DETAIL_YOUTUBE_CLICK = "Detail_youtube_click"
    const val DETAIL_SERIES_CLICK = "Detail_series_click"
    const val DETAIL_INFORMATION_CLICK = "Detail_information_click"
    const val DETAIL_RECOMMENDATION_CLICK = "Detail_recommendation_click"
    const val DETAIL_PAPERBOOK_CLICK = "Detail_paperbook_click"
    const val DETAIL_PAPERBOOK_TRY_CLICK = "Detail_paperbook_try_click"
    const val DETAIL_MEMBERSHIP_CLICK = "Detail_membership_click"
    const val DETAIL_SHARE_TRY_CLICK = "Detail_share_try_click"
    const val DETAIL_CHALLENGE_BADGE_CLICK = "Detail_challenge_badge_click"
    const val DETAIL_CONVER_CONTENTS_CLICK = "Detail_conver_contents_click"
    const val DETAIL_PUBLISHER_CLICK = "Detail_publisher_click"
    const val DETAIL_ZZIM_CLICK = "Detail_zzim_click"
    const val DETAIL_SHARE_CHANNEL_CLICK = "Detail_share_channel_click"
    /**
     * These two values end in _play rather than _click. The w variant differs only by the inserted
     * _w_ segment, so Detail_view_chapter_play is not a prefix of Detail_view_w_chapter_play.
     */
    const val DETAIL_VIEW_CHAPTER_PLAY = "Detail_view_chapter_play"
    const val DETAIL_LIST_CHAPTER_REVIEW_CLICK = "Detail_list_chapter_review_click"
    const val DETAIL_VIEW_W_CHAPTER_PLAY = "Detail_view_w_chapter_play"
    const val DETAIL_DOWNLOAD_CHAPTER_CLICK = "Detail_download_chapter_click"
    const val DETAIL_FAMILY_CLICK = "Detail_family_click"
    const val DETAIL_PLAY_HISTORY_BANNER_CLICK = "Detail_play_history_banner_click"
    const val DETAIL_PLAY_HISTORY_STATUS_CLICK = "Detail_play_history_status_click"
    const val DETAIL_PLAY_HISTORY_STAR_COMPLETE = "Detail_play_history_star_complete"
    const val DETAIL_PLAY_HISTORY_STATUS_COMPLETE = "Detail_play_history_status_complete"
    const val DETAIL_PLAY_HISTORY_IMAGE_DOWNLOAD_CLICK = "Detail_play_history_image_download_click"
    const val DETAIL_PLAY_HISTORY_IMAGE_SHARE_CLICK = "Detail_play_history_image_share_click"
    const val DETAIL_STAR_COMPLETE = "Detail_star_complete"
    const val DETAIL_REVIEW_COMPLETE = "Detail_review_complete"
    const val DETAIL_REPLY_COMPLETE = "Detail_reply_complete"
    const val DETAIL_REVIEWPAGE_PROFILE_CLICK = "Detail_reviewpage_profile_click"
    const val DETAIL_REVIEWPAGE_LIKE_CLICK = "Detail_reviewpage_like_click"
    const val DETAIL_REVIEWPAGE_REPLY_CLICK = "Detail_reviewpage_reply_click"
    const val DETAIL_REVIEWPAGE_WRITE_CLICK = "Detail_reviewpage_write_click"
    const val DETAIL_REVIEWPAGE_SORT_CLICK = "Detail_reviewpage_sort_click"
    const val DETAIL_REVIEWPAGE_MYREVIEW_CLICK = "Detail_reviewpage_myreview_click"
    const val DETAIL_REVIEW_WRITE_CLICK = "Detail_review_write_click"
    const val DETAIL_REVIEW_VIEWMORE_CLICK = "Detail_review_viewmore_click"

    /**
     * After Web_, this value keeps an upper-case M in Main, so it does not follow the
     * lower-case-after-the-first-letter rule. It also shares no prefix with the Main_ values.
     */
    const val WEB_MAIN_E_MEMBERSHIP_BANNER_CLICK = "Web_Main_e_membership_banner_click"
    const val WEB_DETAIL_CHAPTER_PLAY_MEMBERSHIP_ALER_VIEW = "Web_detail_chapter_play_membership_aler_view"
    const val WEB_DETAIL_COVER_MEMBERSHIP_ALERT_VIEW = "Web_detail_cover_membership_alert_view"
    const val WEB_SUBSCRIPTION_PAGE_VIEW = "Web_subscription_page_view"
    const val WEB_SUBSCRIPTION_TRY_CLICK = "Web_subscription_try_click"
    /**
     * SUBSCRIPTION_TRY_CLICK and WEB_SUBSCRIPTION_TRY_CLICK differ only by the Web_ prefix, so a
     * Subscription_ prefix check misses the web form. SUBSCRIPTION_TRY_PAYTYPE_CLICK shares
     * Subscription_try_ with this one and needs exact comparison to be told apart.
     */
    const val SUBSCRIPTION_TRY_CLICK = "Subscription_try_click"
    const val SUBSCRIPTION_TRY_PAYTYPE_CLICK = "Subscription_try_paytype_click"
    const val WELMELIX_PLAY_CLICK = "Welmelix_play_click"
    const val WELMELIX_DOWNLOAD_CLICK = "Welmelix_download_click"

    /**
     * Here the words same_time come first, Same_time_player. The Lorsavio_, Previewer_, Viewer_
     * and Tutorial_ same-time values put them at the end.
     */
    const val SAME_TIME_PLAYER = "Same_time_player"

    const val TUTORIAL_SAME_TIME = "Tutorial_same_time"

    const val SEARCH_DETAIL_VIEWTYPE_CLICK = "Search_detail_viewtype_click"

    /**
     * These are the only Navi_ values. MAIN_TAB_CLICK, MAIN_BRAND_TAB_CLICK and the letter blocks'
     * tab_click constants are unrelated strings under the Main_ prefix.
     */
    const val NAVI_TAB_HOME_CLICK = "Navi_tab_home_click"
    const val NAVI_TAB_SEARCH_CLICK = "Navi_tab_search_click"
    const val NAVI_TAB_LIBRARY_CLICK = "Navi_tab_library_click"

    /**
     * The contents_ values here share Mylibrary_contents_, and Mylibrary_contents_alignment_click
     * differs from the option variant only by _option_. MYLIBRARY_COMPLETE_CLICK and
     * MYLIBRARY_COMPLETE_CONTENTS_CLICK share Mylibrary_complete_. Filters should compare whole
     * values.
     */
    const val MYLIBRARY_CLICK = "Mylibrary_click"
    const val MYLIBRARY_RECENT_CONTENTS_CLICK = "Mylibrary_recent_contents_click"
    const val MYLIBRARY_COMPLETE_CLICK = "Mylibrary_complete_click"
    const val MYLIBRARY_ZZIM_CONTENTS_CLICK = "Mylibrary_zzim_contents_click"
    const val MYLIBRARY_DOWNLOAD_CONTENTS_CLICK = "Mylibrary_download_contents_click"
    const val MYLIBRARY_PURCHASE_CONTENTS_CLICK = "Mylibrary_purchase_contents_click"
    const val MYLIBRARY_COMPLETE_CONTENTS_CLICK = "Mylibrary_complete_contents_click"
    const val MYLIBRARY_ALLTIME100_BANNER_CLICK = "Mylibrary_alltime100_banner_click"
    const val MYLIBRARY_CONTENTS_TYPE_CLICK = "Mylibrary_contents_type_click"
    const val MYLIBRARY_CONTENTS_ALIGNMENT_CLICK = "Mylibrary_contents_alignment_click"
    const val MYLIBRARY_CONTENTS_ALIGNMENT_OPTION_CLICK = "Mylibrary_contents_alignment_option_click"
    const val MYLIBRARY_CONTENTS_DETAIL_CLICK = "Mylibrary_contents_detail_click"

    /**
     * The Lorsavio_cancel_ events include both LORSAVIO_CANCEL_COMPLETE_CLICK and
     * LORSAVIO_CANCEL_COMPLETE. These are different strings and are sent as separate events.
     */
    const val LORSAVIO_CANCEL_DEFENCE_CLICK = "Lorsavio_cancel_defence_click"
    const val LORSAVIO_CANCEL_DEFENCE_GET_DISCOUNT_CLICK = "Lorsavio_cancel_defence_get_discount_click"
    const val LORSAVIO_CANCEL_FAMILYMEMBERSHIP_CLICK = "Lorsavio_cancel_familymembership_click"
    const val LORSAVIO_CANCEL_COMPLETE_CLICK = "Lorsavio_cancel_complete_click"
    const val LORSAVIO_CANCEL_COMINGSOON_CLICK = "Lorsavio_cancel_comingsoon_click"
    /**
     * Every value in this cancel group starts with Lorsavio_cancel_, including this shortest one.
     * startsWith("Lorsavio_cancel_") therefore matches all seven, while
     * LORSAVIO_FAMILY_INVITE_CLICK and LORSAVIO_COUPON_CLICK fall outside it.
     */
    const val LORSAVIO_CANCEL_CLICK = "Lorsavio_cancel_click"
    const val LORSAVIO_CANCEL_COMPLETE = "Lorsavio_cancel_complete"
    const val LORSAVIO_FAMILY_INVITE_CLICK = "Lorsavio_family_invite_click"

    /**
     * Only these two values start with Download_. Other download constants, such as
     * DETAIL_DOWNLOAD_CLICK and PLAYER_DOWNLOAD_CLICK, put the word after their own prefix.
     */
    const val DOWNLOAD_COUNT_COMPLETE = "Download_count_complete"
    const val DOWNLOAD_EXPIRE_POPUP_BUTTON_CLICK = "Download_expire_popup_button_click"

    /**
     * The two Store_ratings_popup_ values end in _view and _close, not _click. They share
     * Store_ratings_popup_ as their common prefix.
     */
    const val STORE_RATINGS_POPUP_VIEW = "Store_ratings_popup_view"
    const val STORE_RATINGS_POPUP_CLOSE = "Store_ratings_popup_close"

    /**
     * This is declared apart from LORSAVIO_SETTINGS_CLICK and LORSAVIO_SETTINGS_SAME_TIME, but
     * shares their Lorsavio_settings_ prefix. It ends in neither _click nor _same_time.
     */
    const val LORSAVIO_SETTINGS_NOTIFICATION = "Lorsavio_settings_notification"

    /**
     * The value is entirely lower case, widget_activated, like the mini_ group. Capitalized forms
     * such as Widget_activated do not equal it under case-sensitive comparison.
     */
    const val WIDGET_ACTIVATED = "widget_activated"
}
