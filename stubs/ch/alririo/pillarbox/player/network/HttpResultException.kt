// Stand-in for the maker's player library (not served): an HTTP answer other than 2xx, e.g. "404 Not Found".
package ch.alririo.pillarbox.player.network

import java.io.IOException

class HttpResultException(message: String) : IOException(message)
