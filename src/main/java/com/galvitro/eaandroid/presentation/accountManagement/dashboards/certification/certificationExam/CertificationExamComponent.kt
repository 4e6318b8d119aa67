/*
 * A Dagger component that takes shared bindings from AppComponent and screen bindings from
 * CertificationExamModule, and injects CertificationExamActivity.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@CertificationExamScope
@Component(dependencies = [
    (AppComponent::class)
], modules = [
    (CertificationExamModule::class)
])

interface CertificationExamComponent{
    fun inject(activity: CertificationExamActivity)
}
