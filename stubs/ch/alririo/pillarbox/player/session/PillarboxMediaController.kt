// Stand-in for the maker's player library (not served): a Media3 MediaController connected to the app's
// media session service (the service that the manifest declares for MediaSessionService.SERVICE_INTERFACE).
package ch.alririo.pillarbox.player.session

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.common.ForwardingPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import ch.alririo.pillarbox.player.PillarboxPlayer
import com.google.common.util.concurrent.MoreExecutors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class PillarboxMediaController private constructor(val mediaController: MediaController) :
    ForwardingPlayer(mediaController), PillarboxPlayer {

    class Builder(private val context: Context) {
        suspend fun build(): PillarboxMediaController {
            val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setPackage(context.packageName)
            val service = context.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
                ?: error("No MediaSessionService declared in ${context.packageName}")
            val token = SessionToken(context, ComponentName(service.packageName, service.name))
            val future = MediaController.Builder(context, token).buildAsync()
            val controller = suspendCancellableCoroutine { continuation ->
                future.addListener({
                    runCatching { future.get() }
                        .onSuccess { continuation.resume(it) }
                        .onFailure { continuation.resumeWithException(it.cause ?: it) }
                }, MoreExecutors.directExecutor())
                continuation.invokeOnCancellation { MediaController.releaseFuture(future) }
            }
            return PillarboxMediaController(controller)
        }
    }
}
