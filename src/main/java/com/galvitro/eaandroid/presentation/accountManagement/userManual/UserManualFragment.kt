/*
 * Hosts the user manual screen. In onCreate it builds the Dagger component, injects the presenter
 * and view and then starts the presenter. It returns the view's prebuilt layout as its content and
 * passes onDestroy on to the presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class UserManualFragment : Fragment() {

    @Inject lateinit var presenter : UserManualPresenter
    @Inject lateinit var view: UserManualView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached; injection has to finish before
        // presenter.onCreate, which uses the injected fields.
        DaggerUserManualComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .userManualModule(UserManualModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        // Returns the same inflated layout each time and ignores the inflater and container.
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


}
