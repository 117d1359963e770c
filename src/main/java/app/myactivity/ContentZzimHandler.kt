/*
 * Builds one callback object whose mode depends on the constructor used; invoke casts the untyped
 * fields back. In mode 0, outside selection, it reports a click to the adapter's page loader with
 * a content type taken from the item's service type. In selection, it toggles the item's content
 * id in the adapter's selectedIds. In mode 1, it asks the SearchViewModel to add a bookmark with
 * an ActionInvoker tagged 2 or 3.
 */
package app.myactivity

import android.view.View
import app.databinding.ContentCoverBinding
import app.main.data.SearchViewModel
import app.search2.ActionInvoker
import app.search2.SearchRequest
import kotlin.Function1
import kotlin.Function0
import java.util.Locale
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

// Mode 0 handles a click on an activity item, mode 1 handles the result of the bookmark dialog.
class ContentZzimHandler : Function1<Any?, Any?> {

    private val mode
        get() = _Mode
    private val position
        get() = _Position
    private val target
        get() = _Target
    private val owner
        get() = _Owner
    private val item
        get() = _Item

    constructor(view: ContentCoverBinding, owner: UserActivityAdapter, item: ActivityItem, pos: Int) {
        _Mode = 0
        _Target = view
        _Owner = owner
        _Item = item
        _Position = pos
    }
    /**
     * vmPosition goes into _Position and is later passed as contentId; the callback goes into
     * _Owner and the invoker into _Item.
     */
    constructor(vm: SearchViewModel, vmPosition: Int, callback: SearchRequest, invoker: Function0<Any?>) {
        _Mode = 1
        _Target = vm
        _Position = vmPosition
        _Owner = callback
        _Item = invoker
    }

    private val _Mode: Int
    private val _Position: Int
    private val _Target: Any?
    private val _Owner: Any?
    private val _Item: Any?

    override fun invoke(p1: Any?): Any { return when(mode) {
        0 -> {
            val view = p1 as View
            val binding = target as ContentCoverBinding
            // firstFlag on the binding chooses the path, and a null value counts as false.
            val lastFrontEnd = binding.firstFlag ?: false
            val adapter = owner as UserActivityAdapter
            val item = this.item as ActivityItem
            when (lastFrontEnd) {
                false -> {
                    // Matching is against lowercased literals such as "webnovel"; any other value,
                    // including null, maps to eBook.
                    adapter.pageLoader?.trackItemClick(itemType = when(item.content?.service_type) {
                        "eBook".lowercase(Locale.ROOT) -> Common.ContentType.eBook
                        "audiobook".lowercase(Locale.ROOT) -> Common.ContentType.audiobook
                        "webNovel".lowercase(Locale.ROOT) -> Common.ContentType.webNovel
                        "klass".lowercase(Locale.ROOT) -> Common.ContentType.klass
                        else -> Common.ContentType.eBook
                    }, item = item)
                }
                true -> {
                    val selectedIds = adapter.selectedIds
                    if (selectedIds.contains(item.content?.id)) {
                        selectedIds.remove(item.content?.id)
                    } else {
                        // A null content id returns Unit early, so the selection and the adapter
                        // stay unchanged.
                        selectedIds.add(item.content?.id ?: return Unit)
                    }
                    // Row 0 is refreshed together with the clicked row, and selectionCallback gets
                    // whether any id is still selected.
                    adapter.notifyItemChanged(0)
                    adapter.notifyItemChanged(position)
                    adapter.selectionCallback.invoke(selectedIds.isNotEmpty())
                }
            }
            Unit
        }
        else -> {
            val addBookmark = p1 as Boolean
            val invoker = item as Function0<Any?>
            val vm = target as SearchViewModel
            val pos = position
            val callback = owner as SearchRequest
            // Accepting also updates push settings with contentsOpenPush, while declining clears
            // Pref.isBindDialogZzimAdd; both paths call addBookmark and differ only in the invoker
            // code.
            when (addBookmark) {
                true -> {
                    CommonLogic.updatePush(contentsOpenPush = true)
                    vm.addBookmark(contentId = pos, callback = ActionInvoker(callback, pos, invoker, 2))
                }
                false -> {
                    Pref.isBindDialogZzimAdd = false
                    vm.addBookmark(contentId = pos, callback = ActionInvoker(callback, pos, invoker, 3))
                }
            }
            Unit
        }
    } }
}
