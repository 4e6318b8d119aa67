/*
 * Turns a WelcomeResponse into the ordered list of carousel objects for the welcome screen. Each
 * name in carousels_order is read as a property of the response through
 * Utils.readInstanceProperty, and empty carousels are left out. For the coach_suggested_exercises
 * entry, only its first carousel is kept, and it takes the section's title and type.
 * getCarouselsLimited repeats this for the first three names only, and saveImagesForFirstLoad uses
 * that list to download up to three images per carousel and cut each exercise list down to those
 * three.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import android.content.Context

import com.galvitro.eaandroid.data.files.WelcomeImageManager
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType

import timber.log.Timber

/**
 * Builds the list in carousels_order order. Names other than the suggested section are kept only
 * when objectHasEmptyExerciseList is false, and a warning is logged for each one skipped.
 */
fun WelcomeResponse.getCarouselsForDisplay(): List<Any> {
    val carouselList = mutableListOf<Any>()
    // Iterate over the carousel order
    carousels_order.forEach{exerciseName->
        if(exerciseName == "coach_suggested_exercises"){
            // The order name is used as a property name, so each entry must match a property of
            // WelcomeResponse.
            val newSuggestedExercises = Utils.readInstanceProperty<SuggestedExercises>(this, exerciseName)
            if(newSuggestedExercises.carousels.isNotEmpty()) {
                // Only the first suggested carousel is shown, so the section's title, subtitle and
                // SUGGESTED_EXERCISES type are written onto it.
                newSuggestedExercises.carousels[0].title = newSuggestedExercises.title
                newSuggestedExercises.carousels[0].subtitle = newSuggestedExercises.subtitle
                newSuggestedExercises.carousels[0].type = ExpandCarouselEventType.SUGGESTED_EXERCISES
                carouselList.add(newSuggestedExercises.carousels[0])
            }
        }else{
            val exercise = Utils.readInstanceProperty<Any>(this, exerciseName)
            if(!exercise.objectHasEmptyExerciseList()){
                // put carousel name from carousels_order response into video booster object
                if(exerciseName.startsWith("best_of")){
                    val video = exercise as RecommendedVideoBooster
                    video.carouselName = exerciseName
                }
                carouselList.add(exercise)
            }else{
                Timber.w("carousel $exerciseName is empty")
            }
        }
    }

    // Other entries were already filtered, so this pass can only catch an empty suggested
    // carousel. index keeps the last match, so at most one item is removed.
    var index = -1
    carouselList.forEach {
        if(it is MixedExercises){
            if(it.exercises.isEmpty()){
                index = carouselList.indexOf(it)
            }
        }
    }

    if(index >= 0){
        carouselList.removeAt(index)
    }


    return carouselList
}

/**
 * Returns every carousel of the suggested section, not just the first. Only the title is copied
 * here; the subtitle and type are not set.
 */
fun WelcomeResponse.getSuggestedCarousels(): List<Any>{
    var carousels = mutableListOf<Any>()
    // The first suggested carousel, if there is one, takes the section title.
    val coach_suggested_exercises = Utils.readInstanceProperty<SuggestedExercises>(this, "coach_suggested_exercises")
    coach_suggested_exercises.carousels.forEach {
        carousels.add(it)
    }
    // Casting to MixedExercises throws if the first carousel is of another type.
    if(carousels.isNotEmpty()) (carousels[0] as MixedExercises).title = coach_suggested_exercises.title
    return carousels
}

fun WelcomeResponse.getRecentActivityCarousel(): MixedExercises{
    // Throws ClassCastException if the my_recent_activity property is not a MixedExercises.
    return Utils.readInstanceProperty<Any>(this, "my_recent_activity") as MixedExercises
}

/**
 * Returns true only for the six listed types when their list is empty; CareerTracksCarousel checks
 * sectors. Any other type, such as SuggestedExercises, gives false and so is kept.
 */
fun Any.objectHasEmptyExerciseList():Boolean{
    if (this is CareerTracksCarousel) {
        if(this.sectors.isEmpty()){
            return true
        }
    }else if(this is RecommendedPhotoVocabs){
        if(this.exercises.isEmpty()){
            return true
        }
    }else if(this is RecommendedVideoBooster){
        if(this.exercises.isEmpty()){
            return true
        }
    }else if(this is FeaturedSkill){
        if(this.exercises.isEmpty()){
            return true
        }
    }else if(this is StarterLabsCarousel){
        if(this.exercises.isEmpty()){
            return true
        }
    }else if(this is MixedExercises){
        if(this.exercises.isEmpty()){
            return true
        }
    }
    return false
}

/**
 * Takes only the first three order names, so it returns at most three carousels, or fewer when
 * some are empty. The suggested carousel gets no subtitle here.
 */
fun WelcomeResponse.getCarouselsLimited(): List<Any>{
    val carouselList = mutableListOf<Any>()
    // Iterate over the carousel order
    carousels_order.take(3).forEach{exerciseName->
        if(exerciseName == "coach_suggested_exercises"){
            val newSuggestedExercises = Utils.readInstanceProperty<SuggestedExercises>(this, exerciseName)
            if(newSuggestedExercises.carousels.isNotEmpty()){
                newSuggestedExercises.carousels[0].title = newSuggestedExercises.title
                newSuggestedExercises.carousels[0].type = ExpandCarouselEventType.SUGGESTED_EXERCISES
                carouselList.add(newSuggestedExercises.carousels[0])
            }
        }else{
            val exercise = Utils.readInstanceProperty<Any>(this, exerciseName)
            if(!exercise.objectHasEmptyExerciseList()){
                // put carousel name from carousels_order response into video booster object
                if(exerciseName.startsWith("best_of")){
                    val video = exercise as RecommendedVideoBooster
                    video.carouselName = exerciseName
                }
                carouselList.add(exercise)
            }else{
                Timber.w("carousel $exerciseName is empty")
            }
        }
    }
    var index = -1
    carouselList.forEach {
        if(it is MixedExercises){
            if(it.exercises.isEmpty()){
                index = carouselList.indexOf(it)
            }
        }
    }

    if(index >= 0){
        carouselList.removeAt(index)
    }
    return carouselList
}

/**
 * Example: a carousel with five exercises gets images downloaded for the first three. Its
 * exercises are then replaced by a list of those three, and the same carousel objects are
 * returned.
 */
fun WelcomeResponse.saveImagesForFirstLoad(context: Context): List<Any>{
    val imageManager = WelcomeImageManager(context)
    val carouselList = getCarouselsLimited()
    carouselList.forEach { item->
        when(item){
            is RecommendedPhotoVocabs ->{
                val photoVocabs = item
                photoVocabs.exercises.take(3).forEach {
                    // Each image is stored under the exercise title followed by its nid.
                    imageManager.downloadImage(it.image_path, it.title.toString() + "" +it.nid)
                }
                // The list is trimmed after downloading so the kept exercises match the images
                // fetched.
                photoVocabs.exercises = photoVocabs.exercises.take(3).toMutableList()
            }
            is RecommendedVideoBooster ->{
                val videoBoosters = item
                videoBoosters.exercises.take(3).forEach {
                    imageManager.downloadImage(it.image_path, it.title.toString() + "" +it.nid)
                }
                videoBoosters.exercises = videoBoosters.exercises.take(3).toMutableList()
            }
            is FeaturedSkill ->{
                val keepSkill = item
                keepSkill.exercises.take(3).forEach {
                    // FeaturedSkill and StarterLabsCarousel exercises take their image from
                    // image_url instead of image_path.
                    imageManager.downloadImage(it.image_url, it.title.toString() + "" +it.nid)
                }
                keepSkill.exercises = keepSkill.exercises.take(3).toMutableList()
            }
            is StarterLabsCarousel ->{
                val starterLabs = item
                starterLabs.exercises.take(3).forEach {
                    imageManager.downloadImage(it.image_url, it.title.toString() + "" +it.nid)
                }
                starterLabs.exercises = starterLabs.exercises.take(3).toMutableList()
            }
            is MixedExercises ->{
                val suggestedExercises = item
                suggestedExercises.exercises.take(3).forEach {
                    imageManager.downloadImage(it.image_path, it.title.toString() + "" +it.nid)
                }
                suggestedExercises.exercises = suggestedExercises.exercises.take(3).toMutableList()
            }
            is CareerTracksCarousel ->{
                // For career tracks, no images are fetched and sectors are left at full length.
                val careerTracks = item
                careerTracks.sectors.take(3).forEach {
                }
            }
        }
    }
    return carouselList
}
