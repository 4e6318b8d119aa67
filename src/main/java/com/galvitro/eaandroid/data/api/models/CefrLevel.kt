/*
 * Four text fields for one CEFR level, including score, all defaulting to empty strings.
 */
package com.galvitro.eaandroid.data.api.models

class CefrLevel {
    var header = ""
    var score  = ""
    var title  = ""
    var description = ""
}
