/*
 * Describes one sign: term, thumbnail and video addresses, correctness flag.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class VocabSigns(
	var id: String = "",
	var term: String = "",
	var thumbnail_url: String = "",
	var video_url: String = "",
	var is_correct: Boolean = false
)
