package ch.srf.sport.result

import ch.srf.sport.model.Sport

/**
 * Holds an optional sport together with the list items shown under it.
 */
class TopLevelItem(sport: Sport?, items: List<Any>) {
    val items: List<Any>
    val sport: Sport?

    init {
        this.sport = sport
        this.items = items
    }

    /**
     * Two items are equal only when both the sport and the items list are equal. A null sport
     * equals only another null sport.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopLevelItem) {
            return false
        }
        if (sport != other.sport) {
            return false
        }
        // List equality compares elements in order, so the same items in a different order are not
        // equal.
        return items == other.items
    }

    override fun hashCode(): Int {
        var result: Int = this.sport!!.hashCode()
        result = result * 31 + this.items.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopLevelItem(sport=" + sport + ", items=" + items + ')'
    }
}
