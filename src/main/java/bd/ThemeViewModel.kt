package bd

import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/** The theme list of the selected category tab; the requests it sends end with the screen. */
class ThemeViewModel : WelaaaBaseViewModel() {
    val themes = MutableLiveData<List<Theme>>()
}
