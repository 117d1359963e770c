package app.main

/** Which list of the user's activity [ActivityAdapter] shows: recently played, wish list (zzim) or completed. */
enum class ActivityFilter { RECENT, ZZIM, COMPLETED }
