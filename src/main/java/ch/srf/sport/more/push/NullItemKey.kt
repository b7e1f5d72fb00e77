package ch.srf.sport.more.push

/**
 * Default content type of the list items: null for every item.
 */
object NullItemKey : (Any) -> Any? {
    /**
     * Returning null gives every item the same content type.
     */
    override fun invoke(item: Any): Any? = null
}
