/*
 * Tells Room how to create, drop, open and validate schema version 4 of the e-book database, which
 * holds four tables for reading history, book info, bookmarks and highlights. Room calls
 * createAllTables on a fresh database, dropAllTables on destructive fallback, onPreMigrate and
 * onPostMigrate around migrations, onValidateSchema to compare what it finds with what it expects,
 * and onOpen once the connection is ready. The SQL in createAllTables, the column maps in
 * onValidateSchema and the identity hash given to the constructor and stored in room_master_table
 * describe one schema and must change together.
 */
package telvevik;

import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.RoomOpenDelegate;

import java.util.HashMap;
import java.util.HashSet;

import kr.co.quasanex.youngkangapp.epub.data.db.EpubDatabase_Impl;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;


import androidx.sqlite.SQLite;

import androidx.sqlite.SQLiteConnection;

public final class EpubDatabaseCallback extends RoomOpenDelegate {
   /**
    * The database whose invalidation tracker onOpen starts.
    */
   public final EpubDatabase_Impl database;

   public EpubDatabaseCallback(EpubDatabase_Impl database) {
      // Passes version 4 and two hashes; the first is the same string createAllTables writes to
      // room_master_table, and Room compares the stored value with it on open to detect a schema
      // that no longer matches.
      super(4, "9a75f522779772bfd3f86c7739a72b4d", "b9f71ef97e3b5165a4d5549c492a8651");
      this.database = database;
   }

   @Override
   public final void createAllTables(SQLiteConnection _db) {
      // Every column of each statement must match a TableInfo.Column in onValidateSchema in name, type
      // and NOT NULL, or validation reports the table as mismatched.
      SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `epub_history_table` (`bookId` TEXT NOT NULL, `pageIndex` INTEGER NOT NULL, `pageTagIndex` INTEGER NOT NULL, `pageTagInnerIndex` INTEGER NOT NULL, `progress` REAL NOT NULL, `updateAt` TEXT NOT NULL, `subTitle` TEXT, `action` TEXT, `offlineCumulative` INTEGER, `offlineTtsCumulative` INTEGER, `fileCode` TEXT NOT NULL, `updateTimeStamp` INTEGER, PRIMARY KEY(`bookId`))");
      SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `epub_table` (`bookId` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `fileCode` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `isPreview` INTEGER NOT NULL, `ebook_resource_type` TEXT, `ttsEnabled` INTEGER NOT NULL, `ageLimitTypeId` INTEGER, `ageLimitCheckResult` TEXT, `isFree` INTEGER, `purchaseExpiredAt` TEXT, `purchaseStartAt` TEXT, `closed` INTEGER, `closedAt` TEXT, `rentalExpireAt` TEXT, `contentAgeRestrictType` TEXT, `downloadExpiredAt` INTEGER NOT NULL, `directionRtl` INTEGER, PRIMARY KEY(`bookId`))");
      SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `epub_book_mark_table` (`bookmarkId` TEXT NOT NULL, `userId` TEXT NOT NULL, `bookId` TEXT NOT NULL, `clipCode` TEXT NOT NULL, `memo` TEXT NOT NULL, `startTagIndex` INTEGER NOT NULL, `innerTagIndex` INTEGER NOT NULL, `endTagIndex` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `page` INTEGER NOT NULL, `href` TEXT NOT NULL, `chapterTitle` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`bookmarkId`))");
      SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `epub_highlight_table` (`userId` TEXT NOT NULL, `order` INTEGER NOT NULL, `highlightId` TEXT NOT NULL, `bookId` TEXT NOT NULL, `memo` TEXT NOT NULL, `content` TEXT NOT NULL, `style` TEXT NOT NULL, `startOffset` INTEGER NOT NULL, `endOffset` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `page` INTEGER NOT NULL, `href` TEXT NOT NULL, `chapterTitle` TEXT NOT NULL, `clipCode` TEXT NOT NULL, PRIMARY KEY(`highlightId`))");
      // room_master_table is Room's own bookkeeping table and dropAllTables leaves it alone;
      // INSERT OR REPLACE on row 42 keeps a single row, so running creation again overwrites the
      // hash instead of adding a second one.
      SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a75f522779772bfd3f86c7739a72b4d')");
   }

   @Override
   public final void dropAllTables(SQLiteConnection _db) {
      // Drops only the four app tables; IF EXISTS lets this run on a partly created database
      // without failing.
      SQLite.execSQL(_db, "DROP TABLE IF EXISTS `epub_history_table`");
      SQLite.execSQL(_db, "DROP TABLE IF EXISTS `epub_table`");
      SQLite.execSQL(_db, "DROP TABLE IF EXISTS `epub_book_mark_table`");
      SQLite.execSQL(_db, "DROP TABLE IF EXISTS `epub_highlight_table`");
   }

   @Override
   public final void onCreate(SQLiteConnection _db) {
   }

   @Override
   public final void onOpen(SQLiteConnection _db) {
      // Starts change tracking on this connection so observers of these tables are told about
      // writes; without it, observable queries would not refresh.
      this.database.initInvalidationTracker(_db);
   }

   @Override
   public final void onPostMigrate(SQLiteConnection _db) {
   }

   @Override
   public final void onPreMigrate(SQLiteConnection _db) {
      // Removes full-text-search sync triggers before any migration step runs, so those steps can
      // alter tables without the triggers in the way.
      DBUtil.dropFtsSyncTriggers(_db);
   }

   // Compares each expected table layout with the one found in the database.
   @Override
   public final ValidationResult onValidateSchema(SQLiteConnection _db) {
      // Initial capacity equals the column count: 12 here, then 20, 15 and 16 for the later
      // tables.
      HashMap _columns = new HashMap(12);
      // In each TableInfo.Column, a fourth argument (key position) of 1 appears only on the PRIMARY KEY column of its
      // CREATE statement. The boolean is true exactly for the NOT NULL columns. Keep both in
      // step with the SQL.
      _columns.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, (String)null, 1));
      _columns.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", true, 0, (String)null, 1));
      _columns.put("pageTagIndex", new TableInfo.Column("pageTagIndex", "INTEGER", true, 0, (String)null, 1));
      _columns.put("pageTagInnerIndex", new TableInfo.Column("pageTagInnerIndex", "INTEGER", true, 0, (String)null, 1));
      _columns.put("progress", new TableInfo.Column("progress", "REAL", true, 0, (String)null, 1));
      _columns.put("updateAt", new TableInfo.Column("updateAt", "TEXT", true, 0, (String)null, 1));
      _columns.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, (String)null, 1));
      _columns.put("action", new TableInfo.Column("action", "TEXT", false, 0, (String)null, 1));
      _columns.put("offlineCumulative", new TableInfo.Column("offlineCumulative", "INTEGER", false, 0, (String)null, 1));
      _columns.put("offlineTtsCumulative", new TableInfo.Column("offlineTtsCumulative", "INTEGER", false, 0, (String)null, 1));
      _columns.put("fileCode", new TableInfo.Column("fileCode", "TEXT", true, 0, (String)null, 1));
      _columns.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "INTEGER", false, 0, (String)null, 1));
      // Both sets stay empty: these tables are expected to declare no foreign keys or indices.
      HashSet _foreignKeys = new HashSet(0);
      HashSet _indices = new HashSet(0);
      TableInfo _expected = new TableInfo("epub_history_table", _columns, _foreignKeys, _indices);
      // Builds the same kind of description from the live database, so equals compares the
      // expected and actual name, columns, foreign keys and indices.
      TableInfo _info = TableInfo.read(_db, "epub_history_table");
      if (!_expected.equals(_info)) {
         // A false result carries the table name, its entity class and both layouts, so the log
         // shows which column differs; the remaining tables are not checked.
         return new ValidationResult(false, "epub_history_table(kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory).\n Expected:\n" + _expected + "\n Found:\n" + _info);
      } else {
         // Reuses the locals for the next table; checks run in a fixed order and stop at the first
         // mismatch.
         _columns = new HashMap(20);
         _columns.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, (String)null, 1));
         _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
         _columns.put("author", new TableInfo.Column("author", "TEXT", true, 0, (String)null, 1));
         _columns.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, (String)null, 1));
         _columns.put("fileCode", new TableInfo.Column("fileCode", "TEXT", true, 0, (String)null, 1));
         _columns.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, (String)null, 1));
         _columns.put("isPreview", new TableInfo.Column("isPreview", "INTEGER", true, 0, (String)null, 1));
         // ebook_resource_type is the one snake_case column of this table and must keep that exact
         // spelling here and in the SQL.
         _columns.put("ebook_resource_type", new TableInfo.Column("ebook_resource_type", "TEXT", false, 0, (String)null, 1));
         _columns.put("ttsEnabled", new TableInfo.Column("ttsEnabled", "INTEGER", true, 0, (String)null, 1));
         _columns.put("ageLimitTypeId", new TableInfo.Column("ageLimitTypeId", "INTEGER", false, 0, (String)null, 1));
         _columns.put("ageLimitCheckResult", new TableInfo.Column("ageLimitCheckResult", "TEXT", false, 0, (String)null, 1));
         _columns.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, (String)null, 1));
         _columns.put("purchaseExpiredAt", new TableInfo.Column("purchaseExpiredAt", "TEXT", false, 0, (String)null, 1));
         _columns.put("purchaseStartAt", new TableInfo.Column("purchaseStartAt", "TEXT", false, 0, (String)null, 1));
         _columns.put("closed", new TableInfo.Column("closed", "INTEGER", false, 0, (String)null, 1));
         _columns.put("closedAt", new TableInfo.Column("closedAt", "TEXT", false, 0, (String)null, 1));
         _columns.put("rentalExpireAt", new TableInfo.Column("rentalExpireAt", "TEXT", false, 0, (String)null, 1));
         _columns.put("contentAgeRestrictType", new TableInfo.Column("contentAgeRestrictType", "TEXT", false, 0, (String)null, 1));
         // Unlike the nullable TEXT date columns of this table, downloadExpiredAt is INTEGER NOT
         // NULL, matching its CREATE statement.
         _columns.put("downloadExpiredAt", new TableInfo.Column("downloadExpiredAt", "INTEGER", true, 0, (String)null, 1));
         _columns.put("directionRtl", new TableInfo.Column("directionRtl", "INTEGER", false, 0, (String)null, 1));
         _foreignKeys = new HashSet(0);
         _indices = new HashSet(0);
         _expected = new TableInfo("epub_table", _columns, _foreignKeys, _indices);
         _info = TableInfo.read(_db, "epub_table");
         if (!_expected.equals(_info)) {
            return new ValidationResult(false, "epub_table(kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo).\n Expected:\n" + _expected + "\n Found:\n" + _info);
         } else {
            _columns = new HashMap(15);
            // The key here is bookmarkId rather than bookId, so one book can have many bookmark
            // rows; bookId below has key position 0.
            _columns.put("bookmarkId", new TableInfo.Column("bookmarkId", "TEXT", true, 1, (String)null, 1));
            _columns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
            _columns.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, (String)null, 1));
            _columns.put("clipCode", new TableInfo.Column("clipCode", "TEXT", true, 0, (String)null, 1));
            _columns.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, (String)null, 1));
            _columns.put("startTagIndex", new TableInfo.Column("startTagIndex", "INTEGER", true, 0, (String)null, 1));
            _columns.put("innerTagIndex", new TableInfo.Column("innerTagIndex", "INTEGER", true, 0, (String)null, 1));
            _columns.put("endTagIndex", new TableInfo.Column("endTagIndex", "INTEGER", true, 0, (String)null, 1));
            _columns.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, (String)null, 1));
            _columns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, (String)null, 1));
            _columns.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, (String)null, 1));
            _columns.put("page", new TableInfo.Column("page", "INTEGER", true, 0, (String)null, 1));
            _columns.put("href", new TableInfo.Column("href", "TEXT", true, 0, (String)null, 1));
            _columns.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, (String)null, 1));
            _columns.put("content", new TableInfo.Column("content", "TEXT", true, 0, (String)null, 1));
            _foreignKeys = new HashSet(0);
            _indices = new HashSet(0);
            _expected = new TableInfo("epub_book_mark_table", _columns, _foreignKeys, _indices);
            _info = TableInfo.read(_db, "epub_book_mark_table");
            if (!_expected.equals(_info)) {
               return new ValidationResult(false, "epub_book_mark_table(kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark).\n Expected:\n" + _expected + "\n Found:\n" + _info);
            } else {
               _columns = new HashMap(16);
               _columns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
               // order is an SQL keyword, so the CREATE statement must keep the backticks around
               // this column name.
               _columns.put("order", new TableInfo.Column("order", "INTEGER", true, 0, (String)null, 1));
               // Map order does not matter for the comparison; only the key position 1 marks
               // highlightId as the primary key.
               _columns.put("highlightId", new TableInfo.Column("highlightId", "TEXT", true, 1, (String)null, 1));
               _columns.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, (String)null, 1));
               _columns.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, (String)null, 1));
               _columns.put("content", new TableInfo.Column("content", "TEXT", true, 0, (String)null, 1));
               _columns.put("style", new TableInfo.Column("style", "TEXT", true, 0, (String)null, 1));
               _columns.put("startOffset", new TableInfo.Column("startOffset", "INTEGER", true, 0, (String)null, 1));
               _columns.put("endOffset", new TableInfo.Column("endOffset", "INTEGER", true, 0, (String)null, 1));
               _columns.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, (String)null, 1));
               _columns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, (String)null, 1));
               _columns.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, (String)null, 1));
               _columns.put("page", new TableInfo.Column("page", "INTEGER", true, 0, (String)null, 1));
               _columns.put("href", new TableInfo.Column("href", "TEXT", true, 0, (String)null, 1));
               _columns.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, (String)null, 1));
               _columns.put("clipCode", new TableInfo.Column("clipCode", "TEXT", true, 0, (String)null, 1));
               _foreignKeys = new HashSet(0);
               _indices = new HashSet(0);
               _expected = new TableInfo("epub_highlight_table", _columns, _foreignKeys, _indices);
               _info = TableInfo.read(_db, "epub_highlight_table");
               // Reached only after the first three tables matched, so a true result with a null
               // message means all four layouts agree.
               return !_expected.equals(_info) ? new ValidationResult(false, "epub_highlight_table(kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight).\n Expected:\n" + _expected + "\n Found:\n" + _info) : new ValidationResult(true, (String)null);
            }
         }
      }
   }
}
