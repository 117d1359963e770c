package kr.co.quasanex.welaaa.voice.onnx.g2p;

import app.lambdas.EpubDocument;

import androidx.fragment.app.Fragment;

import java.util.List;

import kr.co.quasanex.youngkangapp.common.database.DownloadDao_Impl;
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDao_Impl;
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager;
import kr.co.quasanex.youngkangapp.common.utils.BillingManager;
import kr.co.quasanex.youngkangapp.common.utils.BillingManager$startBillingProcess$1;
import kr.co.quasanex.youngkangapp.common.utils.GoogleBilling;
import kr.co.quasanex.youngkangapp.common.utils.StorageDao_Impl;
import kr.co.quasanex.youngkangapp.connection.request.APIPlayContentsInfoKt;
import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao_Impl;
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

/**
 * One class stands in for many single-argument callbacks; index picks which static target runs, so
 * each call site must pass the index matching the argument type it supplies.
 */
public final class DelegatingFunction implements Function1 {
    public final int index;

    public DelegatingFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        // Each case casts the argument to what its target expects; a mismatched index and argument
        // fails with ClassCastException.
        switch (this.index) {
            case 0:
                // Cases 0 to 11 take an EpubDocument and return the List built by the matching
                // G2PK rule.
                final List joinedAlt = G2PK.balbCodaJoinAlt(((EpubDocument) argument));
                return joinedAlt;
            case 1:
                final List joined = G2PK.balbCodaJoin(((EpubDocument) argument));
                return joined;
            case 2:
                final List eoVowelAdded = G2PK.addEoVowel(((EpubDocument) argument));
                return eoVowelAdded;
            case 3:
                final List palatalized = G2PK.palatalizeToChieut(((EpubDocument) argument));
                return palatalized;
            case 4:
                final List palatalizedCluster = G2PK.palatalizeToChieutCluster(((EpubDocument) argument));
                return palatalizedCluster;
            case 5:
                final List palatalizedOnset = G2PK.palatalizeToChieutOnset(((EpubDocument) argument));
                return palatalizedOnset;
            case 6:
                final List ssangKiyeok = G2PK.rieulbieubToSsangKiyeok(((EpubDocument) argument));
                return ssangKiyeok;
            case 7:
                final List ddieut = G2PK.rieulbieubToDdieut(((EpubDocument) argument));
                return ddieut;
            case 8:
                final List ssangSios = G2PK.rieulbieubToSsangSios(((EpubDocument) argument));
                return ssangSios;
            case 9:
                final List ssangJieut = G2PK.rieulbieubToSsangJieut(((EpubDocument) argument));
                return ssangJieut;
            case 10:
                final List cluster = G2PK.rieulgiyeokToCluster(((EpubDocument) argument));
                return cluster;
            case 11:
                final List yeVowelAdded = G2PK.addYeVowel(((EpubDocument) argument));
                return yeVowelAdded;
            case 12:
                // Cases 12 to 16, 21, 22 and 25 to 28 take an open Database connection and run one
                // DAO statement on it.
                final List legacyValues = DownloadDao_Impl.queryLegacyValues((SQLiteConnection) argument);
                return legacyValues;
            case 13:
                // Index 13 is what DownloadDao_Impl.deleteLegacyTable passes, so renumbering
                // breaks that caller.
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
            case 17:
                // Cases 17, 23 and 24 take a List; 18 and 20 take a Boolean; 19 takes a Fragment.
                final kotlin.Unit hotMediaPut = AndroidAutoManager.putHotMediaList((List) argument);
                return hotMediaPut;
            case 18:
                final kotlin.Unit billingHandled = BillingManager.handlePaymentWebViewResult((Boolean) argument);
                return billingHandled;
            case 19:
                final kotlin.Unit fragmentOpened = BillingManager$startBillingProcess$1.openFragmentInActivity((Fragment) argument);
                return fragmentOpened;
            case 20:
                final kotlin.Unit googleBillingHandled = GoogleBilling.onPaymentWebViewResult((Boolean) argument);
                return googleBillingHandled;
            case 21:
                final kotlin.Unit storageUpdated = StorageDao_Impl.runUpdateStorage((SQLiteConnection) argument);
                return storageUpdated;
            case 22:
                final kotlin.Unit storageCleared = StorageDao_Impl.runClearStorage((SQLiteConnection) argument);
                return storageCleared;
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
            // Any index outside 0 to 28, including negatives, lands here and expects a String.
            default:
                final Boolean notBlank = EpubPageExtractor.isNotBlank(((String) argument));
                return notBlank;
        }
    }
}
