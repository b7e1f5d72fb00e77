/*
 * Supplies the current info alert configuration, or null when there is none.
 */
package ch.srf.android.data.source.config

interface InfoAlertConfigProvider {
    val infoAlertConfig: InfoAlertConfig?
}
