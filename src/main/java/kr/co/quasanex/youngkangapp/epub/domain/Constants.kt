/*
 * Holds the database file name, four table names and a version number as compile-time constants.
 */
package kr.co.quasanex.youngkangapp.epub.domain

const val EPUB_BOOK_MARK_TABLE = "epub_book_mark_table"
const val EPUB_DB = "epub.db"
const val EPUB_HISTORY_TABLE = "epub_history_table"
const val EPUB_HIGHLIGHT_TABLE = "epub_highlight_table"
const val EPUB_TABLE = "epub_table"
const val EPUB_TABLE_VERSION = 4
