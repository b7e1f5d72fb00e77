/*
 * Defines nine match states, Scheduled through Annulled, as enum constants.
 */
package ch.srf.sport.event.model

enum class MatchState {
    Scheduled,
    Running,
    Ended,
    Canceled,
    Aborted,
    Interrupted,
    Delayed,
    Unknown,
    Annulled
}
