/*
 * Keeps contest keys as named constants, so callers need not repeat slugs.
 */
package ch.srf.sport

import ch.srf.sport.model.ContestKey

object ContestKeys {
    /**
     * Key built through the ContestKey constructor from the fixed slug "super-league".
     */
    val SuperLeague = ContestKey("super-league")
}
