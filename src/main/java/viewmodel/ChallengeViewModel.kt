package viewmodel

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

/**
 * State of the challenge screen (ChallengeDetailFragment): the challenge list (ChallengesCallback)
 * and the badges of the running periodic challenge shown in the pager (ChallengePeriodicCallback).
 */
class ChallengeViewModel : RequestTrackingViewModel() {
    val challenges = MutableLiveData<List<Badge>>()
    val selectedChallenge = MutableLiveData<List<Badge>>()
}
