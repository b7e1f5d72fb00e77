/*
 * Models a sporting event as a sealed interface, with data classes that share its common fields
 * and add result fields by kind. Versus also carries an optional first-leg result. Because the
 * interface is sealed, a when over an Event can be exhaustive without an else branch.
 */
package ch.srf.sport.event.model

import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Contest
import ch.srf.sport.model.Sport
import ch.srf.sport.model.Stream
import ch.srf.sport.model.WinType
import java.time.LocalDateTime

/**
 * A common interface for all events
 */
sealed interface Event {
    val id: Int
    val sport: Sport
    val contest: Contest
    val state: MatchState
    /**
     * Nullable, so consumers must handle events that have no date and time.
     */
    val dateTime: LocalDateTime?
    val name: String
    /**
     * Each variant defaults this to null, so constructors may omit it.
     */
    val stream: Stream?
    val hasEventPlayerCapability: Boolean

    /**
     * The winner defaults to null and is set only when passed in.
     */
    data class Generic(
        override val id: Int,
        override val sport: Sport,
        override val contest: Contest,
        override val state: MatchState,
        override val dateTime: LocalDateTime?,
        override val name: String,
        override val stream: Stream? = null,
        override val hasEventPlayerCapability: Boolean,
        val winner: Competitor.Generic? = null,
    ) : Event

    /**
     * Both competitors are nullable, so a match may have neither side known.
     */
    data class Tennis(
        override val id: Int,
        override val sport: Sport,
        override val contest: Contest,
        override val state: MatchState,
        override val dateTime: LocalDateTime?,
        override val name: String,
        override val stream: Stream? = null,
        override val hasEventPlayerCapability: Boolean,
        val competitorA: Competitor.Tennis?,
        val competitorB: Competitor.Tennis?,
        val winType: WinType
    ) : Event

    /**
     * The first-leg result is kept as a nullable raw string, with no parsing here.
     */
    data class Versus(
        override val id: Int,
        override val sport: Sport,
        override val contest: Contest,
        override val state: MatchState,
        override val dateTime: LocalDateTime?,
        override val name: String,
        override val stream: Stream? = null,
        override val hasEventPlayerCapability: Boolean,
        val competitorA: Competitor.Versus?,
        val competitorB: Competitor.Versus?,
        val firstLegResult: String?,
        val winType: WinType
    ) : Event

}
