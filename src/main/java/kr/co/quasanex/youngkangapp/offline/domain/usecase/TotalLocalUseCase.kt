/*
 * Builds one shared local repository and one epub repository, then wires the offline use cases on
 * top of them so callers reach stored-content operations through a single object. Kotlin runs the
 * property initializers top to bottom on first access to the object, so each use case that takes
 * another as an argument is declared after it. For example, updateLocalClipUseCase comes before
 * deleteDRMLicenseUseCase, and the plain getters come before composites such as
 * getLocalPlayInfoDataUseCase. The data source is fetched through AppContextHolder during that
 * first access, so a context must already be available there.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase

import kr.co.quasanex.youngkangapp.offline.domain.usecase.update.CheckIsUpdateContentsUseCase
import app.context.AppContextHolder

import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubLatestHistoryUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteAllLocalClipUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteAllLocalContentUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteDRMLicenseUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteLocalClipPlayHistoryUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteLocalClipUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteLocalContentUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteLocalUserUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.ClearExpiredLocalClipListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalChapterDataListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalChapterDataUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalClipAllList
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalClipListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalClipNoAlignListUserCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalClipPlayHistoryListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalClipPlayHistoryUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalClipUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalContentListMultiUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalContentListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalContentUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalPlayClipDataUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalPlayInfoDataUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalPlayableUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalRemainPeriod
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetOldestDownloadExpiredAtUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetRecentPlayHistoryDataUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.insert.InsertLocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.domain.usecase.insert.InsertLocalClipUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.insert.InsertLocalContentUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.insert.InsertLocalUserUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.update.UpdateDownloadExpiredAtUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.update.UpdateLocalClipPlayHistoryUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.update.UpdateLocalClipUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.update.UpdateLocalContentUseCase

/**
 * Reading any property here triggers every initializer below once. Later reads reuse the same
 * instances.
 */
object TotalLocalUseCase {
    /**
     * The repository instance passed to the use cases below that take one, so they all read and
     * write the same store.
     */
    private val localRepository: LocalRepository = LocalRepository.instance()
    /**
     * Resolved when the object is initialized, which is why AppContextHolder.getContext() has to
     * work by the time this object is first used.
     */
    private val dataSource = LocalDataSource.getInstance(AppContextHolder.getContext())
    /**
     * Of the use cases here, only getEpubHistoryUseCase is given this repository.
     */
    private val epubRepository = EpubLocalRepositoryImpl(dataSource)

    val getEpubHistoryUseCase = GetEpubLatestHistoryUseCase(epubRepository)

    /**
     * Kept above deleteDRMLicenseUseCase because it is passed in as an argument there. If the
     * order were swapped, the argument would be read before this property was initialized.
     */
    val updateLocalClipUseCase = UpdateLocalClipUseCase.instance(localRepository)
    val deleteDRMLicenseUseCase = DeleteDRMLicenseUseCase.instance(updateLocalClipUseCase = updateLocalClipUseCase)

    // getUseCase
    val getLocalContentUseCase: GetLocalContentUseCase = GetLocalContentUseCase.instance(localRepository)
    val getLocalClipListUseCase = GetLocalClipListUseCase.instance(localRepository)
    /**
     * Receives deleteDRMLicenseUseCase, so clearing expired clips can reach the clip-update use
     * case through it as well as the repository.
     */
    val clearExpiredLocalClipListUseCase = ClearExpiredLocalClipListUseCase.instance(localRepository, deleteDRMLicenseUseCase)

    val getLocalClipPlayHistoryUseCase = GetLocalClipPlayHistoryUseCase.instance(localRepository)
    val getLocalClipPlayHistoryListUseCase = GetLocalClipPlayHistoryListUseCase.instance(localRepository)

    val getLocalUserUseCase = GetLocalUserUseCase.instance(localRepository)
    val getLocalClipUseCase = GetLocalClipUseCase.instance(localRepository)
    val getLocalContentListUseCase = GetLocalContentListUseCase.instance(localRepository)
    val getLocalContentListMultiUseCase = GetLocalContentListMultiUseCase.instance(localRepository)
    /**
     * Built without the repository. Its only link to the other use cases here is through
     * getLocalPlayableUseCase.
     */
    val getLocalRemainPeriod = GetLocalRemainPeriod.instance()
    /**
     * Combines the play-history list getter with the single-clip getter, and both are initialized
     * above.
     */
    val getRecentHistoryDataUseCase = GetRecentPlayHistoryDataUseCase.instance(getLocalClipPlayHistoryListUseCase,getLocalClipUseCase)
    /**
     * Depends on the user, remaining-period and content getters, so all three must be declared
     * before this line.
     */
    val getLocalPlayableUseCase: GetLocalPlayableUseCase = GetLocalPlayableUseCase.instance(getLocalUserUseCase, getLocalRemainPeriod, getLocalContentUseCase)
    val getOldestDownloadExpiredAtUseCase = GetOldestDownloadExpiredAtUseCase.instance(localRepository)

    /**
     * Receives the repository directly plus the clip and playable use cases.
     * getLocalChapterDataUseCase and getLocalChapterDataListUseCase are stacked on it in turn.
     */
    val getLocalPlayCLipDataUseCase = GetLocalPlayClipDataUseCase.instance(localRepository, getLocalClipUseCase,getLocalPlayableUseCase)
    val getLocalChapterDataUseCase = GetLocalChapterDataUseCase.instance(getLocalPlayCLipDataUseCase)
    /**
     * The top of the chain: chapter data list, then chapter data, then play clip data, then
     * playable.
     */
    val getLocalChapterDataListUseCase = GetLocalChapterDataListUseCase.instance(getLocalClipPlayHistoryUseCase, getLocalChapterDataUseCase)

    /**
     * Built from the recent-history composite, the playable check and the clip list getter, so it
     * depends on every getter it is given and on their own inputs.
     */
    val getLocalPlayInfoDataUseCase = GetLocalPlayInfoDataUseCase.instance(getRecentHistoryDataUseCase, getLocalPlayableUseCase,getLocalClipListUseCase)

    val getLocalClipAllList = GetLocalClipAllList.instance(localRepository)
    val getLocalClipNoAlignListUserCase = GetLocalClipNoAlignListUserCase.instance(localRepository)

    /**
     * The single-item and delete-all use cases in this group each receive only the repository.
     */
    val deleteLocalUserUseCase = DeleteLocalUserUseCase.instance(localRepository)
    val deleteLocalClipUseCase = DeleteLocalClipUseCase.instance(localRepository)
    val deleteLocalContentUserUseCase = DeleteLocalContentUseCase.instance(localRepository)
    val deleteAllLocalClipUseCase    = DeleteAllLocalClipUseCase.instance(localRepository)
    val deleteAllLocalContentUseCase = DeleteAllLocalContentUseCase.instance(localRepository)
    val deleteLocalClipPlayHistoryUseCase = DeleteLocalClipPlayHistoryUseCase.instance(localRepository)


    /**
     * Each insert use case receives only the shared repository.
     */
    val insertLocalUserUseCase = InsertLocalUserUseCase.instance(localRepository)
    val insertLocalClipPlayHistoryUseCase = InsertLocalClipPlayHistory.instance(localRepository)
    val insertLocalClipUseCase = InsertLocalClipUseCase.instance(localRepository)
    val insertLocalContentUseCase = InsertLocalContentUseCase.instance(localRepository)


    /**
     * These update use cases also take only the repository, unlike updateLocalClipUseCase, which
     * is declared earlier because another use case needs it.
     */
    val updateLocalContentUseCase = UpdateLocalContentUseCase.instance(localRepository)
    val updateLocalClipPlayHistoryUseCase = UpdateLocalClipPlayHistoryUseCase.instance(localRepository)
    val updateDownloadExpiredAtUseCase = UpdateDownloadExpiredAtUseCase.instance(localRepository)

    /** Writes the server's changes to stored contents (see CheckIsUpdateContentsUseCase). */
    val checkIsUpdateContentsUseCase = CheckIsUpdateContentsUseCase.instance(localRepository)
}
