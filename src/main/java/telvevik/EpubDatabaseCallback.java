package telvevik;

import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.RoomOpenDelegate;

import java.util.HashMap;
import java.util.HashSet;

import kr.co.quasanex.youngkangapp.epub.data.db.EpubDatabase_Impl;

import migration.MigrationSupport;

import schema.ColumnSpec;
import schema.TableSpec;

import schemareader.TableReader;

import sqlutil.SqlExecutor;

import storage.Database;

/**
 * Room open helper for the epub database at schema version 4.
 */
public final class EpubDatabaseCallback extends RoomOpenDelegate {
   public final EpubDatabase_Impl database;

   public EpubDatabaseCallback(EpubDatabase_Impl database) {
      // The first hash must equal the identity_hash written in createAllTables. Change both
      // together whenever a table layout changes.
      super(4, "9a75f522779772bfd3f86c7739a72b4d", "b9c84988c15c31db637cd63d3c915bff");
      this.database = database;
   }

   @Override
   public final void createAllTables(Database _db) {
      // Every column of each statement must match a ColumnSpec in onValidateSchema in name, type
      // and NOT NULL, or validation reports the table as mismatched.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `epub_history_table` (`bookId` TEXT NOT NULL, `pageIndex` INTEGER NOT NULL, `pageTagIndex` INTEGER NOT NULL, `pageTagInnerIndex` INTEGER NOT NULL, `progress` REAL NOT NULL, `updateAt` TEXT NOT NULL, `subTitle` TEXT, `action` TEXT, `offlineCumulative` INTEGER, `offlineTtsCumulative` INTEGER, `fileCode` TEXT NOT NULL, `updateTimeStamp` INTEGER, PRIMARY KEY(`bookId`))", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `epub_table` (`bookId` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `fileCode` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `isPreview` INTEGER NOT NULL, `ebook_resource_type` TEXT, `ttsEnabled` INTEGER NOT NULL, `ageLimitTypeId` INTEGER, `ageLimitCheckResult` TEXT, `isFree` INTEGER, `purchaseExpiredAt` TEXT, `purchaseStartAt` TEXT, `closed` INTEGER, `closedAt` TEXT, `rentalExpireAt` TEXT, `contentAgeRestrictType` TEXT, `downloadExpiredAt` INTEGER NOT NULL, `directionRtl` INTEGER, PRIMARY KEY(`bookId`))", _db);
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `epub_book_mark_table` (`bookmarkId` TEXT NOT NULL, `userId` TEXT NOT NULL, `bookId` TEXT NOT NULL, `clipCode` TEXT NOT NULL, `memo` TEXT NOT NULL, `startTagIndex` INTEGER NOT NULL, `innerTagIndex` INTEGER NOT NULL, `endTagIndex` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `page` INTEGER NOT NULL, `href` TEXT NOT NULL, `chapterTitle` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`bookmarkId`))", _db);
      // `order` is backquoted because ORDER is an SQL keyword. The other quoted names would parse
      // either way.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `epub_highlight_table` (`userId` TEXT NOT NULL, `order` INTEGER NOT NULL, `highlightId` TEXT NOT NULL, `bookId` TEXT NOT NULL, `memo` TEXT NOT NULL, `content` TEXT NOT NULL, `style` TEXT NOT NULL, `startOffset` INTEGER NOT NULL, `endOffset` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `page` INTEGER NOT NULL, `href` TEXT NOT NULL, `chapterTitle` TEXT NOT NULL, `clipCode` TEXT NOT NULL, PRIMARY KEY(`highlightId`))", _db);
      // The table holds a single row under id 42. INSERT OR REPLACE overwrites that row when
      // tables are created again, so the stored hash never duplicates.
      SqlExecutor.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", _db);
      SqlExecutor.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a75f522779772bfd3f86c7739a72b4d')", _db);
   }

   @Override
   public final void dropAllTables(Database _db) {
      SqlExecutor.execute("DROP TABLE IF EXISTS `epub_history_table`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `epub_table`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `epub_book_mark_table`", _db);
      SqlExecutor.execute("DROP TABLE IF EXISTS `epub_highlight_table`", _db);
   }

   @Override
   public final void onCreate(Database _db) {
   }

   @Override
   public final void onOpen(Database _db) throws Exception {
      this.database.internalInitInvalidationTracker(_db);
   }

   @Override
   public final void onPostMigrate(Database _db) {
   }

   @Override
   public final void onPreMigrate(Database _db) throws Exception {
      MigrationSupport.prepare(_db);
   }

   // Compares each expected table layout with the one found in the database.
   @Override
   public final ValidationResult onValidateSchema(Database _db) throws Exception {
      // The initial capacity equals the column count: 12 here, then 20, 15 and 16 for the later
      // tables.
      HashMap _columns = new HashMap(12);
      // In each ColumnSpec, a first argument of 1 appears only on the PRIMARY KEY column of its
      // CREATE statement. The final boolean is true exactly for the NOT NULL columns. Keep both in
      // step with the SQL.
      _columns.put("bookId", new ColumnSpec(1, 1, "bookId", "TEXT", (String)null, true));
      _columns.put("pageIndex", new ColumnSpec(0, 1, "pageIndex", "INTEGER", (String)null, true));
      _columns.put("pageTagIndex", new ColumnSpec(0, 1, "pageTagIndex", "INTEGER", (String)null, true));
      _columns.put("pageTagInnerIndex", new ColumnSpec(0, 1, "pageTagInnerIndex", "INTEGER", (String)null, true));
      _columns.put("progress", new ColumnSpec(0, 1, "progress", "REAL", (String)null, true));
      _columns.put("updateAt", new ColumnSpec(0, 1, "updateAt", "TEXT", (String)null, true));
      _columns.put("subTitle", new ColumnSpec(0, 1, "subTitle", "TEXT", (String)null, false));
      _columns.put("action", new ColumnSpec(0, 1, "action", "TEXT", (String)null, false));
      _columns.put("offlineCumulative", new ColumnSpec(0, 1, "offlineCumulative", "INTEGER", (String)null, false));
      _columns.put("offlineTtsCumulative", new ColumnSpec(0, 1, "offlineTtsCumulative", "INTEGER", (String)null, false));
      _columns.put("fileCode", new ColumnSpec(0, 1, "fileCode", "TEXT", (String)null, true));
      _columns.put("updateTimeStamp", new ColumnSpec(0, 1, "updateTimeStamp", "INTEGER", (String)null, false));
      // The expected tables declare no foreign keys or indices, so adding either in SQL without
      // adding it here fails validation.
      HashSet _foreignKeys = new HashSet(0);
      HashSet _indices = new HashSet(0);
      TableSpec _expected = new TableSpec("epub_history_table", _columns, _foreignKeys, _indices);
      TableSpec _info = TableReader.read("epub_history_table", _db);
      // The comparison is against the layout read from the live database. Table and column names
      // must match the CREATE statements exactly.
      if (!_expected.equals(_info)) {
         // The message names the table and the model class it maps to, which helps trace a
         // mismatch to its entity.
         return new ValidationResult(false, "epub_history_table(kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory).\n Expected:\n" + _expected + "\n Found:\n" + _info);
      } else {
         _columns = new HashMap(20);
         _columns.put("bookId", new ColumnSpec(1, 1, "bookId", "TEXT", (String)null, true));
         _columns.put("title", new ColumnSpec(0, 1, "title", "TEXT", (String)null, true));
         _columns.put("author", new ColumnSpec(0, 1, "author", "TEXT", (String)null, true));
         _columns.put("imageUrl", new ColumnSpec(0, 1, "imageUrl", "TEXT", (String)null, true));
         _columns.put("fileCode", new ColumnSpec(0, 1, "fileCode", "TEXT", (String)null, true));
         _columns.put("imagePath", new ColumnSpec(0, 1, "imagePath", "TEXT", (String)null, true));
         _columns.put("isPreview", new ColumnSpec(0, 1, "isPreview", "INTEGER", (String)null, true));
         _columns.put("ebook_resource_type", new ColumnSpec(0, 1, "ebook_resource_type", "TEXT", (String)null, false));
         _columns.put("ttsEnabled", new ColumnSpec(0, 1, "ttsEnabled", "INTEGER", (String)null, true));
         _columns.put("ageLimitTypeId", new ColumnSpec(0, 1, "ageLimitTypeId", "INTEGER", (String)null, false));
         _columns.put("ageLimitCheckResult", new ColumnSpec(0, 1, "ageLimitCheckResult", "TEXT", (String)null, false));
         _columns.put("isFree", new ColumnSpec(0, 1, "isFree", "INTEGER", (String)null, false));
         _columns.put("purchaseExpiredAt", new ColumnSpec(0, 1, "purchaseExpiredAt", "TEXT", (String)null, false));
         _columns.put("purchaseStartAt", new ColumnSpec(0, 1, "purchaseStartAt", "TEXT", (String)null, false));
         _columns.put("closed", new ColumnSpec(0, 1, "closed", "INTEGER", (String)null, false));
         _columns.put("closedAt", new ColumnSpec(0, 1, "closedAt", "TEXT", (String)null, false));
         _columns.put("rentalExpireAt", new ColumnSpec(0, 1, "rentalExpireAt", "TEXT", (String)null, false));
         _columns.put("contentAgeRestrictType", new ColumnSpec(0, 1, "contentAgeRestrictType", "TEXT", (String)null, false));
         // downloadExpiredAt is NOT NULL INTEGER. The other expiry and date columns in this table
         // are nullable TEXT.
         _columns.put("downloadExpiredAt", new ColumnSpec(0, 1, "downloadExpiredAt", "INTEGER", (String)null, true));
         _columns.put("directionRtl", new ColumnSpec(0, 1, "directionRtl", "INTEGER", (String)null, false));
         _foreignKeys = new HashSet(0);
         _indices = new HashSet(0);
         _expected = new TableSpec("epub_table", _columns, _foreignKeys, _indices);
         _info = TableReader.read("epub_table", _db);
         if (!_expected.equals(_info)) {
            return new ValidationResult(false, "epub_table(kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo).\n Expected:\n" + _expected + "\n Found:\n" + _info);
         } else {
            _columns = new HashMap(15);
            _columns.put("bookmarkId", new ColumnSpec(1, 1, "bookmarkId", "TEXT", (String)null, true));
            _columns.put("userId", new ColumnSpec(0, 1, "userId", "TEXT", (String)null, true));
            _columns.put("bookId", new ColumnSpec(0, 1, "bookId", "TEXT", (String)null, true));
            _columns.put("clipCode", new ColumnSpec(0, 1, "clipCode", "TEXT", (String)null, true));
            _columns.put("memo", new ColumnSpec(0, 1, "memo", "TEXT", (String)null, true));
            _columns.put("startTagIndex", new ColumnSpec(0, 1, "startTagIndex", "INTEGER", (String)null, true));
            _columns.put("innerTagIndex", new ColumnSpec(0, 1, "innerTagIndex", "INTEGER", (String)null, true));
            _columns.put("endTagIndex", new ColumnSpec(0, 1, "endTagIndex", "INTEGER", (String)null, true));
            _columns.put("percent", new ColumnSpec(0, 1, "percent", "INTEGER", (String)null, true));
            _columns.put("createdAt", new ColumnSpec(0, 1, "createdAt", "TEXT", (String)null, true));
            _columns.put("chapter", new ColumnSpec(0, 1, "chapter", "INTEGER", (String)null, true));
            _columns.put("page", new ColumnSpec(0, 1, "page", "INTEGER", (String)null, true));
            _columns.put("href", new ColumnSpec(0, 1, "href", "TEXT", (String)null, true));
            _columns.put("chapterTitle", new ColumnSpec(0, 1, "chapterTitle", "TEXT", (String)null, true));
            _columns.put("content", new ColumnSpec(0, 1, "content", "TEXT", (String)null, true));
            _foreignKeys = new HashSet(0);
            _indices = new HashSet(0);
            _expected = new TableSpec("epub_book_mark_table", _columns, _foreignKeys, _indices);
            _info = TableReader.read("epub_book_mark_table", _db);
            if (!_expected.equals(_info)) {
               return new ValidationResult(false, "epub_book_mark_table(kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark).\n Expected:\n" + _expected + "\n Found:\n" + _info);
            } else {
               _columns = new HashMap(16);
               _columns.put("userId", new ColumnSpec(0, 1, "userId", "TEXT", (String)null, true));
               _columns.put("order", new ColumnSpec(0, 1, "order", "INTEGER", (String)null, true));
               // highlightId is the key even though it is not the first column. Map order does not
               // matter, only the flag.
               _columns.put("highlightId", new ColumnSpec(1, 1, "highlightId", "TEXT", (String)null, true));
               _columns.put("bookId", new ColumnSpec(0, 1, "bookId", "TEXT", (String)null, true));
               _columns.put("memo", new ColumnSpec(0, 1, "memo", "TEXT", (String)null, true));
               _columns.put("content", new ColumnSpec(0, 1, "content", "TEXT", (String)null, true));
               _columns.put("style", new ColumnSpec(0, 1, "style", "TEXT", (String)null, true));
               _columns.put("startOffset", new ColumnSpec(0, 1, "startOffset", "INTEGER", (String)null, true));
               _columns.put("endOffset", new ColumnSpec(0, 1, "endOffset", "INTEGER", (String)null, true));
               _columns.put("percent", new ColumnSpec(0, 1, "percent", "INTEGER", (String)null, true));
               _columns.put("createdAt", new ColumnSpec(0, 1, "createdAt", "TEXT", (String)null, true));
               _columns.put("chapter", new ColumnSpec(0, 1, "chapter", "INTEGER", (String)null, true));
               _columns.put("page", new ColumnSpec(0, 1, "page", "INTEGER", (String)null, true));
               _columns.put("href", new ColumnSpec(0, 1, "href", "TEXT", (String)null, true));
               _columns.put("chapterTitle", new ColumnSpec(0, 1, "chapterTitle", "TEXT", (String)null, true));
               _columns.put("clipCode", new ColumnSpec(0, 1, "clipCode", "TEXT", (String)null, true));
               _foreignKeys = new HashSet(0);
               _indices = new HashSet(0);
               _expected = new TableSpec("epub_highlight_table", _columns, _foreignKeys, _indices);
               _info = TableReader.read("epub_highlight_table", _db);
               return !_expected.equals(_info) ? new ValidationResult(false, "epub_highlight_table(kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight).\n Expected:\n" + _expected + "\n Found:\n" + _info) : new ValidationResult(true, (String)null);
            }
         }
      }
   }
}
