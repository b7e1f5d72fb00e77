// Stand-in for the maker's player library (not served): the integration layer host of an environment.
// The system property `il.host` (host[:port]) points every environment at another host, e.g. the stand-in server.
package ch.alririo.pillarbox.core.business.integrationlayer.service

import java.net.URL

class IlHost private constructor(private val defaultHost: String) {
    val baseUrl: URL get() = URL("https://${System.getProperty("il.host") ?: defaultHost}/")

    override fun toString(): String = baseUrl.toString()

    companion object {
        val PROD = IlHost("il.example")
        val STAGE = IlHost("il-stage.example")
        val TEST = IlHost("il-test.example")
        val DEFAULT = PROD
    }
}
