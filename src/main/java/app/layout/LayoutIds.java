/*
 * Builds one static table from layout tag strings to integer layout resource ids, in a static
 * initializer the JVM runs once when the class is first initialized. Each tag is a resource folder
 * name, a slash, a layout name and a "_0" suffix. Most entries arrive two at a time through
 * StringUtils.putPair, which receives an id, the map, a tag, a second id and a second tag. The
 * rest go in through direct put calls that store a boxed Integer under a tag string. Nothing here
 * reads the table: callers look an id up by its exact tag string.
 */
package app.layout;

import java.util.HashMap;

import util.StringUtils;

// Maps data-binding layout tags to their layout resource ids.
public abstract class LayoutIds {
    /**
     * The HashMap is raw, so the compiler checks neither keys nor values. The direct puts below
     * store String keys and Integer values, and a caller must cast what get returns. The 387 is
     * only the starting capacity, and it equals the number of tag strings written in the
     * initializer. HashMap rounds it up to a table of 512 buckets and grows on its own if needed.
     * The field is final, so the reference never changes, but the map itself stays open to put and
     * remove calls from any code.
     */
    public static final HashMap layoutIds = new HashMap(387);

    static {
        // Going by the argument order, each id comes just before the tag it goes with: here
        // 2131558428 goes with "layout/activity_bridge_landing_0" and 2131558429 with
        // "layout/activity_copy_0". Ids never decrease from one entry to the next, so the list
        // follows the ids rather than the alphabet of the tags. A HashMap keeps no order, so this
        // order only matters for reading and editing the list.
        StringUtils.putPair(2131558428, layoutIds, "layout/activity_bridge_landing_0", 2131558429, "layout/activity_copy_0");
        StringUtils.putPair(2131558430, layoutIds, "layout/activity_crop_profile_0", 2131558431, "layout/activity_dialog_0");
        // Ids are not contiguous: 2131558434 is skipped between these two, and 2131558436,
        // 2131558437 and 2131558439 are skipped around the next call. An id with no tag here
        // cannot be reached through this map, so making a layout id reachable means adding its tag
        // and id as an entry.
        StringUtils.putPair(2131558433, layoutIds, "layout/activity_main_0", 2131558435, "layout/activity_off_line_0");
        StringUtils.putPair(2131558438, layoutIds, "layout/activity_splash_0", 2131558440, "layout/activity_viewer_0");
        // The bottom_sheet tags begin here. Every key carries a folder prefix and the "_0" suffix,
        // and HashMap matches keys with String.equals. A lookup with just
        // "bottom_dialog_smart_rate", or with a different suffix, therefore returns null.
        StringUtils.putPair(2131558441, layoutIds, "layout/bottom_dialog_smart_rate_0", 2131558442, "layout/bottom_sheet_button_0");
        StringUtils.putPair(2131558443, layoutIds, "layout/bottom_sheet_category_0", 2131558444, "layout/bottom_sheet_clip_list_0");
        StringUtils.putPair(2131558445, layoutIds, "layout/bottom_sheet_coach_0", 2131558446, "layout/bottom_sheet_coach_horizontal_0");
        StringUtils.putPair(2131558447, layoutIds, "layout/bottom_sheet_content_share_0", 2131558448, "layout/bottom_sheet_detail_popup_audiobook_0");
        StringUtils.putPair(2131558449, layoutIds, "layout/bottom_sheet_detail_popup_ebook_0", 2131558450, "layout/bottom_sheet_detail_popup_klass_0");
        StringUtils.putPair(2131558451, layoutIds, "layout/bottom_sheet_detail_tutorial_0", 2131558452, "layout/bottom_sheet_epub_search_content_0");
        StringUtils.putPair(2131558453, layoutIds, "layout/bottom_sheet_epub_settings_0", 2131558454, "layout/bottom_sheet_epub_tts_listening_setting_0");
        StringUtils.putPair(2131558455, layoutIds, "layout/bottom_sheet_epub_tts_sleep_timer_0", 2131558456, "layout/bottom_sheet_filter_0");
        StringUtils.putPair(2131558457, layoutIds, "layout/bottom_sheet_highlight_more_text_0", 2131558458, "layout/bottom_sheet_hot_highlight_0");
        StringUtils.putPair(2131558459, layoutIds, "layout/bottom_sheet_library_tutorial_0", 2131558460, "layout/bottom_sheet_middle_filter_0");
        StringUtils.putPair(2131558461, layoutIds, "layout/bottom_sheet_my_welaaa_sort_0", 2131558462, "layout/bottom_sheet_personalize_0");
        StringUtils.putPair(2131558463, layoutIds, "layout/bottom_sheet_play_list_0", 2131558464, "layout/bottom_sheet_profile_change_0");
        StringUtils.putPair(2131558465, layoutIds, "layout/bottom_sheet_promo_vis_0", 2131558466, "layout/bottom_sheet_reading_record_0");
        StringUtils.putPair(2131558467, layoutIds, "layout/bottom_sheet_reading_record_share_0", 2131558468, "layout/bottom_sheet_reading_record_update_status_0");
        StringUtils.putPair(2131558469, layoutIds, "layout/bottom_sheet_service_expired_0", 2131558470, "layout/bottom_sheet_share_by_image_0");
        StringUtils.putPair(2131558471, layoutIds, "layout/bottom_sheet_sort_0", 2131558472, "layout/bottom_sheet_theme_mode_0");
        // One call can span two name groups: its first tag is the last bottom_sheet entry and its
        // second is the first cell entry. Between them the eight ids 2131558474 through 2131558481
        // have no tag in this table.
        StringUtils.putPair(2131558473, layoutIds, "layout/bottom_sheet_welaaa_zone_start_0", 2131558482, "layout/cell_badge_audio_book_0");
        StringUtils.putPair(2131558483, layoutIds, "layout/cell_banner_0", 2131558484, "layout/cell_bottom_info_type_0");
        // Keys must match character for character as written, so a caller has to use
        // "layout/cell_bottom_messsage_0" exactly as it stands here to find this entry.
        StringUtils.putPair(2131558485, layoutIds, "layout/cell_bottom_messsage_0", 2131558486, "layout/cell_calendar_read_0");
        // The same exact-match rule holds for "layout/cell_cancellaction_survey_0": any other
        // spelling is a different key and misses.
        StringUtils.putPair(2131558487, layoutIds, "layout/cell_cancellaction_survey_0", 2131558488, "layout/cell_category_0");
        StringUtils.putPair(2131558489, layoutIds, "layout/cell_category_age_0", 2131558490, "layout/cell_category_chip_0");
        StringUtils.putPair(2131558491, layoutIds, "layout/cell_category_filter_0", 2131558492, "layout/cell_category_global_0");
        StringUtils.putPair(2131558493, layoutIds, "layout/cell_category_hot_kids_0", 2131558494, "layout/cell_category_main_0");
        StringUtils.putPair(2131558495, layoutIds, "layout/cell_category_middle_0", 2131558496, "layout/cell_category_search_0");
        StringUtils.putPair(2131558497, layoutIds, "layout/cell_challenge_badge_0", 2131558498, "layout/cell_challenge_header_0");
        StringUtils.putPair(2131558499, layoutIds, "layout/cell_challenge_history_0", 2131558500, "layout/cell_challenge_history_badge_0");
        StringUtils.putPair(2131558501, layoutIds, "layout/cell_challenge_my_review_0", 2131558502, "layout/cell_challenge_review_0");
        StringUtils.putPair(2131558503, layoutIds, "layout/cell_challenge_this_month_history_0", 2131558504, "layout/cell_challenge_thumbnail_back_0");
        StringUtils.putPair(2131558505, layoutIds, "layout/cell_challenge_thumbnail_front_0", 2131558506, "layout/cell_challenge_today_play_time_0");
        StringUtils.putPair(2131558507, layoutIds, "layout/cell_chapter_ebook_0", 2131558508, "layout/cell_chapter_play_0");
        StringUtils.putPair(2131558509, layoutIds, "layout/cell_chapter_title_0", 2131558510, "layout/cell_coach_guide_0");
        StringUtils.putPair(2131558511, layoutIds, "layout/cell_coach_guide_text_horizontal_0", 2131558512, "layout/cell_content_0");
        StringUtils.putPair(2131558513, layoutIds, "layout/cell_content_activity_0", 2131558514, "layout/cell_content_curation_0");
        StringUtils.putPair(2131558515, layoutIds, "layout/cell_content_hot_0", 2131558516, "layout/cell_content_hot_kids_0");
        StringUtils.putPair(2131558517, layoutIds, "layout/cell_content_hot_vertical_0", 2131558518, "layout/cell_content_hot_vertical_kids_0");
        StringUtils.putPair(2131558519, layoutIds, "layout/cell_content_kids_0", 2131558520, "layout/cell_content_search_0");
        StringUtils.putPair(2131558521, layoutIds, "layout/cell_content_search_single_0", 2131558522, "layout/cell_cover_title_0");
        StringUtils.putPair(2131558523, layoutIds, "layout/cell_cover_title_with_message_0", 2131558524, "layout/cell_curation_0");
        StringUtils.putPair(2131558525, layoutIds, "layout/cell_curation_kids_0", 2131558526, "layout/cell_detail_ranking_0");
        StringUtils.putPair(2131558527, layoutIds, "layout/cell_detail_recommend_0", 2131558528, "layout/cell_epub_child_hot_highlight_0");
        StringUtils.putPair(2131558529, layoutIds, "layout/cell_epub_child_hot_highlight_detail_0", 2131558530, "layout/cell_epub_child_hot_highlight_more_0");
        StringUtils.putPair(2131558531, layoutIds, "layout/cell_epub_child_record_0", 2131558532, "layout/cell_epub_parent_record_0");
        StringUtils.putPair(2131558533, layoutIds, "layout/cell_epub_search_content_result_0", 2131558534, "layout/cell_epub_sleep_timer_0");
        // 2131558536 is skipped between the two ids of this call.
        StringUtils.putPair(2131558535, layoutIds, "layout/cell_find_header_0", 2131558537, "layout/cell_find_theme_0");
        StringUtils.putPair(2131558538, layoutIds, "layout/cell_font_box_0", 2131558539, "layout/cell_font_default_box_0");
        StringUtils.putPair(2131558540, layoutIds, "layout/cell_horizontal_progress_bar_0", 2131558541, "layout/cell_horizontal_ruler_0");
        StringUtils.putPair(2131558542, layoutIds, "layout/cell_horizontal_title_content_0", 2131558543, "layout/cell_hot_keyword_0");
        StringUtils.putPair(2131558544, layoutIds, "layout/cell_kids_theme_0", 2131558545, "layout/cell_library_tutorial_0");
        StringUtils.putPair(2131558546, layoutIds, "layout/cell_line_banner_0", 2131558547, "layout/cell_main_curation_0");
        StringUtils.putPair(2131558548, layoutIds, "layout/cell_main_footer_0", 2131558549, "layout/cell_main_keyword_0");
        StringUtils.putPair(2131558550, layoutIds, "layout/cell_main_keyword_wide_0", 2131558551, "layout/cell_main_ranking_0");
        StringUtils.putPair(2131558552, layoutIds, "layout/cell_main_recent_0", 2131558553, "layout/cell_main_see_all_0");
        StringUtils.putPair(2131558554, layoutIds, "layout/cell_membership_info_0", 2131558555, "layout/cell_more_button_0");
        StringUtils.putPair(2131558556, layoutIds, "layout/cell_my_category_0", 2131558557, "layout/cell_my_reading_record_0");
        StringUtils.putPair(2131558558, layoutIds, "layout/cell_my_reading_record_header_0", 2131558559, "layout/cell_my_viewer_setting_0");
        StringUtils.putPair(2131558560, layoutIds, "layout/cell_my_welaaa_buy_contents_0", 2131558561, "layout/cell_my_welaaa_clip_download_0");
        StringUtils.putPair(2131558562, layoutIds, "layout/cell_my_welaaa_download_0", 2131558563, "layout/cell_my_welaaa_notice_0");
        StringUtils.putPair(2131558564, layoutIds, "layout/cell_my_welaaa_play_recent_0", 2131558565, "layout/cell_my_welaaa_recommended_0");
        StringUtils.putPair(2131558566, layoutIds, "layout/cell_my_welaaa_section_0", 2131558567, "layout/cell_my_welaaa_zzim_0");
        StringUtils.putPair(2131558568, layoutIds, "layout/cell_offline_clip_list_title_0", 2131558569, "layout/cell_one_line_collection_0");
        StringUtils.putPair(2131558570, layoutIds, "layout/cell_one_line_collection_header_0", 2131558571, "layout/cell_open_source_license_0");
        // 2131558572 has no entry; the previous call ended at 2131558571.
        StringUtils.putPair(2131558573, layoutIds, "layout/cell_play_list_0", 2131558574, "layout/cell_player_caption_0");
        StringUtils.putPair(2131558575, layoutIds, "layout/cell_player_list_audio_0", 2131558576, "layout/cell_player_list_audio_non_member_0");
        StringUtils.putPair(2131558577, layoutIds, "layout/cell_player_list_audio_title_0", 2131558578, "layout/cell_player_list_video_0");
        StringUtils.putPair(2131558579, layoutIds, "layout/cell_profile_bookmark_0", 2131558580, "layout/cell_profile_star_0");
        StringUtils.putPair(2131558581, layoutIds, "layout/cell_read_books_0", 2131558582, "layout/cell_reading_record_0");
        StringUtils.putPair(2131558583, layoutIds, "layout/cell_reading_record_year_0", 2131558584, "layout/cell_reply_0");
        StringUtils.putPair(2131558585, layoutIds, "layout/cell_review_0", 2131558586, "layout/cell_review_label_0");
        StringUtils.putPair(2131558587, layoutIds, "layout/cell_search_history_0", 2131558588, "layout/cell_share_by_image_background_0");
        StringUtils.putPair(2131558589, layoutIds, "layout/cell_share_by_image_background_vertical_divider_0", 2131558590, "layout/cell_share_by_image_camera_0");
        // 2131558592 is skipped here, between the cell_spacer and cell_theme ids.
        StringUtils.putPair(2131558591, layoutIds, "layout/cell_spacer_0", 2131558593, "layout/cell_theme_0");
        StringUtils.putPair(2131558594, layoutIds, "layout/cell_top_100_0", 2131558595, "layout/cell_tts_box_0");
        StringUtils.putPair(2131558596, layoutIds, "layout/cell_tts_box_header_0", 2131558597, "layout/cell_vertical_progress_bar_0");
        StringUtils.putPair(2131558598, layoutIds, "layout/cell_vertical_wheel_picker_0", 2131558599, "layout/cell_viewer_contents_empty_0");
        StringUtils.putPair(2131558600, layoutIds, "layout/cell_viewer_contents_header_0", 2131558601, "layout/cell_viewer_contents_one_depth_0");
        StringUtils.putPair(2131558602, layoutIds, "layout/cell_viewer_contents_two_depth_0", 2131558603, "layout/cell_web_novel_day_0");
        StringUtils.putPair(2131558604, layoutIds, "layout/cell_web_novel_keyword_0", 2131558605, "layout/cell_zzim_promo_banner_0");
        // The dialog tags start at 2131558660, so the 54 ids from 2131558606 to 2131558659 have no
        // tag in this table.
        StringUtils.putPair(2131558660, layoutIds, "layout/dialog_bottom_info_type_0", 2131558661, "layout/dialog_close_non_membership_0");
        // There are more gaps inside the dialog group: 2131558662 to 2131558664, and 2131558666,
        // are absent.
        StringUtils.putPair(2131558665, layoutIds, "layout/dialog_description_0", 2131558667, "layout/dialog_download_expired_0");
        StringUtils.putPair(2131558669, layoutIds, "layout/dialog_epub_viewer_timer_0", 2131558672, "layout/dialog_free_remain_0");
        StringUtils.putPair(2131558673, layoutIds, "layout/dialog_go_in_web_url_0", 2131558674, "layout/dialog_image_view_0");
        StringUtils.putPair(2131558675, layoutIds, "layout/dialog_kakao_sign_in_0", 2131558678, "layout/dialog_main_0");
        StringUtils.putPair(2131558681, layoutIds, "layout/dialog_no_network_0", 2131558682, "layout/dialog_one_button_0");
        StringUtils.putPair(2131558685, layoutIds, "layout/dialog_share_by_image_0", 2131558686, "layout/dialog_three_button_0");
        StringUtils.putPair(2131558687, layoutIds, "layout/dialog_two_button_0", 2131558688, "layout/dialog_two_button_custom_server_0");
        // This call spans the dialog and fragment groups, and the twelve ids from 2131558690 to
        // 2131558701 between them are absent.
        StringUtils.putPair(2131558689, layoutIds, "layout/dialog_vertical_two_button_0", 2131558702, "layout/fragment_aiep_webview_0");
        StringUtils.putPair(2131558703, layoutIds, "layout/fragment_category_status_0", 2131558704, "layout/fragment_challenge_0");
        StringUtils.putPair(2131558705, layoutIds, "layout/fragment_challenge_detail_0", 2131558706, "layout/fragment_challenge_history_0");
        // 2131558707 is skipped, so the ids of fragment_challenge_history and fragment_content are
        // not adjacent.
        StringUtils.putPair(2131558708, layoutIds, "layout/fragment_content_0", 2131558709, "layout/fragment_copy_0");
        StringUtils.putPair(2131558710, layoutIds, "layout/fragment_curation_0", 2131558711, "layout/fragment_detail_0");
        StringUtils.putPair(2131558712, layoutIds, "layout/fragment_detail_chapter_list_0", 2131558713, "layout/fragment_detail_content_0");
        StringUtils.putPair(2131558714, layoutIds, "layout/fragment_detail_info_0", 2131558715, "layout/fragment_detail_recommend_list_0");
        StringUtils.putPair(2131558716, layoutIds, "layout/fragment_detail_review_bottom_0", 2131558717, "layout/fragment_detail_review_leave_0");
        StringUtils.putPair(2131558718, layoutIds, "layout/fragment_detail_review_list_0", 2131558719, "layout/fragment_detail_tab_0");
        StringUtils.putPair(2131558720, layoutIds, "layout/fragment_epub_0", 2131558721, "layout/fragment_epub_bookmark_list_0");
        StringUtils.putPair(2131558722, layoutIds, "layout/fragment_epub_contents_0", 2131558723, "layout/fragment_epub_highlight_list_0");
        StringUtils.putPair(2131558724, layoutIds, "layout/fragment_epub_hot_highlight_list_0", 2131558725, "layout/fragment_epub_main_0");
        StringUtils.putPair(2131558726, layoutIds, "layout/fragment_epub_memo_0", 2131558727, "layout/fragment_epub_record_0");
        StringUtils.putPair(2131558728, layoutIds, "layout/fragment_epub_search_basic_0", 2131558729, "layout/fragment_epub_search_container_0");
        StringUtils.putPair(2131558730, layoutIds, "layout/fragment_epub_search_dictionary_0", 2131558731, "layout/fragment_epub_setting_align_0");
        StringUtils.putPair(2131558732, layoutIds, "layout/fragment_epub_setting_look_0", 2131558733, "layout/fragment_epub_setting_viewer_0");
        StringUtils.putPair(2131558734, layoutIds, "layout/fragment_family_membership_invite_0", 2131558735, "layout/fragment_family_membership_invite_done_0");
        StringUtils.putPair(2131558736, layoutIds, "layout/fragment_family_membership_start_0", 2131558737, "layout/fragment_find_0");
        StringUtils.putPair(2131558738, layoutIds, "layout/fragment_find_password_0", 2131558739, "layout/fragment_integrated_terms_0");
        StringUtils.putPair(2131558740, layoutIds, "layout/fragment_laboratory_0", 2131558741, "layout/fragment_library_0");
        StringUtils.putPair(2131558742, layoutIds, "layout/fragment_line_banner_pager_0", 2131558743, "layout/fragment_main_0");
        StringUtils.putPair(2131558744, layoutIds, "layout/fragment_main_kids_top_banner_0", 2131558745, "layout/fragment_main_rolling_comment_0");
        StringUtils.putPair(2131558746, layoutIds, "layout/fragment_main_top_rolling_banner_0", 2131558747, "layout/fragment_main_view_0");
        StringUtils.putPair(2131558748, layoutIds, "layout/fragment_member_change_password_0", 2131558749, "layout/fragment_member_info_0");
        StringUtils.putPair(2131558750, layoutIds, "layout/fragment_member_secession_0", 2131558751, "layout/fragment_membership_cancellation_defense_0");
        StringUtils.putPair(2131558752, layoutIds, "layout/fragment_membership_cancellation_defense_success_0", 2131558753, "layout/fragment_membership_cancellation_success_0");
        StringUtils.putPair(2131558754, layoutIds, "layout/fragment_membership_cancellation_survey_0", 2131558755, "layout/fragment_membership_cancellation_web_0");
        StringUtils.putPair(2131558756, layoutIds, "layout/fragment_membership_guidance_0", 2131558757, "layout/fragment_membership_join_0");
        StringUtils.putPair(2131558758, layoutIds, "layout/fragment_membership_join_galaxy_common_0", 2131558759, "layout/fragment_membership_join_image_0");
        StringUtils.putPair(2131558760, layoutIds, "layout/fragment_membership_status_0", 2131558761, "layout/fragment_month_kids_pager_0");
        StringUtils.putPair(2131558762, layoutIds, "layout/fragment_month_pager_0", 2131558763, "layout/fragment_my_reading_record_0");
        StringUtils.putPair(2131558764, layoutIds, "layout/fragment_my_reading_record_contents_0", 2131558765, "layout/fragment_my_reading_status_0");
        StringUtils.putPair(2131558766, layoutIds, "layout/fragment_my_reading_status_contents_0", 2131558767, "layout/fragment_my_welaaa_0");
        StringUtils.putPair(2131558768, layoutIds, "layout/fragment_my_welaaa_contents_0", 2131558769, "layout/fragment_offline_0");
        StringUtils.putPair(2131558770, layoutIds, "layout/fragment_offline_epub_0", 2131558771, "layout/fragment_one_line_collection_0");
        StringUtils.putPair(2131558772, layoutIds, "layout/fragment_one_line_collection_viewer_0", 2131558773, "layout/fragment_open_source_license_0");
        // The first tag in this call sorts after the second alphabetically, yet comes first
        // because the list follows the ids, 2131558774 then 2131558775.
        StringUtils.putPair(2131558774, layoutIds, "layout/fragment_welmelix_migration_0", 2131558775, "layout/fragment_payment_webview_0");
        StringUtils.putPair(2131558776, layoutIds, "layout/fragment_pdf_0", 2131558777, "layout/fragment_pdf_contents_0");
        StringUtils.putPair(2131558778, layoutIds, "layout/fragment_pdf_main_0", 2131558779, "layout/fragment_pdf_setting_look_0");
        StringUtils.putPair(2131558780, layoutIds, "layout/fragment_pdf_setting_viewer_0", 2131558781, "layout/fragment_profile_0");
        StringUtils.putPair(2131558782, layoutIds, "layout/fragment_profile_change_0", 2131558783, "layout/fragment_profile_tab_0");
        StringUtils.putPair(2131558784, layoutIds, "layout/fragment_reading_status_monthly_0", 2131558785, "layout/fragment_review_rating_0");
        StringUtils.putPair(2131558786, layoutIds, "layout/fragment_search_contents_0", 2131558787, "layout/fragment_search_main_0");
        StringUtils.putPair(2131558788, layoutIds, "layout/fragment_settings_0", 2131558789, "layout/fragment_share_by_image_0");
        StringUtils.putPair(2131558790, layoutIds, "layout/fragment_sign_in_0", 2131558791, "layout/fragment_sign_up_0");
        StringUtils.putPair(2131558792, layoutIds, "layout/fragment_sign_up_email_0", 2131558793, "layout/fragment_sign_up_social_0");
        // Exact matching applies to "layout/fragment_start_memebership_join_0" as well: a lookup
        // with a differently spelled key misses and gets null.
        StringUtils.putPair(2131558794, layoutIds, "layout/fragment_start_memebership_join_0", 2131558795, "layout/fragment_this_month_pager_0");
        StringUtils.putPair(2131558796, layoutIds, "layout/fragment_today_kids_0", 2131558797, "layout/fragment_total_banner_0");
        StringUtils.putPair(2131558798, layoutIds, "layout/fragment_tutorial_0", 2131558799, "layout/fragment_tutorial_image_0");
        StringUtils.putPair(2131558800, layoutIds, "layout/fragment_verification_webview_0", 2131558801, "layout/fragment_webview_0");
        // This call spans the fragment and layout_ groups, with 2131558803 and 2131558804 absent
        // between them.
        StringUtils.putPair(2131558802, layoutIds, "layout/fragment_zzim_0", 2131558805, "layout/layout_bottom_controller_0");
        StringUtils.putPair(2131558806, layoutIds, "layout/layout_category_header_0", 2131558807, "layout/layout_category_hot_0");
        StringUtils.putPair(2131558808, layoutIds, "layout/layout_category_main_0", 2131558809, "layout/layout_category_status_content_0");
        StringUtils.putPair(2131558810, layoutIds, "layout/layout_category_top_100_0", 2131558811, "layout/layout_contents_cover_0");
        StringUtils.putPair(2131558812, layoutIds, "layout/layout_curation_header_0", 2131558813, "layout/layout_custom_tooltip_0");
        StringUtils.putPair(2131558814, layoutIds, "layout/layout_detail_category_0", 2131558815, "layout/layout_detail_contents_image_0");
        StringUtils.putPair(2131558816, layoutIds, "layout/layout_detail_info_0", 2131558817, "layout/layout_detail_reading_banner_type_a_0");
        StringUtils.putPair(2131558818, layoutIds, "layout/layout_detail_reading_banner_type_b_0", 2131558819, "layout/layout_detail_reading_banner_type_c_0");
        // 2131558821 is skipped between these two ids.
        StringUtils.putPair(2131558820, layoutIds, "layout/layout_detail_reading_banner_type_finished_0", 2131558822, "layout/layout_edit_mode_0");
        StringUtils.putPair(2131558823, layoutIds, "layout/layout_filter_0", 2131558824, "layout/layout_library_category_0");
        StringUtils.putPair(2131558825, layoutIds, "layout/layout_library_challenge_banner_0", 2131558826, "layout/layout_library_content_section_0");
        StringUtils.putPair(2131558827, layoutIds, "layout/layout_library_reading_banner_0", 2131558828, "layout/layout_library_record_0");
        StringUtils.putPair(2131558829, layoutIds, "layout/layout_main_highlight_0", 2131558830, "layout/layout_main_tab_0");
        StringUtils.putPair(2131558831, layoutIds, "layout/layout_membership_info_0", 2131558832, "layout/layout_membership_info_conversion_0");
        StringUtils.putPair(2131558833, layoutIds, "layout/layout_membership_info_pause_0", 2131558834, "layout/layout_my_read_content_0");
        StringUtils.putPair(2131558835, layoutIds, "layout/layout_my_reading_status_history_0", 2131558836, "layout/layout_my_reading_status_most_action_0");
        // 2131558838 and 2131558839 are absent between these two ids.
        StringUtils.putPair(2131558837, layoutIds, "layout/layout_my_welaaa_alert_0", 2131558840, "layout/layout_my_welaaa_membership_banner_0");
        // 2131558841 is absent before this call, and "layout/layout_play_spped_0" must be looked
        // up exactly as written.
        StringUtils.putPair(2131558842, layoutIds, "layout/layout_my_welaaa_section_0", 2131558843, "layout/layout_play_spped_0");
        StringUtils.putPair(2131558844, layoutIds, "layout/layout_rating_bar_0", 2131558845, "layout/layout_reading_cover_second_type_a_0");
        StringUtils.putPair(2131558846, layoutIds, "layout/layout_reading_cover_second_type_b_0", 2131558847, "layout/layout_reading_cover_third_type_a_0");
        StringUtils.putPair(2131558848, layoutIds, "layout/layout_reading_cover_third_type_b_0", 2131558849, "layout/layout_reading_history_0");
        StringUtils.putPair(2131558850, layoutIds, "layout/layout_reading_record_detail_0", 2131558851, "layout/layout_search_header_0");
        StringUtils.putPair(2131558852, layoutIds, "layout/layout_search_history_0", 2131558853, "layout/layout_search_hot_keyword_0");
        // From here a few entries are stored with plain put calls, which show the shape of an
        // entry: the key is the full tag string and the value is the boxed id. For example,
        // get("layout/layout_search_no_result_0") yields 2131558854. Integer.valueOf caches only
        // small values, so each of these large ids gets its own Integer object, and callers should
        // compare with equals or unbox. For a tag not in the map, get returns null, and unboxing
        // that null into an int throws NullPointerException, so a caller must check first.
        layoutIds.put("layout/layout_search_no_result_0", Integer.valueOf(2131558854));
        // The id is boxed once and kept in num, so the next two puts share a single Integer object
        // under both keys.
        Integer num = Integer.valueOf(2131558855);
        layoutIds.put("layout/layout_sleep_timer_0", num);
        // The "layout-land/" key is the landscape folder variant of the same layout, and it maps
        // to the same id, 2131558855, as the "layout/" key above. A lookup with either folder
        // prefix therefore gives one id. It is the only tag here whose folder is not plain
        // "layout/".
        layoutIds.put("layout-land/layout_sleep_timer_0", num);
        // This single entry, 2131558856, is also stored directly rather than in a pair.
        layoutIds.put("layout/layout_usage_bar_0", Integer.valueOf(2131558856));
        // The pairwise calls resume with 2131558857 and 2131558858, keeping the rising id order
        // after the direct puts.
        StringUtils.putPair(2131558857, layoutIds, "layout/layout_usage_bar_lorsavio_0", 2131558858, "layout/layout_viewer_alert_0");
        // The second id here jumps from 2131558859 to 2131558943: the 83 ids between have no tag
        // in this table. The snackbar tags begin with this second id.
        StringUtils.putPair(2131558859, layoutIds, "layout/layout_viewer_bottom_menu_0", 2131558943, "layout/snackbar_icon_0");
        // Sixteen ids, 2131558945 through 2131558960, are absent before the view tags start at
        // 2131558961.
        StringUtils.putPair(2131558944, layoutIds, "layout/snackbar_welaaa_0", 2131558961, "layout/view_badge_main_0");
        StringUtils.putPair(2131558962, layoutIds, "layout/view_badge_lorsavio_0", 2131558963, "layout/view_challenge_badge_0");
        StringUtils.putPair(2131558964, layoutIds, "layout/view_challenge_banner_0", 2131558965, "layout/view_challenge_category_0");
        StringUtils.putPair(2131558966, layoutIds, "layout/view_check_text_0", 2131558967, "layout/view_circle_0");
        StringUtils.putPair(2131558968, layoutIds, "layout/view_detail_footer_0", 2131558969, "layout/view_epub_chip_0");
        StringUtils.putPair(2131558970, layoutIds, "layout/view_epub_color_selection_box_0", 2131558971, "layout/view_epub_popup_menu_container_0");
        StringUtils.putPair(2131558972, layoutIds, "layout/view_epub_tab_0", 2131558973, "layout/view_epub_text_selection_box_large_0");
        StringUtils.putPair(2131558974, layoutIds, "layout/view_epub_text_selection_box_small_0", 2131558975, "layout/view_epub_value_controller_0");
        // 2131558977 is skipped between these two ids.
        StringUtils.putPair(2131558976, layoutIds, "layout/view_guide_popup_0", 2131558978, "layout/view_horizontal_progress_0");
        StringUtils.putPair(2131558979, layoutIds, "layout/view_horizontal_ruler_0", 2131558980, "layout/view_lab_banner_0");
        StringUtils.putPair(2131558981, layoutIds, "layout/view_main_0", 2131558982, "layout/view_main_banner_0");
        StringUtils.putPair(2131558983, layoutIds, "layout/view_main_category_0", 2131558984, "layout/view_main_category_age_0");
        StringUtils.putPair(2131558985, layoutIds, "layout/view_main_curation_0", 2131558986, "layout/view_main_curation_list_0");
        StringUtils.putPair(2131558987, layoutIds, "layout/view_main_custom_tab_0", 2131558988, "layout/view_main_highlight_0");
        StringUtils.putPair(2131558989, layoutIds, "layout/view_main_hot_0", 2131558990, "layout/view_main_hot_kids_0");
        StringUtils.putPair(2131558991, layoutIds, "layout/view_main_keyword_0", 2131558992, "layout/view_main_kids_tab_0");
        StringUtils.putPair(2131558993, layoutIds, "layout/view_main_kids_theme_0", 2131558994, "layout/view_main_kids_top_banner_0");
        StringUtils.putPair(2131558995, layoutIds, "layout/view_main_month_0", 2131558996, "layout/view_main_my_reading_banner_0");
        StringUtils.putPair(2131558997, layoutIds, "layout/view_main_personalize_0", 2131558998, "layout/view_main_personalize_header_0");
        StringUtils.putPair(2131558999, layoutIds, "layout/view_main_recent_play_0", 2131559000, "layout/view_main_tab_0");
        StringUtils.putPair(2131559001, layoutIds, "layout/view_main_theme_0", 2131559002, "layout/view_main_today_kids_0");
        StringUtils.putPair(2131559003, layoutIds, "layout/view_main_top_100_0", 2131559004, "layout/view_main_type_0");
        StringUtils.putPair(2131559005, layoutIds, "layout/view_main_web_novel_keyword_0", 2131559006, "layout/view_main_web_novel_week_0");
        StringUtils.putPair(2131559007, layoutIds, "layout/view_monthly_calendar_0", 2131559008, "layout/view_profile_sort_tab_0");
        StringUtils.putPair(2131559009, layoutIds, "layout/view_review_0", 2131559010, "layout/view_review_header_default_0");
        StringUtils.putPair(2131559011, layoutIds, "layout/view_review_header_profile_0", 2131559012, "layout/view_rolling_banner_0");
        StringUtils.putPair(2131559013, layoutIds, "layout/view_rolling_comment_0", 2131559014, "layout/view_this_month_0");
        // The last id, 2131559015, goes in alone with a direct put. HashMap put replaces any
        // earlier value for an equal key, so if a tag appeared twice in the list, lookups would
        // see the id written later. The JVM's class-initialization lock makes every write in this
        // block visible to any thread that then uses the class. HashMap has no locking of its own,
        // so that guarantee covers only these initial writes.
        layoutIds.put("layout/view_two_badge_lorsavio_0", Integer.valueOf(2131559015));
    }
}
