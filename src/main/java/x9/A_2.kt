/*
 * Declares an abstract class whose private moduleData is delegated to a value built from
 * dataSource.
 */
package x9

internal abstract class A_2(dataSource: C_2) {
    private val moduleData by r0_2.i(null, qa.n(dataSource, 19))
}
