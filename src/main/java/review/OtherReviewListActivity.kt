package review

/** Another user's reviews: the same list as [ReviewListActivity], for the user in the extras. */
class OtherReviewListActivity : ReviewListActivity()
