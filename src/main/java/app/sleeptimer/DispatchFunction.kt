/*
 * Adapts one function object to many one-argument jobs, chosen by the caseIndex given at
 * construction. Each call casts its argument to the type its case expects, so a value of another
 * type ends in ClassCastException. It then returns the case's result, or Unit for side-effect
 * cases. The cases cover DAO calls on a SQLiteConnection, stepping SQLite statements, progress and
 * logging updates, small Int arithmetic and regex-match conversions. Any index without its own
 * branch, negative ones included, ends in the closing convertJamo call.
 */
package app.sleeptimer

import app.epub.viewer2.ProgressManager
import app.exception.DownloadException
import kotlin.text.MatchResult
import app.playback.EpubSession
import epub.ui.ChoiceView
import epub.ui.EpubSleepTimerItemView
import kr.co.quasanex.welaaa.voice.onnx.g2p.English
import kr.co.quasanex.welaaa.voice.onnx.g2p.G2PK
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData
import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import logging.AppLogger
import org.readium.r2.streamer.parser.epub.OPFParser
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Single-argument function whose behaviour is selected by [caseIndex].
 */
class DispatchFunction(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                // Cases 0 and 11 only cast, returning the same object typed as a view.
                return value as EpubSleepTimerItemView
            }

            1 -> {
                return Unit
            }

            2 -> {
                return EpubDatabaseDao_Impl.runGetTotalBookmarks(value as SQLiteConnection)
            }

            3 -> {
                return EpubDatabaseDao_Impl.runGetEpubTopLatestHistory(value as SQLiteConnection)
            }

            4 -> {
                return EpubDatabaseDao_Impl.runGetEpubInfoList(value as SQLiteConnection)
            }

            5 -> {
                return EpubDatabaseDao_Impl.runDeleteAllEpubHistory(value as SQLiteConnection)
            }

            6 -> {
                return EpubDatabaseDao_Impl.runGetEpubLatestHistories(value as SQLiteConnection)
            }

            7 -> {
                return EpubDatabaseDao_Impl.runDeleteAllEpubInfo(value as SQLiteConnection)
            }

            8 -> {
                // A non-null Throwable hides the loading indicator and null does nothing; both
                // return Unit.
                if (value as Throwable? != null) {
                    APIClient.hideLoading()
                }
                return Unit
            }

            9 -> {
                val statement = value as SQLiteStatement
                // Steps once and returns whether a row was produced, without reading any column.
                return statement.step()
            }

            10 -> {
                val statement = value as SQLiteStatement
                return buildList {
                    // Reads column 0 of every row as a Long and narrows it with toInt, which keeps
                    // the low 32 bits, so 4294967297 becomes 1. No rows give an empty list.
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            11 -> {
                return value as ChoiceView
            }

            12 -> {
                return (value as ContentData).id == 0
            }

            13 -> {
                return EpubHtmlManager.replaceMatch(value as MatchResult)
            }

            14 -> {
                return EpubHtmlManager.restoreMatch(value as MatchResult)
            }

            15 -> {
                val exception = value as DownloadException
                AppLogger.log("failed >> $exception")

                return Unit
            }

            16 -> {
                // A null progress is stored in the session as is, while the manager receives 0.0f
                // in its place with an empty second argument.
                val viewerProgress: ViewerProgressData? = value as ViewerProgressData?
                EpubSession.viewerProgress = viewerProgress
                val epubProgressManager = ProgressManager.getInstance()

                epubProgressManager.setProgress(viewerProgress?.progress ?: 0.0f, "")
                return Unit
            }

            17 -> {
                // Int arithmetic wraps: Int.MIN_VALUE - 1 yields Int.MAX_VALUE, and case 18 wraps
                // the same way from Int.MAX_VALUE.
                return (value as Int) - 1
            }

            18 -> {
                return (value as Int) + 1
            }

            19 -> {
                return (value as Contents).code.isEmpty()
            }

            21 -> {
                return OPFParser.parseProperties(value as String)
            }

            22 -> {
                return English.convertWord(value as MatchResult)
            }

            23 -> {
                return English.convertLetters(value as MatchResult)
            }

            24 -> {
                return G2PK.palatalizeToJieut(value as MatchResult)
            }

            25 -> {
                return G2PK.jamoToSiot(value as MatchResult)
            }

            26 -> {
                return G2PK.jamoToTieut(value as MatchResult)
            }

            27 -> {
                return G2PK.jamoToKiyeok(value as MatchResult)
            }

            28 -> {
                return G2PK.jamoToMieum(value as MatchResult)
            }
        }
        // Every caseIndex not handled above reaches this call, which expects a MatchResult.
        return G2PK.convertJamo(value as MatchResult)
    }
}
