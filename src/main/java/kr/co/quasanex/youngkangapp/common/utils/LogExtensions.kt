package kr.co.quasanex.youngkangapp.common.utils

import logging.AppLogger

/** Logs the string as an error (AppLogger.loge). */
fun String.loge() = AppLogger.loge(this)
