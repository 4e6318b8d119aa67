/*
 * Groups a fixed set of content sections, each held as a carousel or exercise-list object, with a
 * list of strings named carousels_order and one check on the career-track section. Callers read or
 * replace sections through the mutable properties and can ask whether any career-track sectors are
 * present before using that section.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

/**
 * Every constructor parameter has a default, so a no-argument instance has a fresh non-null object
 * for each section and an empty order list.
 */
class WelcomeResponse(
    var career_tracks: CareerTracksCarousel = CareerTracksCarousel(),
    var starter_labs: StarterLabsCarousel = StarterLabsCarousel(),
    var photo_vocabs_essentials: RecommendedPhotoVocabs = RecommendedPhotoVocabs(),
    var video_boosters_a2: RecommendedVideoBooster = RecommendedVideoBooster(),
    var recommended_video_booster_user_level: RecommendedVideoBooster = RecommendedVideoBooster(),
    var recommended_photo_vocabs_user_level: RecommendedPhotoVocabs = RecommendedPhotoVocabs(),
    var featured_skill: FeaturedSkill = FeaturedSkill(),
    var current_trending_video_booster: RecommendedVideoBooster = RecommendedVideoBooster(),
    var featured_vocabulary_theme: RecommendedPhotoVocabs = RecommendedPhotoVocabs(),
    var best_of_tv_series_video_boosters: RecommendedVideoBooster = RecommendedVideoBooster(),
    var best_of_movies_video_boosters: RecommendedVideoBooster = RecommendedVideoBooster(),
    var best_of_music_video_boosters: RecommendedVideoBooster = RecommendedVideoBooster(),
    var my_recent_activity: MixedExercises = MixedExercises(),
    var coach_suggested_exercises: SuggestedExercises = SuggestedExercises(),
    var promodule_video_booster: RecommendedVideoBooster = RecommendedVideoBooster(),
    var promodule_photo_vocabs: RecommendedPhotoVocabs = RecommendedPhotoVocabs(),
    var promodule_skill: FeaturedSkill = FeaturedSkill(),
    var video_vocabs_essentials: MixedExercises = MixedExercises(),
    var all_video_vocabs: MixedExercises = MixedExercises(),
    var carousels_order: List<String> = ArrayList()
) {

    // Looks only at career_tracks.sectors, so it returns false whenever that collection is empty.
    fun hasCareerTracks(): Boolean {
        return !career_tracks.sectors.isEmpty()
    }
}
