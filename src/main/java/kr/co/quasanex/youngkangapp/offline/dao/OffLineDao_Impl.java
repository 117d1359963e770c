/*
 * Keeps local records in four SQLite tables (content, clip, user and clip play history) and
 * answers the app's reads and writes on them through Room. Each suspending DAO method hands a
 * lambda to DBUtil.performSuspending: queries run read-only with no transaction, and changes run
 * writable inside a transaction. The lambda calls a statement helper that prepares SQL, binds
 * arguments, steps the statement and closes it in a finally block. Whole-entity inserts, updates
 * and the user delete go through adapter objects built once in the constructor and reused on every
 * call. The content purchase column is stored as JSON text through one PurchaseConverter, fetched
 * lazily from the database and shared by the content adapters and the content readers. Public
 * static run and query methods expose the same statements for callers that already hold a
 * connection and manage any transaction themselves.
 */
package kr.co.quasanex.youngkangapp.offline.dao;

import androidx.room.util.SQLiteStatementUtil;

import androidx.room.util.StringUtil;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.quasanex.youngkangapp.common.database.PurchaseConverter;
import kr.co.quasanex.youngkangapp.connection.request.PurchaseDate;
import kr.co.quasanex.youngkangapp.offline.data.LocalClip;
import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory;
import kr.co.quasanex.youngkangapp.offline.data.LocalContent;
import kr.co.quasanex.youngkangapp.offline.data.LocalUser;

import androidx.room.util.DBUtil;

/**
 * Implements OffLineDao on one RoomDatabase. An instance holds only the database, the eight
 * adapters and the cached converter, so the query helpers carry no state from one call to the
 * next.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OffLineDao_Impl implements OffLineDao {
  // Database that every suspending method passes to DBUtil.performSuspending, and the source that
  // __getPurchaseConverter asks for the PurchaseConverter instance.
  private final RoomDatabase __db;

  // Writes a whole LocalContent row with INSERT OR REPLACE. It is shared by insertLocalContent,
  // which runs it in a write transaction, and runInsertLocalContent, which runs it on whatever
  // connection the caller passes.
  private final androidx.room.EntityInsertAdapter __insertAdapterOfLocalContent;

  // Not final and not set in the constructor: it stays null until __getPurchaseConverter first
  // runs, then holds the database's converter for the life of this DAO.
  private PurchaseConverter purchaseConverter;

  // INSERT OR REPLACE writer for local_clip_table rows, shared by insertLocalClip and
  // runInsertLocalClip.
  private final androidx.room.EntityInsertAdapter __insertAdapterOfLocalClip;

  // INSERT OR REPLACE writer for local_user_table. A second insert whose values clash with a
  // unique constraint replaces the earlier row instead of failing.
  private final androidx.room.EntityInsertAdapter __insertAdapterOfLocalUser;

  // INSERT OR REPLACE writer for play history rows, so saving history whose key clashes with an
  // existing row overwrites that row.
  private final androidx.room.EntityInsertAdapter __insertAdapterOfLocalClipPlayHistory;

  // Deletes a user row matched by the entity's userId alone; every other field of the passed
  // LocalUser is ignored by this adapter.
  private final androidx.room.EntityDeleteOrUpdateAdapter __deleteAdapterOfLocalUser;

  // UPDATE OR ABORT writer for content rows, keyed on contentCode.
  private final androidx.room.EntityDeleteOrUpdateAdapter __updateAdapterOfLocalContent;

  // UPDATE OR REPLACE writer for clips, keyed on clipCode. Unlike the content and history
  // updaters, a constraint clash removes the other row rather than failing the statement.
  private final androidx.room.EntityDeleteOrUpdateAdapter __updateAdapterOfLocalClip;

  // UPDATE OR ABORT writer for play history rows, keyed on clip_code.
  private final androidx.room.EntityDeleteOrUpdateAdapter __updateAdapterOfLocalClipPlayHistory;

  // Builds all eight adapters eagerly. None of them touches the database until a method uses it,
  // and the purchase converter is not fetched here, so constructing the DAO does no database work.
  public OffLineDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each bind method below must fill placeholders in the same order as the column list of its
    // createQuery, because binding is positional: index 1 is the first listed column, index 12 the
    // last.
    this.__insertAdapterOfLocalContent = new androidx.room.EntityInsertAdapter<LocalContent>() {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders. With OR REPLACE, SQLite deletes any existing row
        // that would violate a uniqueness constraint before inserting, so saving an already stored
        // content overwrites it instead of raising an error.
        return "INSERT OR REPLACE INTO `local_content_table` (`contentCode`,`contentImagePath`,`title`,`contentType`,`author`,`closeAt`,`closed`,`purchase`,`ageLimitCheckResult`,`ageLimitTypeId`,`listeningModeImagePath`,`isFree`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement, final LocalContent entity) {
        // Nullable getters bind SQL NULL instead of text. The same check-then-bind shape repeats
        // for the nullable columns below, and each one keeps a Java null as a database NULL.
        if (entity.getContentCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getContentCode());
        }
        if (entity.getContentImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getContentImagePath());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getContentType());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAuthor());
        }
        if (entity.getCloseAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCloseAt());
        }
        // closed is a nullable Boolean kept as three states: null stays NULL, true becomes 1 and
        // false becomes 0. The readers reverse this with a null check followed by _tmp != 0.
        final Integer _tmp;
        if (entity.getClosed() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getClosed() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // The converter turns the purchase model into JSON text. When it returns null the column
        // gets NULL, and the readers later pass that null back through
        // jsonStringToPurchaseInfoModel.
        final String _tmp_1 = __getPurchaseConverter().purchaseInfoModelToJsonString(entity.getPurchase());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
        if (entity.getAgeLimitCheckResult() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getAgeLimitCheckResult());
        }
        // bindLong widens the Integer to a long; the readers narrow it back with an (int) cast.
        if (entity.getAgeLimitTypeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAgeLimitTypeId());
        }
        if (entity.getListeningModeImagePath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getListeningModeImagePath());
        }
        // isFree uses the same three-state Integer mapping as closed, at placeholder 12, the last
        // one in this statement.
        final Integer _tmp_2;
        if (entity.isFree() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isFree() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
      }
    };
    // Clip writer with thirteen columns. Two of them, offLineAvailable and downloadExpiredAt, come
    // from primitive getters and are bound with no null check.
    this.__insertAdapterOfLocalClip = new androidx.room.EntityInsertAdapter<LocalClip>() {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers 1 to 13 that bind fills below.
        return "INSERT OR REPLACE INTO `local_clip_table` (`clipCode`,`id`,`contentCode`,`clipPath`,`clipSubTitlePath`,`fileSize`,`clipRunningTime`,`title`,`offLineAvailable`,`dashUrl`,`align`,`token`,`downloadExpiredAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement,
          final LocalClip entity) {
        if (entity.getClipCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getClipCode());
        }
        // id and fileSize are nullable Longs, so each takes the NULL branch when absent and
        // otherwise is bound as an integer.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        if (entity.getContentCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getContentCode());
        }
        if (entity.getClipPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getClipPath());
        }
        if (entity.getClipSubTitlePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getClipSubTitlePath());
        }
        if (entity.getFileSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getFileSize());
        }
        if (entity.getClipRunningTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getClipRunningTime());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTitle());
        }
        // offLineAvailable is a primitive boolean, so the value written is always 1 or 0 and never
        // NULL.
        final int _tmp = entity.getOffLineAvailable() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getDashUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDashUrl());
        }
        // align is a nullable Integer widened by bindLong; the readers cast it back to int.
        if (entity.getAlign() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAlign());
        }
        if (entity.getToken() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getToken());
        }
        // downloadExpiredAt is a primitive long bound as it is. subtractExpiredAt shifts this
        // value, and the expiry queries compare it against a caller-supplied bound.
        statement.bindLong(13, entity.getDownloadExpiredAt());
      }
    };
    // Four columns: clip_code is text and the other three are nullable Longs, each bound as an
    // integer or as NULL.
    this.__insertAdapterOfLocalClipPlayHistory = new androidx.room.EntityInsertAdapter<LocalClipPlayHistory>() {
      @Override
      public String createQuery() {
        // With OR REPLACE, insertLocalClipPlayHistory overwrites a history row that clashes with
        // the new one on a unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `local_clip_play_history_table` (`clip_code`,`play_position`,`cumulative_duration`,`last_play_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement,
          final LocalClipPlayHistory entity) {
        if (entity.getClip_code() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getClip_code());
        }
        if (entity.getPlay_position() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPlay_position());
        }
        if (entity.getCumulative_duration() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCumulative_duration());
        }
        if (entity.getLast_play_time() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLast_play_time());
        }
      }
    };
    // User writer. userId, age and the two membership strings may be NULL; is_suspend may not.
    this.__insertAdapterOfLocalUser = new androidx.room.EntityInsertAdapter<LocalUser>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_user_table` (`userId`,`age`,`membership_expired_at`,`membership_type`,`is_suspend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement, final LocalUser entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getAge() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAge());
        }
        if (entity.getMembership_expired_at() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMembership_expired_at());
        }
        if (entity.getMembership_type() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMembership_type());
        }
        // is_suspend comes from a primitive boolean, so only 1 or 0 is written. queryLocalUser
        // reads it back without a null check.
        final int _tmp = entity.is_suspend() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    // Delete adapter: its handle call returns the number of rows removed, which deleteLocalUser
    // and runDeleteLocalUser pass on to their callers.
    this.__deleteAdapterOfLocalUser = new androidx.room.EntityDeleteOrUpdateAdapter<LocalUser>() {
      @Override
      public String createQuery() {
        // A null userId binds NULL, and = NULL matches no row in SQL, so deleting a user with no
        // id removes nothing and the count is 0.
        return "DELETE FROM `local_user_table` WHERE `userId` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement, final LocalUser entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
      }
    };
    // Update adapter for content. Both updateLocalContent and runUpdateLocalContent discard the
    // affected-row count it returns.
    this.__updateAdapterOfLocalContent = new androidx.room.EntityDeleteOrUpdateAdapter<LocalContent>() {
      @Override
      public String createQuery() {
        // Placeholder 13 in the WHERE clause gets the same contentCode as placeholder 1, so an
        // update cannot move a row to a new code; an entity whose code is not stored updates zero
        // rows. OR ABORT makes a constraint clash fail the statement and undo that statement's
        // changes.
        return "UPDATE OR ABORT `local_content_table` SET `contentCode` = ?,`contentImagePath` = ?,`title` = ?,`contentType` = ?,`author` = ?,`closeAt` = ?,`closed` = ?,`purchase` = ?,`ageLimitCheckResult` = ?,`ageLimitTypeId` = ?,`listeningModeImagePath` = ?,`isFree` = ? WHERE `contentCode` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement, final LocalContent entity) {
        if (entity.getContentCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getContentCode());
        }
        if (entity.getContentImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getContentImagePath());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getContentType());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAuthor());
        }
        if (entity.getCloseAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCloseAt());
        }
        final Integer _tmp;
        if (entity.getClosed() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getClosed() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // Same JSON conversion as the insert adapter, so inserted rows and updated rows store
        // purchase in the same form.
        final String _tmp_1 = __getPurchaseConverter().purchaseInfoModelToJsonString(entity.getPurchase());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
        if (entity.getAgeLimitCheckResult() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getAgeLimitCheckResult());
        }
        if (entity.getAgeLimitTypeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAgeLimitTypeId());
        }
        if (entity.getListeningModeImagePath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getListeningModeImagePath());
        }
        final Integer _tmp_2;
        if (entity.isFree() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isFree() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        // The WHERE key is read from the entity again. A null contentCode binds NULL, matches no
        // row and makes the update a no-op.
        if (entity.getContentCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getContentCode());
        }
      }
    };
    // Clip updater with fourteen placeholders: thirteen SET values followed by the clipCode key.
    this.__updateAdapterOfLocalClip = new androidx.room.EntityDeleteOrUpdateAdapter<LocalClip>() {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any other row that would clash on a unique constraint
        // with the updated values, rather than raising an error.
        return "UPDATE OR REPLACE `local_clip_table` SET `clipCode` = ?,`id` = ?,`contentCode` = ?,`clipPath` = ?,`clipSubTitlePath` = ?,`fileSize` = ?,`clipRunningTime` = ?,`title` = ?,`offLineAvailable` = ?,`dashUrl` = ?,`align` = ?,`token` = ?,`downloadExpiredAt` = ? WHERE `clipCode` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement,
          final LocalClip entity) {
        if (entity.getClipCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getClipCode());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        if (entity.getContentCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getContentCode());
        }
        if (entity.getClipPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getClipPath());
        }
        if (entity.getClipSubTitlePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getClipSubTitlePath());
        }
        if (entity.getFileSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getFileSize());
        }
        if (entity.getClipRunningTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getClipRunningTime());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTitle());
        }
        final int _tmp = entity.getOffLineAvailable() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getDashUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDashUrl());
        }
        if (entity.getAlign() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAlign());
        }
        if (entity.getToken() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getToken());
        }
        // Same primitive binding as in the insert adapter, here at placeholder 13.
        statement.bindLong(13, entity.getDownloadExpiredAt());
        // Placeholder 14 is the WHERE key: the entity's own clipCode, the same value already bound
        // at placeholder 1.
        if (entity.getClipCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getClipCode());
        }
      }
    };
    // History updater with five placeholders; the last one repeats clip_code for the WHERE clause.
    this.__updateAdapterOfLocalClipPlayHistory = new androidx.room.EntityDeleteOrUpdateAdapter<LocalClipPlayHistory>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `local_clip_play_history_table` SET `clip_code` = ?,`play_position` = ?,`cumulative_duration` = ?,`last_play_time` = ? WHERE `clip_code` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.SQLiteStatement statement,
          final LocalClipPlayHistory entity) {
        if (entity.getClip_code() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getClip_code());
        }
        if (entity.getPlay_position() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPlay_position());
        }
        if (entity.getCumulative_duration() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCumulative_duration());
        }
        if (entity.getLast_play_time() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLast_play_time());
        }
        // Same value as placeholder 1, so a history row is only ever updated in place and never
        // given a new clip_code.
        if (entity.getClip_code() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getClip_code());
        }
      }
    };
  }

  // Returns the row id SQLite assigns to the inserted or replacing row, boxed as a Long and
  // delivered through the continuation.
  @Override
  public Object insertLocalContent(final LocalContent item,
      final Continuation<? super Long> $completion) {
    // The two flags are isReadOnly=false and inTransaction=true, so writes get a writable
    // connection and run inside a transaction. Every read method in this class passes true and
    // false instead.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfLocalContent.insertAndReturnId(_connection, item);
    }, $completion);
  }

  // Runs the content update adapter in a write transaction and returns Unit. The number of rows
  // changed is dropped, so a caller cannot tell from the result whether any row matched.
  @Override
  public Object updateLocalContent(final LocalContent item,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfLocalContent.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes, from the given content codes, only those that no row in local_clip_table references
  // through contentCode. Codes that still have clips, and codes that are not stored, are left
  // alone.
  @Override
  public Object deleteContentsWithoutClips(final List<String> contentCodes,
      final Continuation<? super Unit> $completion) {
    // The SQL is assembled before entering the transaction because its placeholder count depends
    // on the size of the list.
    final StringBuilder _stringBuilder = new StringBuilder("\n        delete from local_content_table\n        where contentCode in (");
    final int _inputSize = contentCodes.size();
    // Appends one placeholder per code, comma-separated: for three codes the clause becomes "in
    // (?,?,?)". The helper must later bind exactly that many values, in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        and not exists (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            select 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("            from local_clip_table");
    _stringBuilder.append("\n");
    _stringBuilder.append("            where local_clip_table.contentCode = local_content_table.contentCode");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The built SQL and the same list go to the static helper, which binds the codes at indexes 1
    // to n and runs the DELETE once.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteContentsWithoutClips(_sql, contentCodes, _connection), $completion);
  }

  // Reuses the public runDeleteAllLocalContent statement inside a write transaction.
  @Override
  public Object deleteAllLocalContent(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> runDeleteAllLocalContent(_connection), $completion);
  }

  // Returns the content rows whose contentType is any of the given types, in whatever order SQLite
  // yields them, since the SQL has no ORDER BY.
  @Override
  public Object getLocalContentList(final List<String> contentTypes,
      final Continuation<? super List<LocalContent>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM local_content_table WHERE contentType IN (");
    final int _inputSize = contentTypes.size();
    // One placeholder per type: for two types the SQL ends with "IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Read-only, with no transaction. The instance helper is used here because content mapping
    // needs this DAO's purchase converter.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getLocalContentList(_sql, contentTypes, _connection), $completion);
  }

  // Single-type overload. A null contentType binds NULL, and because = NULL never matches, the
  // result is an empty list.
  @Override
  public Object getLocalContentList(final String contentType,
      final Continuation<? super List<LocalContent>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getLocalContentList(contentType, _connection), $completion);
  }

  // Returns the first content row with this code, or null when none matches.
  @Override
  public Object getLocalContent(final String contentCode,
      final Continuation<? super LocalContent> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getLocalContent(contentCode, _connection), $completion);
  }

  // Inserts or replaces a user row and returns its row id.
  @Override
  public Object insertLocalUser(final LocalUser item, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfLocalUser.insertAndReturnId(_connection, item);
    }, $completion);
  }

  // Looks up one user by id through the public static queryLocalUser, on a read-only connection.
  @Override
  public Object getLocalUser(final String userId, final Continuation<? super LocalUser> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> queryLocalUser(userId, _connection), $completion);
  }

  // Reads the first local_user_table row whose userId equals the argument, or returns null. Only
  // the first step result is used, so any further matching rows are ignored. It works on any open
  // connection and closes its statement before returning.
  public static LocalUser queryLocalUser(final String userId, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "select * from local_user_table where userId = ?";
    {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null userId binds NULL, which equals nothing, so the method returns null.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Columns are located by name, so the order of the SELECT * columns does not matter. A
        // missing column throws before any row is read.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
        final int _columnIndexOfMembershipExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membership_expired_at");
        final int _columnIndexOfMembershipType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membership_type");
        final int _columnIndexOfIsSuspend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_suspend");
        final LocalUser _result;
        // step() returns false when no row matched, which leads to the null result below.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final Integer _tmpAge;
          if (_stmt.isNull(_columnIndexOfAge)) {
            _tmpAge = null;
          } else {
            _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
          }
          final String _tmpMembership_expired_at;
          if (_stmt.isNull(_columnIndexOfMembershipExpiredAt)) {
            _tmpMembership_expired_at = null;
          } else {
            _tmpMembership_expired_at = _stmt.getText(_columnIndexOfMembershipExpiredAt);
          }
          final String _tmpMembership_type;
          if (_stmt.isNull(_columnIndexOfMembershipType)) {
            _tmpMembership_type = null;
          } else {
            _tmpMembership_type = _stmt.getText(_columnIndexOfMembershipType);
          }
          final boolean _tmp_is_suspend;
          final int _tmp;
          // is_suspend is read with getLong and no null check; any nonzero integer becomes true
          // and zero becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSuspend));
          _tmp_is_suspend = _tmp != 0;
          // Arguments are positional. The two membership strings share a type, so swapping them
          // would still compile.
          _result = new LocalUser(_tmpUserId,_tmpAge,_tmpMembership_expired_at,_tmpMembership_type,_tmp_is_suspend);
        } else {
          // No row matched the userId.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close();
      }
    }
  }

  // Returns how many user rows the delete removed: 0 when no row has that userId.
  @Override
  public Object deleteLocalUser(final LocalUser item,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Kept as a running total although only one handle call is made, so the value equals that
      // call's count.
      int _total = 0;
      _total +=__deleteAdapterOfLocalUser.handle(_connection, item);
      return _total;
    }, $completion);
  }

  // Inserts or replaces a clip row and returns its row id.
  @Override
  public Object insertLocalClip(final LocalClip item, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfLocalClip.insertAndReturnId(_connection, item);
    }, $completion);
  }

  // Updates a clip in a write transaction and discards the affected-row count.
  @Override
  public Object updateLocalClip(final LocalClip item,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfLocalClip.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Fetches one clip by code through the public static queryLocalClip.
  @Override
  public Object getLocalClip(final String clipCode, final Continuation<? super LocalClip> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> queryLocalClip(clipCode, _connection), $completion);
  }

  // Reads the first clip row with this clipCode into a LocalClip, or returns null when none
  // exists. The statement is closed in finally.
  public static LocalClip queryLocalClip(final String clipCode, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "select * from local_clip_table where clipCode = ?";
    {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        final int _columnIndexOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
        final int _columnIndexOfClipPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipPath");
        final int _columnIndexOfClipSubTitlePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipSubTitlePath");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfClipRunningTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipRunningTime");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOffLineAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offLineAvailable");
        final int _columnIndexOfDashUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dashUrl");
        final int _columnIndexOfAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "align");
        final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
        // All thirteen column indexes are resolved before stepping, so a schema missing one of
        // them fails at once, even when the result would be empty.
        final int _columnIndexOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
        final LocalClip _result;
        if (_stmt.step()) {
          final String _tmpClipCode;
          if (_stmt.isNull(_columnIndexOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnIndexOfClipCode);
          }
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContentCode;
          if (_stmt.isNull(_columnIndexOfContentCode)) {
            _tmpContentCode = null;
          } else {
            _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
          }
          final String _tmpClipPath;
          if (_stmt.isNull(_columnIndexOfClipPath)) {
            _tmpClipPath = null;
          } else {
            _tmpClipPath = _stmt.getText(_columnIndexOfClipPath);
          }
          final String _tmpClipSubTitlePath;
          if (_stmt.isNull(_columnIndexOfClipSubTitlePath)) {
            _tmpClipSubTitlePath = null;
          } else {
            _tmpClipSubTitlePath = _stmt.getText(_columnIndexOfClipSubTitlePath);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpClipRunningTime;
          if (_stmt.isNull(_columnIndexOfClipRunningTime)) {
            _tmpClipRunningTime = null;
          } else {
            _tmpClipRunningTime = _stmt.getText(_columnIndexOfClipRunningTime);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final boolean _tmpOffLineAvailable;
          final int _tmp;
          // offLineAvailable is read as an integer with no null check; any nonzero value becomes
          // true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfOffLineAvailable));
          _tmpOffLineAvailable = _tmp != 0;
          final String _tmpDashUrl;
          if (_stmt.isNull(_columnIndexOfDashUrl)) {
            _tmpDashUrl = null;
          } else {
            _tmpDashUrl = _stmt.getText(_columnIndexOfDashUrl);
          }
          final Integer _tmpAlign;
          if (_stmt.isNull(_columnIndexOfAlign)) {
            _tmpAlign = null;
          } else {
            _tmpAlign = (int) (_stmt.getLong(_columnIndexOfAlign));
          }
          final String _tmpToken;
          if (_stmt.isNull(_columnIndexOfToken)) {
            _tmpToken = null;
          } else {
            _tmpToken = _stmt.getText(_columnIndexOfToken);
          }
          final long _tmpDownloadExpiredAt;
          // downloadExpiredAt is read straight into a primitive long, matching the primitive the
          // adapters bind.
          _tmpDownloadExpiredAt = _stmt.getLong(_columnIndexOfDownloadExpiredAt);
          _result = new LocalClip(_tmpClipCode,_tmpId,_tmpContentCode,_tmpClipPath,_tmpClipSubTitlePath,_tmpFileSize,_tmpClipRunningTime,_tmpTitle,_tmpOffLineAvailable,_tmpDashUrl,_tmpAlign,_tmpToken,_tmpDownloadExpiredAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }
  }

  // Lists the clips of one content, filtered by the offline flag and ordered by align and then
  // clipCode in the direction asc picks; the static helper holds the details.
  @Override
  public Object getLocalClipList(final String contentCode, final boolean offLineAvailable,
      final boolean asc, final Continuation<? super List<LocalClip>> $completion) {
    // The helper takes offLineAvailable before contentCode. Their types differ, so a swapped call
    // would not compile.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getLocalClipList(offLineAvailable, contentCode, asc, _connection), $completion);
  }

  // Returns every clip row, in no defined order.
  @Override
  public Object getLocalClipAll(final Continuation<? super List<LocalClip>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getLocalClipAll(_connection), $completion);
  }

  // Shifts every clip's downloadExpiredAt down by the given amount, inside a write transaction.
  @Override
  public Object subtractExpiredAt(final long expiredAt, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> subtractExpiredAt(expiredAt, _connection), $completion);
  }

  // Deletes the clip row with this code. Only local_clip_table is touched; play history goes
  // through deleteLocalClipPlayHistory separately.
  @Override
  public Object deleteLocalClip(final String clipCode, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteLocalClip(clipCode, _connection), $completion);
  }

  // Empties local_clip_table in a write transaction.
  @Override
  public Object deleteAllLocalClip(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteAllLocalClip(_connection), $completion);
  }

  // Clips whose downloadExpiredAt is at or below the given time. The bound is inclusive.
  @Override
  public Object getExpiredLocalClipList(final long expiredAt,
      final Continuation<? super List<LocalClip>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getExpiredLocalClipList(expiredAt, _connection), $completion);
  }

  // Same inclusive expiry test, limited to clips of one contentCode.
  @Override
  public Object getExpiredLocalClipListByContentCode(final long expiredAt, final String contentCode,
      final Continuation<? super List<LocalClip>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getExpiredLocalClipListByContentCode(expiredAt, contentCode, _connection), $completion);
  }

  // True only when at least one clip exists and none of them expires after the given time.
  @Override
  public Object areAllClipsExpired(final long expiredAt,
      final Continuation<? super Boolean> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> areAllClipsExpired(expiredAt, _connection), $completion);
  }

  // The play history row for one clip, or null when there is none.
  @Override
  public Object getLocalClipPlayHistory(final String clipCode,
      final Continuation<? super LocalClipPlayHistory> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getLocalClipPlayHistory(clipCode, _connection), $completion);
  }

  // All play history rows, sorted by clip_code ascending.
  @Override
  public Object getLocalClipPlayHistoryList(
      final Continuation<? super List<LocalClipPlayHistory>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getLocalClipPlayHistoryList(_connection), $completion);
  }

  // Whether any clip has downloadExpiredAt at or below the given time.
  @Override
  public Object hasExpiredClip(final long expiredAt, final Continuation<? super Boolean> $completion
  ) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> hasExpiredClip(expiredAt, _connection), $completion);
  }

  // The smallest downloadExpiredAt among one content's clips, or null when the content has no
  // clips.
  @Override
  public Object getOldestDownloadExpiredAt(final String contentCode,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> getOldestDownloadExpiredAt(contentCode, _connection), $completion);
  }

  // Inserts or replaces a play history row and returns its row id.
  @Override
  public Object insertLocalClipPlayHistory(final LocalClipPlayHistory item,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfLocalClipPlayHistory.insertAndReturnId(_connection, item);
    }, $completion);
  }

  // Updates a history row in a write transaction. When no row has that clip_code, nothing changes
  // and no error is raised.
  @Override
  public Object updateLocalClipPlayHistory(final LocalClipPlayHistory item,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfLocalClipPlayHistory.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes the history row for one clip code, in a write transaction.
  @Override
  public Object deleteLocalClipPlayHistory(final String clipCode,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteLocalClipPlayHistory(clipCode, _connection), $completion);
  }

  // Deletes one content row in a write transaction. Its clip rows are not removed here.
  @Override
  public Object deleteLocalContent(final String contentCode,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteLocalContent(contentCode, _connection), $completion);
  }

  // Names the type converters this DAO needs from the database. The list holds only
  // PurchaseConverter, which __getPurchaseConverter later asks the database for.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(PurchaseConverter.class);
  }

  // Fetches the database's PurchaseConverter once and caches it in the field. It is synchronized
  // so that first calls on different threads cannot race on the field, and later calls just return
  // the cached instance.
  private synchronized PurchaseConverter __getPurchaseConverter() {
    if (purchaseConverter == null) {
      purchaseConverter = __db.getTypeConverter(PurchaseConverter.class);
    }
    return purchaseConverter;
  }

  // Removes history rows whose clip_code equals the argument. A null code binds NULL and deletes
  // nothing.
  private static Unit deleteLocalClipPlayHistory(final String clipCode,
      final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "delete from local_clip_play_history_table where clip_code = ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (clipCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, clipCode);
      }
      // A single step executes the DELETE; it returns no row to read.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Returns MIN(downloadExpiredAt) over the clips of one content. An aggregate without GROUP BY
  // always yields exactly one row, so step() succeeds and the NULL check decides the result: no
  // clips gives null, while clips at 300 and 120 give 120.
  private static Long getOldestDownloadExpiredAt(final String contentCode,
      final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "\n"
            + "        select min(downloadExpiredAt)\n"
            + "        from local_clip_table\n"
            + "        where contentCode = ?\n"
            + "    ";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (contentCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentCode);
      }
      final Long _result;
      if (_stmt.step()) {
        final Long _tmp;
        // Column 0 holds the single MIN value. SQL NULL here means no clip matched the content
        // code.
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(0);
        }
        _result = _tmp;
      } else {
        // Handles the no-row case, which this aggregate query does not produce.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Answers whether any clip expires at or before the given time. EXISTS lets SQLite stop at the
  // first matching row instead of counting all of them.
  private static Boolean hasExpiredClip(final long expiredAt, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "\n"
            + "    SELECT EXISTS(\n"
            + "        SELECT 1\n"
            + "        FROM local_clip_table\n"
            + "        WHERE downloadExpiredAt <= ?\n"
            + "    )\n"
            + "    ";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // With expiredAt 100, a clip at 100 counts as expired because the test is <=, and a clip at
      // 101 does not.
      _stmt.bindLong(_argIndex, expiredAt);
      final Boolean _result;
      if (_stmt.step()) {
        final Integer _tmp;
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(0));
        }
        // EXISTS yields 1 or 0, which maps to true or false. The null branches only cover a NULL
        // value or a missing row.
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns the first history row for a clip code, mapping its nullable Longs back into a
  // LocalClipPlayHistory, or null when none exists.
  private static LocalClipPlayHistory getLocalClipPlayHistory(final String clipCode,
      final androidx.sqlite.SQLiteConnection _connection) {
    // A null clipCode binds NULL, matches no row and so returns null.
    final String _sql = "select * from local_clip_play_history_table where  clip_code= ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (clipCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, clipCode);
      }
      final int _columnIndexOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clip_code");
      final int _columnIndexOfPlayPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "play_position");
      final int _columnIndexOfCumulativeDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cumulative_duration");
      final int _columnIndexOfLastPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_play_time");
      final LocalClipPlayHistory _result;
      if (_stmt.step()) {
        final String _tmpClip_code;
        if (_stmt.isNull(_columnIndexOfClipCode)) {
          _tmpClip_code = null;
        } else {
          _tmpClip_code = _stmt.getText(_columnIndexOfClipCode);
        }
        final Long _tmpPlay_position;
        if (_stmt.isNull(_columnIndexOfPlayPosition)) {
          _tmpPlay_position = null;
        } else {
          _tmpPlay_position = _stmt.getLong(_columnIndexOfPlayPosition);
        }
        final Long _tmpCumulative_duration;
        if (_stmt.isNull(_columnIndexOfCumulativeDuration)) {
          _tmpCumulative_duration = null;
        } else {
          _tmpCumulative_duration = _stmt.getLong(_columnIndexOfCumulativeDuration);
        }
        final Long _tmpLast_play_time;
        if (_stmt.isNull(_columnIndexOfLastPlayTime)) {
          _tmpLast_play_time = null;
        } else {
          _tmpLast_play_time = _stmt.getLong(_columnIndexOfLastPlayTime);
        }
        _result = new LocalClipPlayHistory(_tmpClip_code,_tmpPlay_position,_tmpCumulative_duration,_tmpLast_play_time);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads every history row into a list ordered by clip_code. An empty table gives an empty list,
  // not null.
  private static List<LocalClipPlayHistory> getLocalClipPlayHistoryList(
      final androidx.sqlite.SQLiteConnection _connection) {
    // The ORDER BY gives a stable order by code, unlike getLocalClipAll, whose SQL sets no order.
    final String _sql = "select * from local_clip_play_history_table order by clip_code asc";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clip_code");
      final int _columnIndexOfPlayPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "play_position");
      final int _columnIndexOfCumulativeDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cumulative_duration");
      final int _columnIndexOfLastPlayTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_play_time");
      final List<LocalClipPlayHistory> _result = new ArrayList<LocalClipPlayHistory>();
      while (_stmt.step()) {
        final LocalClipPlayHistory _item;
        final String _tmpClip_code;
        if (_stmt.isNull(_columnIndexOfClipCode)) {
          _tmpClip_code = null;
        } else {
          _tmpClip_code = _stmt.getText(_columnIndexOfClipCode);
        }
        final Long _tmpPlay_position;
        if (_stmt.isNull(_columnIndexOfPlayPosition)) {
          _tmpPlay_position = null;
        } else {
          _tmpPlay_position = _stmt.getLong(_columnIndexOfPlayPosition);
        }
        final Long _tmpCumulative_duration;
        if (_stmt.isNull(_columnIndexOfCumulativeDuration)) {
          _tmpCumulative_duration = null;
        } else {
          _tmpCumulative_duration = _stmt.getLong(_columnIndexOfCumulativeDuration);
        }
        final Long _tmpLast_play_time;
        if (_stmt.isNull(_columnIndexOfLastPlayTime)) {
          _tmpLast_play_time = null;
        } else {
          _tmpLast_play_time = _stmt.getLong(_columnIndexOfLastPlayTime);
        }
        _item = new LocalClipPlayHistory(_tmpClip_code,_tmpPlay_position,_tmpCumulative_duration,_tmpLast_play_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Instance method rather than static because it decodes purchase JSON through this DAO's
  // converter. _sql must come from getLocalContentList(List), built with exactly
  // contentTypes.size() placeholders.
  private List<LocalContent> getLocalContentList(final String _sql, final List<String> contentTypes,
      final androidx.sqlite.SQLiteConnection _connection) {
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binds the types at indexes 1 to n in list order. A null entry binds NULL, which matches
      // nothing inside IN.
      for (String _item : contentTypes) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // Column indexes are resolved once and then reused for every row in the loop.
      final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
      final int _columnIndexOfContentImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentImagePath");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
      final int _columnIndexOfCloseAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closeAt");
      final int _columnIndexOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
      final int _columnIndexOfPurchase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase");
      final int _columnIndexOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
      final int _columnIndexOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
      final int _columnIndexOfListeningModeImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listeningModeImagePath");
      final int _columnIndexOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
      // The list starts empty, so when no row matches the caller gets an empty list.
      final List<LocalContent> _result = new ArrayList<LocalContent>();
      while (_stmt.step()) {
        final LocalContent _item_1;
        final String _tmpContentCode;
        if (_stmt.isNull(_columnIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
        }
        final String _tmpContentImagePath;
        if (_stmt.isNull(_columnIndexOfContentImagePath)) {
          _tmpContentImagePath = null;
        } else {
          _tmpContentImagePath = _stmt.getText(_columnIndexOfContentImagePath);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpAuthor;
        if (_stmt.isNull(_columnIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
        }
        final String _tmpCloseAt;
        if (_stmt.isNull(_columnIndexOfCloseAt)) {
          _tmpCloseAt = null;
        } else {
          _tmpCloseAt = _stmt.getText(_columnIndexOfCloseAt);
        }
        // closed is read back as a nullable Boolean: NULL gives null, 0 gives false, and any other
        // integer gives true.
        final Boolean _tmpClosed;
        final Integer _tmp;
        if (_stmt.isNull(_columnIndexOfClosed)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_columnIndexOfClosed));
        }
        // A stored 2 would also read as true, because the test is only != 0.
        _tmpClosed = _tmp == null ? null : _tmp != 0;
        final PurchaseDate _tmpPurchase;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfPurchase)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfPurchase);
        }
        // The purchase text, which may be null, is passed to the converter. What a null input
        // produces is decided by PurchaseConverter.
        _tmpPurchase = __getPurchaseConverter().jsonStringToPurchaseInfoModel(_tmp_1);
        final String _tmpAgeLimitCheckResult;
        if (_stmt.isNull(_columnIndexOfAgeLimitCheckResult)) {
          _tmpAgeLimitCheckResult = null;
        } else {
          _tmpAgeLimitCheckResult = _stmt.getText(_columnIndexOfAgeLimitCheckResult);
        }
        final Integer _tmpAgeLimitTypeId;
        if (_stmt.isNull(_columnIndexOfAgeLimitTypeId)) {
          _tmpAgeLimitTypeId = null;
        } else {
          _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnIndexOfAgeLimitTypeId));
        }
        final String _tmpListeningModeImagePath;
        if (_stmt.isNull(_columnIndexOfListeningModeImagePath)) {
          _tmpListeningModeImagePath = null;
        } else {
          _tmpListeningModeImagePath = _stmt.getText(_columnIndexOfListeningModeImagePath);
        }
        final Boolean _tmpIsFree;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfIsFree)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFree));
        }
        // isFree follows the same three-state rule as closed.
        _tmpIsFree = _tmp_2 == null ? null : _tmp_2 != 0;
        // Arguments are positional, and several neighbours are Strings, so a swap among them would
        // compile without error.
        _item_1 = new LocalContent(_tmpContentCode,_tmpContentImagePath,_tmpTitle,_tmpContentType,_tmpAuthor,_tmpCloseAt,_tmpClosed,_tmpPurchase,_tmpAgeLimitCheckResult,_tmpAgeLimitTypeId,_tmpListeningModeImagePath,_tmpIsFree);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Single-type content query. It maps each row exactly like the IN overload and, likewise, needs
  // the instance converter.
  private List<LocalContent> getLocalContentList(final String contentType,
      final androidx.sqlite.SQLiteConnection _connection) {
    // Equality rather than IN, so there is exactly one placeholder to bind.
    final String _sql = "SELECT * FROM local_content_table WHERE contentType = ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (contentType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentType);
      }
      final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
      final int _columnIndexOfContentImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentImagePath");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
      final int _columnIndexOfCloseAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closeAt");
      final int _columnIndexOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
      final int _columnIndexOfPurchase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase");
      final int _columnIndexOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
      final int _columnIndexOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
      final int _columnIndexOfListeningModeImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listeningModeImagePath");
      final int _columnIndexOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
      final List<LocalContent> _result = new ArrayList<LocalContent>();
      // Each successful step produces one LocalContent. The loop ends when step() returns false.
      while (_stmt.step()) {
        final LocalContent _item;
        final String _tmpContentCode;
        if (_stmt.isNull(_columnIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
        }
        final String _tmpContentImagePath;
        if (_stmt.isNull(_columnIndexOfContentImagePath)) {
          _tmpContentImagePath = null;
        } else {
          _tmpContentImagePath = _stmt.getText(_columnIndexOfContentImagePath);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpAuthor;
        if (_stmt.isNull(_columnIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
        }
        final String _tmpCloseAt;
        if (_stmt.isNull(_columnIndexOfCloseAt)) {
          _tmpCloseAt = null;
        } else {
          _tmpCloseAt = _stmt.getText(_columnIndexOfCloseAt);
        }
        final Boolean _tmpClosed;
        final Integer _tmp;
        if (_stmt.isNull(_columnIndexOfClosed)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_columnIndexOfClosed));
        }
        _tmpClosed = _tmp == null ? null : _tmp != 0;
        final PurchaseDate _tmpPurchase;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfPurchase)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfPurchase);
        }
        // This converter call is why the helper cannot be static.
        _tmpPurchase = __getPurchaseConverter().jsonStringToPurchaseInfoModel(_tmp_1);
        final String _tmpAgeLimitCheckResult;
        if (_stmt.isNull(_columnIndexOfAgeLimitCheckResult)) {
          _tmpAgeLimitCheckResult = null;
        } else {
          _tmpAgeLimitCheckResult = _stmt.getText(_columnIndexOfAgeLimitCheckResult);
        }
        final Integer _tmpAgeLimitTypeId;
        if (_stmt.isNull(_columnIndexOfAgeLimitTypeId)) {
          _tmpAgeLimitTypeId = null;
        } else {
          _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnIndexOfAgeLimitTypeId));
        }
        final String _tmpListeningModeImagePath;
        if (_stmt.isNull(_columnIndexOfListeningModeImagePath)) {
          _tmpListeningModeImagePath = null;
        } else {
          _tmpListeningModeImagePath = _stmt.getText(_columnIndexOfListeningModeImagePath);
        }
        final Boolean _tmpIsFree;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfIsFree)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFree));
        }
        _tmpIsFree = _tmp_2 == null ? null : _tmp_2 != 0;
        _item = new LocalContent(_tmpContentCode,_tmpContentImagePath,_tmpTitle,_tmpContentType,_tmpAuthor,_tmpCloseAt,_tmpClosed,_tmpPurchase,_tmpAgeLimitCheckResult,_tmpAgeLimitTypeId,_tmpListeningModeImagePath,_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads one content row by code; only the first matching row is mapped.
  private LocalContent getLocalContent(final String contentCode, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "select * from local_content_table where contentCode= ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (contentCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentCode);
      }
      final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
      final int _columnIndexOfContentImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentImagePath");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentType");
      final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
      final int _columnIndexOfCloseAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closeAt");
      final int _columnIndexOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
      final int _columnIndexOfPurchase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase");
      final int _columnIndexOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
      final int _columnIndexOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
      final int _columnIndexOfListeningModeImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listeningModeImagePath");
      final int _columnIndexOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
      final LocalContent _result;
      // false from step() means no row matched, and the method returns null.
      if (_stmt.step()) {
        final String _tmpContentCode;
        if (_stmt.isNull(_columnIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
        }
        final String _tmpContentImagePath;
        if (_stmt.isNull(_columnIndexOfContentImagePath)) {
          _tmpContentImagePath = null;
        } else {
          _tmpContentImagePath = _stmt.getText(_columnIndexOfContentImagePath);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpContentType;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmpAuthor;
        if (_stmt.isNull(_columnIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
        }
        final String _tmpCloseAt;
        if (_stmt.isNull(_columnIndexOfCloseAt)) {
          _tmpCloseAt = null;
        } else {
          _tmpCloseAt = _stmt.getText(_columnIndexOfCloseAt);
        }
        final Boolean _tmpClosed;
        final Integer _tmp;
        if (_stmt.isNull(_columnIndexOfClosed)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_columnIndexOfClosed));
        }
        _tmpClosed = _tmp == null ? null : _tmp != 0;
        final PurchaseDate _tmpPurchase;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfPurchase)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfPurchase);
        }
        _tmpPurchase = __getPurchaseConverter().jsonStringToPurchaseInfoModel(_tmp_1);
        final String _tmpAgeLimitCheckResult;
        if (_stmt.isNull(_columnIndexOfAgeLimitCheckResult)) {
          _tmpAgeLimitCheckResult = null;
        } else {
          _tmpAgeLimitCheckResult = _stmt.getText(_columnIndexOfAgeLimitCheckResult);
        }
        final Integer _tmpAgeLimitTypeId;
        if (_stmt.isNull(_columnIndexOfAgeLimitTypeId)) {
          _tmpAgeLimitTypeId = null;
        } else {
          _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnIndexOfAgeLimitTypeId));
        }
        final String _tmpListeningModeImagePath;
        if (_stmt.isNull(_columnIndexOfListeningModeImagePath)) {
          _tmpListeningModeImagePath = null;
        } else {
          _tmpListeningModeImagePath = _stmt.getText(_columnIndexOfListeningModeImagePath);
        }
        final Boolean _tmpIsFree;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfIsFree)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFree));
        }
        _tmpIsFree = _tmp_2 == null ? null : _tmp_2 != 0;
        _result = new LocalContent(_tmpContentCode,_tmpContentImagePath,_tmpTitle,_tmpContentType,_tmpAuthor,_tmpCloseAt,_tmpClosed,_tmpPurchase,_tmpAgeLimitCheckResult,_tmpAgeLimitTypeId,_tmpListeningModeImagePath,_tmpIsFree);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Binds each content code at consecutive indexes and runs the DELETE once. The NOT EXISTS
  // subquery inside _sql keeps codes that still have clips.
  private static Unit deleteContentsWithoutClips(final String _sql,
      final List<String> contentCodes, final androidx.sqlite.SQLiteConnection _connection) {
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binding must follow the same list the SQL was sized from. A longer list would bind past
      // the last placeholder and fail, while a shorter one would leave trailing placeholders
      // unbound, and SQLite treats unbound placeholders as NULL.
      for (String _item : contentCodes) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // One step runs the whole DELETE.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Every clip row, in no defined order since the SQL has no ORDER BY.
  private static List<LocalClip> getLocalClipAll(final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "select * from local_clip_table";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
      final int _columnIndexOfClipPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipPath");
      final int _columnIndexOfClipSubTitlePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipSubTitlePath");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfClipRunningTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipRunningTime");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfOffLineAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offLineAvailable");
      final int _columnIndexOfDashUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dashUrl");
      final int _columnIndexOfAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "align");
      final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
      final int _columnIndexOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
      final List<LocalClip> _result = new ArrayList<LocalClip>();
      while (_stmt.step()) {
        final LocalClip _item;
        final String _tmpClipCode;
        if (_stmt.isNull(_columnIndexOfClipCode)) {
          _tmpClipCode = null;
        } else {
          _tmpClipCode = _stmt.getText(_columnIndexOfClipCode);
        }
        final Long _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId);
        }
        final String _tmpContentCode;
        if (_stmt.isNull(_columnIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
        }
        final String _tmpClipPath;
        if (_stmt.isNull(_columnIndexOfClipPath)) {
          _tmpClipPath = null;
        } else {
          _tmpClipPath = _stmt.getText(_columnIndexOfClipPath);
        }
        final String _tmpClipSubTitlePath;
        if (_stmt.isNull(_columnIndexOfClipSubTitlePath)) {
          _tmpClipSubTitlePath = null;
        } else {
          _tmpClipSubTitlePath = _stmt.getText(_columnIndexOfClipSubTitlePath);
        }
        final Long _tmpFileSize;
        if (_stmt.isNull(_columnIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        }
        final String _tmpClipRunningTime;
        if (_stmt.isNull(_columnIndexOfClipRunningTime)) {
          _tmpClipRunningTime = null;
        } else {
          _tmpClipRunningTime = _stmt.getText(_columnIndexOfClipRunningTime);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        // Same integer-to-boolean read as in queryLocalClip.
        final boolean _tmpOffLineAvailable;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfOffLineAvailable));
        _tmpOffLineAvailable = _tmp != 0;
        final String _tmpDashUrl;
        if (_stmt.isNull(_columnIndexOfDashUrl)) {
          _tmpDashUrl = null;
        } else {
          _tmpDashUrl = _stmt.getText(_columnIndexOfDashUrl);
        }
        final Integer _tmpAlign;
        if (_stmt.isNull(_columnIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = (int) (_stmt.getLong(_columnIndexOfAlign));
        }
        final String _tmpToken;
        if (_stmt.isNull(_columnIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _stmt.getText(_columnIndexOfToken);
        }
        final long _tmpDownloadExpiredAt;
        _tmpDownloadExpiredAt = _stmt.getLong(_columnIndexOfDownloadExpiredAt);
        _item = new LocalClip(_tmpClipCode,_tmpId,_tmpContentCode,_tmpClipPath,_tmpClipSubTitlePath,_tmpFileSize,_tmpClipRunningTime,_tmpTitle,_tmpOffLineAvailable,_tmpDashUrl,_tmpAlign,_tmpToken,_tmpDownloadExpiredAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Clips of one content, filtered by the offline flag and sorted by align and then clipCode, in
  // one direction chosen by asc.
  private static List<LocalClip> getLocalClipList(final boolean offLineAvailable,
      final String contentCode, final boolean asc, final androidx.sqlite.SQLiteConnection _connection) {
    // SQLite binds & tighter than =, so the filter reads offLineAvailable = (1 & flag) OR
    // offLineAvailable = 1. With flag 1 both parts ask for 1, so only offline-available clips
    // pass. With flag 0 the first part asks for 0, so rows stored as 0 or 1 both pass. In the
    // ORDER BY, each CASE yields NULL when its test fails, so only the keys matching asc take
    // effect.
    final String _sql = "select * from local_clip_table WHERE (offLineAvailable = 1 & ? or offLineAvailable = 1) and contentCode = ? order by case when ? = 1 then align end asc,case when ? = 0 then align end desc,case when ? = 1 then clipCode end asc,case when ? = 0 then clipCode end desc";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The offline flag is bound as 1 or 0 at placeholder 1, where the SQL ANDs it bitwise with
      // 1.
      final int _tmp = offLineAvailable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (contentCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentCode);
      }
      // Placeholders 3 to 6 all take the sort direction.
      _argIndex = 3;
      // With asc true all four get 1: the first and third CASEs return align and clipCode for
      // ascending order, and the DESC keys are all NULL. Clips with align 2 and 1 then come out as
      // 1, 2; asc false reverses them to 2, 1.
      final int _tmp_1 = asc ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _argIndex = 4;
      final int _tmp_2 = asc ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_2);
      _argIndex = 5;
      final int _tmp_3 = asc ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_3);
      _argIndex = 6;
      final int _tmp_4 = asc ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_4);
      final int _columnIndexOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
      final int _columnIndexOfClipPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipPath");
      final int _columnIndexOfClipSubTitlePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipSubTitlePath");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfClipRunningTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipRunningTime");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfOffLineAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offLineAvailable");
      final int _columnIndexOfDashUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dashUrl");
      final int _columnIndexOfAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "align");
      final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
      final int _columnIndexOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
      final List<LocalClip> _result = new ArrayList<LocalClip>();
      // Rows arrive in the order the ORDER BY produced, and the list keeps that order.
      while (_stmt.step()) {
        final LocalClip _item;
        final String _tmpClipCode;
        if (_stmt.isNull(_columnIndexOfClipCode)) {
          _tmpClipCode = null;
        } else {
          _tmpClipCode = _stmt.getText(_columnIndexOfClipCode);
        }
        final Long _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId);
        }
        final String _tmpContentCode;
        if (_stmt.isNull(_columnIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
        }
        final String _tmpClipPath;
        if (_stmt.isNull(_columnIndexOfClipPath)) {
          _tmpClipPath = null;
        } else {
          _tmpClipPath = _stmt.getText(_columnIndexOfClipPath);
        }
        final String _tmpClipSubTitlePath;
        if (_stmt.isNull(_columnIndexOfClipSubTitlePath)) {
          _tmpClipSubTitlePath = null;
        } else {
          _tmpClipSubTitlePath = _stmt.getText(_columnIndexOfClipSubTitlePath);
        }
        final Long _tmpFileSize;
        if (_stmt.isNull(_columnIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        }
        final String _tmpClipRunningTime;
        if (_stmt.isNull(_columnIndexOfClipRunningTime)) {
          _tmpClipRunningTime = null;
        } else {
          _tmpClipRunningTime = _stmt.getText(_columnIndexOfClipRunningTime);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final boolean _tmpOffLineAvailable;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfOffLineAvailable));
        _tmpOffLineAvailable = _tmp_5 != 0;
        final String _tmpDashUrl;
        if (_stmt.isNull(_columnIndexOfDashUrl)) {
          _tmpDashUrl = null;
        } else {
          _tmpDashUrl = _stmt.getText(_columnIndexOfDashUrl);
        }
        final Integer _tmpAlign;
        if (_stmt.isNull(_columnIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = (int) (_stmt.getLong(_columnIndexOfAlign));
        }
        final String _tmpToken;
        if (_stmt.isNull(_columnIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _stmt.getText(_columnIndexOfToken);
        }
        final long _tmpDownloadExpiredAt;
        _tmpDownloadExpiredAt = _stmt.getLong(_columnIndexOfDownloadExpiredAt);
        _item = new LocalClip(_tmpClipCode,_tmpId,_tmpContentCode,_tmpClipPath,_tmpClipSubTitlePath,_tmpFileSize,_tmpClipRunningTime,_tmpTitle,_tmpOffLineAvailable,_tmpDashUrl,_tmpAlign,_tmpToken,_tmpDownloadExpiredAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // All clips at or below the expiry bound, across every content.
  private static List<LocalClip> getExpiredLocalClipList(final long expiredAt,
      final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "\n"
            + "        select * from local_clip_table\n"
            + "        where downloadExpiredAt <= ?\n"
            + "    ";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The bound is bound as a long and compared with <=, so equal values count as expired.
      _stmt.bindLong(_argIndex, expiredAt);
      final int _columnIndexOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
      final int _columnIndexOfClipPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipPath");
      final int _columnIndexOfClipSubTitlePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipSubTitlePath");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfClipRunningTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipRunningTime");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfOffLineAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offLineAvailable");
      final int _columnIndexOfDashUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dashUrl");
      final int _columnIndexOfAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "align");
      final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
      final int _columnIndexOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
      final List<LocalClip> _result = new ArrayList<LocalClip>();
      // Each row is mapped the same way as in getLocalClipAll.
      while (_stmt.step()) {
        final LocalClip _item;
        final String _tmpClipCode;
        if (_stmt.isNull(_columnIndexOfClipCode)) {
          _tmpClipCode = null;
        } else {
          _tmpClipCode = _stmt.getText(_columnIndexOfClipCode);
        }
        final Long _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId);
        }
        final String _tmpContentCode;
        if (_stmt.isNull(_columnIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
        }
        final String _tmpClipPath;
        if (_stmt.isNull(_columnIndexOfClipPath)) {
          _tmpClipPath = null;
        } else {
          _tmpClipPath = _stmt.getText(_columnIndexOfClipPath);
        }
        final String _tmpClipSubTitlePath;
        if (_stmt.isNull(_columnIndexOfClipSubTitlePath)) {
          _tmpClipSubTitlePath = null;
        } else {
          _tmpClipSubTitlePath = _stmt.getText(_columnIndexOfClipSubTitlePath);
        }
        final Long _tmpFileSize;
        if (_stmt.isNull(_columnIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        }
        final String _tmpClipRunningTime;
        if (_stmt.isNull(_columnIndexOfClipRunningTime)) {
          _tmpClipRunningTime = null;
        } else {
          _tmpClipRunningTime = _stmt.getText(_columnIndexOfClipRunningTime);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final boolean _tmpOffLineAvailable;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfOffLineAvailable));
        _tmpOffLineAvailable = _tmp != 0;
        final String _tmpDashUrl;
        if (_stmt.isNull(_columnIndexOfDashUrl)) {
          _tmpDashUrl = null;
        } else {
          _tmpDashUrl = _stmt.getText(_columnIndexOfDashUrl);
        }
        final Integer _tmpAlign;
        if (_stmt.isNull(_columnIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = (int) (_stmt.getLong(_columnIndexOfAlign));
        }
        final String _tmpToken;
        if (_stmt.isNull(_columnIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _stmt.getText(_columnIndexOfToken);
        }
        final long _tmpDownloadExpiredAt;
        _tmpDownloadExpiredAt = _stmt.getLong(_columnIndexOfDownloadExpiredAt);
        _item = new LocalClip(_tmpClipCode,_tmpId,_tmpContentCode,_tmpClipPath,_tmpClipSubTitlePath,_tmpFileSize,_tmpClipRunningTime,_tmpTitle,_tmpOffLineAvailable,_tmpDashUrl,_tmpAlign,_tmpToken,_tmpDownloadExpiredAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Subtracts the argument from every clip's downloadExpiredAt in one UPDATE with no WHERE clause.
  // With 300, a clip at 1000 becomes 700 and one at 200 becomes -100. A negative argument moves
  // the times later instead.
  private static Unit subtractExpiredAt(final long expiredAt, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "\n"
            + "        update local_clip_table\n"
            + "        set downloadExpiredAt = downloadExpiredAt - ?\n"
            + "    ";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, expiredAt);
      // One step applies the UPDATE to all rows at once.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Expired clips of one content: both the inclusive time test and the code must match. A null
  // code binds NULL and returns an empty list.
  private static List<LocalClip> getExpiredLocalClipListByContentCode(final long expiredAt,
      final String contentCode, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "\n"
            + "        select * from local_clip_table\n"
            + "        where downloadExpiredAt <= ? and contentCode = ?\n"
            + "    ";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Placeholder 1 is the time bound and placeholder 2 the content code, in the order they
      // appear in the SQL.
      _stmt.bindLong(_argIndex, expiredAt);
      _argIndex = 2;
      if (contentCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentCode);
      }
      final int _columnIndexOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfContentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentCode");
      final int _columnIndexOfClipPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipPath");
      final int _columnIndexOfClipSubTitlePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipSubTitlePath");
      final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
      final int _columnIndexOfClipRunningTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipRunningTime");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfOffLineAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offLineAvailable");
      final int _columnIndexOfDashUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dashUrl");
      final int _columnIndexOfAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "align");
      final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
      final int _columnIndexOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
      final List<LocalClip> _result = new ArrayList<LocalClip>();
      // Rows are mapped exactly as in getExpiredLocalClipList.
      while (_stmt.step()) {
        final LocalClip _item;
        final String _tmpClipCode;
        if (_stmt.isNull(_columnIndexOfClipCode)) {
          _tmpClipCode = null;
        } else {
          _tmpClipCode = _stmt.getText(_columnIndexOfClipCode);
        }
        final Long _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId);
        }
        final String _tmpContentCode;
        if (_stmt.isNull(_columnIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _stmt.getText(_columnIndexOfContentCode);
        }
        final String _tmpClipPath;
        if (_stmt.isNull(_columnIndexOfClipPath)) {
          _tmpClipPath = null;
        } else {
          _tmpClipPath = _stmt.getText(_columnIndexOfClipPath);
        }
        final String _tmpClipSubTitlePath;
        if (_stmt.isNull(_columnIndexOfClipSubTitlePath)) {
          _tmpClipSubTitlePath = null;
        } else {
          _tmpClipSubTitlePath = _stmt.getText(_columnIndexOfClipSubTitlePath);
        }
        final Long _tmpFileSize;
        if (_stmt.isNull(_columnIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
        }
        final String _tmpClipRunningTime;
        if (_stmt.isNull(_columnIndexOfClipRunningTime)) {
          _tmpClipRunningTime = null;
        } else {
          _tmpClipRunningTime = _stmt.getText(_columnIndexOfClipRunningTime);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final boolean _tmpOffLineAvailable;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfOffLineAvailable));
        _tmpOffLineAvailable = _tmp != 0;
        final String _tmpDashUrl;
        if (_stmt.isNull(_columnIndexOfDashUrl)) {
          _tmpDashUrl = null;
        } else {
          _tmpDashUrl = _stmt.getText(_columnIndexOfDashUrl);
        }
        final Integer _tmpAlign;
        if (_stmt.isNull(_columnIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = (int) (_stmt.getLong(_columnIndexOfAlign));
        }
        final String _tmpToken;
        if (_stmt.isNull(_columnIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _stmt.getText(_columnIndexOfToken);
        }
        final long _tmpDownloadExpiredAt;
        _tmpDownloadExpiredAt = _stmt.getLong(_columnIndexOfDownloadExpiredAt);
        _item = new LocalClip(_tmpClipCode,_tmpId,_tmpContentCode,_tmpClipPath,_tmpClipSubTitlePath,_tmpFileSize,_tmpClipRunningTime,_tmpTitle,_tmpOffLineAvailable,_tmpDashUrl,_tmpAlign,_tmpToken,_tmpDownloadExpiredAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns true only for a non-empty clip table in which no clip has downloadExpiredAt above the
  // bound.
  private static Boolean areAllClipsExpired(final long expiredAt,
      final androidx.sqlite.SQLiteConnection _connection) {
    // Worked cases with bound 100: clips at 50 and 100 give true, and adding one at 150 gives
    // false. An empty table gives false because the first EXISTS fails.
    final String _sql = "\n"
            + "    SELECT EXISTS(SELECT 1 FROM local_clip_table)\n"
            + "       AND NOT EXISTS(\n"
            + "            SELECT 1\n"
            + "            FROM local_clip_table\n"
            + "            WHERE downloadExpiredAt > ?\n"
            + "       )\n"
            + "    ";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A single placeholder: the bound used by the NOT EXISTS subquery.
      _stmt.bindLong(_argIndex, expiredAt);
      final Boolean _result;
      if (_stmt.step()) {
        final Integer _tmp;
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(0));
        }
        // The AND of two EXISTS results is 1 or 0, which maps to a Boolean.
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Deletes the clip rows with this code. A null code deletes nothing.
  private static Unit deleteLocalClip(final String clipCode, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "DELETE FROM local_clip_table WHERE clipCode= ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (clipCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, clipCode);
      }
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Removes every clip row. The content and history tables are left as they are.
  private static Unit deleteAllLocalClip(final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "DELETE FROM local_clip_table";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Deletes the content rows with this code. Clips that carry the code are not removed.
  private static Unit deleteLocalContent(final String contentCode,
      final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "delete from local_content_table where contentCode= ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (contentCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contentCode);
      }
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // The statement helpers by the names the shared one-argument function calls them.
  public static Unit runDeleteLocalClipPlayHistory(String clipCode, androidx.sqlite.SQLiteConnection _connection) {
    // Plain delegation. Like the other wrappers here, it opens no transaction, so whether the work
    // is atomic is up to the caller.
    return deleteLocalClipPlayHistory(clipCode, _connection);
  }

  // Same MIN lookup as getOldestDownloadExpiredAt, returning null when the content has no clips.
  public static Long queryOldestDownloadExpiredAt(String contentCode, androidx.sqlite.SQLiteConnection _connection) {
    return getOldestDownloadExpiredAt(contentCode, _connection);
  }

  // Returns null when no history row has this clip code.
  public static LocalClipPlayHistory queryLocalClipPlayHistory(String clipCode, androidx.sqlite.SQLiteConnection _connection) {
    return getLocalClipPlayHistory(clipCode, _connection);
  }

  // Deletes a clip row directly on the caller's connection.
  public static Unit runDeleteLocalClip(String clipCode, androidx.sqlite.SQLiteConnection _connection) {
    return deleteLocalClip(clipCode, _connection);
  }

  // Deletes a content row directly on the caller's connection, leaving its clips.
  public static Unit runDeleteLocalContent(String contentCode, androidx.sqlite.SQLiteConnection _connection) {
    return deleteLocalContent(contentCode, _connection);
  }

  // Empties local_clip_table on the given connection.
  public static Unit runDeleteAllLocalClip(androidx.sqlite.SQLiteConnection _connection) {
    return deleteAllLocalClip(_connection);
  }

  // Unordered list of all clips.
  public static List<LocalClip> queryLocalClipAll(androidx.sqlite.SQLiteConnection _connection) {
    return getLocalClipAll(_connection);
  }

  /**
   * The statement of deleteAllLocalContent, on a connection. This clears only the content table:
   * clip rows that reference those content codes remain.
   */
  public static Unit runDeleteAllLocalContent(androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "DELETE FROM local_content_table";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // History rows in clip_code order.
  public static List<LocalClipPlayHistory> queryLocalClipPlayHistoryList(androidx.sqlite.SQLiteConnection _connection) {
    return getLocalClipPlayHistoryList(_connection);
  }

  /** The contentType IN (...) read of getLocalContentList(List), as its Room lambda runs it on a connection. */
  public List<LocalContent> queryLocalContentListIn(String _sql, List<String> contentTypes, androidx.sqlite.SQLiteConnection _connection) {
    // An instance call, because the row mapping needs this DAO's purchase converter.
    return getLocalContentList(_sql, contentTypes, _connection);
  }

  // Entry points for the one-argument function objects (ClipOperation, ContentOperation,
  // UserOperation, ClipPlayHistoryOperation, QueryOperation) that run a DAO call on a connection.
  public static Long runInsertLocalContent(OffLineDao_Impl dao, LocalContent item, androidx.sqlite.SQLiteConnection _connection) {
    // Static, but it takes a dao because the adapters are instance fields. It returns the new row
    // id.
    return dao.__insertAdapterOfLocalContent.insertAndReturnId(_connection, item);
  }

  // Runs the content update adapter on the caller's connection and discards its row count.
  public static Unit runUpdateLocalContent(OffLineDao_Impl dao, LocalContent item, androidx.sqlite.SQLiteConnection _connection) {
    dao.__updateAdapterOfLocalContent.handle(_connection, item);
    return Unit.INSTANCE;
  }

  // Inserts or replaces a clip and returns its row id.
  public static Long runInsertLocalClip(OffLineDao_Impl dao, LocalClip item, androidx.sqlite.SQLiteConnection _connection) {
    return dao.__insertAdapterOfLocalClip.insertAndReturnId(_connection, item);
  }

  // Clip update with OR REPLACE semantics; the row count is discarded.
  public static Unit runUpdateLocalClip(OffLineDao_Impl dao, LocalClip item, androidx.sqlite.SQLiteConnection _connection) {
    dao.__updateAdapterOfLocalClip.handle(_connection, item);
    return Unit.INSTANCE;
  }

  // Inserts or replaces a user row and returns its row id.
  public static Long runInsertLocalUser(OffLineDao_Impl dao, LocalUser item, androidx.sqlite.SQLiteConnection _connection) {
    return dao.__insertAdapterOfLocalUser.insertAndReturnId(_connection, item);
  }

  // Unlike the update wrappers here, this one returns the adapter's affected-row count: 0 when no
  // user matched.
  public static Integer runDeleteLocalUser(OffLineDao_Impl dao, LocalUser item, androidx.sqlite.SQLiteConnection _connection) {
    return dao.__deleteAdapterOfLocalUser.handle(_connection, item);
  }

  // Inserts or replaces one history row and returns its row id.
  public static Long runInsertLocalClipPlayHistory(OffLineDao_Impl dao, LocalClipPlayHistory item, androidx.sqlite.SQLiteConnection _connection) {
    return dao.__insertAdapterOfLocalClipPlayHistory.insertAndReturnId(_connection, item);
  }

  // Updates a history row in place by clip_code; the row count is discarded.
  public static Unit runUpdateLocalClipPlayHistory(OffLineDao_Impl dao, LocalClipPlayHistory item, androidx.sqlite.SQLiteConnection _connection) {
    dao.__updateAdapterOfLocalClipPlayHistory.handle(_connection, item);
    return Unit.INSTANCE;
  }

  // Delegates to the private single-type reader, which needs the dao's converter.
  public static List<LocalContent> queryLocalContentList(OffLineDao_Impl dao, String contentType, androidx.sqlite.SQLiteConnection _connection) {
    return dao.getLocalContentList(contentType, _connection);
  }

  // The first content with this code, or null.
  public static LocalContent queryLocalContent(OffLineDao_Impl dao, String contentCode, androidx.sqlite.SQLiteConnection _connection) {
    return dao.getLocalContent(contentCode, _connection);
  }
}
