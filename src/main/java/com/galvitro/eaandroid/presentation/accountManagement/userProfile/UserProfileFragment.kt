/*
 * Hosts the user profile screen and follows a fixed order. In onCreate it builds the Dagger
 * component with a module holding this fragment, injects presenter and view, and then starts the
 * presenter. onCreateView does not inflate anything; it returns the layout already held by the
 * injected view. onDestroy stops the presenter before the base class tears down.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class UserProfileFragment : Fragment() {

    companion object {
        fun newInstance() = UserProfileFragment()
    }

    @Inject
    lateinit var presenter: UserProfilePresenter

    @Inject
    lateinit var view: UserProfileView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is built in onCreate, so presenter and view are set before onCreateView
        // reads view.layout.
        DaggerUserProfileComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .userProfileModule(UserProfileModule(this))
            .build()
            .inject(this)

        // Called only after inject, because reading the lateinit presenter earlier would throw.
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = view.layout

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

}
