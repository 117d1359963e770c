/*
 * Shows the offline epub list in a RecyclerView through DownloadAdapter and turns the fragment
 * view model's state into UI changes. onViewCreated wires the title tap, the list and three flows:
 * the epub list, the total file count and the popup type. Each flow is collected only while the
 * view lifecycle is at least STARTED. The view model is built by a custom factory from a local
 * epub repository and two use cases. The activity-scoped LocalViewModel is used only to sync play
 * time after an expired-offline dialog when the device has network. Content taps go to the view
 * model's openViewer with the literal "offline".
 */
package kr.co.quasanex.youngkangapp.scene.fragment.offline

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListPanelBinding as FragmentEpubOfflineBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.BottomMarginDecoration
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubOffLineAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.LocalViewModel
import kr.co.quasanex.youngkangapp.scene.viewModel.offline.EpubOffLineFragmentViewModel

class EpubOffLineFragment : Fragment(), DownloadAdapter.OnDownloadAdapterActionListener {
  /**
   * Non-null only between onCreateView and onDestroyView; code outside onCreateView uses ?. so
   * work that arrives after the view is gone changes nothing.
   */
  private var _binding: FragmentEpubOfflineBinding? = null

  /**
   * Lazy, so the repository is first created when the view model factory below runs.
   */
  private val repository by lazy {
    EpubLocalRepositoryImpl(
      LocalDataSource.getInstance(
        WelaaaApplication.appContext
      )
    )
  }
  /**
   * Fragment-scoped, so the factory runs only when this fragment has no view model yet. It ignores
   * modelClass and always builds EpubOffLineFragmentViewModel from the EpubOffLineAdapter object,
   * the epub info-list use case and the local-user use case.
   */
  private val epubOffLineFragmentViewModel: EpubOffLineFragmentViewModel by viewModels {
    object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EpubOffLineFragmentViewModel(
          EpubOffLineAdapter,
          GetEpubInfoListUseCase(repository),
          GetLocalUserUseCase.instance(LocalRepository.instance())
        ) as T
      }
    }
  }
  /**
   * Shared with the host activity; this fragment only calls synchronizePlayTime on it, from
   * checkOnline.
   */
  private val vm: LocalViewModel by activityViewModels()

  /**
   * Lazy, so `this` is registered as the action listener once, on first use. The fragment outlives
   * its view, so the same adapter is reused when the view is recreated.
   */
  private val _downloadAdapter: DownloadAdapter by lazy {
    val adapter = DownloadAdapter()
    adapter.setDownloadAdapterActionListener(this)
    adapter
  }

  companion object {
    /**
     * Attaches an empty Bundle so arguments is non-null from the start.
     */
    fun newInstance() = EpubOffLineFragment().apply {
      arguments = Bundle()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    _binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_epub_offline,
      container,
      false
    )
    // Assigned on the line above, so it is non-null here.
    return _binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view hierarchy reference; the collectors launched on viewLifecycleOwner are
    // cancelled with the view lifecycle.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Lets bindings in the layout follow the view lifecycle rather than the fragment's.
    _binding?.lifecycleOwner = viewLifecycleOwner
    bindEdit()
    bindRecyclerView()
    bindEpubList()
    bindTotalEpubFileCount()
    bindPopup()
  }

  private fun bindEdit() {
    // Tapping the title shows an information dialog; both button handlers are empty.
    _binding?.titleView?.setOnClickListener {
      TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
        Common.Mode.DarkMode,
        title = getString(R.string.epub_edit_title),
        message = getString(R.string.epub_edit_message),
        okTitle = getString(R.string.confirm),
        listener = object : TotalDialogUtil.DialogClickListener {
          override fun cancelClick() {
          }

          override fun okClick() {
          }
        }).show(false)
    }
  }

  private fun bindRecyclerView() {
    _binding?.recycler?.apply {
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      // Tells the RecyclerView that adapter changes do not change its own size.
      setHasFixedSize(true)
      adapter = _downloadAdapter
      addItemDecoration(BottomMarginDecoration(63f))
    }
  }

  private fun bindEpubList() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view falls below STARTED and restarts from the flow's current
      // state when it is started again.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          epubOffLineFragmentViewModel.epubList.collectLatest {
            // Replaces the adapter's list with a mutable copy and redraws every row; there is no
            // diffing.
            _downloadAdapter.downloadList = it.toMutableList()
            _downloadAdapter.notifyDataSetChanged()
          }
        }
      }
    }
  }

  private fun bindTotalEpubFileCount() {
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch(Dispatchers.Main) {
          epubOffLineFragmentViewModel.totalFileCount.collectLatest {
            // Example: a count of 0 shows the empty-state container, hides the title and subtitle
            // and turns off nested scrolling; a count of 3 hides the container and fills the
            // subtitle from epub_total_count with "3".
            val isEmpty = (it == 0)
            _binding?.container?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            _binding?.recycler?.isNestedScrollingEnabled = !isEmpty
            _binding?.subtitleView?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            _binding?.titleView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
            if (!isEmpty) {
              val txt = getString(R.string.epub_total_count, it.toString())
              _binding?.subtitleView?.text = txt
            }
          }
        }
      }
    }
  }

  private fun bindPopup() {
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          epubOffLineFragmentViewModel.popupType.collectLatest {
            // Runs checkPlayable on the main thread, which building dialogs requires.
            withContext(Dispatchers.Main) {
              checkPlayable(it)
            }
          }
        }
      }
    }
  }

  /**
   * 재생 불가 시 팝업 띄우기
   */
  private fun checkPlayable(type: Common.PopupType) {
    // The expired-offline case gets its own two-button dialog. Its ok button calls checkOnline,
    // and the early return means the matching branch of the when below never supplies text for a
    // dialog.
    if (type == Common.PopupType.OffLineExpired) {
      TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
        Common.Mode.DarkMode,
        getString(R.string.offline_expired_title),
        getString(R.string.offline_expired_message),
        getString(R.string.offline_expired_button),
        getString(R.string.confirm),
        listener = object : TotalDialogUtil.DialogClickListener {
          override fun cancelClick() {
          }

          override fun okClick() {
            checkOnline()
          }
        }).show(false)
      return
    }
    // The when is an expression, so it must cover every PopupType. Each branch other than None
    // yields a title followed by a message.
    val playableTextArr: List<String> = when (type) {
      Common.PopupType.OffLineExpired -> listOf(
        getString(R.string.offline_expired_title),
        getString(R.string.offline_expired_message)
      )
      Common.PopupType.ContentDisabled -> listOf(
        getString(R.string.content_disabled_title),
        getString(R.string.content_disabled_message)
      )
      Common.PopupType.ContentDisabled_ServiceExpired -> listOf(
        getString(R.string.content_disabled_title),
        getString(R.string.content_disabled_service_expired_message)
      )
      // All three 19 variants share one title and message; the 15 variants below do the same.
      Common.PopupType.AdultIdentification_19,
      Common.PopupType.Unknown_19,
      Common.PopupType.kids_19 -> listOf(
        getString(R.string.age_19_title),
        getString(R.string.age_19_message)
      )
      Common.PopupType.AdultIdentification_15,
      Common.PopupType.Unknown_15,
      Common.PopupType.kids_15 -> listOf(
        getString(R.string.age_15_title),
        getString(R.string.age_15_message)
      )
      Common.PopupType.ServiceClose -> listOf(
        getString(R.string.service_close_title),
        getString(R.string.service_close_message)
      )
      Common.PopupType.None -> emptyList()
    }

    // None maps to an empty list, which shows no dialog; the title check below also skips titles
    // that resolve to an empty string.
    if (playableTextArr.isEmpty()) return
    // Index 0 is the title and 1 the message; every non-empty branch gives exactly two items.
    val title = playableTextArr[0]
    val text = playableTextArr[1]

    if (title.isEmpty()) return

    TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
      Common.Mode.DarkMode,
      Gravity.CENTER_HORIZONTAL,
      title,
      text,
      okTitle = getString(R.string.confirm),
      listener = object : TotalDialogUtil.DialogClickListener {
        override fun cancelClick() {

        }

        override fun okClick() {

        }

      }).show(false)
  }

  private fun checkOnline() {
    // Example: when the network type is disable, a no-network dialog is shown; any other type
    // triggers a play-time sync on the shared view model.
    when (Utils.getNetworkType(requireContext())) {
      NetworkCheckReceiver.Type.disable -> {
        // Inflated with a null parent, so the root's layout params take effect only once the
        // dialog attaches the view.
        val view: View = LayoutInflater.from(WelaaaApplication.appContext).inflate(
          R.layout.dialog_prob_info,
          null
        )
        view.findViewById<ImageView>(R.id.prob_image).setImageResource(R.drawable.dialog_play_fail)
        view.findViewById<TextView>(R.id.prob_title).setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.white
          )
        )
        view.findViewById<TextView>(R.id.prob_sub_title).apply {
          setTextColor(ContextCompat.getColor(requireContext(), R.color.text_A1A1A1))
          text = getString(R.string.network_disabled_message)
        }

        TotalDialogUtil(requireActivity()).oneButtonDialog(
          Common.Mode.DarkMode,
          view,
          getString(R.string.network_dialog_button),
          object : TotalDialogUtil.DialogClickListener {
            override fun cancelClick() {

            }

            override fun okClick() {

            }
          }).show(false)
      }
      else -> vm.synchronizePlayTime()
    }
  }

  override fun expand(contentKey: String, isDeleteFlag: Boolean) {
    TODO("Not yet implemented")
  }

  override fun collapse(list: MutableList<DownloadData>) {
    TODO("Not yet implemented")
  }

  /**
   * contentType and playable are ignored; only the content code and the literal "offline" reach
   * the view model.
   */
  override fun clickContent(contentCode: String, contentType: Common.ContentType, playable: Boolean) {
    epubOffLineFragmentViewModel.openViewer(contentCode, "offline")
  }

  override fun clickClip(clipCode: String, contentType: Common.ContentType?) {
  }

  override fun invalidateText() {
    TODO("Not yet implemented")
  }
}
