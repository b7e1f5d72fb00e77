package ch.srf.android.consentmanagement

/**
 * If a [TemplateId] is present in the [statusById] map of a [ConsentManager], its listed [ConsentStatus] gives
 * the user's decision for the purpose described by that [TemplateId].
 */
enum class TemplateId(
    val key: String,
) {
    /**
     * Each key is an opaque template identifier used to match the consent entries the consent SDK
     * reports.
     */
    Mapp("QmkqgbGhi"),

    Udp("yzxGI9lr4arZxP"),

    FirebaseAnalytics("diWdt4yLB"),
}
