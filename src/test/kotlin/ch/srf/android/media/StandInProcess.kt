package ch.srf.android.media

import android.os.Looper
import ch.srf.standin.server.StandInServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server in a process of its own (its TLS server side does not start under Robolectric's
 * security provider), with this JVM pointed at it.
 */
object StandInProcess {
    private var server: Process? = null

    fun start() {
        if (server?.isAlive == true) return
        val out = Files.createTempDirectory("standin")
        server = ProcessBuilder(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"),
            StandInServer::class.java.name, "server-data", "0", out.toString(),
        ).redirectErrorStream(true).redirectOutput(out.resolve("server.log").toFile()).start()
        Runtime.getRuntime().addShutdownHook(Thread { server?.destroy() })
        var line: String? = null
        while (line == null) {
            Thread.sleep(100)
            line = Files.readAllLines(out.resolve("server.log")).firstOrNull { it.startsWith("Stand-in server on") }
        }
        val port = Regex("localhost:(\\d+)").find(line)!!.groupValues[1]
        System.setProperty("javax.net.ssl.trustStore", out.resolve("standin.p12").toString())
        System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.PASSWORD)
        System.setProperty("il.host", "localhost:$port")
    }

    /** Runs the main looper (and its clock) until [condition] holds, for at most 15 s. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}
