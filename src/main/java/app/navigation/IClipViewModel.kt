package app.navigation

/** A host that knows the type of the clip it shows. */
interface IClipViewModel {
    val clipType: String?
}
