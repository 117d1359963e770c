/*
 * Reads and writes the app's locally stored book records, bookmarks, highlights and
 * reading-history rows for suspending callers through Room's DBUtil.performSuspending. Each public
 * method builds a callback from its arguments and hands it, with the database and the
 * continuation, to performSuspending. Those callbacks come back through the public static run*
 * entry points at the end of the class. The entry points forward to private *Body methods, which
 * run one SQL statement on the supplied SQLiteConnection and map each result row into EpubInfo,
 * EpubBookmark, EpubHighlight or EpubLatestHistory. Three inserts skip that route and pass a
 * lambda straight to their body. The instance holds the state shared by every path: the
 * RoomDatabase, four insert adapters, and one EpubHighlightConverter that turns stored style text
 * into EpubHighlightType whenever a highlight row is read.
 */
package kr.co.quasanex.youngkangapp.epub.data.db.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.ui.callbacks.DispatchingFunction;

import kotlin.coroutines.Continuation;

import app.dispatch3.ActionCallback;

import app.epub.highlight.BookmarkKeyQuery;
import app.epub.highlight.DaoBinder;
import app.epub.highlight.EpubEntityInsertAdapter;
import app.epub.highlight.EpubInfoPreviewQuery;
import app.epub.highlight.ExpiredAtQuery;
import app.epub.highlight.ExpiredEpubInfoQuery;
import app.epub.highlight.HighlightInsertAdapter;
import app.epub.highlight.HighlightQuery;
import app.epub.highlight.HighlightsPageQuery;
import app.epub.highlight.HighlightsStyleQuery;
import app.epub.highlight.PagedBookmarkQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kr.co.quasanex.youngkangapp.epub.data.converter.EpubHighlightConverter;
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark;
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo;
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory;
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight;
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType;

import app.lambdas.DispatchFunction;



import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.SQLiteStatementUtil;

import androidx.room.util.StringUtil;

import kotlin.ResultKt;

/**
 * Data access for four tables: epub_table, epub_book_mark_table, epub_highlight_table and
 * epub_history_table. Each public method passes the database, its continuation and a callback
 * object to ResultKt.D. Every read passes the trailing pair (true, false) and every write passes
 * (false, true), so a new method should copy the pair from a method of the same kind. The
 * statement bodies further down prepare, bind, step and close one statement each.
 */
public final class EpubDatabaseDao_Impl implements EpubDatabaseDao {
  /**
   * Handed to every performSuspending call as the first argument. The body methods never open a
   * connection themselves; they work only on the one performSuspending passes in.
   */
  private final RoomDatabase db;

  /**
   * Filled with an EpubEntityInsertAdapter built from 0. Only insertEpubLatestHistoryBody uses it,
   * and that body returns the new row id.
   */
  private final EntityInsertAdapter<EpubLatestHistory> insertAdapterOfEpubLatestHistory;

  /**
   * Built from 1 and shared by the single and array bookmark inserts: insertAndReturnId for one
   * bookmark, insert for an array.
   */
  private final EntityInsertAdapter<EpubBookmark> insertAdapterOfEpubBookmark;

  /**
   * The only adapter built from the DAO itself rather than from a number. Both highlight insert
   * bodies use it.
   */
  private final EntityInsertAdapter<EpubHighlight> insertAdapterOfEpubHighlight;

  /**
   * Built from 2 and used only by insertBookInfoBody.
   */
  private final EntityInsertAdapter<EpubInfo> insertAdapterOfEpubInfo;

  /**
   * Public, and also returned by epubHighlightConverterOf, so code outside the class reaches this
   * same instance. Every highlight read here passes the row's style text through its stringToType,
   * and getSavedHighlightColorsBody uses it for the grouped styles as well.
   */
  public final EpubHighlightConverter epubHighlightConverter = new EpubHighlightConverter();

  /**
   * Stores the database and builds all four adapters once per DAO, so the same adapter objects
   * serve every insert call. The EpubEntityInsertAdapter constructor gets only a number, which is
   * therefore the sole thing telling it which entity it binds. That number must stay paired with
   * the field it fills: 0 for history, 1 for bookmarks and 2 for book info.
   */
  public EpubDatabaseDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapterOfEpubLatestHistory = new EpubEntityInsertAdapter(0);
    this.insertAdapterOfEpubBookmark = new EpubEntityInsertAdapter(1);
    // The highlight adapter receives this DAO while the instance is still being constructed. The
    // converter field it can reach is already set, because field initialisers run before the
    // constructor body.
    this.insertAdapterOfEpubHighlight = new HighlightInsertAdapter(this);
    this.insertAdapterOfEpubInfo = new EpubEntityInsertAdapter(2);
  }

  /**
   * A write: performSuspending receives (false, true), which in Room marks the block as not
   * read-only and runs it inside a transaction, so a failure rolls back. DaoBinder serves eight
   * methods here that all pass two strings, and the numbers 0 to 7 are each used once. The
   * trailing number alone therefore selects the work, and reusing one would run another method's
   * statement.
   */
  @Override
  public Object deleteAllEpubBookmarks(final String bookId, final String userId,
      final Continuation<? super Unit> $completion) {
    // $completion is cast to the raw Continuation type so it fits performSuspending's generic
    // parameter. The result is typed Object because a suspending call returns either its value or
    // a suspension marker.
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new DaoBinder(bookId, userId, 4), (Continuation) $completion);
  }

  /**
   * Same route as the bookmark delete, with DaoBinder number 1. bookId and userId keep their
   * order, and a null for either is handed on as is.
   */
  @Override
  public Object deleteAllEpubHighlights(final String bookId, final String userId,
      final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new DaoBinder(bookId, userId, 1), (Continuation) $completion);
  }

  /**
   * Written with its package because the DispatchFunction imported at the top is
   * app.lambdas.DispatchFunction, a different class. This one takes only a number, 5 here, since
   * the method has no arguments.
   */
  @Override
  public Object deleteAllEpubHistory(final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new app.sleeptimer.DispatchFunction(5), (Continuation) $completion);
  }

  /**
   * Number 7 of the package-qualified DispatchFunction. This file uses 2, 3, 4, 5, 6 and 7 of that
   * class, one per no-argument method, so a new method needs a number outside that set.
   */
  @Override
  public Object deleteAllEpubInfo(final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new app.sleeptimer.DispatchFunction(7), (Continuation) $completion);
  }

  /**
   * bookmarkId goes into the first DaoBinder slot, where most other DaoBinder calls put a bookId.
   * Number 6 is what makes the difference.
   */
  @Override
  public Object deleteEpubBookmark(final String bookmarkId, final String userId,
      final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new DaoBinder(bookmarkId, userId, 6), (Continuation) $completion);
  }

  /**
   * highlightId goes first and userId second, with DaoBinder number 5.
   */
  @Override
  public Object deleteEpubHighlight(final String highlightId, final String userId,
      final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new DaoBinder(highlightId, userId, 5), (Continuation) $completion);
  }

  /**
   * The imported app.lambdas.DispatchFunction takes one string and a number. The four
   * single-bookId methods here use 10 to 13; this one uses 13.
   */
  @Override
  public Object deleteEpubHistory(final String bookId, final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new DispatchFunction(bookId, 13), (Continuation) $completion);
  }

  /**
   * DispatchFunction number 10 with the bookId, handed on unchanged even when it is null.
   */
  @Override
  public Object deleteEpubInfo(final String bookId, final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new DispatchFunction(bookId, 10), (Continuation) $completion);
  }

  /**
   * A read: (true, false) marks the block read-only and runs it without a transaction. This method
   * and getBookmarksByRecent take identical arguments and both build a DaoBinder, so only the
   * numbers 0 and 7 keep them apart.
   */
  @Override
  public Object getBookmarksByChapter(final String bookId, final String userId,
      final Continuation<? super List<EpubBookmark>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new DaoBinder(bookId, userId, 0), (Continuation) $completion);
  }

  /**
   * DaoBinder number 7. See getBookmarksByChapter for why the number is the only distinction.
   */
  @Override
  public Object getBookmarksByRecent(final String bookId, final String userId,
      final Continuation<? super List<EpubBookmark>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new DaoBinder(bookId, userId, 7), (Continuation) $completion);
  }

  /**
   * The parameters arrive as bookId, bookmarkId, userId, but BookmarkKeyQuery receives bookmarkId
   * before bookId, after its number 0. getEpubBookmarkBody also takes bookmarkId first, so
   * restoring the parameter order here would send each key to the other column. This call passes
   * $completion without the raw cast the other methods use.
   */
  @Override
  public Object getEpubBookmark(final String bookId, final String bookmarkId, final String userId,
      final Continuation<? super EpubBookmark> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new BookmarkKeyQuery(0, bookmarkId, bookId, userId), $completion);
  }

  /**
   * PagedBookmarkQuery takes the number third, after clipCode and the page, with userId last; the
   * number is 0 here.
   */
  @Override
  public Object getEpubBookmarkList(final String clipCode, final int page, final String userId,
      final Continuation<? super List<EpubBookmark>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new PagedBookmarkQuery(clipCode, page, 0, userId), $completion);
  }

  /**
   * Same PagedBookmarkQuery constructor, with chapter in the int slot and number 1. The int does
   * not say whether it is a page or a chapter, so only the number separates this query from
   * getEpubBookmarkList.
   */
  @Override
  public Object getEpubBookmarkListByChapter(final String clipCode, final int chapter,
      final String userId, final Continuation<? super List<EpubBookmark>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new PagedBookmarkQuery(clipCode, chapter, 1, userId), $completion);
  }

  /**
   * BookmarkKeyQuery number 1 uses the same constructor as getEpubBookmark. Here its two middle
   * strings carry a clipCode and a createdAt prefix instead of two keys.
   */
  @Override
  public Object getEpubBookmarksByRecent(final String clipCode, final String createdAt,
      final String userId, final Continuation<? super List<EpubBookmark>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new BookmarkKeyQuery(1, clipCode, createdAt, userId), $completion);
  }

  /**
   * An instance method, unlike the bookmark read bodies, because mapping the style needs the
   * instance's converter. Returns the single highlight matching all three keys, or null when none
   * does.
   */
  private EpubHighlight getEpubHighlightBody(String highlightId, String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      // Each key is compared with '='. A null key is bound as NULL, which equals nothing, so the
      // method returns null.
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_highlight_table where highlightId = ? and bookId = ? and userId = ?");
      try {
        // Placeholders count from 1 in the order they appear in the SQL text, so binding follows
        // the SQL. That is why highlightId is bound first even though getEpubHighlight takes
        // bookId first.
        int _argIndex = 1;
        if (highlightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, highlightId);
        }
        _argIndex = 2;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Result columns are located by name once, after binding and before stepping, so the
        // mapping does not depend on the table's column order. If a column is missing,
        // getColumnIndexOrThrow fails before any row is read.
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnOrderOfHighlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlightId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnOrderOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnOrderOfStartOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startOffset");
        final int _columnOrderOfEndOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endOffset");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final EpubHighlight _result;
        // Only the first row is mapped. If several rows carried the same three keys, which one
        // comes first is not fixed by the query.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final int _tmpOrder;
          // order is read as a long and narrowed to int, so a stored 2147483648 comes back as
          // -2147483648. A NULL comes back as 0, because SQLite reads NULL as integer zero.
          _tmpOrder = (int) (_stmt.getLong(_columnOrderOfOrder));
          final String _tmpHighlightId;
          if (_stmt.isNull(_columnOrderOfHighlightId)) {
            _tmpHighlightId = null;
          } else {
            _tmpHighlightId = _stmt.getText(_columnOrderOfHighlightId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          final String _tmp;
          if (_stmt.isNull(_columnOrderOfStyle)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnOrderOfStyle);
          }
          final EpubHighlightType _tmpStyle;
          // stringToType gets null when the style column is NULL. Whatever it returns for that
          // case goes into the highlight as is.
          _tmpStyle = epubHighlightConverter.stringToType(_tmp);
          final int _tmpStartOffset;
          // startOffset, endOffset, percent, chapter and page are narrowed the same way as order:
          // they are non-null ints, and NULL reads as 0.
          _tmpStartOffset = (int) (_stmt.getLong(_columnOrderOfStartOffset));
          final int _tmpEndOffset;
          _tmpEndOffset = (int) (_stmt.getLong(_columnOrderOfEndOffset));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          // EpubHighlight takes sixteen values by position. memo and content, and href,
          // chapterTitle and clipCode, are neighbouring Strings, so a reordering slip would still
          // compile and swap fields silently.
          _result = new EpubHighlight(_tmpUserId,_tmpOrder,_tmpHighlightId,_tmpBookId,_tmpMemo,_tmpContent,_tmpStyle,_tmpStartOffset,_tmpEndOffset,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpClipCode);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether mapping returns or throws, so no
        // prepared statement outlives the call.
        _stmt.close();
      }
    } catch (Throwable p0) {
      // The catch only passes the throwable on, so performSuspending and its caller see the same
      // exception type the statement or the mapping raised.
      throw rethrow(p0);
    }
  }

  /**
   * An instance method because it needs the converter. Returns every highlight of one clip and
   * user whose createdAt text starts with the given value, or an empty list.
   */
  private List<EpubHighlight> getEpubHighlightsByCreatedDateBody(String clipCode, String createdAt,
      String userId, SQLiteConnection _connection) {
    try {
      // '? || '%'' appends a wildcard to the bound text, turning LIKE into a prefix test: a value
      // "ab" matches stored "ab" and "abc" but not "xab". A '%' or '_' inside the value also acts
      // as a wildcard, and SQLite's LIKE ignores ASCII case by default. A null value makes NULL ||
      // '%' NULL, which matches nothing.
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_highlight_table where clipCode = ? and createdAt LIKE ? || '%' and userId = ?");
      try {
        int _argIndex = 1;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        _argIndex = 2;
        if (createdAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, createdAt);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnOrderOfHighlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlightId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnOrderOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnOrderOfStartOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startOffset");
        final int _columnOrderOfEndOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endOffset");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        // The list starts empty, so no match yields an empty list rather than null. No ORDER BY is
        // given, so the row order is SQLite's choice.
        final List<EpubHighlight> _result = new ArrayList<EpubHighlight>();
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          final EpubHighlight _item;
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnOrderOfOrder));
          final String _tmpHighlightId;
          if (_stmt.isNull(_columnOrderOfHighlightId)) {
            _tmpHighlightId = null;
          } else {
            _tmpHighlightId = _stmt.getText(_columnOrderOfHighlightId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          final String _tmp;
          if (_stmt.isNull(_columnOrderOfStyle)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnOrderOfStyle);
          }
          final EpubHighlightType _tmpStyle;
          _tmpStyle = epubHighlightConverter.stringToType(_tmp);
          final int _tmpStartOffset;
          _tmpStartOffset = (int) (_stmt.getLong(_columnOrderOfStartOffset));
          final int _tmpEndOffset;
          _tmpEndOffset = (int) (_stmt.getLong(_columnOrderOfEndOffset));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          _item = new EpubHighlight(_tmpUserId,_tmpOrder,_tmpHighlightId,_tmpBookId,_tmpMemo,_tmpContent,_tmpStyle,_tmpStartOffset,_tmpEndOffset,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpClipCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Returns the styles used by one book, clip and user, with one entry per distinct stored style
   * text, converted to EpubHighlightType.
   */
  private List<EpubHighlightType> getSavedHighlightColorsBody(String bookId, String clipCode,
      String userId, SQLiteConnection _connection) {
    try {
      // GROUP BY collapses rows to one per distinct style text: five rows styled A, A, B, A, B
      // give two results, and rows with a NULL style form one group of their own. With no ORDER
      // BY, the order of the styles is not fixed.
      final SQLiteStatement _stmt = _connection.prepare("select style from epub_highlight_table where bookId = ? and clipCode = ? and userId = ?  group by style");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final List<EpubHighlightType> _result = new ArrayList<EpubHighlightType>();
        while (_stmt.step()) {
          final EpubHighlightType _item;
          final String _tmp;
          // Column 0 is read by position because the query selects exactly one column, so no name
          // lookup is needed.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(0);
          }
          // Grouping is on the raw text. If the converter maps two different texts to one type,
          // that type appears twice in the list.
          _item = epubHighlightConverter.stringToType(_tmp);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Receives bookId, highlightId, userId but passes highlightId before bookId to HighlightQuery,
   * the order in which runGetEpubHighlight and getEpubHighlightBody take them. The last argument,
   * 1, chooses among the three methods that share HighlightQuery, which use 0, 1 and 2. Every
   * callback here that maps or inserts highlight objects is given this DAO, because those bodies
   * are instance methods.
   */
  @Override
  public Object getEpubHighlight(final String bookId, final String highlightId, final String userId,
      final Continuation<? super EpubHighlight> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new HighlightQuery(this, highlightId, bookId, userId, 1), $completion);
  }

  /**
   * The overload with a String second argument; Java chooses it over the int-page overload by the
   * static type of that argument. HighlightQuery gets number 0, with the createdAt prefix in its
   * second string slot.
   */
  @Override
  public Object getEpubHighlights(final String clipCode, final String createdAt, final String userId,
      final Continuation<? super List<EpubHighlight>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new HighlightQuery(this, clipCode, createdAt, userId, 0), $completion);
  }

  /**
   * The int overload: a page number selects this method, which builds HighlightsPageQuery with
   * clipCode before page.
   */
  @Override
  public Object getEpubHighlights(final String clipCode, final int page, final String userId,
      final Continuation<? super List<EpubHighlight>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new HighlightsPageQuery(this, clipCode, page, userId), $completion);
  }

  /**
   * HighlightsPageQuery has two constructors told apart by argument types: (String, int) in the
   * page overload above and (int, String) here. Swapping chapter and clipCode would pick the other
   * constructor and run the page query.
   */
  @Override
  public Object getEpubHighlightsByChapter(final String clipCode, final int chapter,
      final String userId, final Continuation<? super List<EpubHighlight>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new HighlightsPageQuery(this, chapter, clipCode, userId), $completion);
  }

  /**
   * DispatchFunction number 12 with the bookId.
   */
  @Override
  public Object getEpubInfo(final String bookId,
      final Continuation<? super EpubInfo> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new DispatchFunction(bookId, 12), (Continuation) $completion);
  }

  /**
   * Overloads the no-argument getEpubInfoList below. EpubInfoPreviewQuery gets number 0 followed
   * by the flag.
   */
  @Override
  public Object getEpubInfoList(final boolean isPreview,
      final Continuation<? super List<EpubInfo>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new EpubInfoPreviewQuery(0, isPreview), $completion);
  }

  /**
   * Static, since book rows need no converter. Returns every book row whose isPreview equals the
   * flag's integer form, or an empty list when none does.
   */
  private static List<EpubInfo> getEpubInfoListByPreviewBody(boolean isPreview, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_table where isPreview = ?");
      try {
        int _argIndex = 1;
        // The flag is bound as exactly 1 or 0. A stored isPreview of 2 is read back as true below,
        // yet it matches neither a true nor a false query.
        final int _tmp = isPreview ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnOrderOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnOrderOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnOrderOfIsPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPreview");
        // This column is stored as ebook_resource_type, unlike its camel-case neighbours, and the
        // lookup must use the stored name.
        final int _columnOrderOfEbookResourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebook_resource_type");
        final int _columnOrderOfTtsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsEnabled");
        final int _columnOrderOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
        final int _columnOrderOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
        final int _columnOrderOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
        final int _columnOrderOfPurchaseExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseExpiredAt");
        final int _columnOrderOfPurchaseStartAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseStartAt");
        final int _columnOrderOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
        final int _columnOrderOfClosedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closedAt");
        final int _columnOrderOfRentalExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rentalExpireAt");
        final int _columnOrderOfContentAgeRestrictType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentAgeRestrictType");
        final int _columnOrderOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
        final int _columnOrderOfDirectionRtl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directionRtl");
        final List<EpubInfo> _result = new ArrayList<EpubInfo>();
        while (_stmt.step()) {
          final EpubInfo _item;
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnOrderOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnOrderOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnOrderOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnOrderOfAuthor);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnOrderOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnOrderOfImageUrl);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnOrderOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnOrderOfImagePath);
          }
          final boolean _tmpIsPreview;
          final int _tmp_1;
          // isPreview and ttsEnabled become plain booleans. Any nonzero value, such as -1 or 2, is
          // true, and NULL reads as 0 and so is false.
          _tmp_1 = (int) (_stmt.getLong(_columnOrderOfIsPreview));
          _tmpIsPreview = _tmp_1 != 0;
          final String _tmpEbookResourceType;
          if (_stmt.isNull(_columnOrderOfEbookResourceType)) {
            _tmpEbookResourceType = null;
          } else {
            _tmpEbookResourceType = _stmt.getText(_columnOrderOfEbookResourceType);
          }
          final boolean _tmpTtsEnabled;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnOrderOfTtsEnabled));
          _tmpTtsEnabled = _tmp_2 != 0;
          final Integer _tmpAgeLimitTypeId;
          if (_stmt.isNull(_columnOrderOfAgeLimitTypeId)) {
            _tmpAgeLimitTypeId = null;
          } else {
            // ageLimitTypeId is checked for NULL first, so it stays null rather than becoming 0. A
            // present value is still narrowed from long to int.
            _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnOrderOfAgeLimitTypeId));
          }
          final String _tmpAgeLimitCheckResult;
          if (_stmt.isNull(_columnOrderOfAgeLimitCheckResult)) {
            _tmpAgeLimitCheckResult = null;
          } else {
            _tmpAgeLimitCheckResult = _stmt.getText(_columnOrderOfAgeLimitCheckResult);
          }
          final Boolean _tmpIsFree;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnOrderOfIsFree)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnOrderOfIsFree));
          }
          // isFree, closed and directionRtl keep three states: NULL stays null, 0 is false and any
          // other number is true. Callers must tell null apart from false.
          _tmpIsFree = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpPurchaseExpiredAt;
          if (_stmt.isNull(_columnOrderOfPurchaseExpiredAt)) {
            _tmpPurchaseExpiredAt = null;
          } else {
            _tmpPurchaseExpiredAt = _stmt.getText(_columnOrderOfPurchaseExpiredAt);
          }
          final String _tmpPurchaseStartAt;
          if (_stmt.isNull(_columnOrderOfPurchaseStartAt)) {
            _tmpPurchaseStartAt = null;
          } else {
            _tmpPurchaseStartAt = _stmt.getText(_columnOrderOfPurchaseStartAt);
          }
          final Boolean _tmpClosed;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnOrderOfClosed)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnOrderOfClosed));
          }
          _tmpClosed = _tmp_4 == null ? null : _tmp_4 != 0;
          final String _tmpClosedAt;
          if (_stmt.isNull(_columnOrderOfClosedAt)) {
            _tmpClosedAt = null;
          } else {
            _tmpClosedAt = _stmt.getText(_columnOrderOfClosedAt);
          }
          final String _tmpRentalExpireAt;
          if (_stmt.isNull(_columnOrderOfRentalExpireAt)) {
            _tmpRentalExpireAt = null;
          } else {
            _tmpRentalExpireAt = _stmt.getText(_columnOrderOfRentalExpireAt);
          }
          final String _tmpContentAgeRestrictType;
          if (_stmt.isNull(_columnOrderOfContentAgeRestrictType)) {
            _tmpContentAgeRestrictType = null;
          } else {
            _tmpContentAgeRestrictType = _stmt.getText(_columnOrderOfContentAgeRestrictType);
          }
          final long _tmpDownloadExpiredAt;
          // downloadExpiredAt is a primitive long read without a null check, so a NULL there
          // arrives as 0 here. The '<=' in the expiry queries does not match NULL rows, though.
          _tmpDownloadExpiredAt = _stmt.getLong(_columnOrderOfDownloadExpiredAt);
          final Boolean _tmpDirectionRtl;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnOrderOfDirectionRtl)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnOrderOfDirectionRtl));
          }
          _tmpDirectionRtl = _tmp_5 == null ? null : _tmp_5 != 0;
          // EpubInfo takes twenty values by position, with runs of Strings and of nullable
          // Booleans next to each other. The order must follow the constructor exactly, or fields
          // swap silently.
          _item = new EpubInfo(_tmpBookId,_tmpTitle,_tmpAuthor,_tmpImageUrl,_tmpFileCode,_tmpImagePath,_tmpIsPreview,_tmpEbookResourceType,_tmpTtsEnabled,_tmpAgeLimitTypeId,_tmpAgeLimitCheckResult,_tmpIsFree,_tmpPurchaseExpiredAt,_tmpPurchaseStartAt,_tmpClosed,_tmpClosedAt,_tmpRentalExpireAt,_tmpContentAgeRestrictType,_tmpDownloadExpiredAt,_tmpDirectionRtl);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * The no-argument overload; number 4 of the package-qualified DispatchFunction.
   */
  @Override
  public Object getEpubInfoList(
      final Continuation<? super List<EpubInfo>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new app.sleeptimer.DispatchFunction(4), (Continuation) $completion);
  }

  /**
   * Number 6 of the package-qualified DispatchFunction; no filter argument is passed.
   */
  @Override
  public Object getEpubLatestHistories(
      final Continuation<? super List<EpubLatestHistory>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new app.sleeptimer.DispatchFunction(6), (Continuation) $completion);
  }

  /**
   * DispatchFunction number 11 with the bookId.
   */
  @Override
  public Object getEpubLatestHistory(final String bookId,
      final Continuation<? super EpubLatestHistory> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new DispatchFunction(bookId, 11), (Continuation) $completion);
  }

  /**
   * Number 3 of the package-qualified DispatchFunction, with no argument.
   */
  @Override
  public Object getEpubTopLatestHistory(
      final Continuation<? super EpubLatestHistory> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new app.sleeptimer.DispatchFunction(3), (Continuation) $completion);
  }

  /**
   * ExpiredEpubInfoQuery gets its number 0, then bookId before now, the reverse of this method's
   * parameters. getExpiredEpubInfoBody takes now first, matching its SQL.
   */
  @Override
  public Object getExpiredEpubInfo(final long now, final String bookId,
      final Continuation<? super EpubInfo> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new ExpiredEpubInfoQuery(0, bookId, now), $completion);
  }

  /**
   * ExpiredAtQuery is shared with subtractExpiredAt. Number 1 here carries now for a read, number
   * 0 there carries seconds for a write, and the two calls pass opposite flags to match.
   */
  @Override
  public Object getExpiredEpubInfoList(final long now,
      final Continuation<? super List<EpubInfo>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new ExpiredAtQuery(1, now), $completion);
  }

  /**
   * Builds the SQL on each call because an IN list needs one placeholder per style.
   * HighlightsStyleQuery gets the text together with the list, so the list must keep its size
   * until it is bound. A null list fails at style.size() before anything reaches the database.
   */
  @Override
  public Object getHighlightsByChapter(final String bookId, final String userId,
      final List<String> style, final Continuation<? super List<EpubHighlight>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from epub_highlight_table where bookId = ? and userId = ? and style in (");
    final int _inputSize = style.size();
    // appendPlaceholders writes that many question marks separated by commas: three styles give
    // 'in (?,?,?)'. An empty list gives 'in ()', which SQLite accepts and which matches no row, so
    // the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come back by ascending startOffset; rows with equal offsets have no fixed order.
    _stringBuilder.append(")  order by startOffset");
    final String _sql = _stringBuilder.toString();
    // The trailing 1 separates this call from getHighlightsByRecent, which passes the same kinds
    // of arguments with 0.
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new HighlightsStyleQuery(this, _sql, bookId, userId, style, 1), $completion);
  }

  /**
   * Same SQL prefix and placeholder scheme as getHighlightsByChapter. Only the sort and the
   * HighlightsStyleQuery number, 0, differ.
   */
  @Override
  public Object getHighlightsByRecent(final String bookId, final String userId,
      final List<String> style, final Continuation<? super List<EpubHighlight>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from epub_highlight_table where bookId = ? and userId = ? and style in (");
    final int _inputSize = style.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // createdAt is read as text, so when it is stored as text, 'desc' compares character by
    // character rather than by time. NULL createdAt values sort lowest in SQLite and so come last.
    _stringBuilder.append(") order by createdAt desc");
    final String _sql = _stringBuilder.toString();
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new HighlightsStyleQuery(this, _sql, bookId, userId, style, 0), $completion);
  }

  /**
   * HighlightQuery number 2, with bookId, clipCode and userId in the order
   * getSavedHighlightColorsBody binds them. The continuation expects style types, not highlights.
   */
  @Override
  public Object getSavedHighlightColors(final String bookId, final String clipCode,
      final String userId,
      final Continuation<? super List<? extends EpubHighlightType>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new HighlightQuery(this, bookId, clipCode, userId, 2), $completion);
  }

  /**
   * Number 2 of the package-qualified DispatchFunction; no user or book is passed.
   */
  @Override
  public Object getTotalBookmarks(
      final Continuation<? super List<EpubBookmark>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new app.sleeptimer.DispatchFunction(2), (Continuation) $completion);
  }

  /**
   * DaoBinder number 2; the continuation expects an Integer count.
   */
  @Override
  public Object getTotalBookmarksCount(final String bookId, final String userId,
      final Continuation<? super Integer> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new DaoBinder(bookId, userId, 2), (Continuation) $completion);
  }

  /**
   * DispatchingFunction gets this DAO and the number 20. This is the only method here that uses
   * that class.
   */
  @Override
  public Object getTotalHighlights(
      final Continuation<? super List<EpubHighlight>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new DispatchingFunction(this, 20), (Continuation) $completion);
  }

  /**
   * DaoBinder number 3, the highlight counterpart of getTotalBookmarksCount.
   */
  @Override
  public Object getTotalHighlightsCount(final String bookId, final String userId,
      final Continuation<? super Integer> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, true, false, new DaoBinder(bookId, userId, 3), (Continuation) $completion);
  }

  /**
   * Unlike most methods, this passes a lambda straight to performSuspending. The lambda captures
   * epubInfo and calls the private insertBookInfoBody on the connection Room supplies. The cast to
   * Function1 fixes the lambda's parameter and return types. As a write, it runs in a transaction
   * that is rolled back if the adapter throws.
   */
  @Override
  public Object insertBookInfo(final EpubInfo epubInfo,
      final Continuation<? super Long> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, (kotlin.jvm.functions.Function1<SQLiteConnection, Long>) _connection -> insertBookInfoBody(epubInfo, _connection), (Continuation) $completion);
  }

  /**
   * ActionCallback number 29 with this DAO and the bookmark. The DAO is needed because the insert
   * adapters are instance fields.
   */
  @Override
  public Object insertEpubBookmark(final EpubBookmark bookmark,
      final Continuation<? super Long> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new ActionCallback(29, this, bookmark), (Continuation) $completion);
  }

  /**
   * ActionCallback number 28 with the whole array. Since the write runs in one transaction, a
   * failure on any element rolls back the elements inserted before it.
   */
  @Override
  public Object insertEpubBookmarks(final EpubBookmark[] bookmarks,
      final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new ActionCallback(28, this, bookmarks), (Continuation) $completion);
  }

  /**
   * The lambda route, like insertBookInfo, reaching insertEpubHighlightBody directly. The
   * continuation receives the row id as a Long.
   */
  @Override
  public Object insertEpubHighlight(final EpubHighlight highlight,
      final Continuation<? super Long> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, (kotlin.jvm.functions.Function1<SQLiteConnection, Long>) _connection -> insertEpubHighlightBody(highlight, _connection), (Continuation) $completion);
  }

  /**
   * ActionCallback number 27; the three ActionCallback uses here take 27, 28 and 29.
   */
  @Override
  public Object insertEpubHighlights(final EpubHighlight[] highlights,
      final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new ActionCallback(27, this, highlights), (Continuation) $completion);
  }

  /**
   * The lambda route to insertEpubLatestHistoryBody, returning the row id.
   */
  @Override
  public Object insertEpubLatestHistory(final EpubLatestHistory history,
      final Continuation<? super Long> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, (kotlin.jvm.functions.Function1<SQLiteConnection, Long>) _connection -> insertEpubLatestHistoryBody(history, _connection), (Continuation) $completion);
  }

  /**
   * ExpiredAtQuery number 0 with the seconds value. As a write, it runs inside a transaction.
   */
  @Override
  public Object subtractExpiredAt(final long second,
      final Continuation<? super Unit> $completion) {
    return androidx.room.util.DBUtil.performSuspending(db, false, true, new ExpiredAtQuery(0, second), $completion);
  }

  /**
   * Static because no converter or adapter is needed. Returns Unit so it fits a block typed to
   * produce a value.
   */
  private static Unit deleteAllEpubBookmarksBody(String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      // Both keys must match. A null for either is bound as NULL, and 'col = NULL' is never true,
      // so a null key deletes nothing rather than everything.
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_book_mark_table where bookId = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // One step() runs the delete to completion. Its boolean is ignored because a DELETE
        // returns no rows, and the count of deleted rows is not reported to the caller.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Removes every highlight of one book for one user, with the same binding and null rule as the
   * bookmark delete above.
   */
  private static Unit deleteAllEpubHighlightsBody(String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      // 'userId =? ' is the same comparison as 'userId = ?'; the spacing does not matter to
      // SQLite.
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_highlight_table where bookId = ? and userId =? ");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * No WHERE clause: every history row, for every book, is removed.
   */
  private static Unit deleteAllEpubHistoryBody(SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_history_table");
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Removes every row of epub_table; this statement names no other table.
   */
  private static Unit deleteAllEpubInfoBody(SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_table");
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Matches by bookmarkId and userId only, without bookId, so a bookmark is deleted whichever book
   * it belongs to.
   */
  private static Unit deleteEpubBookmarkBody(String bookmarkId, String userId,
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_book_mark_table where bookmarkId = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (bookmarkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookmarkId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Matches by highlightId and userId only; the book is not part of the condition.
   */
  private static Unit deleteEpubHighlightBody(String highlightId, String userId,
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_highlight_table where highlightId = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (highlightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, highlightId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * History rows map no userId column, and this delete filters by bookId alone, so all of that
   * book's history rows go.
   */
  private static Unit deleteEpubHistoryBody(String bookId, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_history_table where bookId = ?");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Deletes the book row or rows with this bookId. A null bookId binds NULL and deletes nothing.
   */
  private static Unit deleteEpubInfoBody(String bookId, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("delete from epub_table where bookId = ?");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Returns all bookmarks of one book and user in ascending startTagIndex order. No chapter filter
   * is applied, and equal startTagIndex values have no fixed order.
   */
  private static List<EpubBookmark> getBookmarksByChapterBody(String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_book_mark_table where bookId = ? and userId = ? order by startTagIndex");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfBookmarkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkId");
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfStartTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTagIndex");
        final int _columnOrderOfInnerTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "innerTagIndex");
        final int _columnOrderOfEndTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTagIndex");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        // Empty when nothing matches, never null.
        final List<EpubBookmark> _result = new ArrayList<EpubBookmark>();
        while (_stmt.step()) {
          final EpubBookmark _item;
          final String _tmpBookmarkId;
          if (_stmt.isNull(_columnOrderOfBookmarkId)) {
            _tmpBookmarkId = null;
          } else {
            _tmpBookmarkId = _stmt.getText(_columnOrderOfBookmarkId);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final int _tmpStartTagIndex;
          // startTagIndex, innerTagIndex, endTagIndex, percent, chapter and page are non-null
          // ints. NULL reads as 0, and values past Integer.MAX_VALUE wrap to negative.
          _tmpStartTagIndex = (int) (_stmt.getLong(_columnOrderOfStartTagIndex));
          final int _tmpInnerTagIndex;
          _tmpInnerTagIndex = (int) (_stmt.getLong(_columnOrderOfInnerTagIndex));
          final int _tmpEndTagIndex;
          _tmpEndTagIndex = (int) (_stmt.getLong(_columnOrderOfEndTagIndex));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          // EpubBookmark takes fifteen values by position. Several String neighbours, such as
          // bookmarkId, userId and bookId, would compile in any order, so the order must follow
          // the constructor.
          _item = new EpubBookmark(_tmpBookmarkId,_tmpUserId,_tmpBookId,_tmpClipCode,_tmpMemo,_tmpStartTagIndex,_tmpInnerTagIndex,_tmpEndTagIndex,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Same mapping as getBookmarksByChapterBody, but sorted newest first by createdAt.
   */
  private static List<EpubBookmark> getBookmarksByRecentBody(String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      // createdAt is compared as whatever was stored. For text values, 'desc' is a
      // character-by-character order, and rows with a NULL createdAt come last.
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_book_mark_table where bookId = ? and userId = ?  order by createdAt desc");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfBookmarkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkId");
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfStartTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTagIndex");
        final int _columnOrderOfInnerTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "innerTagIndex");
        final int _columnOrderOfEndTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTagIndex");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final List<EpubBookmark> _result = new ArrayList<EpubBookmark>();
        while (_stmt.step()) {
          final EpubBookmark _item;
          final String _tmpBookmarkId;
          if (_stmt.isNull(_columnOrderOfBookmarkId)) {
            _tmpBookmarkId = null;
          } else {
            _tmpBookmarkId = _stmt.getText(_columnOrderOfBookmarkId);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final int _tmpStartTagIndex;
          _tmpStartTagIndex = (int) (_stmt.getLong(_columnOrderOfStartTagIndex));
          final int _tmpInnerTagIndex;
          _tmpInnerTagIndex = (int) (_stmt.getLong(_columnOrderOfInnerTagIndex));
          final int _tmpEndTagIndex;
          _tmpEndTagIndex = (int) (_stmt.getLong(_columnOrderOfEndTagIndex));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          _item = new EpubBookmark(_tmpBookmarkId,_tmpUserId,_tmpBookId,_tmpClipCode,_tmpMemo,_tmpStartTagIndex,_tmpInnerTagIndex,_tmpEndTagIndex,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Looks up one bookmark by all three keys. Returns null when none matches or when any key is
   * null.
   */
  private static EpubBookmark getEpubBookmarkBody(String bookmarkId, String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      // bookmarkId is the first placeholder, which is why this method and runGetEpubBookmark take
      // it before bookId.
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_book_mark_table where bookmarkId = ? and bookId = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (bookmarkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookmarkId);
        }
        _argIndex = 2;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfBookmarkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkId");
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfStartTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTagIndex");
        final int _columnOrderOfInnerTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "innerTagIndex");
        final int _columnOrderOfEndTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTagIndex");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final EpubBookmark _result;
        // Only the first row is mapped; any further matching rows are left unread when the
        // statement closes.
        if (_stmt.step()) {
          final String _tmpBookmarkId;
          if (_stmt.isNull(_columnOrderOfBookmarkId)) {
            _tmpBookmarkId = null;
          } else {
            _tmpBookmarkId = _stmt.getText(_columnOrderOfBookmarkId);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final int _tmpStartTagIndex;
          _tmpStartTagIndex = (int) (_stmt.getLong(_columnOrderOfStartTagIndex));
          final int _tmpInnerTagIndex;
          _tmpInnerTagIndex = (int) (_stmt.getLong(_columnOrderOfInnerTagIndex));
          final int _tmpEndTagIndex;
          _tmpEndTagIndex = (int) (_stmt.getLong(_columnOrderOfEndTagIndex));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          _result = new EpubBookmark(_tmpBookmarkId,_tmpUserId,_tmpBookId,_tmpClipCode,_tmpMemo,_tmpStartTagIndex,_tmpInnerTagIndex,_tmpEndTagIndex,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpContent);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Bookmarks on one page of a clip for one user, in no fixed order.
   */
  private static List<EpubBookmark> getEpubBookmarkListBody(String clipCode, int page,
      String userId, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_book_mark_table where clipCode = ? and page = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        _argIndex = 2;
        // page is bound with bindLong and cannot be null. Any int is accepted, including a
        // negative one.
        _stmt.bindLong(_argIndex, page);
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfBookmarkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkId");
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfStartTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTagIndex");
        final int _columnOrderOfInnerTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "innerTagIndex");
        final int _columnOrderOfEndTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTagIndex");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final List<EpubBookmark> _result = new ArrayList<EpubBookmark>();
        while (_stmt.step()) {
          final EpubBookmark _item;
          final String _tmpBookmarkId;
          if (_stmt.isNull(_columnOrderOfBookmarkId)) {
            _tmpBookmarkId = null;
          } else {
            _tmpBookmarkId = _stmt.getText(_columnOrderOfBookmarkId);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final int _tmpStartTagIndex;
          _tmpStartTagIndex = (int) (_stmt.getLong(_columnOrderOfStartTagIndex));
          final int _tmpInnerTagIndex;
          _tmpInnerTagIndex = (int) (_stmt.getLong(_columnOrderOfInnerTagIndex));
          final int _tmpEndTagIndex;
          _tmpEndTagIndex = (int) (_stmt.getLong(_columnOrderOfEndTagIndex));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          _item = new EpubBookmark(_tmpBookmarkId,_tmpUserId,_tmpBookId,_tmpClipCode,_tmpMemo,_tmpStartTagIndex,_tmpInnerTagIndex,_tmpEndTagIndex,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Bookmarks in one chapter of a clip for one user, bound in clipCode, chapter, userId order. The
   * highlight chapter query binds chapter first instead.
   */
  private static List<EpubBookmark> getEpubBookmarkListByChapterBody(String clipCode, int chapter,
      String userId, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_book_mark_table where clipCode = ? and chapter = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        _argIndex = 2;
        // chapter goes in the middle slot as a long, between the two strings.
        _stmt.bindLong(_argIndex, chapter);
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfBookmarkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkId");
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfStartTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTagIndex");
        final int _columnOrderOfInnerTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "innerTagIndex");
        final int _columnOrderOfEndTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTagIndex");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final List<EpubBookmark> _result = new ArrayList<EpubBookmark>();
        while (_stmt.step()) {
          final EpubBookmark _item;
          final String _tmpBookmarkId;
          if (_stmt.isNull(_columnOrderOfBookmarkId)) {
            _tmpBookmarkId = null;
          } else {
            _tmpBookmarkId = _stmt.getText(_columnOrderOfBookmarkId);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final int _tmpStartTagIndex;
          _tmpStartTagIndex = (int) (_stmt.getLong(_columnOrderOfStartTagIndex));
          final int _tmpInnerTagIndex;
          _tmpInnerTagIndex = (int) (_stmt.getLong(_columnOrderOfInnerTagIndex));
          final int _tmpEndTagIndex;
          _tmpEndTagIndex = (int) (_stmt.getLong(_columnOrderOfEndTagIndex));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          _item = new EpubBookmark(_tmpBookmarkId,_tmpUserId,_tmpBookId,_tmpClipCode,_tmpMemo,_tmpStartTagIndex,_tmpInnerTagIndex,_tmpEndTagIndex,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Filters bookmarks of one clip and user by a createdAt prefix. No ORDER BY is applied, so the
   * rows are not sorted by time.
   */
  private static List<EpubBookmark> getEpubBookmarksByRecentBody(String clipCode, String createdAt,
      String userId, SQLiteConnection _connection) {
    try {
      // The same prefix LIKE as the highlight date query: the bound text plus '%'. '%' and '_' in
      // the text act as wildcards, and a null value matches nothing.
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_book_mark_table where clipCode = ? and createdAt LIKE ? || '%' and userId = ?");
      try {
        int _argIndex = 1;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        _argIndex = 2;
        if (createdAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, createdAt);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfBookmarkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkId");
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfStartTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTagIndex");
        final int _columnOrderOfInnerTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "innerTagIndex");
        final int _columnOrderOfEndTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTagIndex");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        // Starts empty, so an unmatched prefix gives an empty list.
        final List<EpubBookmark> _result = new ArrayList<EpubBookmark>();
        while (_stmt.step()) {
          final EpubBookmark _item;
          final String _tmpBookmarkId;
          if (_stmt.isNull(_columnOrderOfBookmarkId)) {
            _tmpBookmarkId = null;
          } else {
            _tmpBookmarkId = _stmt.getText(_columnOrderOfBookmarkId);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final int _tmpStartTagIndex;
          _tmpStartTagIndex = (int) (_stmt.getLong(_columnOrderOfStartTagIndex));
          final int _tmpInnerTagIndex;
          _tmpInnerTagIndex = (int) (_stmt.getLong(_columnOrderOfInnerTagIndex));
          final int _tmpEndTagIndex;
          _tmpEndTagIndex = (int) (_stmt.getLong(_columnOrderOfEndTagIndex));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          _item = new EpubBookmark(_tmpBookmarkId,_tmpUserId,_tmpBookId,_tmpClipCode,_tmpMemo,_tmpStartTagIndex,_tmpInnerTagIndex,_tmpEndTagIndex,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Highlights on one page of a clip for one user, mapped through the converter. Returns an empty
   * list when none match.
   */
  private List<EpubHighlight> getEpubHighlightsBody(String clipCode, int page, String userId,
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_highlight_table where clipCode = ? and page = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        _argIndex = 2;
        // page is bound as a long in the second slot, between the two strings.
        _stmt.bindLong(_argIndex, page);
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnOrderOfHighlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlightId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnOrderOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnOrderOfStartOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startOffset");
        final int _columnOrderOfEndOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endOffset");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final List<EpubHighlight> _result = new ArrayList<EpubHighlight>();
        while (_stmt.step()) {
          final EpubHighlight _item;
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnOrderOfOrder));
          final String _tmpHighlightId;
          if (_stmt.isNull(_columnOrderOfHighlightId)) {
            _tmpHighlightId = null;
          } else {
            _tmpHighlightId = _stmt.getText(_columnOrderOfHighlightId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          final String _tmp;
          if (_stmt.isNull(_columnOrderOfStyle)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnOrderOfStyle);
          }
          final EpubHighlightType _tmpStyle;
          _tmpStyle = epubHighlightConverter.stringToType(_tmp);
          final int _tmpStartOffset;
          _tmpStartOffset = (int) (_stmt.getLong(_columnOrderOfStartOffset));
          final int _tmpEndOffset;
          _tmpEndOffset = (int) (_stmt.getLong(_columnOrderOfEndOffset));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          _item = new EpubHighlight(_tmpUserId,_tmpOrder,_tmpHighlightId,_tmpBookId,_tmpMemo,_tmpContent,_tmpStyle,_tmpStartOffset,_tmpEndOffset,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpClipCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Takes chapter before clipCode to match this SQL, where chapter is the first placeholder.
   * runGetEpubHighlightsByChapter passes them through in that order.
   */
  private List<EpubHighlight> getEpubHighlightsByChapterBody(int chapter, String clipCode,
      String userId, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_highlight_table where chapter = ? and clipCode = ? and userId = ?");
      try {
        int _argIndex = 1;
        // chapter cannot be null here; it is bound with bindLong.
        _stmt.bindLong(_argIndex, chapter);
        _argIndex = 2;
        if (clipCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, clipCode);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnOrderOfHighlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlightId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnOrderOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnOrderOfStartOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startOffset");
        final int _columnOrderOfEndOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endOffset");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final List<EpubHighlight> _result = new ArrayList<EpubHighlight>();
        while (_stmt.step()) {
          final EpubHighlight _item;
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnOrderOfOrder));
          final String _tmpHighlightId;
          if (_stmt.isNull(_columnOrderOfHighlightId)) {
            _tmpHighlightId = null;
          } else {
            _tmpHighlightId = _stmt.getText(_columnOrderOfHighlightId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          final String _tmp;
          if (_stmt.isNull(_columnOrderOfStyle)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnOrderOfStyle);
          }
          final EpubHighlightType _tmpStyle;
          _tmpStyle = epubHighlightConverter.stringToType(_tmp);
          final int _tmpStartOffset;
          _tmpStartOffset = (int) (_stmt.getLong(_columnOrderOfStartOffset));
          final int _tmpEndOffset;
          _tmpEndOffset = (int) (_stmt.getLong(_columnOrderOfEndOffset));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          _item = new EpubHighlight(_tmpUserId,_tmpOrder,_tmpHighlightId,_tmpBookId,_tmpMemo,_tmpContent,_tmpStyle,_tmpStartOffset,_tmpEndOffset,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpClipCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Runs SQL supplied by the caller. That SQL must have bookId and userId as its first two
   * placeholders, followed by exactly one placeholder per style; the text built in
   * getHighlightsByChapter meets that. Because the text is not constant, a statement is compiled
   * on each call.
   */
  private List<EpubHighlight> getHighlightsByChapterBody(String sql, String bookId, String userId,
      List<String> styles, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Style values take placeholders 3 onward, one per element in list order: for styles [A,
        // B], A goes to 3 and B to 4. A null element is bound as NULL, which never matches inside
        // IN, so it only fills its slot.
        _argIndex = 3;
        for (String _item_1 : styles) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex ++;
        }
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnOrderOfHighlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlightId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnOrderOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnOrderOfStartOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startOffset");
        final int _columnOrderOfEndOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endOffset");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final List<EpubHighlight> _result = new ArrayList<EpubHighlight>();
        // Rows arrive in the order the supplied SQL's ORDER BY gives.
        while (_stmt.step()) {
          final EpubHighlight _item_2;
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnOrderOfOrder));
          final String _tmpHighlightId;
          if (_stmt.isNull(_columnOrderOfHighlightId)) {
            _tmpHighlightId = null;
          } else {
            _tmpHighlightId = _stmt.getText(_columnOrderOfHighlightId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          final String _tmp;
          if (_stmt.isNull(_columnOrderOfStyle)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnOrderOfStyle);
          }
          final EpubHighlightType _tmpStyle;
          _tmpStyle = epubHighlightConverter.stringToType(_tmp);
          final int _tmpStartOffset;
          _tmpStartOffset = (int) (_stmt.getLong(_columnOrderOfStartOffset));
          final int _tmpEndOffset;
          _tmpEndOffset = (int) (_stmt.getLong(_columnOrderOfEndOffset));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          _item_2 = new EpubHighlight(_tmpUserId,_tmpOrder,_tmpHighlightId,_tmpBookId,_tmpMemo,_tmpContent,_tmpStyle,_tmpStartOffset,_tmpEndOffset,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpClipCode);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Returns the book row with this bookId, or null when none matches or bookId is null.
   */
  private static EpubInfo getEpubInfoBody(String bookId, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_table where bookId = ?");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnOrderOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnOrderOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnOrderOfIsPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPreview");
        final int _columnOrderOfEbookResourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebook_resource_type");
        final int _columnOrderOfTtsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsEnabled");
        final int _columnOrderOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
        final int _columnOrderOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
        final int _columnOrderOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
        final int _columnOrderOfPurchaseExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseExpiredAt");
        final int _columnOrderOfPurchaseStartAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseStartAt");
        final int _columnOrderOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
        final int _columnOrderOfClosedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closedAt");
        final int _columnOrderOfRentalExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rentalExpireAt");
        final int _columnOrderOfContentAgeRestrictType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentAgeRestrictType");
        final int _columnOrderOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
        final int _columnOrderOfDirectionRtl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directionRtl");
        final EpubInfo _result;
        // Only the first matching row is read. If several rows shared the bookId, which one comes
        // first is not fixed.
        if (_stmt.step()) {
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnOrderOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnOrderOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnOrderOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnOrderOfAuthor);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnOrderOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnOrderOfImageUrl);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnOrderOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnOrderOfImagePath);
          }
          final boolean _tmpIsPreview;
          final int _tmp;
          // The boolean and three-state rules described in getEpubInfoListByPreviewBody apply to
          // every EpubInfo mapping in this class.
          _tmp = (int) (_stmt.getLong(_columnOrderOfIsPreview));
          _tmpIsPreview = _tmp != 0;
          final String _tmpEbookResourceType;
          if (_stmt.isNull(_columnOrderOfEbookResourceType)) {
            _tmpEbookResourceType = null;
          } else {
            _tmpEbookResourceType = _stmt.getText(_columnOrderOfEbookResourceType);
          }
          final boolean _tmpTtsEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnOrderOfTtsEnabled));
          _tmpTtsEnabled = _tmp_1 != 0;
          final Integer _tmpAgeLimitTypeId;
          if (_stmt.isNull(_columnOrderOfAgeLimitTypeId)) {
            _tmpAgeLimitTypeId = null;
          } else {
            _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnOrderOfAgeLimitTypeId));
          }
          final String _tmpAgeLimitCheckResult;
          if (_stmt.isNull(_columnOrderOfAgeLimitCheckResult)) {
            _tmpAgeLimitCheckResult = null;
          } else {
            _tmpAgeLimitCheckResult = _stmt.getText(_columnOrderOfAgeLimitCheckResult);
          }
          final Boolean _tmpIsFree;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnOrderOfIsFree)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnOrderOfIsFree));
          }
          _tmpIsFree = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpPurchaseExpiredAt;
          if (_stmt.isNull(_columnOrderOfPurchaseExpiredAt)) {
            _tmpPurchaseExpiredAt = null;
          } else {
            _tmpPurchaseExpiredAt = _stmt.getText(_columnOrderOfPurchaseExpiredAt);
          }
          final String _tmpPurchaseStartAt;
          if (_stmt.isNull(_columnOrderOfPurchaseStartAt)) {
            _tmpPurchaseStartAt = null;
          } else {
            _tmpPurchaseStartAt = _stmt.getText(_columnOrderOfPurchaseStartAt);
          }
          final Boolean _tmpClosed;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnOrderOfClosed)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnOrderOfClosed));
          }
          _tmpClosed = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpClosedAt;
          if (_stmt.isNull(_columnOrderOfClosedAt)) {
            _tmpClosedAt = null;
          } else {
            _tmpClosedAt = _stmt.getText(_columnOrderOfClosedAt);
          }
          final String _tmpRentalExpireAt;
          if (_stmt.isNull(_columnOrderOfRentalExpireAt)) {
            _tmpRentalExpireAt = null;
          } else {
            _tmpRentalExpireAt = _stmt.getText(_columnOrderOfRentalExpireAt);
          }
          final String _tmpContentAgeRestrictType;
          if (_stmt.isNull(_columnOrderOfContentAgeRestrictType)) {
            _tmpContentAgeRestrictType = null;
          } else {
            _tmpContentAgeRestrictType = _stmt.getText(_columnOrderOfContentAgeRestrictType);
          }
          final long _tmpDownloadExpiredAt;
          _tmpDownloadExpiredAt = _stmt.getLong(_columnOrderOfDownloadExpiredAt);
          final Boolean _tmpDirectionRtl;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnOrderOfDirectionRtl)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnOrderOfDirectionRtl));
          }
          _tmpDirectionRtl = _tmp_4 == null ? null : _tmp_4 != 0;
          _result = new EpubInfo(_tmpBookId,_tmpTitle,_tmpAuthor,_tmpImageUrl,_tmpFileCode,_tmpImagePath,_tmpIsPreview,_tmpEbookResourceType,_tmpTtsEnabled,_tmpAgeLimitTypeId,_tmpAgeLimitCheckResult,_tmpIsFree,_tmpPurchaseExpiredAt,_tmpPurchaseStartAt,_tmpClosed,_tmpClosedAt,_tmpRentalExpireAt,_tmpContentAgeRestrictType,_tmpDownloadExpiredAt,_tmpDirectionRtl);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Every book row, unfiltered, in SQLite's order; an empty list for an empty table.
   */
  private static List<EpubInfo> getEpubInfoListBody(
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_table");
      try {
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnOrderOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnOrderOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnOrderOfIsPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPreview");
        final int _columnOrderOfEbookResourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebook_resource_type");
        final int _columnOrderOfTtsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsEnabled");
        final int _columnOrderOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
        final int _columnOrderOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
        final int _columnOrderOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
        final int _columnOrderOfPurchaseExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseExpiredAt");
        final int _columnOrderOfPurchaseStartAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseStartAt");
        final int _columnOrderOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
        final int _columnOrderOfClosedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closedAt");
        final int _columnOrderOfRentalExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rentalExpireAt");
        final int _columnOrderOfContentAgeRestrictType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentAgeRestrictType");
        final int _columnOrderOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
        final int _columnOrderOfDirectionRtl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directionRtl");
        final List<EpubInfo> _result = new ArrayList<EpubInfo>();
        // One EpubInfo per row, mapped with the same rules as in getEpubInfoListByPreviewBody.
        while (_stmt.step()) {
          final EpubInfo _item;
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnOrderOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnOrderOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnOrderOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnOrderOfAuthor);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnOrderOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnOrderOfImageUrl);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnOrderOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnOrderOfImagePath);
          }
          final boolean _tmpIsPreview;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnOrderOfIsPreview));
          _tmpIsPreview = _tmp != 0;
          final String _tmpEbookResourceType;
          if (_stmt.isNull(_columnOrderOfEbookResourceType)) {
            _tmpEbookResourceType = null;
          } else {
            _tmpEbookResourceType = _stmt.getText(_columnOrderOfEbookResourceType);
          }
          final boolean _tmpTtsEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnOrderOfTtsEnabled));
          _tmpTtsEnabled = _tmp_1 != 0;
          final Integer _tmpAgeLimitTypeId;
          if (_stmt.isNull(_columnOrderOfAgeLimitTypeId)) {
            _tmpAgeLimitTypeId = null;
          } else {
            _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnOrderOfAgeLimitTypeId));
          }
          final String _tmpAgeLimitCheckResult;
          if (_stmt.isNull(_columnOrderOfAgeLimitCheckResult)) {
            _tmpAgeLimitCheckResult = null;
          } else {
            _tmpAgeLimitCheckResult = _stmt.getText(_columnOrderOfAgeLimitCheckResult);
          }
          final Boolean _tmpIsFree;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnOrderOfIsFree)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnOrderOfIsFree));
          }
          _tmpIsFree = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpPurchaseExpiredAt;
          if (_stmt.isNull(_columnOrderOfPurchaseExpiredAt)) {
            _tmpPurchaseExpiredAt = null;
          } else {
            _tmpPurchaseExpiredAt = _stmt.getText(_columnOrderOfPurchaseExpiredAt);
          }
          final String _tmpPurchaseStartAt;
          if (_stmt.isNull(_columnOrderOfPurchaseStartAt)) {
            _tmpPurchaseStartAt = null;
          } else {
            _tmpPurchaseStartAt = _stmt.getText(_columnOrderOfPurchaseStartAt);
          }
          final Boolean _tmpClosed;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnOrderOfClosed)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnOrderOfClosed));
          }
          _tmpClosed = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpClosedAt;
          if (_stmt.isNull(_columnOrderOfClosedAt)) {
            _tmpClosedAt = null;
          } else {
            _tmpClosedAt = _stmt.getText(_columnOrderOfClosedAt);
          }
          final String _tmpRentalExpireAt;
          if (_stmt.isNull(_columnOrderOfRentalExpireAt)) {
            _tmpRentalExpireAt = null;
          } else {
            _tmpRentalExpireAt = _stmt.getText(_columnOrderOfRentalExpireAt);
          }
          final String _tmpContentAgeRestrictType;
          if (_stmt.isNull(_columnOrderOfContentAgeRestrictType)) {
            _tmpContentAgeRestrictType = null;
          } else {
            _tmpContentAgeRestrictType = _stmt.getText(_columnOrderOfContentAgeRestrictType);
          }
          final long _tmpDownloadExpiredAt;
          _tmpDownloadExpiredAt = _stmt.getLong(_columnOrderOfDownloadExpiredAt);
          final Boolean _tmpDirectionRtl;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnOrderOfDirectionRtl)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnOrderOfDirectionRtl));
          }
          _tmpDirectionRtl = _tmp_4 == null ? null : _tmp_4 != 0;
          _item = new EpubInfo(_tmpBookId,_tmpTitle,_tmpAuthor,_tmpImageUrl,_tmpFileCode,_tmpImagePath,_tmpIsPreview,_tmpEbookResourceType,_tmpTtsEnabled,_tmpAgeLimitTypeId,_tmpAgeLimitCheckResult,_tmpIsFree,_tmpPurchaseExpiredAt,_tmpPurchaseStartAt,_tmpClosed,_tmpClosedAt,_tmpRentalExpireAt,_tmpContentAgeRestrictType,_tmpDownloadExpiredAt,_tmpDirectionRtl);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Every history row for every book, in no fixed order.
   */
  private static List<EpubLatestHistory> getEpubLatestHistoriesBody(
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_history_table");
      try {
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfPageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageIndex");
        final int _columnOrderOfPageTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageTagIndex");
        final int _columnOrderOfPageTagInnerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageTagInnerIndex");
        final int _columnOrderOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnOrderOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
        final int _columnOrderOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
        final int _columnOrderOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnOrderOfOfflineCumulative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineCumulative");
        final int _columnOrderOfOfflineTtsCumulative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineTtsCumulative");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfUpdateTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTimeStamp");
        final List<EpubLatestHistory> _result = new ArrayList<EpubLatestHistory>();
        while (_stmt.step()) {
          final EpubLatestHistory _item;
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final int _tmpPageIndex;
          // pageIndex and the two tag indexes are non-null ints. NULL reads as 0, and larger
          // values wrap.
          _tmpPageIndex = (int) (_stmt.getLong(_columnOrderOfPageIndex));
          final int _tmpPageTagIndex;
          _tmpPageTagIndex = (int) (_stmt.getLong(_columnOrderOfPageTagIndex));
          final int _tmpPageTagInnerIndex;
          _tmpPageTagInnerIndex = (int) (_stmt.getLong(_columnOrderOfPageTagInnerIndex));
          final float _tmpProgress;
          // progress is read as a double and narrowed to float, which keeps about seven
          // significant digits: 0.123456789 comes back as roughly 0.12345679.
          _tmpProgress = (float) (_stmt.getDouble(_columnOrderOfProgress));
          final String _tmpUpdateAt;
          if (_stmt.isNull(_columnOrderOfUpdateAt)) {
            _tmpUpdateAt = null;
          } else {
            _tmpUpdateAt = _stmt.getText(_columnOrderOfUpdateAt);
          }
          final String _tmpSubTitle;
          if (_stmt.isNull(_columnOrderOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _stmt.getText(_columnOrderOfSubTitle);
          }
          final String _tmpAction;
          if (_stmt.isNull(_columnOrderOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnOrderOfAction);
          }
          // The two cumulative counters and updateTimeStamp are nullable Longs, so NULL stays null
          // rather than becoming 0. The long from getLong is boxed without narrowing.
          final Long _tmpOfflineCumulative;
          if (_stmt.isNull(_columnOrderOfOfflineCumulative)) {
            _tmpOfflineCumulative = null;
          } else {
            _tmpOfflineCumulative = _stmt.getLong(_columnOrderOfOfflineCumulative);
          }
          final Long _tmpOfflineTtsCumulative;
          if (_stmt.isNull(_columnOrderOfOfflineTtsCumulative)) {
            _tmpOfflineTtsCumulative = null;
          } else {
            _tmpOfflineTtsCumulative = _stmt.getLong(_columnOrderOfOfflineTtsCumulative);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final Long _tmpUpdateTimeStamp;
          if (_stmt.isNull(_columnOrderOfUpdateTimeStamp)) {
            _tmpUpdateTimeStamp = null;
          } else {
            _tmpUpdateTimeStamp = _stmt.getLong(_columnOrderOfUpdateTimeStamp);
          }
          // EpubLatestHistory takes twelve values by position. updateAt, subTitle and action are
          // adjacent Strings, and so are the two cumulative Longs, so the order must follow the
          // constructor.
          _item = new EpubLatestHistory(_tmpBookId,_tmpPageIndex,_tmpPageTagIndex,_tmpPageTagInnerIndex,_tmpProgress,_tmpUpdateAt,_tmpSubTitle,_tmpAction,_tmpOfflineCumulative,_tmpOfflineTtsCumulative,_tmpFileCode,_tmpUpdateTimeStamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Returns the history row for one bookId, or null when there is none or bookId is null.
   */
  private static EpubLatestHistory getEpubLatestHistoryBody(String bookId, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_history_table where bookId = ?");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfPageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageIndex");
        final int _columnOrderOfPageTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageTagIndex");
        final int _columnOrderOfPageTagInnerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageTagInnerIndex");
        final int _columnOrderOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnOrderOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
        final int _columnOrderOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
        final int _columnOrderOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnOrderOfOfflineCumulative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineCumulative");
        final int _columnOrderOfOfflineTtsCumulative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineTtsCumulative");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfUpdateTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTimeStamp");
        final EpubLatestHistory _result;
        // Only one row is mapped, even if several share the bookId.
        if (_stmt.step()) {
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final int _tmpPageIndex;
          _tmpPageIndex = (int) (_stmt.getLong(_columnOrderOfPageIndex));
          final int _tmpPageTagIndex;
          _tmpPageTagIndex = (int) (_stmt.getLong(_columnOrderOfPageTagIndex));
          final int _tmpPageTagInnerIndex;
          _tmpPageTagInnerIndex = (int) (_stmt.getLong(_columnOrderOfPageTagInnerIndex));
          final float _tmpProgress;
          _tmpProgress = (float) (_stmt.getDouble(_columnOrderOfProgress));
          final String _tmpUpdateAt;
          if (_stmt.isNull(_columnOrderOfUpdateAt)) {
            _tmpUpdateAt = null;
          } else {
            _tmpUpdateAt = _stmt.getText(_columnOrderOfUpdateAt);
          }
          final String _tmpSubTitle;
          if (_stmt.isNull(_columnOrderOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _stmt.getText(_columnOrderOfSubTitle);
          }
          final String _tmpAction;
          if (_stmt.isNull(_columnOrderOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnOrderOfAction);
          }
          final Long _tmpOfflineCumulative;
          if (_stmt.isNull(_columnOrderOfOfflineCumulative)) {
            _tmpOfflineCumulative = null;
          } else {
            _tmpOfflineCumulative = _stmt.getLong(_columnOrderOfOfflineCumulative);
          }
          final Long _tmpOfflineTtsCumulative;
          if (_stmt.isNull(_columnOrderOfOfflineTtsCumulative)) {
            _tmpOfflineTtsCumulative = null;
          } else {
            _tmpOfflineTtsCumulative = _stmt.getLong(_columnOrderOfOfflineTtsCumulative);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final Long _tmpUpdateTimeStamp;
          if (_stmt.isNull(_columnOrderOfUpdateTimeStamp)) {
            _tmpUpdateTimeStamp = null;
          } else {
            _tmpUpdateTimeStamp = _stmt.getLong(_columnOrderOfUpdateTimeStamp);
          }
          _result = new EpubLatestHistory(_tmpBookId,_tmpPageIndex,_tmpPageTagIndex,_tmpPageTagInnerIndex,_tmpProgress,_tmpUpdateAt,_tmpSubTitle,_tmpAction,_tmpOfflineCumulative,_tmpOfflineTtsCumulative,_tmpFileCode,_tmpUpdateTimeStamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Picks the single most recently stamped history row that has a usable bookId.
   */
  private static EpubLatestHistory getEpubTopLatestHistoryBody(SQLiteConnection _connection) {
    try {
      // Skips rows whose bookId is NULL or empty, sorts the rest by updateTimeStamp descending and
      // keeps one row. SQLite sorts NULL below every number, so a row without a timestamp is
      // picked only when no remaining row has one: timestamps 5, NULL and 9 give the row with 9.
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_history_table where bookId is not null and  bookId != '' order by updateTimeStamp desc limit 1");
      try {
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfPageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageIndex");
        final int _columnOrderOfPageTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageTagIndex");
        final int _columnOrderOfPageTagInnerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageTagInnerIndex");
        final int _columnOrderOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnOrderOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
        final int _columnOrderOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
        final int _columnOrderOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnOrderOfOfflineCumulative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineCumulative");
        final int _columnOrderOfOfflineTtsCumulative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineTtsCumulative");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfUpdateTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTimeStamp");
        final EpubLatestHistory _result;
        // With limit 1, at most one row exists. When every row was filtered out, step() is false
        // and null is returned.
        if (_stmt.step()) {
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final int _tmpPageIndex;
          _tmpPageIndex = (int) (_stmt.getLong(_columnOrderOfPageIndex));
          final int _tmpPageTagIndex;
          _tmpPageTagIndex = (int) (_stmt.getLong(_columnOrderOfPageTagIndex));
          final int _tmpPageTagInnerIndex;
          _tmpPageTagInnerIndex = (int) (_stmt.getLong(_columnOrderOfPageTagInnerIndex));
          final float _tmpProgress;
          _tmpProgress = (float) (_stmt.getDouble(_columnOrderOfProgress));
          final String _tmpUpdateAt;
          if (_stmt.isNull(_columnOrderOfUpdateAt)) {
            _tmpUpdateAt = null;
          } else {
            _tmpUpdateAt = _stmt.getText(_columnOrderOfUpdateAt);
          }
          final String _tmpSubTitle;
          if (_stmt.isNull(_columnOrderOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _stmt.getText(_columnOrderOfSubTitle);
          }
          final String _tmpAction;
          if (_stmt.isNull(_columnOrderOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnOrderOfAction);
          }
          final Long _tmpOfflineCumulative;
          if (_stmt.isNull(_columnOrderOfOfflineCumulative)) {
            _tmpOfflineCumulative = null;
          } else {
            _tmpOfflineCumulative = _stmt.getLong(_columnOrderOfOfflineCumulative);
          }
          final Long _tmpOfflineTtsCumulative;
          if (_stmt.isNull(_columnOrderOfOfflineTtsCumulative)) {
            _tmpOfflineTtsCumulative = null;
          } else {
            _tmpOfflineTtsCumulative = _stmt.getLong(_columnOrderOfOfflineTtsCumulative);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final Long _tmpUpdateTimeStamp;
          if (_stmt.isNull(_columnOrderOfUpdateTimeStamp)) {
            _tmpUpdateTimeStamp = null;
          } else {
            _tmpUpdateTimeStamp = _stmt.getLong(_columnOrderOfUpdateTimeStamp);
          }
          _result = new EpubLatestHistory(_tmpBookId,_tmpPageIndex,_tmpPageTagIndex,_tmpPageTagInnerIndex,_tmpProgress,_tmpUpdateAt,_tmpSubTitle,_tmpAction,_tmpOfflineCumulative,_tmpOfflineTtsCumulative,_tmpFileCode,_tmpUpdateTimeStamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Returns the book row for bookId only if its downloadExpiredAt is at or before now; otherwise
   * returns null.
   */
  private static EpubInfo getExpiredEpubInfoBody(long now, String bookId,
      SQLiteConnection _connection) {
    try {
      // '<=' is inclusive: with now = 1000, a row holding 1000 counts as expired and one holding
      // 1001 does not. now is compared as a raw number, so it must be in the same units as the
      // stored values.
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_table where downloadExpiredAt <= ? and bookId = ?");
      try {
        int _argIndex = 1;
        // now is bound first because downloadExpiredAt is the first condition, even though the
        // public method takes bookId second.
        _stmt.bindLong(_argIndex, now);
        _argIndex = 2;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnOrderOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnOrderOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnOrderOfIsPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPreview");
        final int _columnOrderOfEbookResourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebook_resource_type");
        final int _columnOrderOfTtsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsEnabled");
        final int _columnOrderOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
        final int _columnOrderOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
        final int _columnOrderOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
        final int _columnOrderOfPurchaseExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseExpiredAt");
        final int _columnOrderOfPurchaseStartAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseStartAt");
        final int _columnOrderOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
        final int _columnOrderOfClosedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closedAt");
        final int _columnOrderOfRentalExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rentalExpireAt");
        final int _columnOrderOfContentAgeRestrictType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentAgeRestrictType");
        final int _columnOrderOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
        final int _columnOrderOfDirectionRtl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directionRtl");
        final EpubInfo _result;
        // At most one row is read. Returns null when the book is missing or not yet expired.
        if (_stmt.step()) {
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnOrderOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnOrderOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnOrderOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnOrderOfAuthor);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnOrderOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnOrderOfImageUrl);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnOrderOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnOrderOfImagePath);
          }
          final boolean _tmpIsPreview;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnOrderOfIsPreview));
          _tmpIsPreview = _tmp != 0;
          final String _tmpEbookResourceType;
          if (_stmt.isNull(_columnOrderOfEbookResourceType)) {
            _tmpEbookResourceType = null;
          } else {
            _tmpEbookResourceType = _stmt.getText(_columnOrderOfEbookResourceType);
          }
          final boolean _tmpTtsEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnOrderOfTtsEnabled));
          _tmpTtsEnabled = _tmp_1 != 0;
          final Integer _tmpAgeLimitTypeId;
          if (_stmt.isNull(_columnOrderOfAgeLimitTypeId)) {
            _tmpAgeLimitTypeId = null;
          } else {
            _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnOrderOfAgeLimitTypeId));
          }
          final String _tmpAgeLimitCheckResult;
          if (_stmt.isNull(_columnOrderOfAgeLimitCheckResult)) {
            _tmpAgeLimitCheckResult = null;
          } else {
            _tmpAgeLimitCheckResult = _stmt.getText(_columnOrderOfAgeLimitCheckResult);
          }
          final Boolean _tmpIsFree;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnOrderOfIsFree)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnOrderOfIsFree));
          }
          _tmpIsFree = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpPurchaseExpiredAt;
          if (_stmt.isNull(_columnOrderOfPurchaseExpiredAt)) {
            _tmpPurchaseExpiredAt = null;
          } else {
            _tmpPurchaseExpiredAt = _stmt.getText(_columnOrderOfPurchaseExpiredAt);
          }
          final String _tmpPurchaseStartAt;
          if (_stmt.isNull(_columnOrderOfPurchaseStartAt)) {
            _tmpPurchaseStartAt = null;
          } else {
            _tmpPurchaseStartAt = _stmt.getText(_columnOrderOfPurchaseStartAt);
          }
          final Boolean _tmpClosed;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnOrderOfClosed)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnOrderOfClosed));
          }
          _tmpClosed = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpClosedAt;
          if (_stmt.isNull(_columnOrderOfClosedAt)) {
            _tmpClosedAt = null;
          } else {
            _tmpClosedAt = _stmt.getText(_columnOrderOfClosedAt);
          }
          final String _tmpRentalExpireAt;
          if (_stmt.isNull(_columnOrderOfRentalExpireAt)) {
            _tmpRentalExpireAt = null;
          } else {
            _tmpRentalExpireAt = _stmt.getText(_columnOrderOfRentalExpireAt);
          }
          final String _tmpContentAgeRestrictType;
          if (_stmt.isNull(_columnOrderOfContentAgeRestrictType)) {
            _tmpContentAgeRestrictType = null;
          } else {
            _tmpContentAgeRestrictType = _stmt.getText(_columnOrderOfContentAgeRestrictType);
          }
          final long _tmpDownloadExpiredAt;
          _tmpDownloadExpiredAt = _stmt.getLong(_columnOrderOfDownloadExpiredAt);
          final Boolean _tmpDirectionRtl;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnOrderOfDirectionRtl)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnOrderOfDirectionRtl));
          }
          _tmpDirectionRtl = _tmp_4 == null ? null : _tmp_4 != 0;
          _result = new EpubInfo(_tmpBookId,_tmpTitle,_tmpAuthor,_tmpImageUrl,_tmpFileCode,_tmpImagePath,_tmpIsPreview,_tmpEbookResourceType,_tmpTtsEnabled,_tmpAgeLimitTypeId,_tmpAgeLimitCheckResult,_tmpIsFree,_tmpPurchaseExpiredAt,_tmpPurchaseStartAt,_tmpClosed,_tmpClosedAt,_tmpRentalExpireAt,_tmpContentAgeRestrictType,_tmpDownloadExpiredAt,_tmpDirectionRtl);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Every book whose downloadExpiredAt is at or before now. Rows with a NULL downloadExpiredAt are
   * not matched by '<='.
   */
  private static List<EpubInfo> getExpiredEpubInfoListBody(long now,
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_table where downloadExpiredAt <= ?");
      try {
        int _argIndex = 1;
        // now is the only placeholder and is bound as a long, so the full 64-bit range passes
        // through.
        _stmt.bindLong(_argIndex, now);
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnOrderOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnOrderOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnOrderOfFileCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileCode");
        final int _columnOrderOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnOrderOfIsPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPreview");
        final int _columnOrderOfEbookResourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebook_resource_type");
        final int _columnOrderOfTtsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsEnabled");
        final int _columnOrderOfAgeLimitTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitTypeId");
        final int _columnOrderOfAgeLimitCheckResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ageLimitCheckResult");
        final int _columnOrderOfIsFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFree");
        final int _columnOrderOfPurchaseExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseExpiredAt");
        final int _columnOrderOfPurchaseStartAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseStartAt");
        final int _columnOrderOfClosed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closed");
        final int _columnOrderOfClosedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "closedAt");
        final int _columnOrderOfRentalExpireAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rentalExpireAt");
        final int _columnOrderOfContentAgeRestrictType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentAgeRestrictType");
        final int _columnOrderOfDownloadExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadExpiredAt");
        final int _columnOrderOfDirectionRtl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directionRtl");
        final List<EpubInfo> _result = new ArrayList<EpubInfo>();
        // Each expired row is mapped in full, including its downloadExpiredAt, which is at most
        // now.
        while (_stmt.step()) {
          final EpubInfo _item;
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnOrderOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnOrderOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnOrderOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnOrderOfAuthor);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnOrderOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnOrderOfImageUrl);
          }
          final String _tmpFileCode;
          if (_stmt.isNull(_columnOrderOfFileCode)) {
            _tmpFileCode = null;
          } else {
            _tmpFileCode = _stmt.getText(_columnOrderOfFileCode);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnOrderOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnOrderOfImagePath);
          }
          final boolean _tmpIsPreview;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnOrderOfIsPreview));
          _tmpIsPreview = _tmp != 0;
          final String _tmpEbookResourceType;
          if (_stmt.isNull(_columnOrderOfEbookResourceType)) {
            _tmpEbookResourceType = null;
          } else {
            _tmpEbookResourceType = _stmt.getText(_columnOrderOfEbookResourceType);
          }
          final boolean _tmpTtsEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnOrderOfTtsEnabled));
          _tmpTtsEnabled = _tmp_1 != 0;
          final Integer _tmpAgeLimitTypeId;
          if (_stmt.isNull(_columnOrderOfAgeLimitTypeId)) {
            _tmpAgeLimitTypeId = null;
          } else {
            _tmpAgeLimitTypeId = (int) (_stmt.getLong(_columnOrderOfAgeLimitTypeId));
          }
          final String _tmpAgeLimitCheckResult;
          if (_stmt.isNull(_columnOrderOfAgeLimitCheckResult)) {
            _tmpAgeLimitCheckResult = null;
          } else {
            _tmpAgeLimitCheckResult = _stmt.getText(_columnOrderOfAgeLimitCheckResult);
          }
          final Boolean _tmpIsFree;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnOrderOfIsFree)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnOrderOfIsFree));
          }
          _tmpIsFree = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpPurchaseExpiredAt;
          if (_stmt.isNull(_columnOrderOfPurchaseExpiredAt)) {
            _tmpPurchaseExpiredAt = null;
          } else {
            _tmpPurchaseExpiredAt = _stmt.getText(_columnOrderOfPurchaseExpiredAt);
          }
          final String _tmpPurchaseStartAt;
          if (_stmt.isNull(_columnOrderOfPurchaseStartAt)) {
            _tmpPurchaseStartAt = null;
          } else {
            _tmpPurchaseStartAt = _stmt.getText(_columnOrderOfPurchaseStartAt);
          }
          final Boolean _tmpClosed;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnOrderOfClosed)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnOrderOfClosed));
          }
          _tmpClosed = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpClosedAt;
          if (_stmt.isNull(_columnOrderOfClosedAt)) {
            _tmpClosedAt = null;
          } else {
            _tmpClosedAt = _stmt.getText(_columnOrderOfClosedAt);
          }
          final String _tmpRentalExpireAt;
          if (_stmt.isNull(_columnOrderOfRentalExpireAt)) {
            _tmpRentalExpireAt = null;
          } else {
            _tmpRentalExpireAt = _stmt.getText(_columnOrderOfRentalExpireAt);
          }
          final String _tmpContentAgeRestrictType;
          if (_stmt.isNull(_columnOrderOfContentAgeRestrictType)) {
            _tmpContentAgeRestrictType = null;
          } else {
            _tmpContentAgeRestrictType = _stmt.getText(_columnOrderOfContentAgeRestrictType);
          }
          final long _tmpDownloadExpiredAt;
          _tmpDownloadExpiredAt = _stmt.getLong(_columnOrderOfDownloadExpiredAt);
          final Boolean _tmpDirectionRtl;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnOrderOfDirectionRtl)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnOrderOfDirectionRtl));
          }
          _tmpDirectionRtl = _tmp_4 == null ? null : _tmp_4 != 0;
          _item = new EpubInfo(_tmpBookId,_tmpTitle,_tmpAuthor,_tmpImageUrl,_tmpFileCode,_tmpImagePath,_tmpIsPreview,_tmpEbookResourceType,_tmpTtsEnabled,_tmpAgeLimitTypeId,_tmpAgeLimitCheckResult,_tmpIsFree,_tmpPurchaseExpiredAt,_tmpPurchaseStartAt,_tmpClosed,_tmpClosedAt,_tmpRentalExpireAt,_tmpContentAgeRestrictType,_tmpDownloadExpiredAt,_tmpDirectionRtl);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Binds exactly like getHighlightsByChapterBody. The order of the result comes entirely from the
   * SQL passed in.
   */
  private List<EpubHighlight> getHighlightsByRecentBody(String sql, String bookId, String userId,
      List<String> styles, SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Styles bind from placeholder 3 in list order. The number bound must equal the
        // placeholders in sql: binding past the last one makes SQLite report a range error, and
        // any placeholder left unbound is NULL.
        _argIndex = 3;
        for (String _item_1 : styles) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex ++;
        }
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnOrderOfHighlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlightId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnOrderOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnOrderOfStartOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startOffset");
        final int _columnOrderOfEndOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endOffset");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final List<EpubHighlight> _result = new ArrayList<EpubHighlight>();
        // One highlight per row, through the instance converter for the style.
        while (_stmt.step()) {
          final EpubHighlight _item_2;
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnOrderOfOrder));
          final String _tmpHighlightId;
          if (_stmt.isNull(_columnOrderOfHighlightId)) {
            _tmpHighlightId = null;
          } else {
            _tmpHighlightId = _stmt.getText(_columnOrderOfHighlightId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          final String _tmp;
          if (_stmt.isNull(_columnOrderOfStyle)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnOrderOfStyle);
          }
          final EpubHighlightType _tmpStyle;
          _tmpStyle = epubHighlightConverter.stringToType(_tmp);
          final int _tmpStartOffset;
          _tmpStartOffset = (int) (_stmt.getLong(_columnOrderOfStartOffset));
          final int _tmpEndOffset;
          _tmpEndOffset = (int) (_stmt.getLong(_columnOrderOfEndOffset));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          _item_2 = new EpubHighlight(_tmpUserId,_tmpOrder,_tmpHighlightId,_tmpBookId,_tmpMemo,_tmpContent,_tmpStyle,_tmpStartOffset,_tmpEndOffset,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpClipCode);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Every bookmark of every user and book, in no fixed order.
   */
  private static List<EpubBookmark> getTotalBookmarksBody(SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_book_mark_table");
      try {
        final int _columnOrderOfBookmarkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkId");
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfStartTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTagIndex");
        final int _columnOrderOfInnerTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "innerTagIndex");
        final int _columnOrderOfEndTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTagIndex");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final List<EpubBookmark> _result = new ArrayList<EpubBookmark>();
        while (_stmt.step()) {
          final EpubBookmark _item;
          final String _tmpBookmarkId;
          if (_stmt.isNull(_columnOrderOfBookmarkId)) {
            _tmpBookmarkId = null;
          } else {
            _tmpBookmarkId = _stmt.getText(_columnOrderOfBookmarkId);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final int _tmpStartTagIndex;
          _tmpStartTagIndex = (int) (_stmt.getLong(_columnOrderOfStartTagIndex));
          final int _tmpInnerTagIndex;
          _tmpInnerTagIndex = (int) (_stmt.getLong(_columnOrderOfInnerTagIndex));
          final int _tmpEndTagIndex;
          _tmpEndTagIndex = (int) (_stmt.getLong(_columnOrderOfEndTagIndex));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          _item = new EpubBookmark(_tmpBookmarkId,_tmpUserId,_tmpBookId,_tmpClipCode,_tmpMemo,_tmpStartTagIndex,_tmpInnerTagIndex,_tmpEndTagIndex,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Public, unlike the other highlight bodies, and also reached through runGetTotalHighlights.
   * Returns every highlight of every user and book.
   */
  public List<EpubHighlight> getTotalHighlightsBody(SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select * from epub_highlight_table");
      try {
        final int _columnOrderOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnOrderOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnOrderOfHighlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "highlightId");
        final int _columnOrderOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnOrderOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnOrderOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnOrderOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnOrderOfStartOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startOffset");
        final int _columnOrderOfEndOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endOffset");
        final int _columnOrderOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final int _columnOrderOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnOrderOfChapter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter");
        final int _columnOrderOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnOrderOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "href");
        final int _columnOrderOfChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterTitle");
        final int _columnOrderOfClipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clipCode");
        final List<EpubHighlight> _result = new ArrayList<EpubHighlight>();
        while (_stmt.step()) {
          final EpubHighlight _item;
          final String _tmpUserId;
          if (_stmt.isNull(_columnOrderOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnOrderOfUserId);
          }
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnOrderOfOrder));
          final String _tmpHighlightId;
          if (_stmt.isNull(_columnOrderOfHighlightId)) {
            _tmpHighlightId = null;
          } else {
            _tmpHighlightId = _stmt.getText(_columnOrderOfHighlightId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnOrderOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnOrderOfBookId);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnOrderOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnOrderOfMemo);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnOrderOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnOrderOfContent);
          }
          final String _tmp;
          if (_stmt.isNull(_columnOrderOfStyle)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnOrderOfStyle);
          }
          final EpubHighlightType _tmpStyle;
          // Style text still goes through the instance converter, which is why this body is not
          // static.
          _tmpStyle = epubHighlightConverter.stringToType(_tmp);
          final int _tmpStartOffset;
          _tmpStartOffset = (int) (_stmt.getLong(_columnOrderOfStartOffset));
          final int _tmpEndOffset;
          _tmpEndOffset = (int) (_stmt.getLong(_columnOrderOfEndOffset));
          final int _tmpPercent;
          _tmpPercent = (int) (_stmt.getLong(_columnOrderOfPercent));
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnOrderOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnOrderOfCreatedAt);
          }
          final int _tmpChapter;
          _tmpChapter = (int) (_stmt.getLong(_columnOrderOfChapter));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnOrderOfPage));
          final String _tmpHref;
          if (_stmt.isNull(_columnOrderOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnOrderOfHref);
          }
          final String _tmpChapterTitle;
          if (_stmt.isNull(_columnOrderOfChapterTitle)) {
            _tmpChapterTitle = null;
          } else {
            _tmpChapterTitle = _stmt.getText(_columnOrderOfChapterTitle);
          }
          final String _tmpClipCode;
          if (_stmt.isNull(_columnOrderOfClipCode)) {
            _tmpClipCode = null;
          } else {
            _tmpClipCode = _stmt.getText(_columnOrderOfClipCode);
          }
          _item = new EpubHighlight(_tmpUserId,_tmpOrder,_tmpHighlightId,_tmpBookId,_tmpMemo,_tmpContent,_tmpStyle,_tmpStartOffset,_tmpEndOffset,_tmpPercent,_tmpCreatedAt,_tmpChapter,_tmpPage,_tmpHref,_tmpChapterTitle,_tmpClipCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * count(*) produces exactly one row holding a non-null number, so no matches gives 0, not null.
   * A null key is bound as NULL and also gives 0.
   */
  private static Integer getTotalBookmarksCountBody(String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select count(*) from epub_book_mark_table where bookId = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is narrowed from long to int before boxing.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Same as the bookmark count, but over epub_highlight_table; 0 when nothing matches.
   */
  private static Integer getTotalHighlightsCountBody(String bookId, String userId,
      SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare("select count(*) from epub_highlight_table where bookId = ? and userId = ?");
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports. How a clash with an existing row is treated
   * is decided inside the adapter, not here.
   */
  private Long insertBookInfoBody(EpubInfo epubInfo, SQLiteConnection _connection) {
    return insertAdapterOfEpubInfo.insertAndReturnId(_connection, epubInfo);
  }

  /**
   * Public so the bookmark callbacks and runInsertEpubBookmark can reach it; returns the adapter's
   * row id.
   */
  public Long insertEpubBookmarkBody(EpubBookmark bookmark, SQLiteConnection _connection) {
    return insertAdapterOfEpubBookmark.insertAndReturnId(_connection, bookmark);
  }

  /**
   * Inserts the elements in array order through the bookmark adapter and returns Unit, since the
   * continuation expects no value. The cast only restates the parameter's type.
   */
  public Unit insertEpubBookmarksBody(EpubBookmark[] bookmarks, SQLiteConnection _connection) {
    insertAdapterOfEpubBookmark.insert(_connection, (EpubBookmark[])bookmarks);
    return Unit.INSTANCE;
  }

  /**
   * Private; reached from the insertEpubHighlight lambda and from runInsertEpubHighlight.
   */
  private Long insertEpubHighlightBody(EpubHighlight highlight, SQLiteConnection _connection) {
    return insertAdapterOfEpubHighlight.insertAndReturnId(_connection, highlight);
  }

  /**
   * Inserts every highlight in array order through the shared highlight adapter. Returns Unit for
   * the same reason as insertEpubBookmarksBody.
   */
  public Unit insertEpubHighlightsBody(EpubHighlight[] highlights, SQLiteConnection _connection) {
    insertAdapterOfEpubHighlight.insert(_connection, (EpubHighlight[])highlights);
    return Unit.INSTANCE;
  }

  /**
   * Private; reached from the insertEpubLatestHistory lambda and from runInsertEpubLatestHistory.
   */
  private Long insertEpubLatestHistoryBody(EpubLatestHistory latestHistory, SQLiteConnection _connection) {
    return insertAdapterOfEpubLatestHistory.insertAndReturnId(_connection, latestHistory);
  }

  /**
   * Shifts every book's downloadExpiredAt down by the same amount: with second = 60, a row holding
   * 1000 becomes 940. No WHERE clause is given, so all rows change at once, and a negative
   * argument moves the values later.
   */
  private static Unit subtractExpiredAtBody(long second, SQLiteConnection _connection) {
    try {
      // The newlines and spaces around the statement are ignored by SQLite. A NULL
      // downloadExpiredAt stays NULL, since NULL minus a number is NULL.
      final SQLiteStatement _stmt = _connection.prepare("\n        update epub_table\n        set downloadExpiredAt = downloadExpiredAt - ?\n    ");
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, second);
        // One step() applies the update to all rows; the changed-row count is not returned.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    } catch (Throwable p0) {
      throw rethrow(p0);
    }
  }

  // Entry points through which the query callbacks run the statement bodies above.

  public static Unit runDeleteAllEpubHistory(SQLiteConnection _connection) {
    // Each run* method only forwards. Static bodies are called directly, and instance bodies
    // through the dao argument, whose position differs between methods: first in
    // runInsertBookInfo, last in runGetEpubHighlightsByChapter. Callers must follow each
    // signature.
    return deleteAllEpubHistoryBody(_connection);
  }

  /**
   * Returns a raw List, so callers get no element type check; the body builds EpubBookmark
   * objects.
   */
  public static List runGetTotalBookmarks(SQLiteConnection _connection) {
    return getTotalBookmarksBody(_connection);
  }

  /**
   * Raw List of EpubInfo from getEpubInfoListBody.
   */
  public static List runGetEpubInfoList(SQLiteConnection _connection) {
    return getEpubInfoListBody(_connection);
  }

  /**
   * Static forwarder; highlightId and userId keep their order.
   */
  public static Unit runDeleteEpubHighlight(String highlightId, String userId, SQLiteConnection _connection) {
    return deleteEpubHighlightBody(highlightId, userId, _connection);
  }

  /**
   * Forwards the preview flag unchanged.
   */
  public static List runGetEpubInfoListByPreview(boolean isPreview, SQLiteConnection _connection) {
    return getEpubInfoListByPreviewBody(isPreview, _connection);
  }

  /**
   * May return null when no book matches.
   */
  public static EpubInfo runGetEpubInfo(String bookId, SQLiteConnection _connection) {
    return getEpubInfoBody(bookId, _connection);
  }

  /**
   * Raw List, with the same argument order as the body.
   */
  public static List runGetBookmarksByRecent(String bookId, String userId, SQLiteConnection _connection) {
    return getBookmarksByRecentBody(bookId, userId, _connection);
  }

  /**
   * chapter comes first and dao last, after the connection. The body is an instance method, so the
   * call goes through dao.
   */
  public static List runGetEpubHighlightsByChapter(int chapter, String clipCode, String userId,
      SQLiteConnection _connection, EpubDatabaseDao_Impl dao) {
    return dao.getEpubHighlightsByChapterBody(chapter, clipCode, userId, _connection);
  }

  /**
   * now first, then bookId, matching the SQL placeholders.
   */
  public static EpubInfo runGetExpiredEpubInfo(long now, String bookId, SQLiteConnection _connection) {
    return getExpiredEpubInfoBody(now, bookId, _connection);
  }

  /**
   * Static forwarder, in the body's argument order.
   */
  public static Unit runDeleteAllEpubHighlights(String bookId, String userId, SQLiteConnection _connection) {
    return deleteAllEpubHighlightsBody(bookId, userId, _connection);
  }

  /**
   * May return null when no history row matches.
   */
  public static EpubLatestHistory runGetEpubLatestHistory(String bookId, SQLiteConnection _connection) {
    return getEpubLatestHistoryBody(bookId, _connection);
  }

  /**
   * Raw List of every history row.
   */
  public static List runGetEpubLatestHistories(SQLiteConnection _connection) {
    return getEpubLatestHistoriesBody(_connection);
  }

  /**
   * A second way into insertBookInfoBody, besides the lambda in insertBookInfo; dao comes first.
   */
  public static Long runInsertBookInfo(EpubDatabaseDao_Impl dao, EpubInfo epubInfo,
      SQLiteConnection _connection) {
    return dao.insertBookInfoBody(epubInfo, _connection);
  }

  /**
   * Same argument order as the body, with createdAt used as a prefix.
   */
  public static List runGetEpubBookmarksByRecent(String clipCode, String createdAt, String userId,
      SQLiteConnection _connection) {
    return getEpubBookmarksByRecentBody(clipCode, createdAt, userId, _connection);
  }

  /**
   * Lets code outside the class read a DAO's converter, the same one the highlight bodies use.
   */
  public static EpubHighlightConverter epubHighlightConverterOf(EpubDatabaseDao_Impl dao) {
    return dao.epubHighlightConverter;
  }

  /**
   * Takes page before clipCode and passes them to the body the other way round, clipCode then
   * page.
   */
  public static List runGetEpubHighlights(int page, String clipCode, String userId,
      SQLiteConnection _connection, EpubDatabaseDao_Impl dao) {
    return dao.getEpubHighlightsBody(clipCode, page, userId, _connection);
  }

  /**
   * dao first, then the array. Forwards to the instance body because it needs the highlight
   * adapter.
   */
  public static Unit runInsertEpubHighlights(EpubDatabaseDao_Impl dao, EpubHighlight[] highlights,
      SQLiteConnection _connection) {
    return dao.insertEpubHighlightsBody(highlights, _connection);
  }

  /**
   * Returns the bookmark adapter's row id through the instance body.
   */
  public static Long runInsertEpubBookmark(EpubDatabaseDao_Impl dao, EpubBookmark bookmark,
      SQLiteConnection _connection) {
    return dao.insertEpubBookmarkBody(bookmark, _connection);
  }

  /**
   * clipCode, chapter, userId, in the body's order.
   */
  public static List runGetEpubBookmarkListByChapter(String clipCode, int chapter, String userId,
      SQLiteConnection _connection) {
    return getEpubBookmarkListByChapterBody(clipCode, chapter, userId, _connection);
  }

  /**
   * styles arrives as a raw List and is handed to a List<String> parameter, so its elements must
   * be Strings. A different element type fails with ClassCastException when the binding loop reads
   * it.
   */
  public static List runGetHighlightsByRecent(EpubDatabaseDao_Impl dao, String sql, String bookId,
      String userId, List styles, SQLiteConnection _connection) {
    return dao.getHighlightsByRecentBody(sql, bookId, userId, styles, _connection);
  }

  /**
   * The body is an instance method because of the converter, so dao is required.
   */
  public static List runGetTotalHighlights(EpubDatabaseDao_Impl dao, SQLiteConnection _connection) {
    return dao.getTotalHighlightsBody(_connection);
  }

  /**
   * bookmarkId first, then userId.
   */
  public static Unit runDeleteEpubBookmark(String bookmarkId, String userId, SQLiteConnection _connection) {
    return deleteEpubBookmarkBody(bookmarkId, userId, _connection);
  }

  /**
   * Returns the shared immutable empty list, so no type converter classes are reported for this
   * DAO; the style conversion is done through the instance field instead. Adding to the result
   * would throw UnsupportedOperationException.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  /**
   * dao first, then the array of bookmarks.
   */
  public static Unit runInsertEpubBookmarks(EpubDatabaseDao_Impl dao, EpubBookmark[] bookmarks,
      SQLiteConnection _connection) {
    return dao.insertEpubBookmarksBody(bookmarks, _connection);
  }

  /**
   * Empties epub_table through the static body.
   */
  public static Unit runDeleteAllEpubInfo(SQLiteConnection _connection) {
    return deleteAllEpubInfoBody(_connection);
  }

  /**
   * Deletes history by bookId alone.
   */
  public static Unit runDeleteEpubHistory(String bookId, SQLiteConnection _connection) {
    return deleteEpubHistoryBody(bookId, _connection);
  }

  /**
   * bookmarkId before bookId, matching the SQL and the order getEpubBookmark passes to
   * BookmarkKeyQuery.
   */
  public static EpubBookmark runGetEpubBookmark(String bookmarkId, String bookId, String userId,
      SQLiteConnection _connection) {
    return getEpubBookmarkBody(bookmarkId, bookId, userId, _connection);
  }

  /**
   * Same raw styles rule as runGetHighlightsByRecent. sql must have the bookId, userId and style
   * placeholders the body binds.
   */
  public static List runGetHighlightsByChapter(EpubDatabaseDao_Impl dao, String sql, String bookId,
      String userId, List styles, SQLiteConnection _connection) {
    return dao.getHighlightsByChapterBody(sql, bookId, userId, styles, _connection);
  }

  /**
   * The connection parameter is named database here, but it has the same SQLiteConnection type.
   */
  public static List runGetEpubBookmarkList(String clipCode, int page, String userId, SQLiteConnection database) {
    return getEpubBookmarkListBody(clipCode, page,userId, database);
  }

  /**
   * Returns 0 rather than null when no bookmark matches, because count(*) yields one row.
   */
  public static Integer runGetTotalBookmarksCount(String bookId, String userId, SQLiteConnection database) {
    return getTotalBookmarksCountBody(bookId,userId, database);
  }

  /**
   * The highlight counterpart of runGetTotalBookmarksCount.
   */
  public static Integer runGetTotalHighlightsCount(String bookId, String userId, SQLiteConnection database) {
    return getTotalHighlightsCountBody(bookId,userId, database);
  }

  /**
   * Applies the subtraction to every book row.
   */
  public static Unit runSubtractExpiredAt(long second, SQLiteConnection database) {
    return subtractExpiredAtBody(second, database);
  }

  /**
   * Static forwarder for the two-key bookmark delete.
   */
  public static Unit runDeleteAllEpubBookmarks(String bookId,String userId, SQLiteConnection database) {
    return deleteAllEpubBookmarksBody(bookId,userId, database);
  }

  /**
   * highlightId before bookId, the order getEpubHighlight passes to HighlightQuery.
   */
  public static EpubHighlight runGetEpubHighlight(EpubDatabaseDao_Impl dao,String highlightId, String bookId, String userId,
      SQLiteConnection _connection) {
    return dao.getEpubHighlightBody(highlightId,bookId,userId, _connection);
  }

  /**
   * The only call of getEpubHighlightsByCreatedDateBody in this class; createdAt is used as a
   * prefix.
   */
  public static List runGetEpubHighlightsByCreatedDate(EpubDatabaseDao_Impl dao, String clipCode, String createdAt, String userId,
      SQLiteConnection _connection) {
    return dao.getEpubHighlightsByCreatedDateBody(clipCode,createdAt,userId, _connection);
  }

  /**
   * Static forwarder; rows with a NULL expiry are not returned.
   */
  public static List runGetExpiredEpubInfoList(long now, SQLiteConnection _connection) {
    return getExpiredEpubInfoListBody(now, _connection);
  }

  /**
   * Deletes by bookId; deletes nothing when bookId is null.
   */
  public static Unit runDeleteEpubInfo(String bookId, SQLiteConnection _connection) {
    return deleteEpubInfoBody(bookId, _connection);
  }

  /**
   * Returns null when no row has a non-empty bookId.
   */
  public static EpubLatestHistory runGetEpubTopLatestHistory(SQLiteConnection _connection) {
    return getEpubTopLatestHistoryBody(_connection);
  }

  /**
   * dao first; the body uses the history adapter.
   */
  public static Long runInsertEpubLatestHistory(EpubDatabaseDao_Impl dao, EpubLatestHistory latestHistory,
      SQLiteConnection _connection) {
    return dao.insertEpubLatestHistoryBody(latestHistory, _connection);
  }

  /**
   * Static forwarder; results are sorted by startTagIndex.
   */
  public static List runGetBookmarksByChapter(String bookId, String userId, SQLiteConnection _connection) {
    return getBookmarksByChapterBody(bookId,userId, _connection);
  }

  /**
   * The body is an instance method because styles are converted; bookId, clipCode and userId come
   * in the SQL's order.
   */
  public static List runGetSavedHighlightColors(EpubDatabaseDao_Impl dao, String bookId, String clipCode, String userId,
      SQLiteConnection _connection) {
    return dao.getSavedHighlightColorsBody(bookId,clipCode,userId, _connection);
  }

  /**
   * A second way into insertEpubHighlightBody, besides the lambda in insertEpubHighlight.
   */
  public static Long runInsertEpubHighlight(EpubDatabaseDao_Impl dao, EpubHighlight highlight, SQLiteConnection _connection) {
    return dao.insertEpubHighlightBody(highlight, _connection);
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
    // The cast to T is unchecked and erased, so it checks nothing and the original Throwable is
    // thrown as is. The RuntimeException return type lets call sites write 'throw rethrow(p0)',
    // which tells the compiler the method ends there.
    throw (T) exception;
  }
}
