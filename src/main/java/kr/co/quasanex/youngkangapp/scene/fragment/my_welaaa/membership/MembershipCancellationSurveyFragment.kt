/*
 * Shows a membership cancellation survey and runs the cancellation that follows it. On view
 * creation it fetches the reason titles `sel` from the server, appends `no` as a final row, and
 * lists them in a RecyclerView whose adapter keeps one selection flag per row. The adapter enables
 * `linearLayoutCancellation` only while at least one row is selected. `onCancellationSurvey`
 * confirms with a two-button dialog, posts the selected titles, and on success calls
 * `onCancellationMembership`, which pushes the success screen once the server reports `status`
 * true. Back navigation goes through `onKeepMembership` instead.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.baseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MembershipCancellationSurveyBinding as FragmentMembershipCancellationSurveyBinding
import app.databinding.ImageTextBinding4 as ItemMembershipSurveyBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationMembership
import kr.co.quasanex.youngkangapp.connection.request.APICancellationSurvey
import kr.co.quasanex.youngkangapp.connection.request.APICancellationSurveyAdd
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil.DialogClickListener
import kr.co.quasanex.youngkangapp.R
class MembershipCancellationSurveyFragment @SuppressLint("ValidFragment") constructor(
) : WelaaaBaseFragment() {

	private lateinit var binding: FragmentMembershipCancellationSurveyBinding
	/**
	 * Assigned in `onCreateView` and written by the adapter's `bindSendLayout`, so it must be set
	 * before any row is tapped.
	 */
	lateinit var linearLayoutCancellation: LinearLayout

	private var surveyAdapter: SurveyAdapter? = null

	override fun onBackClick() { onKeepMembership() }

	/**
	 * `apply` runs `onKeepMembership` with `false` as its receiver and then returns that same
	 * `false`.
	 */
	override fun onBackPressed(): Boolean = false.apply { onKeepMembership() }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentMembershipCancellationSurveyBinding.inflate(inflater).apply {
			lifecycleOwner = this@MembershipCancellationSurveyFragment
		}.also {
			super.setContentView(inflater, it.root)
		}

		linearLayoutCancellation = binding.listLayout
		// Starts disabled; `bindSendLayout` turns it on after the first selection.
		linearLayoutCancellation.isEnabled = false

		loadSurvey()

		return binding.root
	}

	override fun setContent() {}

	private fun loadSurvey() {
		APICancellationSurvey.Request().send(this, object : APIClient.Result<APICancellationSurvey.Response> {
			override fun onSuccess(code: Int, response: APICancellationSurvey.Response?) {
				response?.apply {
					binding.recyclerView.apply {
						// `surveyList` is the response's own list, not a copy, so adding `no` also
						// changes `sel`.
						val surveyList = sel
						surveyList.add(no)

						layoutManager = LinearLayoutManager(this@MembershipCancellationSurveyFragment.context)
						// The adapter is kept in `surveyAdapter` so that `onCancellationSurvey`
						// can read the selections later; until this runs, that method does
						// nothing.
						surveyAdapter = SurveyAdapter(surveyList).also { adapter = it }
					}
				}
			}

			override fun onFailure(code: Int, message: String) = false
		})
	}

	inner class SurveyAdapter(private val surveyList: ArrayList<String>)
		: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		override fun getItemCount(): Int = surveyList.size

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ViewHolder).bind(position)

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
			ViewHolder(ItemMembershipSurveyBinding.inflate(LayoutInflater.from(parent.context),
				parent,
				false))

		/**
		 * Parallel to `surveyList` by index, with every row starting unselected, so `position`
		 * indexes both lists the same way.
		 */
		private var selectSurveyList = arrayListOf<Survey>().also { surveys ->
			surveyList.forEach { title -> surveys.add(Survey(false, title)) }
		}

		inner class ViewHolder(private val binding: ItemMembershipSurveyBinding)
			: RecyclerView.ViewHolder(binding.root) {
			fun bind(position: Int) {
				binding.run {
					label.text = surveyList[position]

					// The check icon comes from the flag in `selectSurveyList`, not from any view
					// state, so rebinding always shows the current selection.
					if (selectSurveyList[position].isSelect) image.setImageResource(R.drawable.surveyCheckOn)
					else image.setImageResource(R.drawable.surveyCheckOff)

					// Only the last row shows the separator.
					if (selectSurveyList.lastIndex == position) separator.visibility = View.VISIBLE
					else separator.visibility = View.GONE

					// The last item can only be selected alone; picking any other item clears it
					root.setOnClickListener {
						// Each tap toggles a selection flag. For example, with rows [A, B, C, no]
						// and A and B selected, tapping `no` clears A and B and selects `no`;
						// tapping B afterwards selects B and clears `no`.
						if (selectSurveyList.lastIndex == position) {
							if (selectSurveyList.last().isSelect) selectSurveyList.last().isSelect = false
							else {
								selectSurveyList.forEach {
									it.isSelect = false
								}
								selectSurveyList.last().isSelect = true
							}
						} else {
							if (selectSurveyList[position].isSelect) selectSurveyList[position].isSelect = false
							else {
								selectSurveyList[position].isSelect = true
								selectSurveyList.last().isSelect = false
							}
						}

						bindSendLayout()
						// Every row is rebound because a tap on one row can clear the flag of
						// another, namely the last row.
						notifyDataSetChanged()
					}
				}
			}
		}

		/**
		 * Returns the live list, so callers see the current flags.
		 */
		fun getSelectSurveyList() = selectSurveyList

		private fun bindSendLayout() {
			// The layout is enabled whenever one or more flags are set, whether the selected row
			// is the last one or any other.
			val selects = selectSurveyList.filter { it.isSelect }

			if (selects.isNotEmpty()) {
				linearLayoutCancellation.setBackgroundResource(R.drawable.cancellationButtonEnabled)
				linearLayoutCancellation.isEnabled = true
			} else {
				linearLayoutCancellation.setBackgroundResource(R.drawable.cancellationButtonDisabled)
				linearLayoutCancellation.isEnabled = false
			}
		}
	}

	/**
	 * Asks the user to keep the membership. On confirm, it removes fragments back to
	 * `MembershipStatusFragment` and then pops the top fragment of the base activity's list.
	 */
	fun onKeepMembership() {
		TotalDialogUtil(context as Activity?).oneButtonTitleTextDialog(Common.Mode.LightMode,
			title = getString(R.string.membershipDialogTitle),
			message = getString(R.string.keepMembershipMessage),
			okTitle = getString(R.string.confirm),
			listener = object : DialogClickListener {
				override fun okClick() {
					baseActivity?.removeBackToTargetFragment(MembershipStatusFragment::class.java)
					baseActivity?.getFragmentList()?.lastOrNull()?.popFragment()
				}

				override fun cancelClick() {}
			}).show(false)
	}

	fun onCancellationMembership() {
		APICancellationMembership.Request().send(this, object : APIClient.Result<APICancellationMembership.Response> {
			override fun onSuccess(code: Int, response: APICancellationMembership.Response?) {
				response?.apply {
					// When `status` is false, nothing is shown and the user stays on the survey.
					if (status) {
						TotalDialogUtil(context as Activity?).oneButtonTitleTextDialog(Common.Mode.LightMode,
							title = getString(R.string.membershipDialogTitle),
							message = getString(R.string.cancellationCompleteMessage),
							okTitle = getString(R.string.confirm),
							listener = object : DialogClickListener {
								override fun okClick() {
									pushFragment(MembershipCancellationSuccessFragment())
								}

								override fun cancelClick() {}
							}).show(true)
					}
				}
			}

			override fun onFailure(code: Int, message: String) = false
		})
	}

	/**
	 * Nothing happens if the survey has not loaded yet, because `surveyAdapter` is still null.
	 */
	fun onCancellationSurvey() {
		surveyAdapter?.apply {
			TotalDialogUtil(context as Activity?).twoButtonTitleTextDialog(Common.Mode.LightMode,
				getString(R.string.cancellationSurveyTitle),
				getString(R.string.cancellationSurveyMessage),
				getString(R.string.surveyDialogPrimaryButton),
				getString(R.string.surveyDialogSecondaryButton),
				listener = object : DialogClickListener {
					override fun okClick() {
						val contentList = arrayListOf<String>()
						// Titles are collected in row order. If `no` is selected, it is the only
						// entry.
						surveyAdapter?.getSelectSurveyList()?.filter { it.isSelect }?.forEach { contentList.add(it.surveyTitle) }

						val req = APICancellationSurveyAdd.Request()
						req.contentList = contentList
						req.send(this@MembershipCancellationSurveyFragment,
							object : APIClient.Result<APICancellationSurveyAdd.Survey> {
								override fun onSuccess(code: Int, response: APICancellationSurveyAdd.Survey?) {
									response?.apply {
										// The cancellation request is sent only after the survey
										// post returns a non-null response, so the answers are
										// stored before the membership is cancelled.
										onCancellationMembership()
									}
								}

								override fun onFailure(code: Int, message: String): Boolean = false
							})
					}

					override fun cancelClick() {}
				}).show(true)
		}
	}

	/**
	 * A mutable selection flag paired with its title. It is mutated in place by the adapter's
	 * click handler.
	 */
	data class Survey(
		var isSelect: Boolean,
		val surveyTitle: String
	)
}
