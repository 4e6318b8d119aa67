/*
 * Maps three categories to fixed string keys and finds a category by its exact key.
 */
package com.galvitro.eaandroid.domain.models.busEvents

enum class BestOf(val item: String) {
    Movies("best_of_movies_video_boosters"),
    TvSeries("best_of_tv_series_video_boosters"),
    Music("best_of_music_video_boosters"),
    ;

    companion object {

        fun getEnumItem(stringValue: String): BestOf {
            // first throws NoSuchElementException when no key matches, for any unknown or
            // differently cased string.
            return BestOf.values().first() { it.item == stringValue }
        }
    }
}
