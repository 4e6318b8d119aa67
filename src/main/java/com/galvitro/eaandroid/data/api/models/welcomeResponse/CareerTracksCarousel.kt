/*
 * Holds a carousel's title, subtitle, info lines and sectors, each defaulting to empty.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

class CareerTracksCarousel (var title: String = "",
                            var subtitle: String = "",
                            var info: List<String> = ArrayList(),
                            var sectors: List<Sector> = ArrayList()) {
}
