/*
 * Lists the log levels callers can choose, each mapped one-to-one onto an OkHttp logging level.
 */
package ch.srf.android.network.interceptor.basic

enum class HttpLoggingLogLevel {
    None,
    Basic,
    Headers,
    Body
}
