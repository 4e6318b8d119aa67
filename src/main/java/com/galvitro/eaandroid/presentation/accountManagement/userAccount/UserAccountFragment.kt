/*
 * Hosts the user account screen. onCreate builds its Dagger component, injects the presenter and
 * view, then starts the presenter. onCreateView returns the view's prebuilt layout, and onDestroy
 * stops the presenter. Injection must come first, because both lateinit fields are unset until it
 * runs.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class UserAccountFragment : Fragment() {

    @Inject
    lateinit var presenter: UserAccountPresenter
    @Inject
    lateinit var view: UserAccountView

    companion object {
        fun newInstance() = UserAccountFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // context!! throws if onCreate runs while detached. A new component is built on each
        // onCreate, so a re-created fragment gets a fresh presenter and view.
        DaggerUserAccountComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .userAccountModule(UserAccountModule(this))
                .build()
                .inject(this)

        presenter.onCreate()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.layout
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }


}
