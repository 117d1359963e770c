package app.popular

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/** A length written in dp, as whole pixels of this screen (the popup sizes are written in dp). */
fun Int.pxToDp(): Int = toFloat().pxToDp()

/** A length written in dp, as whole pixels of this screen. */
fun Float.pxToDp(): Int = DPIUtil.shared.dp2px(this).toInt()
