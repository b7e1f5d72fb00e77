/*
 * Starts StandInServer once per JVM as a child Java process and waits until its log announces how
 * to reach it, then takes the host and relay port from that line. On every call, start also sets
 * this JVM's trust store, il.host and HTTPS proxy properties to point at that server. waitUntil
 * and idle advance Robolectric's main looper while tests wait for results.
 */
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
    /**
     * Null before the first start; start launches a new process whenever this is null or no longer
     * alive.
     */
    private var server: Process? = null

    /**
     * Temp directory holding server.log and remote-config.json, created anew with each launched
     * process.
     */
    private lateinit var out: Path

    /** host:port of the server. */
    lateinit var host: String
        private set

    /** The port of the server's CONNECT relay: this JVM's HTTPS proxy, for the hosts that the code names. */
    private lateinit var relayPort: String

    /** The Remote Config values that point the app's hosts at the server. */
    val remoteConfig: Path get() = out.resolve("remote-config.json")

    /** Starts the server once per JVM and points this JVM at it again (another test may have pointed it elsewhere). */
    fun start() {
        // A running server is reused; only the properties below are set again.
        if (server?.isAlive != true) {
            out = Files.createTempDirectory("standin")
            // Uses the same Java, class path and keystore as this JVM; the output directory is
            // passed as the last argument and all output goes to server.log.
            server = ProcessBuilder(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dstandin.keystore=" + System.getProperty("standin.keystore"), "-cp", System.getProperty("java.class.path"),
                StandInServer::class.java.name, "server-data", "0", out.toString(),
            ).redirectErrorStream(true).redirectOutput(out.resolve("server.log").toFile()).start()
            // Destroys the child process when this JVM exits.
            Runtime.getRuntime().addShutdownHook(Thread { server?.destroy() })
            var line: String? = null
            // Polls the log every 100 ms until the announcement line appears.
            while (line == null) {
                Thread.sleep(100)
                line = Files.readAllLines(out.resolve("server.log")).firstOrNull { it.startsWith("Run the app with") }
            }
            // For example, "-Dil.host=localhost:4443" in the line yields "localhost:4443"; !!
            // fails if the line lacks the option.
            host = Regex("-Dil.host=(\\S+)").find(line)!!.groupValues[1]
            relayPort = Regex("-Dhttps.proxyPort=(\\d+)").find(line)!!.groupValues[1]
        }
        val trustStore = System.getProperty("standin.keystore")
        System.setProperty("javax.net.ssl.trustStore", trustStore)
        System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.PASSWORD)
        StandInServer.trustInThisJvm(Path.of(trustStore))
        System.setProperty("il.host", host)
        System.setProperty("https.proxyHost", "localhost")
        System.setProperty("https.proxyPort", relayPort)
    }

    /** Runs the main looper (and its clock) until [condition] holds, for at most 15 s. */
    fun waitUntil(condition: () -> Boolean) {
        // Deadline 15 000 ms from now, by the wall clock.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each round runs 20 ms of main looper time, then sleeps 20 ms of real time so other
            // threads can progress.
            idle()
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}
