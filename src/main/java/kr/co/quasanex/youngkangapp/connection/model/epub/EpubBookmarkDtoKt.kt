@file:JvmName("EpubBookmarkDtoKt")

package kr.co.quasanex.youngkangapp.connection.model.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark

// DATA LAYER DTO -> MODEL
fun EpubBookmarkDto.toEpubBookMarkModel() = EpubBookmark(
    bookmarkId = this.bookmarkId ?: "",
    userId = this.userId ?: "",
    bookId = this.bookId ?: "",
    clipCode = this.clipCode ?: "",
    memo = this.memo ?: "",
    startTagIndex = this.startTagIndex ?: 0,
    innerTagIndex = this.innerTagIndex ?: 0,
    endTagIndex = this.endTagIndex ?: 0,
    percent = this.percent ?: 0,
    createdAt = this.createdAt ?: "",
    chapter = this.chapter ?: 0,
    page = this.page ?: 0,
    href = this.href ?: "",
    chapterTitle = this.chapterTitle ?: "",
    content = this.content ?: ""
)

// MODEL -> DATA LAYER DTO
fun EpubBookmark.toEpubBookmarkDto() = EpubBookmarkDto(
    bookmarkId = this.bookmarkId,
    userId = this.userId,
    bookId = this.bookId,
    memo = this.memo,
    startTagIndex = this.startTagIndex,
    endTagIndex = this.endTagIndex,
    percent = this.percent,
    createdAt = this.createdAt,
    chapter = this.chapter,
    page = this.page,
    href = this.href,
    chapterTitle = this.chapterTitle,
    content = this.content,
    clipCode = this.clipCode,
    innerTagIndex = this.innerTagIndex
)
