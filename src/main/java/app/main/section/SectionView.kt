/*
 * Base FrameLayout for main-screen sections, holding the owning fragment, the section data and the
 * tab and content types. Subclasses override setData and call super first so that sectionInfo is
 * stored. onShow, onHide and onRefresh are empty hooks. The Requestable members are final no-ops,
 * so sections keep no request objects.
 */
package app.main.section

import android.content.Context
import android.widget.FrameLayout
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable

abstract class SectionView(context: Context, type: Common.ContentType?, mainType: CurationViewType) : FrameLayout(context), Requestable {
    var fragment: BaseFragment? = null

    /**
     * Set only by setData; stays null until data is first bound.
     */
    var sectionInfo: BannerListData? = null

    var mainSelectedTabType: Common.MainTabType? = null
        set(value) {
            field = value
        }
    var contentType: Common.ContentType? = type
        set(value) {
            field = value
        }
    var mainType: CurationViewType = mainType
        set(value) {
            field = value
        }

    open fun setData(data: BannerListData) {
        this.sectionInfo = data
    }

    open fun onShow() {

    }

    open fun onHide() {

    }

    open fun onRefresh() {

    }

    final override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    final override fun removeRequestObject(requestObject: BaseRequestObject) {
    }

    final override fun requestCancelAll() {
    }

    /**
     * Returns a new empty list on every call and never tracks added objects.
     */
    final override fun requestObjects(): ArrayList<BaseRequestObject> {
        return ArrayList()
    }

}
