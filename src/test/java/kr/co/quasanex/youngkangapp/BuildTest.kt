/*
 * Checks under Robolectric that a project layout inflates through R. The root must be a
 * FrameLayout carrying its data binding tag, and the layout's resource id must equal a fixed
 * number.
 */
package kr.co.quasanex.youngkangapp

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun inflatesAProjectLayoutThroughR() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val root = LayoutInflater.from(context).inflate(R.layout.activity_bridge_landing, null)
        assertTrue(root is FrameLayout)
        // Data binding tags each binding layout's root in the form layout/<name>_0, so this checks
        // that the binding build step ran.
        assertEquals("layout/activity_bridge_landing_0", root.tag)
        assertEquals(2131558428, R.layout.activity_bridge_landing)
    }
}
