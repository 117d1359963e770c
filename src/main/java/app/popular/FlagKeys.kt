package app.popular

/**
 * The host of the share-by-image background list: told which background was picked, or that the
 * camera row was tapped.
 */
interface FlagKeys {
    fun onClick(type: ShareByImageBackgroundTypeUiState.Background)

    fun onCameraClick()
}
