/*
 * Holds five mutable UTM campaign tracking strings as one value.
 */
package viber.com.vib.viber

data class Data(
        var utmSource: String,
        var utmMedium: String,
        var utmTerm: String,
        var utmContent: String,
        var utmCampaign: String
)
