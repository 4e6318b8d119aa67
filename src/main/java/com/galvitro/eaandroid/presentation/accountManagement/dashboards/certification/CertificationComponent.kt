/*
 * Dagger component for the certification screen that joins AppComponent's bindings with
 * CertificationModule under CertificationScope and fills CertificationFragment's fields.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@CertificationScope
@Component(dependencies = [AppComponent::class], modules = [CertificationModule::class])
interface CertificationComponent {
    fun inject(fragment: CertificationFragment)


}
