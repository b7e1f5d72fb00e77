/*
 * Switches the app to another environment and restarts it. `invoke` only launches a coroutine and
 * returns; inside it the new environment is stored, favorite contests are cleared, and then a
 * launch intent is built. That intent is handed to ProcessPhoenix's `PhoenixActivity` together
 * with the current process id. Because all steps run in order in one coroutine, the restart begins
 * only after both preference calls have returned.
 */
package ch.srf.sport

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process

import ch.srf.android.data.commonpreferences.SetSrfEnvironment
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.di.ApplicationScope
import ch.srf.sport.preferences.SportUserPreferencesRepository

import com.jakewharton.processphoenix.PhoenixActivity

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SportChangeEnvironment @Inject constructor(
    private val setSrfEnvironment: SetSrfEnvironment,
    private val sportUserPreferencesRepository: SportUserPreferencesRepository,
    @ApplicationScope private val scope: CoroutineScope,
    private val context: Context,
) : ChangeEnvironment {
    override fun invoke(env: CommonPreferences.SrfEnvironment) {
        scope.launch {
            setSrfEnvironment(env)

            // the user's favorite contests are cleared before the app is restarted
            // with the new environment
            sportUserPreferencesRepository.clearFavoriteContests()

            // restart the app
            val packageManager = context.packageManager
            val packageName = context.packageName

            // On devices with the leanback feature, the leanback launch intent is tried first.
            // When the device lacks the feature or that intent is null, the regular launch intent
            // is used. For example, on a phone the first branch yields null and
            // `getLaunchIntentForPackage` decides.
            val defaultActivityIntent = (if (packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                packageManager.getLeanbackLaunchIntentForPackage(packageName)
            } else {
                null
            }) ?: packageManager.getLaunchIntentForPackage(packageName)
            // If neither intent exists, this throws inside the coroutine, so the new environment
            // and cleared favorites stay saved but no restart starts.
            val intent = defaultActivityIntent ?: throw IllegalStateException("Unable to determine default activity for $packageName. Does an activity specify the DEFAULT category in its intent filter?")
            val intents = arrayOf(intent)
            // The flags are distinct single bits, so `+` gives the same result as `or`. Together
            // they start the launch activity in a fresh task with the old one cleared.
            intents[0].addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK,
            )
            val phoenixIntent = Intent(context, PhoenixActivity::class.java).apply {
                // `NEW_TASK` is required because `context` is not necessarily an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // `PhoenixActivity` reads these two extras: the intents to start and the pid of
                // the process to end.
                putParcelableArrayListExtra("phoenix_restart_intents", ArrayList(listOf(*intents)))
                putExtra("phoenix_main_process_pid", Process.myPid())
            }
            context.startActivity(phoenixIntent)
        }
    }
}
