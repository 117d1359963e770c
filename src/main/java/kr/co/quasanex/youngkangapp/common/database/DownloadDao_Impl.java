/*
 * Implements DownloadDao on top of Room. It writes DownloadField rows into the neoDownload table,
 * deletes them by clip key, and reads and empties the DOWNLOAD_LEGACY table. Each interface method
 * passes a callback and its flags to DBUtil.performSuspending or performBlocking.
 * DelegatingFunction indices 12 and 13 call back into queryLegacyValues and
 * deleteLegacyTableInTransaction with the connection Room supplies. The public static bridges
 * forward to private workers, which prepare one statement, bind it, step it and close it in a
 * finally block. The insert adapter is built once in the constructor and is shared by all inserts.
 */
package kr.co.quasanex.youngkangapp.common.database;

import app.lambdas.DispatchFunction;

import app.epub.highlight.AchievedCountBinder;

import kotlin.Unit;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.quasanex.welaaa.voice.onnx.g2p.DelegatingFunction;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

public final class DownloadDao_Impl implements DownloadDao {
    /**
     * Every DBUtil call runs against this database; the DAO keeps no connection of its own and
     * works only on the one each callback receives.
     */
    private final RoomDatabase __db;
    /**
     * The column order in the adapter's SQL and its bind order must stay in step: the n-th column
     * listed in the INSERT takes parameter n.
     */
    private final EntityInsertAdapter<DownloadField> __insertAdapterOfDownloadField;

    public DownloadDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfDownloadField = new EntityInsertAdapter<DownloadField>() {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a conflicting row overwrite the old one instead of
                // failing. nullif(?, 0) stores NULL in place of an id of 0: id 0 binds as NULL,
                // while id 7 is stored as 7.
                return "INSERT OR REPLACE INTO `neoDownload` (`id`,`clipKey`,`groupKey`,`userId`,`contentPath`,`groupTitle`,`clipTitle`,`groupImage`,`thumbnailImage`,`contentType`,`author`,`clipPlayTime`,`groupPlayTime`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement statement, final DownloadField downloadField) {
                // The id is bound with no null check; 0 is the value the SQL's nullif turns into
                // NULL.
                statement.bindLong(1, downloadField.getId());
                // Each text field binds NULL when absent, because bindText takes a non-null
                // String. The parameter number here must match the column's position in
                // createQuery.
                if (downloadField.getClipKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, downloadField.getClipKey());
                }
                if (downloadField.getGroupKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, downloadField.getGroupKey());
                }
                if (downloadField.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, downloadField.getUserId());
                }
                if (downloadField.getContentPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, downloadField.getContentPath());
                }
                if (downloadField.getGroupTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, downloadField.getGroupTitle());
                }
                if (downloadField.getClipTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, downloadField.getClipTitle());
                }
                if (downloadField.getGroupImage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, downloadField.getGroupImage());
                }
                if (downloadField.getThumbnailImage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, downloadField.getThumbnailImage());
                }
                if (downloadField.getContentType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, downloadField.getContentType());
                }
                if (downloadField.getAuthor() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, downloadField.getAuthor());
                }
                // Play times and file size are bound as text, so they are stored exactly as the
                // strings given, not as numbers.
                if (downloadField.getClipPlayTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, downloadField.getClipPlayTime());
                }
                if (downloadField.getGroupPlayTime() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, downloadField.getGroupPlayTime());
                }
                if (downloadField.getFileSize() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, downloadField.getFileSize());
                }
            }
        };
    }

    /**
     * DelegatingFunction index 12 reaches the private reader through this method.
     */
    public static List queryLegacyValues(final SQLiteConnection connection) {
        return readLegacyValues(connection);
    }

    /**
     * The DAO instance is passed in explicitly so a callback that holds the DAO can reach the
     * private insertFields through this public static method.
     */
    public static Unit insertValueInTransaction(final DownloadDao_Impl downloadDao_Impl, final DownloadField[] downloadFieldArr, final SQLiteConnection connection) {
        return downloadDao_Impl.insertFields(downloadFieldArr, connection);
    }

    /**
     * deleteValue hands clipKey to its callback, which can reach removeValue through this method.
     */
    public static Unit deleteValueInTransaction(final String clipKey, final SQLiteConnection connection) {
        return removeValue(clipKey, connection);
    }

    /**
     * DelegatingFunction index 13, built by deleteLegacyTable, reaches the private worker through
     * this method.
     */
    public static Unit deleteLegacyTableInTransaction(final SQLiteConnection connection) {
        return dropLegacyTable(connection);
    }

    /**
     * Reports that this DAO needs no type converters; the list returned is the shared immutable
     * empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * The code deletes every row from DOWNLOAD_LEGACY and leaves the table itself in place; a
     * single step runs the statement.
     */
    private static Unit dropLegacyTable(final SQLiteConnection connection) {
        final SQLiteStatement statement = connection.prepare("DELETE FROM DOWNLOAD_LEGACY");
        // The finally block closes the statement even if step throws, so a failed delete leaves no
        // open statement on the connection.
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes all neoDownload rows whose clipKey equals the argument. A null key binds NULL, and
     * because "= NULL" is never true in SQL, that call deletes nothing.
     */
    private static Unit removeValue(final String clipKey, final SQLiteConnection connection) {
        final SQLiteStatement statement = connection.prepare("DELETE FROM neoDownload WHERE `clipKey`= ?");
        try {
            if (clipKey == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, clipKey);
            }
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Loads the whole legacy table into memory as one LegacyDownloadField per row, in the order
     * SQLite returns the rows; an empty table gives an empty list.
     */
    private static List<LegacyDownloadField> readLegacyValues(final SQLiteConnection connection) {
        final SQLiteStatement statement = connection.prepare("SELECT * FROM DOWNLOAD_LEGACY");
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // fails at once if any of the 22 columns is missing.
            final int ckeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ckey");
            final int groupkeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupkey");
            final int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
            final int contentPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentPath");
            final int gTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gTitle");
            final int cTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cTitle");
            final int groupImgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupImg");
            final int audioVideoTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "audioVideoType");
            final int groupTeacherNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupTeacherName");
            final int cPlayTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cPlayTime");
            final int groupAllPlayTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupAllPlayTime");
            final int contentSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentSize");
            final int drmLicenseUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "drmLicenseUrl");
            final int drmSchemeUuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "drmSchemeUuid");
            final int oidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "oid");
            final int thumbnailImgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnailImg");
            final int groupContentScntIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupContentScnt");
            final int viewLimitdateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "view_limitdate");
            final int modifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modified");
            final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            final int totalSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalSize");
            final int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cid");
            final ArrayList<LegacyDownloadField> list = new ArrayList<LegacyDownloadField>();
            // step returns true while a row is available and false after the last one, which ends
            // the loop.
            while (statement.step()) {
                String ckey;
                // isNull is checked first so that a NULL column becomes a Java null instead of a
                // value read by getText.
                if (statement.isNull(ckeyIndex)) {
                    ckey = null;
                } else {
                    ckey = statement.getText(ckeyIndex);
                }
                final String groupkey = statement.isNull(groupkeyIndex) ? null : statement.getText(groupkeyIndex);
                final String userId = statement.isNull(userIdIndex) ? null : statement.getText(userIdIndex);
                final String contentPath = statement.isNull(contentPathIndex) ? null : statement.getText(contentPathIndex);
                final String gTitle = statement.isNull(gTitleIndex) ? null : statement.getText(gTitleIndex);
                final String cTitle = statement.isNull(cTitleIndex) ? null : statement.getText(cTitleIndex);
                final String groupImg = statement.isNull(groupImgIndex) ? null : statement.getText(groupImgIndex);
                final String audioVideoType = statement.isNull(audioVideoTypeIndex) ? null : statement.getText(audioVideoTypeIndex);
                final String groupTeacherName = statement.isNull(groupTeacherNameIndex) ? null : statement.getText(groupTeacherNameIndex);
                final String cPlayTime = statement.isNull(cPlayTimeIndex) ? null : statement.getText(cPlayTimeIndex);
                final String groupAllPlayTime = statement.isNull(groupAllPlayTimeIndex) ? null : statement.getText(groupAllPlayTimeIndex);
                final String contentSize = statement.isNull(contentSizeIndex) ? null : statement.getText(contentSizeIndex);
                final String drmLicenseUrl = statement.isNull(drmLicenseUrlIndex) ? null : statement.getText(drmLicenseUrlIndex);
                final String drmSchemeUuid = statement.isNull(drmSchemeUuidIndex) ? null : statement.getText(drmSchemeUuidIndex);
                final String oid = statement.isNull(oidIndex) ? null : statement.getText(oidIndex);
                final String thumbnailImg = statement.isNull(thumbnailImgIndex) ? null : statement.getText(thumbnailImgIndex);
                final String groupContentScnt = statement.isNull(groupContentScntIndex) ? null : statement.getText(groupContentScntIndex);
                final String viewLimitdate = statement.isNull(viewLimitdateIndex) ? null : statement.getText(viewLimitdateIndex);
                final String modified = statement.isNull(modifiedIndex) ? null : statement.getText(modifiedIndex);
                Integer id;
                if (statement.isNull(idIndex)) {
                    id = null;
                } else {
                    // _id is read as a long and narrowed to int, so values outside the int range
                    // wrap: 2147483648 becomes -2147483648.
                    id = (int) statement.getLong(idIndex);
                }
                final String totalSize = statement.isNull(totalSizeIndex) ? null : statement.getText(totalSizeIndex);
                String cid;
                if (statement.isNull(cidIndex)) {
                    cid = null;
                } else {
                    cid = statement.getText(cidIndex);
                }
                // Arguments are passed in the order LegacyDownloadField's constructor expects;
                // every one is a String except id.
                list.add(new LegacyDownloadField(ckey, groupkey, userId, contentPath, gTitle, cTitle, groupImg, audioVideoType, groupTeacherName, cPlayTime, groupAllPlayTime, contentSize, drmLicenseUrl, drmSchemeUuid, oid, thumbnailImg, groupContentScnt, viewLimitdate, modified, id, totalSize, cid));
            }
            return (List<LegacyDownloadField>)list;
        } finally {
            statement.close();
        }
    }

    /**
     * The shared adapter runs its INSERT OR REPLACE once for each element of the array on the
     * given connection; an empty array inserts nothing.
     */
    private Unit insertFields(final DownloadField[] instances, final SQLiteConnection connection) {
        this.__insertAdapterOfDownloadField.insert(connection, instances);
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteLegacyTable(Continuation<? super Unit> continuation) {
        // The two flags mean not read-only and in a transaction, so this call suspends instead of
        // blocking and runs the legacy delete as a write inside a transaction.
        return DBUtil.performSuspending(this.__db, false, true, new DelegatingFunction(13), continuation);
    }

    @Override
    public Object deleteValue(final String clipKey, Continuation<? super Unit> continuation) {
        // Runs as a suspending write inside a transaction. The callback carries the clip key and
        // index 19; the worker that receives the key binds NULL for a null key.
        return DBUtil.performSuspending(this.__db, false, true, new DispatchFunction(clipKey, 19), (Continuation) continuation);
    }

    @Override
    public List<LegacyDownloadField> getLegacyValues() {
        // This is the one blocking call here: it holds the calling thread until every legacy row
        // is read in a read-only transaction. The cast restores the element type that the untyped
        // callback result loses.
        return (List<LegacyDownloadField>)DBUtil.performBlocking(this.__db, true, true, new DelegatingFunction(12));
    }

    @Override
    public Object insertValue(final DownloadField[] downloadFieldArr, Continuation<? super Unit> continuation) {
        // Runs as a suspending write inside a transaction, so if one element fails, the rows
        // already inserted in this call are rolled back with it.
        return DBUtil.performSuspending(this.__db, false, true, new AchievedCountBinder(6, this, downloadFieldArr), continuation);
    }
}
