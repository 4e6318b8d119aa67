/*
 * Wraps one ActiveSteps value, which defaults to a newly built instance.
 */
package com.galvitro.eaandroid.data.api.models

class PhotoVocabUpdateStepsEvent (
    var active_steps : ActiveSteps = ActiveSteps()
)
