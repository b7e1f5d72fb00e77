// Stand-in (Robolectric shadows) for Google Play services' Cast module in tests: no cast device, no session.
package ch.srf.sport.player

import android.content.Context
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.zzam
import com.google.android.gms.cast.internal.zzn
import com.google.android.gms.internal.cast.zzbd
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow

/**
 * Stand-in for Google Play services' Cast module, which a Robolectric host lacks (the framework's
 * cast context is its client; the module also refuses this build's anonymised receiver id): a device
 * with Play services and no cast device around. The cast context has no session and no devices;
 * `@Config(shadows = [CastModuleStandIn::class, CastModuleStandIn.Sessions::class])`.
 */
@Implements(CastContext::class)
class CastModuleStandIn {
    /**
     * One SessionManager per shadowed context, created with null arguments and handed out by
     * getSessionManager.
     */
    private val sessionManager: SessionManager =
        Shadow.newInstance(SessionManager::class.java, arrayOf(zzam::class.java, Context::class.java), arrayOf(null, null))

    /**
     * The real constructor's work is replaced by nothing, so null for every argument is accepted.
     */
    @Implementation
    protected fun __constructor__(context: Context, options: CastOptions?, providers: List<*>?, router: zzbd?, api: zzn?) = Unit

    @Implementation
    protected fun getSessionManager(): SessionManager = sessionManager

    /**
     * Always NO_DEVICES_AVAILABLE, whatever happens.
     */
    @Implementation
    protected fun getCastState(): Int = CastState.NO_DEVICES_AVAILABLE

    /**
     * Listeners are dropped: the state never changes, so none would ever be called.
     */
    @Implementation
    protected fun addCastStateListener(listener: CastStateListener) = Unit

    @Implementation
    protected fun removeCastStateListener(listener: CastStateListener) = Unit

    /**
     * A selector for remote-playback routes only, so a chooser built from it searches that
     * category.
     */
    @Implementation
    protected fun getMergedSelector(): MediaRouteSelector =
        MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build()

    companion object {
        // The one CastContext handed out until reset; the @Resetter clears it between tests so one
        // test's context does not carry over to the next.
        private var shared: CastContext? = null

        // On the first call, builds a CastContext through the shadowed five-argument constructor
        // with the application context and nulls; later calls return the same one.
        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = shared ?: Shadow.newInstance(
            CastContext::class.java,
            arrayOf(Context::class.java, CastOptions::class.java, List::class.java, zzbd::class.java, zzn::class.java),
            arrayOf(context.applicationContext, null, null, null, null),
        ).also { shared = it }

        @JvmStatic
        @Resetter
        fun reset() {
            shared = null
        }
    }

    /** No cast session, ever. */
    @Implements(SessionManager::class)
    class Sessions {
        /**
         * No current session of any kind, so casting never appears started.
         */
        @Implementation
        protected fun getCurrentCastSession(): CastSession? = null

        @Implementation
        protected fun getCurrentSession(): Session? = null

        /**
         * Session listeners are ignored, as no session ever starts or ends.
         */
        @Implementation
        protected fun addSessionManagerListener(listener: SessionManagerListener<Session>) = Unit

        @Implementation
        protected fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) = Unit

        @Implementation
        protected fun removeSessionManagerListener(listener: SessionManagerListener<Session>) = Unit

        @Implementation
        protected fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) = Unit

        /**
         * There is no session to end.
         */
        @Implementation
        protected fun endCurrentSession(stopCasting: Boolean) = Unit
    }
}
