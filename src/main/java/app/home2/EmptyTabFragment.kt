/*
 * A home tab with no sections: binds no adapters, loads nothing.
 */
package app.home2

class EmptyTabFragment : HomeTabFragment() {
    override fun bindPresenter() {
    }

    override fun loadData() {
    }
}
