/*
 * Implements the Room database for downloaded and offline media. It creates, drops and validates
 * six tables, turns on foreign-key enforcement for each connection, and hands out one lazily built
 * instance of each of its two DAOs. Room calls createOpenDelegate to get callbacks that run around
 * opening: createAllTables on a new file, onValidateSchema to compare every table with its
 * expected shape, and onOpen on each connection. The same six table names appear in
 * createAllTables, dropAllTables, onValidateSchema, the invalidation tracker and clearAllTables,
 * so adding or renaming a table means changing all five. The two DAO fields are shared across
 * threads and are first built under a lock on this database.
 */
package kr.co.quasanex.youngkangapp.common.database;

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao;
import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao_Impl;

import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;

import androidx.sqlite.SQLiteConnection;


@SuppressWarnings({"unchecked", "rawtypes"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
  // Cached DownloadDao built on first use. It is volatile so that a thread reading a non-null
  // value outside the lock in storage() sees a fully constructed object.
  private volatile DownloadDao _downloadDao;

  // Cached OffLineDao with the same volatile and lazy-build rule as _downloadDao, read and set
  // only in offLineStorage().
  private volatile OffLineDao _offLineDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 10. The first hash string is the same one that createAllTables writes into
    // room_master_table, so the two must change together or a newly created file would not match
    // what Room expects.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(10, "94dfdb72adde9cb3e59d3854d5730fc4", "df679c376c96d98f850b9ada850befb7") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // _id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
        // null there assigns the next row id. Every other column except oid is NOT NULL, so
        // inserts must supply all of them.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `DOWNLOAD_LEGACY` (`ckey` TEXT NOT NULL, `groupkey` TEXT NOT NULL, `userId` TEXT NOT NULL, `contentPath` TEXT NOT NULL, `gTitle` TEXT NOT NULL, `cTitle` TEXT NOT NULL, `groupImg` TEXT NOT NULL, `audioVideoType` TEXT NOT NULL, `groupTeacherName` TEXT NOT NULL, `cPlayTime` TEXT NOT NULL, `groupAllPlayTime` TEXT NOT NULL, `contentSize` TEXT NOT NULL, `drmLicenseUrl` TEXT NOT NULL, `drmSchemeUuid` TEXT NOT NULL, `oid` TEXT, `thumbnailImg` TEXT NOT NULL, `groupContentScnt` TEXT NOT NULL, `view_limitdate` TEXT NOT NULL, `modified` TEXT NOT NULL, `_id` INTEGER, `totalSize` TEXT NOT NULL, `cid` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, unlike the plain rowid
        // key of DOWNLOAD_LEGACY.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `neoDownload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clipKey` TEXT NOT NULL, `groupKey` TEXT NOT NULL, `userId` TEXT NOT NULL, `contentPath` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, `clipTitle` TEXT NOT NULL, `groupImage` TEXT NOT NULL, `thumbnailImage` TEXT NOT NULL, `contentType` TEXT NOT NULL, `author` TEXT NOT NULL, `clipPlayTime` TEXT NOT NULL, `groupPlayTime` TEXT NOT NULL, `fileSize` TEXT NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `local_clip_table` (`clipCode` TEXT NOT NULL, `id` INTEGER, `contentCode` TEXT NOT NULL, `clipPath` TEXT, `clipSubTitlePath` TEXT, `fileSize` INTEGER, `clipRunningTime` TEXT, `title` TEXT, `offLineAvailable` INTEGER NOT NULL, `dashUrl` TEXT, `align` INTEGER, `token` TEXT NOT NULL, `downloadExpiredAt` INTEGER NOT NULL, PRIMARY KEY(`clipCode`), FOREIGN KEY(`contentCode`) REFERENCES `local_content_table`(`contentCode`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent of local_clip_table. It is created after its child here, which SQLite allows
        // because foreign-key targets are checked when rows are written, not at CREATE TABLE.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `local_content_table` (`contentCode` TEXT NOT NULL, `contentImagePath` TEXT, `title` TEXT, `contentType` TEXT, `author` TEXT, `closeAt` TEXT, `closed` INTEGER, `purchase` TEXT, `ageLimitCheckResult` TEXT, `ageLimitTypeId` INTEGER, `listeningModeImagePath` TEXT, `isFree` INTEGER, PRIMARY KEY(`contentCode`))");
        // Keyed by clip_code alone with no foreign key, so history rows are not removed when the
        // matching clip is deleted.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `local_clip_play_history_table` (`clip_code` TEXT NOT NULL, `play_position` INTEGER, `cumulative_duration` INTEGER, `last_play_time` INTEGER, PRIMARY KEY(`clip_code`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `local_user_table` (`userId` TEXT NOT NULL, `age` INTEGER, `membership_expired_at` TEXT, `membership_type` TEXT, `is_suspend` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // room_master_table is not listed in dropAllTables, the tracker or clearAllTables; it only
        // stores the identity hash.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the table at a single row even if this method runs
        // again on an existing file.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94dfdb72adde9cb3e59d3854d5730fc4')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Drops all six tables created above. The order matches createAllTables, so the child
        // local_clip_table goes before its parent local_content_table.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `DOWNLOAD_LEGACY`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `neoDownload`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `local_clip_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `local_content_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `local_clip_play_history_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `local_user_table`");
      }

      // No rows are seeded after the tables are created.
      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // SQLite leaves foreign-key enforcement off on every new connection, so this must run at
        // each open for the cascade on local_clip_table to take effect.
        SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
        // Hooks the invalidation tracker onto this connection so that writes to the tracked tables
        // can be reported to observers.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Removes any full-text-search sync triggers before migrations run. No FTS table is
        // declared in this schema, so the call changes nothing unless such triggers are present in
        // the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No extra work after migration; onOpen still runs afterwards and enables foreign keys.
      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Each block builds the expected TableInfo, reads the real one with TableInfo.read and
        // compares them. The first table that differs returns false with both descriptions, and
        // the tables after it are not checked. The map capacity of 22 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsDownloadLegacy = new HashMap<String, TableInfo.Column>(22);
        // The third argument mirrors NOT NULL in the DDL: it is true for ckey and false for oid
        // below. Changing the DDL without changing this flag makes validation fail on every open.
        _columnsDownloadLegacy.put("ckey", new TableInfo.Column("ckey", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("groupkey", new TableInfo.Column("groupkey", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("contentPath", new TableInfo.Column("contentPath", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("gTitle", new TableInfo.Column("gTitle", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("cTitle", new TableInfo.Column("cTitle", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("groupImg", new TableInfo.Column("groupImg", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("audioVideoType", new TableInfo.Column("audioVideoType", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("groupTeacherName", new TableInfo.Column("groupTeacherName", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("cPlayTime", new TableInfo.Column("cPlayTime", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("groupAllPlayTime", new TableInfo.Column("groupAllPlayTime", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("contentSize", new TableInfo.Column("contentSize", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("drmLicenseUrl", new TableInfo.Column("drmLicenseUrl", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("drmSchemeUuid", new TableInfo.Column("drmSchemeUuid", "TEXT", true, 0, null, 1));
        // oid is the only column in this table declared without NOT NULL, so it is the only one
        // here with a false third argument.
        _columnsDownloadLegacy.put("oid", new TableInfo.Column("oid", "TEXT", false, 0, null, 1));
        _columnsDownloadLegacy.put("thumbnailImg", new TableInfo.Column("thumbnailImg", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("groupContentScnt", new TableInfo.Column("groupContentScnt", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("view_limitdate", new TableInfo.Column("view_limitdate", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        // The fourth argument (key position) is 1 only on primary-key columns and 0 elsewhere. Here it marks _id,
        // whose notNull argument is false because the DDL allows null for it.
        _columnsDownloadLegacy.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsDownloadLegacy.put("totalSize", new TableInfo.Column("totalSize", "TEXT", true, 0, null, 1));
        _columnsDownloadLegacy.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
        // The table has no foreign keys or indices, so both sets are empty. An index added to the
        // DDL would need a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadLegacy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesDownloadLegacy = new HashSet(0);
        final TableInfo _infoDownloadLegacy = new TableInfo("DOWNLOAD_LEGACY", _columnsDownloadLegacy, _foreignKeysDownloadLegacy, _indicesDownloadLegacy);
        final TableInfo _existingDownloadLegacy = TableInfo.read(db, "DOWNLOAD_LEGACY");
        if (!_infoDownloadLegacy.equals(_existingDownloadLegacy)) {
          // The message names the table and its entity class, then prints the expected and found
          // shapes. For example, a file whose DOWNLOAD_LEGACY lacks cid fails here, and the Found
          // part shows the column missing.
          return new ValidationResult(false, "DOWNLOAD_LEGACY(kr.co.quasanex.youngkangapp.common.database.LegacyDownloadField).\n"
                  + " Expected:\n" + _infoDownloadLegacy + "\n"
                  + " Found:\n" + _existingDownloadLegacy);
        }
        // Capacity 14 matches the id column plus the 13 text columns of neoDownload.
        final HashMap<String, TableInfo.Column> _columnsNeoDownload = new HashMap<String, TableInfo.Column>(14);
        // The key position is 1 and the column is not null, matching `id INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL`.
        _columnsNeoDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNeoDownload.put("clipKey", new TableInfo.Column("clipKey", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("groupKey", new TableInfo.Column("groupKey", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("contentPath", new TableInfo.Column("contentPath", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("clipTitle", new TableInfo.Column("clipTitle", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("groupImage", new TableInfo.Column("groupImage", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("thumbnailImage", new TableInfo.Column("thumbnailImage", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("clipPlayTime", new TableInfo.Column("clipPlayTime", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("groupPlayTime", new TableInfo.Column("groupPlayTime", "TEXT", true, 0, null, 1));
        _columnsNeoDownload.put("fileSize", new TableInfo.Column("fileSize", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNeoDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesNeoDownload = new HashSet(0);
        final TableInfo _infoNeoDownload = new TableInfo("neoDownload", _columnsNeoDownload, _foreignKeysNeoDownload, _indicesNeoDownload);
        final TableInfo _existingNeoDownload = TableInfo.read(db, "neoDownload");
        if (!_infoNeoDownload.equals(_existingNeoDownload)) {
          return new ValidationResult(false, "neoDownload(kr.co.quasanex.youngkangapp.common.database.DownloadField).\n"
                  + " Expected:\n" + _infoNeoDownload + "\n"
                  + " Found:\n" + _existingNeoDownload);
        }
        // Thirteen columns. clipCode is the key, while id here is an ordinary nullable INTEGER
        // rather than a key.
        final HashMap<String, TableInfo.Column> _columnsLocalClipTable = new HashMap<String, TableInfo.Column>(13);
        // Key position 1 makes clipCode the single-column primary key, matching PRIMARY
        // KEY(`clipCode`).
        _columnsLocalClipTable.put("clipCode", new TableInfo.Column("clipCode", "TEXT", true, 1, null, 1));
        // Unlike the id columns of the other tables, this one has key position 0 and may be null.
        _columnsLocalClipTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsLocalClipTable.put("contentCode", new TableInfo.Column("contentCode", "TEXT", true, 0, null, 1));
        _columnsLocalClipTable.put("clipPath", new TableInfo.Column("clipPath", "TEXT", false, 0, null, 1));
        _columnsLocalClipTable.put("clipSubTitlePath", new TableInfo.Column("clipSubTitlePath", "TEXT", false, 0, null, 1));
        _columnsLocalClipTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, 1));
        _columnsLocalClipTable.put("clipRunningTime", new TableInfo.Column("clipRunningTime", "TEXT", false, 0, null, 1));
        _columnsLocalClipTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        // offLineAvailable, token and downloadExpiredAt are the only NOT NULL columns besides the
        // two codes, so each must be set whenever a clip row is written.
        _columnsLocalClipTable.put("offLineAvailable", new TableInfo.Column("offLineAvailable", "INTEGER", true, 0, null, 1));
        _columnsLocalClipTable.put("dashUrl", new TableInfo.Column("dashUrl", "TEXT", false, 0, null, 1));
        _columnsLocalClipTable.put("align", new TableInfo.Column("align", "INTEGER", false, 0, null, 1));
        _columnsLocalClipTable.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        _columnsLocalClipTable.put("downloadExpiredAt", new TableInfo.Column("downloadExpiredAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalClipTable = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. CASCADE comes before NO ACTION because delete
        // is listed first, even though the DDL writes ON UPDATE first.
        _foreignKeysLocalClipTable.add(new TableInfo.ForeignKey("local_content_table", "CASCADE", "NO ACTION", Arrays.asList("contentCode"), Arrays.asList("contentCode")));
        final HashSet _indicesLocalClipTable = new HashSet(0);
        final TableInfo _infoLocalClipTable = new TableInfo("local_clip_table", _columnsLocalClipTable, _foreignKeysLocalClipTable, _indicesLocalClipTable);
        final TableInfo _existingLocalClipTable = TableInfo.read(db, "local_clip_table");
        if (!_infoLocalClipTable.equals(_existingLocalClipTable)) {
          return new ValidationResult(false, "local_clip_table(kr.co.quasanex.youngkangapp.offline.data.LocalClip).\n"
                  + " Expected:\n" + _infoLocalClipTable + "\n"
                  + " Found:\n" + _existingLocalClipTable);
        }
        // Twelve columns, all nullable except the contentCode key, which local_clip_table rows
        // refer to.
        final HashMap<String, TableInfo.Column> _columnsLocalContentTable = new HashMap<String, TableInfo.Column>(12);
        _columnsLocalContentTable.put("contentCode", new TableInfo.Column("contentCode", "TEXT", true, 1, null, 1));
        _columnsLocalContentTable.put("contentImagePath", new TableInfo.Column("contentImagePath", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("closeAt", new TableInfo.Column("closeAt", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("closed", new TableInfo.Column("closed", "INTEGER", false, 0, null, 1));
        _columnsLocalContentTable.put("purchase", new TableInfo.Column("purchase", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("ageLimitCheckResult", new TableInfo.Column("ageLimitCheckResult", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("ageLimitTypeId", new TableInfo.Column("ageLimitTypeId", "INTEGER", false, 0, null, 1));
        _columnsLocalContentTable.put("listeningModeImagePath", new TableInfo.Column("listeningModeImagePath", "TEXT", false, 0, null, 1));
        _columnsLocalContentTable.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesLocalContentTable = new HashSet(0);
        final TableInfo _infoLocalContentTable = new TableInfo("local_content_table", _columnsLocalContentTable, _foreignKeysLocalContentTable, _indicesLocalContentTable);
        final TableInfo _existingLocalContentTable = TableInfo.read(db, "local_content_table");
        if (!_infoLocalContentTable.equals(_existingLocalContentTable)) {
          return new ValidationResult(false, "local_content_table(kr.co.quasanex.youngkangapp.offline.data.LocalContent).\n"
                  + " Expected:\n" + _infoLocalContentTable + "\n"
                  + " Found:\n" + _existingLocalContentTable);
        }
        // Four columns; only clip_code is NOT NULL, and it is the key.
        final HashMap<String, TableInfo.Column> _columnsLocalClipPlayHistoryTable = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalClipPlayHistoryTable.put("clip_code", new TableInfo.Column("clip_code", "TEXT", true, 1, null, 1));
        _columnsLocalClipPlayHistoryTable.put("play_position", new TableInfo.Column("play_position", "INTEGER", false, 0, null, 1));
        _columnsLocalClipPlayHistoryTable.put("cumulative_duration", new TableInfo.Column("cumulative_duration", "INTEGER", false, 0, null, 1));
        _columnsLocalClipPlayHistoryTable.put("last_play_time", new TableInfo.Column("last_play_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalClipPlayHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesLocalClipPlayHistoryTable = new HashSet(0);
        final TableInfo _infoLocalClipPlayHistoryTable = new TableInfo("local_clip_play_history_table", _columnsLocalClipPlayHistoryTable, _foreignKeysLocalClipPlayHistoryTable, _indicesLocalClipPlayHistoryTable);
        final TableInfo _existingLocalClipPlayHistoryTable = TableInfo.read(db, "local_clip_play_history_table");
        if (!_infoLocalClipPlayHistoryTable.equals(_existingLocalClipPlayHistoryTable)) {
          return new ValidationResult(false, "local_clip_play_history_table(kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory).\n"
                  + " Expected:\n" + _infoLocalClipPlayHistoryTable + "\n"
                  + " Found:\n" + _existingLocalClipPlayHistoryTable);
        }
        // Five columns; userId is the key and is_suspend is the only other NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsLocalUserTable = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalUserTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsLocalUserTable.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
        _columnsLocalUserTable.put("membership_expired_at", new TableInfo.Column("membership_expired_at", "TEXT", false, 0, null, 1));
        _columnsLocalUserTable.put("membership_type", new TableInfo.Column("membership_type", "TEXT", false, 0, null, 1));
        _columnsLocalUserTable.put("is_suspend", new TableInfo.Column("is_suspend", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesLocalUserTable = new HashSet(0);
        final TableInfo _infoLocalUserTable = new TableInfo("local_user_table", _columnsLocalUserTable, _foreignKeysLocalUserTable, _indicesLocalUserTable);
        final TableInfo _existingLocalUserTable = TableInfo.read(db, "local_user_table");
        if (!_infoLocalUserTable.equals(_existingLocalUserTable)) {
          return new ValidationResult(false, "local_user_table(kr.co.quasanex.youngkangapp.offline.data.LocalUser).\n"
                  + " Expected:\n" + _infoLocalUserTable + "\n"
                  + " Found:\n" + _existingLocalUserTable);
        }
        // Reached only when all six tables matched their expected shapes.
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches the six table names given here, so writes to any of them are reported to
    // observers that depend on that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DOWNLOAD_LEGACY","neoDownload","local_clip_table","local_content_table","local_clip_play_history_table","local_user_table");
  }

  @Override
  public void clearAllTables() {
    // The true flag tells Room that the schema has foreign keys (local_clip_table references
    // local_content_table), so it deals with their enforcement while emptying all six tables.
    performClear(true, "DOWNLOAD_LEGACY","neoDownload","local_clip_table","local_content_table","local_clip_play_history_table","local_user_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // match them against converter instances supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OffLineDao.class, OffLineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so this class supplies no automatic migration for any version step.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public OffLineDao offLineStorage() {
    // Fast path without locking. Once the field is set, callers never enter the synchronized
    // block.
    if (_offLineDao != null) {
      return _offLineDao;
    } else {
      // Checking again inside the lock makes two threads racing on the first call build only one
      // OffLineDao_Impl.
      synchronized(this) {
        if(_offLineDao == null) {
          _offLineDao = new OffLineDao_Impl(this);
        }
        return _offLineDao;
      }
    }
  }

  @Override
  public DownloadDao storage() {
    // Same double-checked pattern as offLineStorage. Both getters lock on this database, so
    // first-time builds of the two DAOs never run at the same time.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }
}
