/*
 * Gives Gson a reflected type token for a list of banner data, so a JSON array can be parsed into
 * that list.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class BannerListType : com.google.gson.reflect.TypeToken<List<APIMainBanner.BannerData>>() {}
