package ch.srf.android.authentication.features

import de.talvario.sdk.android.Talvario
import javax.inject.Inject

/**
 * Passes a token straight to Talvario, which handles it on its own.
 */
class HandleNewToken @Inject constructor(private val talvario: Talvario) {
  operator fun invoke(token: String) {
    talvario.handleToken(token)
  }
}
