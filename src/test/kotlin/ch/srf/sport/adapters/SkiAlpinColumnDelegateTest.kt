/*
 * Builds the ski alpine column delegate's view holder under a FrameLayout, binds one planned race
 * with no results to it, and expects every child of the holder's root view to be hidden.
 */
package ch.srf.sport.adapters

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import ch.srf.sport.adapters.delegates.live.SportLiveSkiAlpinColumnDelegate
import ch.srf.sport.model.cms.Teaser
import ch.srf.sport.model.live.apimodels.LiveState
import ch.srf.sport.model.live.apimodels.StateDetail
import ch.srf.sport.model.live.viewmodels.SkiAlpineLive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live column's ski alpine row: a column of three competitor rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkiAlpinColumnDelegateTest {

    @Test
    fun aPlannedRaceGetsItsThreeRowsHidden() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val delegate = SportLiveSkiAlpinColumnDelegate(context, false)
        val holder = delegate.onCreateViewHolder(FrameLayout(context))
        val race = SkiAlpineLive(LiveState.PLANNED, null, StateDetail.NONE, "u1", 0, "a1", null, emptyList(), null,
            null, null, "Adelboden", "Riesenslalom", "Riesenslalom", false, false)
        // The empty payload list asks for a full bind of position 0, the only teaser in the list.
        delegate.onBindViewHolder(listOf<Teaser>(race), 0, holder, mutableListOf())

        val rows = holder.itemView as ViewGroup
        // Comparing whole lists also checks that the root has exactly three children.
        assertEquals(List(3) { View.GONE }, (0 until rows.childCount).map { rows.getChildAt(it).visibility })
    }
}
