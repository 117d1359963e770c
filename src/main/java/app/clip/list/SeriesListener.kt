package app.clip.list

import kr.co.quasanex.youngkangapp.connection.request.APISeriesList

/** Told which series item was tapped in the series list. */
interface SeriesListener {
    fun seriesListClick(contentsData: APISeriesList.Contents)
}
