/*
 * Hosts the account-management screen. onCreate records a screen view, builds the scoped
 * component, injects the presenter and view, then starts the presenter. onCreateView returns the
 * layout the view already inflated. onDestroy lets the presenter stop before the fragment is torn
 * down.
 */
package com.galvitro.eaandroid.presentation.accountManagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class AccountManagementFragment : Fragment() {
    @Inject
    lateinit var presenter: AccountManagementPresenter

    @Inject
    lateinit var view: AccountManagementView

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       ScreenTracker.trackMyScreen("Account Managment")
        // Injection must run before presenter.onCreate(), because reading either lateinit field
        // earlier throws.
        DaggerAccountManagementComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .accountManagementModule(AccountManagementModule(this))
            .build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter.onCreateView()
        return view.layout
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
