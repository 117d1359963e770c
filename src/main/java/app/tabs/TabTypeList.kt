package app.tabs

import kr.co.quasanex.youngkangapp.common.Common

/** The Home tabs in pager order: page i of the Home pager shows tab i of this list. */
typealias TabTypeList = List<Common.MainTabType>
