/*
 * Writes EpubHighlight objects as rows of epub_highlight_table for Room: createQuery gives an
 * insert with sixteen placeholders, and bind fills them from one highlight. Because it is INSERT
 * OR REPLACE, a row that clashes with an existing one on a primary key or unique constraint
 * replaces that row instead of failing. Style is the one field turned into text through the DAO's
 * converter; each other field is bound directly as text or as a long.
 */
package app.epub.highlight;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight;

public final class HighlightInsertAdapter extends EntityInsertAdapter {
    public HighlightInsertAdapter(EpubDatabaseDao_Impl epubDatabaseDao_Impl) {
        this.dao = epubDatabaseDao_Impl;
    }

    @Override
    public final String createQuery() {
        // Placeholders follow the column list left to right, userId at 1 through clipCode at 16.
        // bind uses the same numbers, so a column added or moved here must be matched there.
        return "INSERT OR REPLACE INTO `epub_highlight_table` (`userId`,`order`,`highlightId`,`bookId`,`memo`,`content`,`style`,`startOffset`,`endOffset`,`percent`,`createdAt`,`chapter`,`page`,`href`,`chapterTitle`,`clipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Gives bind access to the DAO's highlight converter for the style column.
     */
    public final EpubDatabaseDao_Impl dao;

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        // Items arrive untyped; anything other than an EpubHighlight fails here with
        // ClassCastException.
        EpubHighlight epubHighlight = (EpubHighlight) obj;
        // Each text field binds SQL NULL when absent and its string otherwise, because bindText is
        // given only non-null values.
        if (epubHighlight.getUserId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, epubHighlight.getUserId());
        }
        // Numeric fields such as order, offsets, percent, chapter and page are bound as longs with
        // no null branch.
        statement.bindLong(2, epubHighlight.getOrder());
        if (epubHighlight.getHighlightId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, epubHighlight.getHighlightId());
        }
        if (epubHighlight.getBookId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, epubHighlight.getBookId());
        }
        if (epubHighlight.getMemo() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, epubHighlight.getMemo());
        }
        if (epubHighlight.getContent() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, epubHighlight.getContent());
        }
        EpubDatabaseDao_Impl epubDatabaseDao_Impl = this.dao;
        // The style is stored as text through the DAO's type converter.
        String styleName = epubDatabaseDao_Impl.epubHighlightConverter.typeToString(epubHighlight.getStyle());
        if (styleName == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, styleName);
        }
        statement.bindLong(8, epubHighlight.getStartOffset());
        statement.bindLong(9, epubHighlight.getEndOffset());
        statement.bindLong(10, epubHighlight.getPercent());
        if (epubHighlight.getCreatedAt() == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, epubHighlight.getCreatedAt());
        }
        statement.bindLong(12, epubHighlight.getChapter());
        statement.bindLong(13, epubHighlight.getPage());
        if (epubHighlight.getHref() == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, epubHighlight.getHref());
        }
        if (epubHighlight.getChapterTitle() == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, epubHighlight.getChapterTitle());
        }
        if (epubHighlight.getClipCode() == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, epubHighlight.getClipCode());
        }
    }
}
