package com.galvitro.eaandroid.data.database.entities

/*
 "popup_data":{
 		  "exam_title":"Business English",
		  "score": "950",
		  "max_score": "1000",
		  "description": "You have achieved Expert level for Business English with the score of 950
 }
 */

class CertificationPopupData (
                               var exam_title   : String = "",
                               var score        : String = "",
                               var max_score    : String = "",
                               var description  : String = ""
)
