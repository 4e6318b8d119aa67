package com.galvitro.eaandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.Exam
import com.google.gson.annotations.SerializedName

/*
{
   "id":"1234",
   "header_1":"Congratulations!",
   "header_2":"Here is your results",
   "exams":[

    ],
    "popup_data":{
        "exam_title":"Business English",
		  "score": "950",
		  "max_score": "1000",
		  "description": "You have achieved Expert level for Business English with the score of 950
    }
}
 */

@Entity
class Certification(
        @PrimaryKey var id                      : Long                      = 0L,
        @SerializedName("header_1") var header1 : String                    = "",
        @SerializedName("header_2") var header2 : String                    = "",
                               var exams        : List<Exam>               = mutableListOf(),
                               var popup_data   : CertificationPopupData   = CertificationPopupData()
)
