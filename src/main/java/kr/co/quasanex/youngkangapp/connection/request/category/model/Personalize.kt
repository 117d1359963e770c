/*
 * Optional gender, age group and verification flag, each defaulting to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.category.model

import kr.co.quasanex.youngkangapp.common.Common

data class Personalize (
    val gender: Common.Gender? = null,
    val ageGroup: Common.AgeGroup? = null,
    val isVerified: Boolean? = null
)
