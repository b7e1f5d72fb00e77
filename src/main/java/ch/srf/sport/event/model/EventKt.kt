/*
 * Formats a versus score line as "nameA pointsA : pointsB nameB", printing null for any missing
 * competitor or value.
 */
package ch.srf.sport.event.model

val Event.Versus.resultString: String
    get() = "${competitorA?.name} ${competitorA?.points} : ${competitorB?.points} ${competitorB?.name}"
