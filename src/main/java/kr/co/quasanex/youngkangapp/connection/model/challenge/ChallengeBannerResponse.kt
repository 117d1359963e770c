/*
 * Holds the challenge banner list as a nullable java.util.ArrayList of Challenge entries.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

import java.util.ArrayList

data class ChallengeBannerResponse(val items: ArrayList<Challenge>?) //챌린지 배너 목록
