package app.profile2

/**
 * A picked profile image waiting for upload; const_file is its absolute path.
 */
class UploadFile {
    var const_file: String? = null
}
