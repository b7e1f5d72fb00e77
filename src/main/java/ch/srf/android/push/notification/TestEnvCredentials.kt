package ch.srf.android.push.notification

/**
 * A simple data class to store credentials for test environments
 */
internal data class TestEnvCredentials(
    val username: String,
    val password: String
)
