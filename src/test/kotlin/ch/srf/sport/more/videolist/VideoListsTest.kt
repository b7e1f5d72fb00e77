/*
 * Tests ShowsViewModel and VideoViewModel against a fake IlApi that records each requested path
 * and answers with a media list built from JSON strings. Both models get a real
 * DefaultGetVideoTeasers, a RemoteConfigClient left on its default values once Firebase is
 * initialised, and an always-online NetworkMonitor. settled pumps the main looper until the
 * model's uiState leaves Loading. Each test then checks the resulting teasers and the path of the
 * first request.
 */
package ch.srf.sport.more.videolist

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.teaser.IlApi
import ch.srf.android.teaser.model.MediaListResponse
import ch.srf.android.teaser.uc.DefaultGetVideoTeasers
import ch.srf.android.teaser.uc.GetVideoListState
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.more.videolist.show.ShowsViewModel
import ch.srf.sport.more.videolist.video.VideoViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * The shows list asks the integration layer for the configured shows and keeps each
 * show's newest video of the last two weeks; the videos list shows the latest sport videos as they
 * come.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoListsTest {
    /**
     * Parses the hand-built JSON into the same response type the API returns.
     */
    private val adapter = Moshi.Builder().build().adapter(MediaListResponse::class.java)
    /**
     * Swallows every reported error; failures can only show up through the model's state.
     */
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) = Unit
    }
    /**
     * Relative paths asked of the fake API, in call order; the tests check only the first.
     */
    private val requested = mutableListOf<String>()
    private val online = object : NetworkMonitor {
        override val isOnline = MutableStateFlow(true)
    }

    /**
     * One media item as JSON. The date is now in Zurich time minus daysAgo, with the zone's
     * offset, so daysAgo 3 gives three days back. The id fills id, URN, title and image alike.
     */
    private fun media(id: Int, show: String, daysAgo: Long): String {
        val date = OffsetDateTime.now(ZoneId.of("Europe/Zurich")).minusDays(daysAgo)
        return """{"id":"$id","urn":"urn:srf:video:$id","title":"Video $id","imageUrl":"https://img/$id.png","date":"$date","duration":90000,"show":{"title":"$show"}}"""
    }

    private fun getVideoTeasers(vararg media: String) = DefaultGetVideoTeasers(
        object : IlApi {
            override suspend fun getVideoList(relativePath: String): Response<MediaListResponse> {
                requested += relativePath
                // Every path gets the same list: the given items joined into one mediaList array.
                // The !! fails the test if the JSON does not parse.
                return Response.success(adapter.fromJson("""{"mediaList":[${media.joinToString(",")}]}""")!!)
            }
        },
        reporter,
    )

    /** The config's defaults (res/xml/default_config.xml): no remote values are fetched. */
    private fun configClient(): RemoteConfigClient {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Initialising the default FirebaseApp twice in one process throws, so a second call from
        // this or another test skips it.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        // The PROD environment; the shows and tags the models read come from the config's
        // defaults.
        return RemoteConfigClient(SportFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
    }

    private fun VideoListViewModel.settled(): GetVideoListState {
        // At most 200 rounds of about 20 ms, roughly four seconds. After that the current state is
        // returned, and the cast to Result in the test fails if it is still Loading.
        repeat(200) {
            // Runs the main looper's pending tasks so the view model's coroutines can emit.
            shadowOf(Looper.getMainLooper()).idle()
            uiState.value.let { if (it !is GetVideoListState.Loading) return it }
            Thread.sleep(20)
        }
        return uiState.value
    }

    @Test
    fun showsKeepTheNewestVideoOfEachShowOfTheLastTwoWeeks() {
        // Sport-Talk has item 1, 3 days old, and item 2, 1 day old, so only 2 stays.
        // Sportpanorama's item 3 is 20 days old, past two weeks, and drops out. Sportmagazin's
        // item 4 stays, giving the set of 2 and 4.
        val model = ShowsViewModel(
            getVideoTeasers(
                media(1, "Sport-Talk", 3),
                media(2, "Sport-Talk", 1),
                media(3, "Sportpanorama", 20),
                media(4, "Sportmagazin", 5),
            ),
            configClient(),
            online,
        )
        val teasers = (model.settled() as GetVideoListState.Result).teasers
        assertEquals(setOf("urn:srf:video:2", "urn:srf:video:4"), teasers.map { it.urn.toString() }.toSet())
        // Everything up to /integrationlayer/ is cut off, so only the versioned path and its
        // query, with the default config's shows and pageSize=150, are compared.
        assertEquals(
            "2.0/mediaList/latest/byShowUrns?urns=urn:srf:show:tv:sport-magazin,urn:srf:show:tv:sport-talk&pageSize=150",
            requested.first().substringAfter("/integrationlayer/"),
        )
    }

    @Test
    fun videosShowTheLatestSportVideosAsTheyCome() {
        // Item 1 is 30 days old and still expected first, in the order received: this list applies
        // no age limit and no re-sorting.
        val model = VideoViewModel(getVideoTeasers(media(1, "Sport-Talk", 30), media(2, "Sport-Talk", 0)), configClient(), online)
        val teasers = (model.settled() as GetVideoListState.Result).teasers
        assertEquals(listOf("urn:srf:video:1", "urn:srf:video:2"), teasers.map { it.urn.toString() })
        // Latest videos by tag, without full-length ones, for the sportapp tag, 50 per page.
        assertEquals(
            "2.0/srf/mediaList/video/latestByTags/excludeFullLength?includes=sportapp&pageSize=50",
            requested.first().substringAfter("/integrationlayer/"),
        )
    }
}
