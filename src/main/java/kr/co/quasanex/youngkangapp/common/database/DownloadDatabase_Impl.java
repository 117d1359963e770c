package kr.co.quasanex.youngkangapp.common.database;

import animation.AnimationUpdateListener;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.ValidationResult;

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

import androidx.room.ColumnInfo;
import schema.ForeignKeyInfo;
import androidx.room.util.TableInfo;

import sql.SqlExecutor;

import androidx.sqlite.SQLiteConnection;

import kotlin.ResultKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
  private volatile DownloadDao _downloadDao;

  private volatile OffLineDao _offLineDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 10, then two hashes. The first hash must equal the identity_hash written into
    // room_master_table at line 51, and it is compared against that stored value when the database
    // opens. A schema change needs the version, both hashes and the DDL below updated together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(10, "94dfdb72adde9cb3e59d3854d5730fc4", "dfb77a4a48b37391719a44809d7e94d3") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // _id is a nullable INTEGER PRIMARY KEY, so SQLite treats it as the rowid. Inserting null
        // assigns the next id, with no AUTOINCREMENT guarantee against reuse. Compare neoDownload,
        // whose id is AUTOINCREMENT NOT NULL.
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `DOWNLOAD_LEGACY` (`ckey` TEXT NOT NULL, `groupkey` TEXT NOT NULL, `userId` TEXT NOT NULL, `contentPath` TEXT NOT NULL, `gTitle` TEXT NOT NULL, `cTitle` TEXT NOT NULL, `groupImg` TEXT NOT NULL, `audioVideoType` TEXT NOT NULL, `groupTeacherName` TEXT NOT NULL, `cPlayTime` TEXT NOT NULL, `groupAllPlayTime` TEXT NOT NULL, `contentSize` TEXT NOT NULL, `drmLicenseUrl` TEXT NOT NULL, `drmSchemeUuid` TEXT NOT NULL, `oid` TEXT, `thumbnailImg` TEXT NOT NULL, `groupContentScnt` TEXT NOT NULL, `view_limitdate` TEXT NOT NULL, `modified` TEXT NOT NULL, `_id` INTEGER, `totalSize` TEXT NOT NULL, `cid` TEXT NOT NULL, PRIMARY KEY(`_id`))", db);
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `neoDownload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clipKey` TEXT NOT NULL, `groupKey` TEXT NOT NULL, `userId` TEXT NOT NULL, `contentPath` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, `clipTitle` TEXT NOT NULL, `groupImage` TEXT NOT NULL, `thumbnailImage` TEXT NOT NULL, `contentType` TEXT NOT NULL, `author` TEXT NOT NULL, `clipPlayTime` TEXT NOT NULL, `groupPlayTime` TEXT NOT NULL, `fileSize` TEXT NOT NULL)", db);
        // The foreign key names local_content_table, which is only created on the next line.
        // SQLite resolves the reference when rows are written, not when the table is created, so
        // this order works. ON DELETE CASCADE removes a content's clips together with the content.
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `local_clip_table` (`clipCode` TEXT NOT NULL, `id` INTEGER, `contentCode` TEXT NOT NULL, `clipPath` TEXT, `clipSubTitlePath` TEXT, `fileSize` INTEGER, `clipRunningTime` TEXT, `title` TEXT, `offLineAvailable` INTEGER NOT NULL, `dashUrl` TEXT, `align` INTEGER, `token` TEXT NOT NULL, `downloadExpiredAt` INTEGER NOT NULL, PRIMARY KEY(`clipCode`), FOREIGN KEY(`contentCode`) REFERENCES `local_content_table`(`contentCode`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `local_content_table` (`contentCode` TEXT NOT NULL, `contentImagePath` TEXT, `title` TEXT, `contentType` TEXT, `author` TEXT, `closeAt` TEXT, `closed` INTEGER, `purchase` TEXT, `ageLimitCheckResult` TEXT, `ageLimitTypeId` INTEGER, `listeningModeImagePath` TEXT, `isFree` INTEGER, PRIMARY KEY(`contentCode`))", db);
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `local_clip_play_history_table` (`clip_code` TEXT NOT NULL, `play_position` INTEGER, `cumulative_duration` INTEGER, `last_play_time` INTEGER, PRIMARY KEY(`clip_code`))", db);
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `local_user_table` (`userId` TEXT NOT NULL, `age` INTEGER, `membership_expired_at` TEXT, `membership_type` TEXT, `is_suspend` INTEGER NOT NULL, PRIMARY KEY(`userId`))", db);
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // Row id 42 is the single slot for the identity hash. INSERT OR REPLACE keeps it at one
        // row on re-creation, overwriting the hash instead of adding a duplicate.
        SqlExecutor.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94dfdb72adde9cb3e59d3854d5730fc4')", db);
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // This drops the same six tables that createAllTables makes. room_master_table is not
        // dropped, and its hash row is replaced on re-creation. local_clip_table goes before
        // local_content_table, so the child is removed before its parent.
        SqlExecutor.execute("DROP TABLE IF EXISTS `DOWNLOAD_LEGACY`", db);
        SqlExecutor.execute("DROP TABLE IF EXISTS `neoDownload`", db);
        SqlExecutor.execute("DROP TABLE IF EXISTS `local_clip_table`", db);
        SqlExecutor.execute("DROP TABLE IF EXISTS `local_content_table`", db);
        SqlExecutor.execute("DROP TABLE IF EXISTS `local_clip_play_history_table`", db);
        SqlExecutor.execute("DROP TABLE IF EXISTS `local_user_table`", db);
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) throws Exception {
        // SQLite leaves foreign keys off for each new connection, so this runs on every open.
        // Without it, deleting a local_content_table row would not cascade to its local_clip_table
        // rows.
        SqlExecutor.execute("PRAGMA foreign_keys = ON", db);
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) throws Exception {
        // This runs before any migration step, while the connection is still on the old schema.
        ResultKt.preMigrate(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public ValidationResult onValidateSchema(final SQLiteConnection db) throws Exception {
        // Each map's initial capacity equals the table's column count, which is 22 here. Every
        // column in the CREATE statement at line 44 needs a matching entry with the same type and
        // nullability, or validation fails.
        final HashMap<String, ColumnInfo> _columnsDownloadLegacy = new HashMap<String, ColumnInfo>(22);
        _columnsDownloadLegacy.put("ckey", new ColumnInfo(0, 1, "ckey", "TEXT", null, true));
        _columnsDownloadLegacy.put("groupkey", new ColumnInfo(0, 1, "groupkey", "TEXT", null, true));
        _columnsDownloadLegacy.put("userId", new ColumnInfo(0, 1, "userId", "TEXT", null, true));
        _columnsDownloadLegacy.put("contentPath", new ColumnInfo(0, 1, "contentPath", "TEXT", null, true));
        _columnsDownloadLegacy.put("gTitle", new ColumnInfo(0, 1, "gTitle", "TEXT", null, true));
        _columnsDownloadLegacy.put("cTitle", new ColumnInfo(0, 1, "cTitle", "TEXT", null, true));
        _columnsDownloadLegacy.put("groupImg", new ColumnInfo(0, 1, "groupImg", "TEXT", null, true));
        _columnsDownloadLegacy.put("audioVideoType", new ColumnInfo(0, 1, "audioVideoType", "TEXT", null, true));
        _columnsDownloadLegacy.put("groupTeacherName", new ColumnInfo(0, 1, "groupTeacherName", "TEXT", null, true));
        _columnsDownloadLegacy.put("cPlayTime", new ColumnInfo(0, 1, "cPlayTime", "TEXT", null, true));
        _columnsDownloadLegacy.put("groupAllPlayTime", new ColumnInfo(0, 1, "groupAllPlayTime", "TEXT", null, true));
        _columnsDownloadLegacy.put("contentSize", new ColumnInfo(0, 1, "contentSize", "TEXT", null, true));
        _columnsDownloadLegacy.put("drmLicenseUrl", new ColumnInfo(0, 1, "drmLicenseUrl", "TEXT", null, true));
        _columnsDownloadLegacy.put("drmSchemeUuid", new ColumnInfo(0, 1, "drmSchemeUuid", "TEXT", null, true));
        // oid is the only nullable text column in DOWNLOAD_LEGACY, matching the missing NOT NULL
        // on `oid` in the DDL.
        _columnsDownloadLegacy.put("oid", new ColumnInfo(0, 1, "oid", "TEXT", null, false));
        _columnsDownloadLegacy.put("thumbnailImg", new ColumnInfo(0, 1, "thumbnailImg", "TEXT", null, true));
        _columnsDownloadLegacy.put("groupContentScnt", new ColumnInfo(0, 1, "groupContentScnt", "TEXT", null, true));
        _columnsDownloadLegacy.put("view_limitdate", new ColumnInfo(0, 1, "view_limitdate", "TEXT", null, true));
        _columnsDownloadLegacy.put("modified", new ColumnInfo(0, 1, "modified", "TEXT", null, true));
        // The first argument is 1 only on primary-key columns and 0 elsewhere. Here it marks _id,
        // whose last argument is false because the DDL allows null for it.
        _columnsDownloadLegacy.put("_id", new ColumnInfo(1, 1, "_id", "INTEGER", null, false));
        _columnsDownloadLegacy.put("totalSize", new ColumnInfo(0, 1, "totalSize", "TEXT", null, true));
        _columnsDownloadLegacy.put("cid", new ColumnInfo(0, 1, "cid", "TEXT", null, true));
        final HashSet<ForeignKeyInfo> _foreignKeysDownloadLegacy = new HashSet<ForeignKeyInfo>(0);
        // No table declares indices, so each index set is empty. Adding an index in the DDL
        // requires an entry here too.
        final HashSet _indicesDownloadLegacy = new HashSet(0);
        final TableInfo _infoDownloadLegacy = new TableInfo("DOWNLOAD_LEGACY", _columnsDownloadLegacy, _foreignKeysDownloadLegacy, _indicesDownloadLegacy);
        final TableInfo _existingDownloadLegacy = AnimationUpdateListener.readTableInfo("DOWNLOAD_LEGACY", db);
        // Validation stops at the first table that differs from the expected shape, so later
        // tables go unchecked in that run. The message names the table and its mapped class, and
        // prints both the expected and found descriptions for diagnosis.
        if (!_infoDownloadLegacy.equals(_existingDownloadLegacy)) {
          return new ValidationResult(false, "DOWNLOAD_LEGACY(kr.co.quasanex.youngkangapp.common.database.LegacyDownloadField).\n"
                  + " Expected:\n" + _infoDownloadLegacy + "\n"
                  + " Found:\n" + _existingDownloadLegacy);
        }
        final HashMap<String, ColumnInfo> _columnsNeoDownload = new HashMap<String, ColumnInfo>(14);
        // The first argument is 1 and the column is not null, matching `id INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL`.
        _columnsNeoDownload.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsNeoDownload.put("clipKey", new ColumnInfo(0, 1, "clipKey", "TEXT", null, true));
        _columnsNeoDownload.put("groupKey", new ColumnInfo(0, 1, "groupKey", "TEXT", null, true));
        _columnsNeoDownload.put("userId", new ColumnInfo(0, 1, "userId", "TEXT", null, true));
        _columnsNeoDownload.put("contentPath", new ColumnInfo(0, 1, "contentPath", "TEXT", null, true));
        _columnsNeoDownload.put("groupTitle", new ColumnInfo(0, 1, "groupTitle", "TEXT", null, true));
        _columnsNeoDownload.put("clipTitle", new ColumnInfo(0, 1, "clipTitle", "TEXT", null, true));
        _columnsNeoDownload.put("groupImage", new ColumnInfo(0, 1, "groupImage", "TEXT", null, true));
        _columnsNeoDownload.put("thumbnailImage", new ColumnInfo(0, 1, "thumbnailImage", "TEXT", null, true));
        _columnsNeoDownload.put("contentType", new ColumnInfo(0, 1, "contentType", "TEXT", null, true));
        _columnsNeoDownload.put("author", new ColumnInfo(0, 1, "author", "TEXT", null, true));
        _columnsNeoDownload.put("clipPlayTime", new ColumnInfo(0, 1, "clipPlayTime", "TEXT", null, true));
        _columnsNeoDownload.put("groupPlayTime", new ColumnInfo(0, 1, "groupPlayTime", "TEXT", null, true));
        _columnsNeoDownload.put("fileSize", new ColumnInfo(0, 1, "fileSize", "TEXT", null, true));
        final HashSet<ForeignKeyInfo> _foreignKeysNeoDownload = new HashSet<ForeignKeyInfo>(0);
        final HashSet _indicesNeoDownload = new HashSet(0);
        final TableInfo _infoNeoDownload = new TableInfo("neoDownload", _columnsNeoDownload, _foreignKeysNeoDownload, _indicesNeoDownload);
        final TableInfo _existingNeoDownload = AnimationUpdateListener.readTableInfo("neoDownload", db);
        if (!_infoNeoDownload.equals(_existingNeoDownload)) {
          return new ValidationResult(false, "neoDownload(kr.co.quasanex.youngkangapp.common.database.DownloadField).\n"
                  + " Expected:\n" + _infoNeoDownload + "\n"
                  + " Found:\n" + _existingNeoDownload);
        }
        final HashMap<String, ColumnInfo> _columnsLocalClipTable = new HashMap<String, ColumnInfo>(13);
        _columnsLocalClipTable.put("clipCode", new ColumnInfo(1, 1, "clipCode", "TEXT", null, true));
        _columnsLocalClipTable.put("id", new ColumnInfo(0, 1, "id", "INTEGER", null, false));
        _columnsLocalClipTable.put("contentCode", new ColumnInfo(0, 1, "contentCode", "TEXT", null, true));
        _columnsLocalClipTable.put("clipPath", new ColumnInfo(0, 1, "clipPath", "TEXT", null, false));
        _columnsLocalClipTable.put("clipSubTitlePath", new ColumnInfo(0, 1, "clipSubTitlePath", "TEXT", null, false));
        _columnsLocalClipTable.put("fileSize", new ColumnInfo(0, 1, "fileSize", "INTEGER", null, false));
        _columnsLocalClipTable.put("clipRunningTime", new ColumnInfo(0, 1, "clipRunningTime", "TEXT", null, false));
        _columnsLocalClipTable.put("title", new ColumnInfo(0, 1, "title", "TEXT", null, false));
        _columnsLocalClipTable.put("offLineAvailable", new ColumnInfo(0, 1, "offLineAvailable", "INTEGER", null, true));
        _columnsLocalClipTable.put("dashUrl", new ColumnInfo(0, 1, "dashUrl", "TEXT", null, false));
        _columnsLocalClipTable.put("align", new ColumnInfo(0, 1, "align", "INTEGER", null, false));
        _columnsLocalClipTable.put("token", new ColumnInfo(0, 1, "token", "TEXT", null, true));
        _columnsLocalClipTable.put("downloadExpiredAt", new ColumnInfo(0, 1, "downloadExpiredAt", "INTEGER", null, true));
        // The capacity of 1 matches the single foreign key that local_clip_table declares. Every
        // other table declares none.
        final HashSet<ForeignKeyInfo> _foreignKeysLocalClipTable = new HashSet<ForeignKeyInfo>(1);
        // The arguments give the delete action (CASCADE) before the update action (NO ACTION), the
        // reverse of the order written in the DDL. The two column lists pair local contentCode
        // with the referenced contentCode.
        _foreignKeysLocalClipTable.add(new ForeignKeyInfo("local_content_table", "CASCADE", "NO ACTION", Arrays.asList("contentCode"), Arrays.asList("contentCode")));
        final HashSet _indicesLocalClipTable = new HashSet(0);
        final TableInfo _infoLocalClipTable = new TableInfo("local_clip_table", _columnsLocalClipTable, _foreignKeysLocalClipTable, _indicesLocalClipTable);
        final TableInfo _existingLocalClipTable = AnimationUpdateListener.readTableInfo("local_clip_table", db);
        if (!_infoLocalClipTable.equals(_existingLocalClipTable)) {
          return new ValidationResult(false, "local_clip_table(kr.co.quasanex.youngkangapp.offline.data.LocalClip).\n"
                  + " Expected:\n" + _infoLocalClipTable + "\n"
                  + " Found:\n" + _existingLocalClipTable);
        }
        final HashMap<String, ColumnInfo> _columnsLocalContentTable = new HashMap<String, ColumnInfo>(12);
        _columnsLocalContentTable.put("contentCode", new ColumnInfo(1, 1, "contentCode", "TEXT", null, true));
        _columnsLocalContentTable.put("contentImagePath", new ColumnInfo(0, 1, "contentImagePath", "TEXT", null, false));
        _columnsLocalContentTable.put("title", new ColumnInfo(0, 1, "title", "TEXT", null, false));
        _columnsLocalContentTable.put("contentType", new ColumnInfo(0, 1, "contentType", "TEXT", null, false));
        _columnsLocalContentTable.put("author", new ColumnInfo(0, 1, "author", "TEXT", null, false));
        _columnsLocalContentTable.put("closeAt", new ColumnInfo(0, 1, "closeAt", "TEXT", null, false));
        _columnsLocalContentTable.put("closed", new ColumnInfo(0, 1, "closed", "INTEGER", null, false));
        _columnsLocalContentTable.put("purchase", new ColumnInfo(0, 1, "purchase", "TEXT", null, false));
        _columnsLocalContentTable.put("ageLimitCheckResult", new ColumnInfo(0, 1, "ageLimitCheckResult", "TEXT", null, false));
        _columnsLocalContentTable.put("ageLimitTypeId", new ColumnInfo(0, 1, "ageLimitTypeId", "INTEGER", null, false));
        _columnsLocalContentTable.put("listeningModeImagePath", new ColumnInfo(0, 1, "listeningModeImagePath", "TEXT", null, false));
        _columnsLocalContentTable.put("isFree", new ColumnInfo(0, 1, "isFree", "INTEGER", null, false));
        final HashSet<ForeignKeyInfo> _foreignKeysLocalContentTable = new HashSet<ForeignKeyInfo>(0);
        final HashSet _indicesLocalContentTable = new HashSet(0);
        final TableInfo _infoLocalContentTable = new TableInfo("local_content_table", _columnsLocalContentTable, _foreignKeysLocalContentTable, _indicesLocalContentTable);
        final TableInfo _existingLocalContentTable = AnimationUpdateListener.readTableInfo("local_content_table", db);
        if (!_infoLocalContentTable.equals(_existingLocalContentTable)) {
          return new ValidationResult(false, "local_content_table(kr.co.quasanex.youngkangapp.offline.data.LocalContent).\n"
                  + " Expected:\n" + _infoLocalContentTable + "\n"
                  + " Found:\n" + _existingLocalContentTable);
        }
        final HashMap<String, ColumnInfo> _columnsLocalClipPlayHistoryTable = new HashMap<String, ColumnInfo>(4);
        // This table keys on clip_code but declares no foreign key to local_clip_table. Its rows
        // are therefore not removed when a clip or its content is deleted.
        _columnsLocalClipPlayHistoryTable.put("clip_code", new ColumnInfo(1, 1, "clip_code", "TEXT", null, true));
        _columnsLocalClipPlayHistoryTable.put("play_position", new ColumnInfo(0, 1, "play_position", "INTEGER", null, false));
        _columnsLocalClipPlayHistoryTable.put("cumulative_duration", new ColumnInfo(0, 1, "cumulative_duration", "INTEGER", null, false));
        _columnsLocalClipPlayHistoryTable.put("last_play_time", new ColumnInfo(0, 1, "last_play_time", "INTEGER", null, false));
        final HashSet<ForeignKeyInfo> _foreignKeysLocalClipPlayHistoryTable = new HashSet<ForeignKeyInfo>(0);
        final HashSet _indicesLocalClipPlayHistoryTable = new HashSet(0);
        final TableInfo _infoLocalClipPlayHistoryTable = new TableInfo("local_clip_play_history_table", _columnsLocalClipPlayHistoryTable, _foreignKeysLocalClipPlayHistoryTable, _indicesLocalClipPlayHistoryTable);
        final TableInfo _existingLocalClipPlayHistoryTable = AnimationUpdateListener.readTableInfo("local_clip_play_history_table", db);
        if (!_infoLocalClipPlayHistoryTable.equals(_existingLocalClipPlayHistoryTable)) {
          return new ValidationResult(false, "local_clip_play_history_table(kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory).\n"
                  + " Expected:\n" + _infoLocalClipPlayHistoryTable + "\n"
                  + " Found:\n" + _existingLocalClipPlayHistoryTable);
        }
        final HashMap<String, ColumnInfo> _columnsLocalUserTable = new HashMap<String, ColumnInfo>(5);
        _columnsLocalUserTable.put("userId", new ColumnInfo(1, 1, "userId", "TEXT", null, true));
        _columnsLocalUserTable.put("age", new ColumnInfo(0, 1, "age", "INTEGER", null, false));
        _columnsLocalUserTable.put("membership_expired_at", new ColumnInfo(0, 1, "membership_expired_at", "TEXT", null, false));
        _columnsLocalUserTable.put("membership_type", new ColumnInfo(0, 1, "membership_type", "TEXT", null, false));
        // is_suspend is the only NOT NULL column besides the key, so every stored user must carry
        // a value for it.
        _columnsLocalUserTable.put("is_suspend", new ColumnInfo(0, 1, "is_suspend", "INTEGER", null, true));
        final HashSet<ForeignKeyInfo> _foreignKeysLocalUserTable = new HashSet<ForeignKeyInfo>(0);
        final HashSet _indicesLocalUserTable = new HashSet(0);
        final TableInfo _infoLocalUserTable = new TableInfo("local_user_table", _columnsLocalUserTable, _foreignKeysLocalUserTable, _indicesLocalUserTable);
        final TableInfo _existingLocalUserTable = AnimationUpdateListener.readTableInfo("local_user_table", db);
        if (!_infoLocalUserTable.equals(_existingLocalUserTable)) {
          return new ValidationResult(false, "local_user_table(kr.co.quasanex.youngkangapp.offline.data.LocalUser).\n"
                  + " Expected:\n" + _infoLocalUserTable + "\n"
                  + " Found:\n" + _existingLocalUserTable);
        }
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for the tables listed here. A new table must be added to this
    // list, to the clear list at line 231, and to createAllTables and dropAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DOWNLOAD_LEGACY","neoDownload","local_clip_table","local_content_table","local_clip_play_history_table","local_user_table");
  }

  @Override
  public void clearAllTables() {
    // The argument true tells performClear that the schema has foreign keys. That matters here
    // because local_clip_table references local_content_table.
    performClear(true, "DOWNLOAD_LEGACY","neoDownload","local_clip_table","local_content_table","local_clip_play_history_table","local_user_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO lists the converter classes it needs, and the database checks at build time that
    // instances were supplied for them.
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OffLineDao.class, OffLineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration spec is declared. Moving from an older version
    // relies on migrations added elsewhere, or on the destructive path through dropAllTables.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // The list is empty for the same reason, so no version step is handled automatically.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public OffLineDao offLineStorage() {
    // This is double-checked lazy creation. The volatile field lets the unlocked read see a fully
    // built instance, and the second null check under the lock keeps two threads from each
    // creating a DAO. Every caller gets the same OffLineDao_Impl.
    if (_offLineDao != null) {
      return _offLineDao;
    } else {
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
    // This uses the same pattern as offLineStorage. Both methods lock on this database object, so
    // creating one DAO briefly blocks creation of the other.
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
