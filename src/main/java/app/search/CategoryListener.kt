package app.search

import kr.co.quasanex.youngkangapp.common.database.SearchHistory

/** Told which recent search was tapped or deleted in [SearchHotConcatAdapter]'s history list (SearchHistoryClickListener). */
interface CategoryListener : (SearchHistory) -> Unit
