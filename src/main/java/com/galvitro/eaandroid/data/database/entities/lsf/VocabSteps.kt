/*
 * Holds a separate ActiveSteps object for each of the basic, advanced and full levels.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

import com.galvitro.eaandroid.data.api.models.ActiveSteps

class VocabSteps {
	var basic = ActiveSteps()
	var advanced = ActiveSteps()
	var full = ActiveSteps()
}
