/*
 * Plain holder of a title, two texts and a nullable sign list.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class VocabQuickVisual(
	var title: String = "",
	var subtitle: String = "",
	var description: String = "",
	var signs: List<VocabSigns>? = ArrayList()
)
