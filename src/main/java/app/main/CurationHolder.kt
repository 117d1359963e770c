/*
 * Backs either one curation row or one package row, depending on which constructor built it. The
 * first constructor sets mode 0. In that mode the row exists only after setResultSet supplies a
 * CurationResponse, and binding sizes and loads a header image from Common.mainTitleData, then
 * shows up to 100 shuffled contents that have a non-blank copy in a horizontal ContentCardAdapter.
 * The second constructor sets mode 1, which always has one row. Binding that row lists
 * packageData's content_list through a new MultiTypeAdapter and colors the title and icon with the
 * package's colorSet. Holders keep this adapter, and bind reaches the listener, context and child
 * adapters through it.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import kotlin.Function1
import app.databinding.ConstraintRecyclerBinding
import app.databinding.ListBinding2
import app.home2.MainResultHandler
import app.category.ui.ItemClickHandler
import app.ui.choice.ClickActionListener
import app.home.adapter.MultiTypeAdapter
import app.main.click.ActionClickListener
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package

class CurationHolder: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both handler types are stored as a one-argument function. Mode 0 binding casts this back to
     * MainResultHandler, which only the first constructor supplies.
     */
    private val listener: Function1<Any?, Any?>
    private val context: Context
    // 0: 큐레이션 목록, 1: 패키지 목록
    private val mode:Int

    /**
     * Curation mode; packageClickHandler stays null here.
     */
    constructor(context: Context, listener: MainResultHandler){
        this.mode=0
        this.context = context
        this.listener = listener

    }

    /**
     * Package mode. packageData is not passed in and must be assigned before the row binds.
     */
    constructor(context: Context, listener: ItemClickHandler, packageClickHandler: ItemClickHandler){
        this.mode=1
        this.context = context
        this.listener = listener
        this.packageClickHandler = packageClickHandler


    }

    /** A package row (view_main_curation) and the holder adapter that made it. */
    class PackageViewHolder(val adapter: CurationHolder, val binding: ConstraintRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    var curationResponse: CurationResponse? = null
    /**
     * Recreated on every mode 0 bind.
     */
    var curationAdapter: ContentCardAdapter? = null
    /**
     * Read only when a mode 1 row binds. Assigning it does not redraw anything.
     */
    var packageData: Package? = null
    var packageClickHandler: ItemClickHandler? = null
    /**
     * Recreated on every mode 1 bind.
     */
    private var packageAdapter: MultiTypeAdapter? = null

    /** The curation's answer (APICuration), which the home screen hands over; its one row is redrawn with it. */
    fun setResultSet(result: Any?) {
        // Null clears the answer, and mode 0 then shows no row. A non-null value of another type
        // throws a ClassCastException.
        curationResponse = result as CurationResponse?
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Mode 0 has 0 or 1 rows; any other mode always has exactly 1.
        return when(mode){
            0->{
                if (curationResponse == null) 0 else 1
            }
            else->1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode){
            0->{
                val vh = holder as CurationViewHolder
                val binding = vh.binding

                binding.imageView.let { view ->
                    val info = Common.mainTitleData?.top100CurationImageInfo
                    val w = info?.width
                    val h = info?.height
                    // The size from the title data is applied only when both width and height are
                    // present, converted from dp. Otherwise the layout keeps its own size.
                    if (w != null && h != null) {
                        val l = view.layoutParams as ConstraintLayout.LayoutParams
                        l.width = DPIUtil.shared.dp2px(w.toFloat()).toInt()
                        l.height = DPIUtil.shared.dp2px(h.toFloat()).toInt()
                        view.layoutParams = l
                    }
                    BindingUtils.loadUrl(view, info?.image)
                }

                val clickListener = ClickActionListener(vh.adapter, 9)
                binding.rootLayout.setOnClickListener(clickListener)

                val recyclerView = binding.recyclerView
                // If contents_list is null, the list keeps whatever adapter it already had.
                vh.adapter.curationResponse?.contents_list?.filter { !it.copy.isNullOrBlank() }?.let { contentList ->
                    val shuffled = contentList.toMutableList()
                    // The list is shuffled again on every bind, so each redraw, such as one after
                    // setResultSet, shows a new order.
                    shuffled.shuffle()
                    // Caps the list: 150 usable contents give 100, while 40 give all 40.
                    shuffled.take(100).let {
                        // The payload indexes it, the shuffled and capped list, so a tapped
                        // position opens the content shown at that spot.
                        vh.adapter.curationAdapter = ContentCardAdapter(vh.adapter.context, it,
                            payload = { position -> (vh.adapter.listener as MainResultHandler).fragment.openContentDetail(it[position]) },
                            listener = vh.adapter.listener as MainResultHandler
                        )
                        recyclerView.apply {
                            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            adapter = vh.adapter.curationAdapter
                        }
                    }
                }

            }
            else->{
                val vh = holder as PackageViewHolder
                val item = packageData
                // A fresh child adapter is built on every bind.
                vh.adapter.packageAdapter = MultiTypeAdapter(vh.itemView.context, {
                }, 3)

                val binding = vh.binding
                binding.recyclerView.apply {
                    adapter = vh.adapter.packageAdapter
                }
                // The payload is set after the adapter is attached, then notify draws it. A null
                // packageData gives a null payload.
                vh.adapter.packageAdapter?.payload = vh.adapter.packageData?.content_list
                vh.adapter.packageAdapter?.notifyDataSetChanged()

                val title = item?.title
                binding.titleText.apply {
                    text = title
                    // colorSet is read as a color resource id. When the item or its colorSet is
                    // missing, main_color is used.
                    setTextColor(ContextCompat.getColor(vh.itemView.context, item?.colorSet ?: R.color.main_color))
                }
                binding.imageView.let {
                    BindingUtils.setTint(it, item?.colorSet)
                }
                val clickListener = ActionClickListener(14, vh.adapter, item)
                binding.rootLayout.let {
                    it.setOnClickListener(clickListener)
                    // Gives the row a button role for accessibility, labelled with the title or an
                    // empty string when there is none.
                    AccessibilityHelper.initAccessibilityTypeButton(it, title ?: "")
                }

            }
        }

    }

    /**
     * viewType is not used; the mode alone picks the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(mode){
            0->{
                return CurationViewHolder(
                    this,
                    DataBindingUtil.inflate<ListBinding2>(
                        LayoutInflater.from(context),
                        R.layout.view_main_top_100,
                        parent,
                        false
                    )
                )
            }
            else->{
                val binding = DataBindingUtil.inflate<ConstraintRecyclerBinding>(
                    LayoutInflater.from(context),
                    R.layout.view_main_curation,
                    parent,
                    false
                )

                return PackageViewHolder(this, binding)
            }
        }

    }
}
