package com.galvitro.eaandroid.data.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/*
    {
    "tid": "508",
    "vid": "1",
    "name": "Greetings",
    "description": "English greetings",
    "count": "3",
    "exercises": [
      {
        "id": "78",
        "title": "Greeting people",
        "abbreviation": "",
        "lingua": "en",
        "level": "pre-intermediate"
      },
 */

@Entity
class GrammarRules(
    @PrimaryKey  @SerializedName("tid")                     var id                          : Long                              = 0L,
                                                            var vid                         : Long                              = 0L,
                                                            var name                        : String                            = "",
                                                            var description                 : String                            = "",
                                                            var count                       : Int                               = 0,
                                                            var exercises                   : List<GrammarRulesExercise>        = mutableListOf(),
                                                            var totalCount                  : Int                               = 0,
    @SerializedName("practiced_exercises")                  var practicedExercises          : String                            = "",
    @SerializedName("practiced_exercises_results")          var practicedExercisesResults   : String                            = "",

    @Ignore                                                 var isSelected                  : Boolean                           = false
    )
