package app.search

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/** Told which hot category was tapped in [SearchHotConcatAdapter]'s hot keyword list (ActionClickListener kind 19). */
interface HotSearchListener : (Category) -> Unit
