/*
 * Builds extension descriptors that attach extra fields to the metaproto anchor, entry and filter
 * messages, all in one static initializer that runs when the class is first loaded. Each
 * descriptor ties the default instance of the containing message to a field number, a wire field
 * type and the Java class of the value. Singular extensions also get a default value, plus a
 * default message for message-typed fields or null for scalar ones. Repeated extensions get only
 * an element prototype. Field numbers are unique within each containing type but reused across
 * types: 100, for example, appears on five of them.
 */
package app.proto.index;

import metaproto.BookmarkAnchor;
import metaproto.HighlightAnchor;
import metaproto.MediaFilterEntry;
import metaproto.PageAnchor;
import metaproto.Tag;
import metaproto.TagEntry;
import metaproto.TagFilterEntry;
import metaproto.VersionEntry;

import protoruntime.FieldType;
import protoruntime.ProtoExtension;
import protoruntime.ProtoMessage;

/**
 * 메타데이터 메시지에 대한 확장 필드 정의.
 */
public abstract class ProtoExtensions {

    /** BookmarkAnchor — BookmarkEntry (확장 필드 100). */
    public static final ProtoExtension bookmarkExtension;

    /** HighlightAnchor — BookmarkEntry (확장 필드 100). */
    public static final ProtoExtension highlightExtension;

    /** HighlightAnchor — int (확장 필드 101). */
    public static final ProtoExtension pageCount;

    /** PageAnchor — NoteEntry (확장 필드 100). */
    public static final ProtoExtension noteExtension;

    /** PageAnchor — int (확장 필드 101). */
    public static final ProtoExtension noteCount;

    /** TagEntry — Tag (확장 필드 100). */
    public static final ProtoExtension tagExtension;

    /** TagEntry — bool (확장 필드 101). */
    public static final ProtoExtension tagEnabled;

    /** TagFilterEntry — Tag (확장 필드 100). */
    public static final ProtoExtension tagListExtension;

    /** MediaFilterEntry — int (확장 필드 101). */
    public static final ProtoExtension sortOrder;

    /** MediaFilterEntry — PageAnchor (확장 필드 102). */
    public static final ProtoExtension itemsExtension;

    /** MediaFilterEntry — int (확장 필드 103). */
    public static final ProtoExtension itemLimit;

    /** MediaFilterEntry — int (확장 필드 104). */
    public static final ProtoExtension itemOffset;

    /** VersionEntry — int (확장 필드 101). */
    public static final ProtoExtension versionCode;

    /** VersionEntry — PageAnchor (확장 필드 102). */
    public static final ProtoExtension versionItems;

    static {
        // Default instance of the containing message; every descriptor below is keyed by the
        // default instance of the message it extends.
        BookmarkAnchor aChordPrototype = BookmarkAnchor.defaultInstance;

        // This one BookmarkEntry default is both the default value and the message prototype, and
        // highlightExtension reuses it as well.
        BookmarkEntry bookmarkDefault = BookmarkEntry.defaultInstance;
        // Shared by every message-typed extension below.
        FieldType messageType = FieldType.MESSAGE;
        bookmarkExtension = ProtoMessage.newSingularExtension(
                aChordPrototype,
                bookmarkDefault,
                bookmarkDefault,
                100,
                messageType,
                BookmarkEntry.class
        );

        // HighlightAnchor also carries a BookmarkEntry at field 100; the number only has to be
        // unique within HighlightAnchor, so it does not clash with bookmarkExtension on
        // BookmarkAnchor.
        HighlightAnchor yChordPrototype = HighlightAnchor.defaultInstance;
        highlightExtension = ProtoMessage.newSingularExtension(
                yChordPrototype,
                bookmarkDefault,
                bookmarkDefault,
                100,
                messageType,
                BookmarkEntry.class
        );

        // A boxed zero is the default for pageCount; the later int extensions pass a literal 0,
        // which autoboxes to the same Integer type.
        Integer zero = 0;
        FieldType int32Type = FieldType.INT32;
        // Scalar extensions pass null where message-typed ones pass a default message, because
        // there is no nested message.
        pageCount = ProtoMessage.newSingularExtension(
                yChordPrototype,
                zero,
                null,
                101,
                int32Type,
                Integer.class
        );

        // PageAnchor's default instance is used twice: as the containing type for the note
        // extensions and, further down, as the element prototype for the repeated PageAnchor lists
        // on MediaFilterEntry and VersionEntry.
        PageAnchor pageAnchorPrototype = PageAnchor.defaultInstance;
        NoteEntry noteEntryDefault = NoteEntry.defaultInstance;

        // As with the bookmark extension, the NoteEntry default serves both as the default value
        // and as the message prototype.
        noteExtension = ProtoMessage.newSingularExtension(
                pageAnchorPrototype,
                noteEntryDefault,
                noteEntryDefault,
                100,
                messageType,
                NoteEntry.class
        );

        noteCount = ProtoMessage.newSingularExtension(
                pageAnchorPrototype,
                0,
                null,
                101,
                int32Type,
                Integer.class
        );

        TagEntry tagEntryPrototype = TagEntry.defaultInstance;
        Tag tagDefault = Tag.defaultInstance;

        // Repeated, so the call takes only the element prototype and no separate default value.
        tagExtension = ProtoMessage.newRepeatedExtension(
                tagEntryPrototype,
                tagDefault,
                100,
                messageType,
                Tag.class
        );

        // Defaults to Boolean.FALSE and uses the BOOL wire type.
        tagEnabled = ProtoMessage.newSingularExtension(
                tagEntryPrototype,
                Boolean.FALSE,
                null,
                101,
                FieldType.BOOL,
                Boolean.class
        );

        // TagFilterEntry gets the same repeated Tag shape at field 100 as TagEntry, reusing
        // tagDefault.
        TagFilterEntry tagFilterEntryPrototype = TagFilterEntry.defaultInstance;
        tagListExtension = ProtoMessage.newRepeatedExtension(
                tagFilterEntryPrototype,
                tagDefault,
                100,
                messageType,
                Tag.class
        );

        // This class declares no field 100 for MediaFilterEntry; its extensions run from 101 to
        // 104.
        MediaFilterEntry filterPrototype = MediaFilterEntry.defaultInstance;

        sortOrder = ProtoMessage.newSingularExtension(
                filterPrototype,
                0,
                null,
                101,
                int32Type,
                Integer.class
        );

        // Field 102 is a repeated PageAnchor list, and fields 101, 103 and 104 around it are int32
        // scalars defaulting to 0.
        itemsExtension = ProtoMessage.newRepeatedExtension(
                filterPrototype,
                pageAnchorPrototype,
                102,
                messageType,
                PageAnchor.class
        );

        itemLimit = ProtoMessage.newSingularExtension(
                filterPrototype,
                0,
                null,
                103,
                int32Type,
                Integer.class
        );

        itemOffset = ProtoMessage.newSingularExtension(
                filterPrototype,
                0,
                null,
                104,
                int32Type,
                Integer.class
        );

        VersionEntry versionPrototype = VersionEntry.defaultInstance;

        // VersionEntry repeats the MediaFilterEntry layout of an int at 101 and a repeated
        // PageAnchor list at 102.
        versionCode = ProtoMessage.newSingularExtension(
                versionPrototype,
                0,
                null,
                101,
                int32Type,
                Integer.class
        );

        versionItems = ProtoMessage.newRepeatedExtension(
                versionPrototype,
                pageAnchorPrototype,
                102,
                messageType,
                PageAnchor.class
        );
    }
}
