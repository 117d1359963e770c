/*
 * Packs many single-argument callbacks into one Function1 type. The index fixed at construction
 * picks the static helper that invoke forwards to, and the argument is cast to the type that
 * helper expects. DownloadDao_Impl, for example, builds it with index 12 to read legacy rows and
 * index 13 to clear the legacy table, then hands it to Room's DBUtil, which calls invoke with a
 * connection. Branches whose helper returns nothing yield kotlin.Unit.INSTANCE, so every case
 * returns an Object.
 */
package kr.co.quasanex.welaaa.voice.onnx.g2p;

import kotlin.text.MatchResult;

import androidx.fragment.app.Fragment;

import java.util.List;

import kr.co.quasanex.youngkangapp.common.database.DownloadDao_Impl;
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDao_Impl;
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager;
import kr.co.quasanex.youngkangapp.common.utils.BillingManager;
import kr.co.quasanex.youngkangapp.common.utils.GoogleBilling;
import kr.co.quasanex.youngkangapp.connection.request.APIPlayContentsInfoKt;
import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao_Impl;
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class DelegatingFunction implements Function1 {
    /**
     * This is the only state. It never changes, so one instance always runs the same case.
     */
    public final int index;

    /**
     * Any int is accepted with no range check; a wrong index shows up only when invoke runs an
     * unintended branch.
     */
    public DelegatingFunction(int index) {
        this.index = index;
    }

    /**
     * Each branch does its own cast, so an argument of the wrong type throws ClassCastException
     * only when that case runs. A null argument passes any cast and reaches the helper as null.
     */
    @Override
    public final Object invoke(Object argument) {
        switch (this.index) {
            case 0:
                // Cases 0 to 11 take a regex MatchResult and return the text the matching G2PK rule
                // puts in its place.
                final CharSequence joinedAlt = G2PK.balbCodaJoin(((MatchResult) argument));
                return joinedAlt;
            // Cases 0 and 1 call the same helper, so either index gives the same result.
            case 1:
                final CharSequence joined = G2PK.balbCodaJoin(((MatchResult) argument));
                return joined;
            case 2:
                final CharSequence eoVowelAdded = G2PK.palatalizeToJieut(((MatchResult) argument));
                return eoVowelAdded;
            // Cases 3 and 5 also share a helper, palatalizeToChieut.
            case 3:
                final CharSequence palatalized = G2PK.palatalizeToChieut(((MatchResult) argument));
                return palatalized;
            case 4:
                final CharSequence palatalizedCluster = G2PK.palatalizeToChieutCluster(((MatchResult) argument));
                return palatalizedCluster;
            case 5:
                final CharSequence palatalizedOnset = G2PK.palatalizeToChieut(((MatchResult) argument));
                return palatalizedOnset;
            case 6:
                final CharSequence ssangKiyeok = G2PK.rieulbieubToSsangKiyeok(((MatchResult) argument));
                return ssangKiyeok;
            case 7:
                final CharSequence ddieut = G2PK.rieulbieubToDdieut(((MatchResult) argument));
                return ddieut;
            case 8:
                final CharSequence ssangSios = G2PK.rieulbieubToSsangSios(((MatchResult) argument));
                return ssangSios;
            case 9:
                final CharSequence ssangJieut = G2PK.rieulbieubToSsangJieut(((MatchResult) argument));
                return ssangJieut;
            case 10:
                final CharSequence cluster = G2PK.rieulgiyeokToCluster(((MatchResult) argument));
                return cluster;
            case 11:
                final CharSequence yeVowelAdded = G2PK.addYeVowel(((MatchResult) argument));
                return yeVowelAdded;
            case 12:
                // Cases 12 to 16, 22 and 25 to 28 take an open Database connection and run one
                // DAO statement on it.
                final List legacyValues = DownloadDao_Impl.queryLegacyValues((SQLiteConnection) argument);
                return legacyValues;
            case 13:
                // The DAO helper's own Unit result is passed through rather than Unit.INSTANCE.
                final kotlin.Unit legacyTableDeleted = DownloadDao_Impl.deleteLegacyTableInTransaction((SQLiteConnection) argument);
                return legacyTableDeleted;
            case 14:
                final Object allDeleted = SearchHistoryDao_Impl.runDeleteAll((SQLiteConnection) argument);
                return allDeleted;
            case 15:
                final Object extraItemsDeleted = SearchHistoryDao_Impl.runDeleteExtraItems((SQLiteConnection) argument);
                return extraItemsDeleted;
            case 16:
                final List searchHistory = SearchHistoryDao_Impl.runGetAll((SQLiteConnection) argument);
                return searchHistory;
            // Cases 17 to 20 are called only for their side effect; Unit.INSTANCE is returned
            // because Function1 must return an Object.
            case 17:
                AndroidAutoManager.putHotMediaList((List) argument);
                return kotlin.Unit.INSTANCE;
            case 18:
                BillingManager.handlePaymentWebViewResult((Boolean) argument);
                return kotlin.Unit.INSTANCE;
            case 19:
                BillingManager.openFragmentInActivity((Fragment) argument);
                return kotlin.Unit.INSTANCE;
            case 20:
                GoogleBilling.onPaymentWebViewResult((Boolean) argument);
                return kotlin.Unit.INSTANCE;
            case 22:
                // React Native AsyncStorage's StorageDao clear(): its Storage table is emptied.
                SQLite.execSQL((SQLiteConnection) argument, "DELETE FROM Storage");
                return kotlin.Unit.INSTANCE;
            // Cases 23 and 24 take a List and return the String the helper picks from it,
            // unchanged.
            case 23:
                final String groupImageUrl = APIPlayContentsInfoKt.findGroupImageUrl((List) argument);
                return groupImageUrl;
            case 24:
                final String cropImageUrl = APIPlayContentsInfoKt.findCropImageUrl((List) argument);
                return cropImageUrl;
            case 25:
                final kotlin.Unit localClipsDeleted = OffLineDao_Impl.runDeleteAllLocalClip((SQLiteConnection) argument);
                return localClipsDeleted;
            case 26:
                final List localClips = OffLineDao_Impl.queryLocalClipAll((SQLiteConnection) argument);
                return localClips;
            case 27:
                final kotlin.Unit localContentDeleted = OffLineDao_Impl.runDeleteAllLocalContent((SQLiteConnection) argument);
                return localContentDeleted;
            case 28:
                final List playHistory = OffLineDao_Impl.queryLocalClipPlayHistoryList((SQLiteConnection) argument);
                return playHistory;
            // Index 21 and any index outside 0 to 28, including negatives, land here and expect a
            // String.
            default:
                final Boolean notBlank = EpubPageExtractor.isNotBlank(((String) argument));
                return notBlank;
        }
    }
}
