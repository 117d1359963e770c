package app.share

import app.popular.ShareByImageBackgroundTypeUiState

/** A share background row that can be chosen: gives a copy of itself with the selection flag set. */
interface SelectableBackground {
    fun withSelected(selected: Boolean): ShareByImageBackgroundTypeUiState.Background
}
