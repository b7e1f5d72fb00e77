/*
 * Turns the callback-based Talvario LoginController setup into a suspending call. It builds a
 * property table from the given domain, client id and redirect URL plus a fixed version entry, and
 * passes it to setURL. The call resumes with true on success, or reports the failure and resumes
 * with false.
 */
package ch.srf.android.authentication.features

import ch.srf.android.network.ExceptionReporter
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.controller.LoginController
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import java.util.Hashtable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun Talvario.setProperties(
    domainUrl: String,
    clientId: String,
    redirectUrl: String,
    exceptionReporter: ExceptionReporter
): Boolean {
    return suspendCoroutine { continuation ->
        LoginController.getShared(context).run {
            val hashMap = Hashtable<String, String>()
            hashMap["DomainURL"] = domainUrl
            hashMap["ClientId"] = clientId
            hashMap["RedirectURL"] = redirectUrl
            hashMap["TalvarioVersion"] = "3"
            setURL(hashMap, object : EventResult<String?> {
                override fun success(result: String?) {
                    continuation.resume(true)
                }

                override fun failure(error: WebAuthError?) {
                    // The error may be null, in which case the reported message ends with the text
                    // null.
                    exceptionReporter.record(Throwable("Failed setting Talvario Properties: ${error?.errorMessage}"))
                    continuation.resume(false)
                }
            }, "")
        }
    }
}
