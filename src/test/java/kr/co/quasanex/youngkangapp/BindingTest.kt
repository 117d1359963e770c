package kr.co.quasanex.youngkangapp

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import kr.co.quasanex.youngkangapp.databinding.ViewChallengeCategoryBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    @Test
    fun inflatesALayoutThroughDataBindingUtil() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val binding: ViewDataBinding? =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_challenge_category, null, false)

        val category = binding as ViewChallengeCategoryBinding
        assertNotNull(category.title)
        assertNotNull(category.badgeList)
        assertNotNull(category.divider)
        assertSame(category, DataBindingUtil.getBinding<ViewDataBinding>(category.root))
    }
}
