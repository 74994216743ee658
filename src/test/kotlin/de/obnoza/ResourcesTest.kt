/*
 * Checks that ids in the R class resolve to the expected entry names in the resource table
 * Robolectric loads, for one string, style, font and drawable. The plain Application in Config
 * keeps the app's own start-up out of the test.
 */
package de.obnoza

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The checked-in R keeps its ids: they must name the resources the build compiled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun checkedInIdsResolveInTheCompiledTable() {
        val res = ApplicationProvider.getApplicationContext<Application>().resources
        assertEquals("forced_app_update_title", res.getResourceEntryName(R.string.forced_app_update_title))
        // The entry name keeps its dot, while the Kotlin field name turns it into an underscore.
        assertEquals("Theme.ObnoZa", res.getResourceEntryName(R.style.Theme_ObnoZa))
        assertEquals("inter_bold", res.getResourceEntryName(R.font.inter_bold))
        assertEquals("ic_launcher_background", res.getResourceEntryName(R.drawable.ic_launcher_background))
    }
}
