/*
 * Shared constants for the epub package: bundle and intent keys, a loopback host and default port,
 * table names, bookmark and highlight limits, a log tag and the epub root folder name.
 */
package kr.co.quasanex.youngkangapp.epub

const val KEY_ANCHOR_TAB = "key_anchor_tab"
const val KEY_BOTTOM_TAB = "key_bottom_tab"

const val KEY_CONTENT_ITEM = "key_content_item"
const val KEY_FILE_PATH = "key_file_path"
/**
 * Keys are matched exactly, so the capital S in this value is part of the key.
 */
const val KEY_IS_SHOW_SHARE = "key_is_show_Share"
const val KEY_BOOK_ID = "key_book_id"
const val KEY_CHAPTER_TITLE = "key_chapter_title"
const val KEY_LINK = "key_link"
const val KEY_LOG_TYPE = "key_log_type"

const val KEY_SORT_BY = "key_sort_by"
const val KEY_WHICH = "key_which"
const val KEY_URL = "key_url"
const val KEY_TOTAL_PERCENT = "key_total_percent"

const val KEY_IS_SHOW_HEADER_VIEW = "key_is_show_header_view"

const val KEY_HIGHLIGHT_ID = "key_highlight_id"
const val KEY_SEARCH_KEYWORD = "key_search_keyword"
const val KEY_CONTENT_ID = "key_content_id"
const val KEY_RESULT = "key_result"
const val KEY_VIEWER_INITIALIZE_OPEN = "key_viewer_initialize_open"

const val KEY_ENTRY_POINT = "key_entry_point"
const val KEY_PREVIEW_MODE = "key_preview_mode"

const val KEY_DEEP_LINK = "key_deep_link"

const val BOOK_NAME = "test"

const val DEFAULT_PORT_NUMBER = 8080
const val LOCAL_HOST = "http://127.0.0.1"

// DB 관련
const val TABLE_EPUB_BOOK = "table_epub_book"
const val TABLE_HIGH_LIGHT = "table_high_light"
const val TABLE_HIGH_LIGHT_SUMMARY = "table_high_light_summary"

/**
 * These are plain vals, not const, so they are read through getters and cannot appear in
 * annotations or other const expressions.
 */
val LIMIT_BOOKMARK_COUNT = 1000
val LIMIT_HIGHLIGHT_COUNT = 1000

const val TAG = "welaaa"

const val WELAAA_EPUB_ROOT = "epub"
