package ch.srf.android.tracking

/**
 * LoginState is used to keep track of the login state when tracking is active.
 */
sealed interface LoginState {
    /**
     * Fixed label for the state, "logged_in" or "no_login", the same for every user.
     */
    val value: String

    /**
     * Null only for NoLogin; LoggedIn always carries an id.
     */
    val userId: String?

    /**
     * Connect with user id
     */
    data class LoggedIn(override val userId: String) : LoginState {
        override val value = "logged_in"
    }

    /**
     * Unlogged user
     */
    data object NoLogin : LoginState {
        override val value = "no_login"
        override val userId: String? = null
        override fun toString(): String {
            // Prints "NoLogin" instead of the data object's default text.
            return this::class.java.simpleName
        }
    }
}
