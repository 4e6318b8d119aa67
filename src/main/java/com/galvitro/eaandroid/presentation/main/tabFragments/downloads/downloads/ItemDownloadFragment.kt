/*
 * Hosts one downloads list, chosen by a DownloadsItems value, and hands the work to an injected
 * presenter and view. onCreate builds a Dagger component from the app component, injects both and
 * then passes the content to the presenter. onCreateView returns the view's prepared layout,
 * onViewCreated plays a circular reveal and tells the presenter, and onDestroy tells it last.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.utils.views.startCircularReveal

import javax.inject.Inject

class ItemDownloadFragment : Fragment() {

    @Inject
    lateinit var presenter: ItemDownloadPresenter
    @Inject
    lateinit var view: ItemDownloadView

    /**
     * Kept in the arguments, so a fragment the system rebuilds still has it. Passed to the
     * presenter unchanged, so it is null when the fragment is created without getInstance.
     */
    var content: Constants.DownloadsItems?
        get() = arguments?.getSerializable("content") as Constants.DownloadsItems?
        set(value) { arguments = (arguments ?: Bundle()).apply { putSerializable("content", value) } }

    companion object {
        /**
         * Every branch stores the same value it received, so the result equals setting content
         * directly; as a returned when over the enum, it must cover every case to compile.
         */
        fun getInstance(content: Constants.DownloadsItems): ItemDownloadFragment{
            return when (content){
                Constants.DownloadsItems.SkillBooster -> ItemDownloadFragment().apply { this.content = Constants.DownloadsItems.SkillBooster }
                Constants.DownloadsItems.StarterLab -> ItemDownloadFragment().apply { this.content = Constants.DownloadsItems.StarterLab }
                Constants.DownloadsItems.PhotoVocabs -> ItemDownloadFragment().apply { this.content = Constants.DownloadsItems.PhotoVocabs }
                Constants.DownloadsItems.VideoVocabs -> ItemDownloadFragment().apply { this.content = Constants.DownloadsItems.VideoVocabs }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before presenter is used just below; context!! throws if the
        // fragment is not attached.
        DaggerItemDownloadComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .itemDownloadModule(ItemDownloadModule(this))
            .build()
            .inject(this)
        presenter.onCreate(content)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.startCircularReveal()
        presenter.onViewCreated()
    }

    /**
     * The presenter is told when the fragment itself is destroyed, not when only its view goes
     * away.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
