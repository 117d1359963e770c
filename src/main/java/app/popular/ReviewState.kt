package app.popular

/**
 * The host of the bottom-info list (the publisher/copyright display picker); the rows report the
 * type picked to it.
 */
interface ReviewState
