package app.detail2

import kr.co.quasanex.youngkangapp.common.Common

/** Told by the chapter header's order buttons (OrderClickListener) which order was picked. */
interface OrderChangeListener {
    fun changeOrder(orderType: Common.OrderType)
}
