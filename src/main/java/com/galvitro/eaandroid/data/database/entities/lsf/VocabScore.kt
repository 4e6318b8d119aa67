/*
 * Holds basic, advanced and full integer scores, each starting at zero.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class VocabScore {
	var basic = 0
	var advanced = 0
	var full = 0
}
