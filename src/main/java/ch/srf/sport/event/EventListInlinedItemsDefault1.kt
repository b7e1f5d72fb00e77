/*
 * A reusable function object that ignores its argument and always returns null.
 */
package ch.srf.sport.event

class EventListInlinedItemsDefault1 : (Any?) -> Any?  {
    override fun invoke(it: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = EventListInlinedItemsDefault1()
    }
}
