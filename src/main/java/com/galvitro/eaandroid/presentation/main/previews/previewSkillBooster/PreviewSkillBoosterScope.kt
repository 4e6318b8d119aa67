/*
 * Dagger scope for objects that exist once per skill booster component.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewSkillBoosterScope
