package app.main

/** A home tab that picks which week the web novel header shows (the web novel tab). */
interface CategoryFilter
