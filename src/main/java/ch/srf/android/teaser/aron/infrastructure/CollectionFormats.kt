/*
 * Joins a list of strings into one parameter value, with the separator set by the class: a comma
 * for the base class, and a tab, space or pipe for the others. The subclasses only override
 * toString and share the base class's mutable params list.
 */
package ch.srf.android.teaser.aron.infrastructure

class CollectionFormats {
    open class CSVParams(var params: List<String>) {

        constructor(vararg params: String) : this(listOf(*params))

        override fun toString(): String {
            return params.joinToString(",")
        }
    }
    
    class TSVParams(params: List<String>): CSVParams(params) {
        constructor(vararg params: String) : this(listOf(*params))

        override fun toString(): String {
            return params.joinToString("\t")
        }
    }

    open class SSVParams(params: List<String>): CSVParams(params) {
        constructor(vararg params: String) : this(listOf(*params))

        override fun toString(): String {
            return params.joinToString(" ")
        }
    }

    /**
     * Calls the vararg constructor with no arguments, so it starts with an empty list and prints
     * as an empty string until params is reassigned.
     */
    class SPACEParams : SSVParams()

    class PIPESParams(params: List<String>): CSVParams(params) {
        constructor(vararg params: String) : this(listOf(*params))

        override fun toString(): String {
            return params.joinToString("|")
        }
    }
}
