package app.detail4

import androidx.lifecycle.MutableLiveData

/**
 * What the member-info form binding reads from its view model: the email shown in the input.
 * The app's EmailViewModel and the kr MemberInfoViewModel both hold it.
 */
interface MemberEmailModel {
    fun initialEmailData(): MutableLiveData<String?>
}
