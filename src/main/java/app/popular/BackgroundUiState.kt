package app.popular

/**
 * One entry of the share-by-image background list: the none and close options and the selectable
 * backgrounds (content cover, share images, the user's own image). Entries are compared by value.
 */
interface BackgroundUiState
