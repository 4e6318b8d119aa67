/*
 * Fragment that hosts the mission results screen and hands its lifecycle events to an injected
 * presenter. onCreate builds the Dagger graph, which creates the presenter and the view.
 * onCreateView returns the layout that the view holds. Results can arrive through setResultsInfo
 * before the view exists. They are then only stored, and onResume delivers them once onViewCreated
 * has run.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.teaching.ResultsTeacherActivityResponse
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments

import javax.inject.Inject

import timber.log.Timber

class MissionResultsFragment : Fragment() {

    @Inject
    lateinit var presenter: MissionResultsPresenter

    @Inject
    lateinit var view: MissionResultsView

    var data: ResultsTeacherActivityResponse? = null
    var dataUpdated = false

    var onViewCreatedCalled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before presenter.onCreate here and before onCreateView reads
        // view.layout. The fragment must be attached, because context!! throws otherwise.
        DaggerMissionResultsComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .missionResultsModule(MissionResultsModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    companion object {
        const val RESULT_TYPE = "resultType"
        const val ACTIVITY_SESSION = "activity session"

        /**
         * MissionResultsModule reads these arguments back using literal keys that must stay equal
         * to RESULT_TYPE and ACTIVITY_SESSION.
         */
        fun newInstance(
            resultType: Int,
            activityArguments: ResultsAndActivityArguments?
        ): MissionResultsFragment {
            val overviewFragment = MissionResultsFragment()

            val args = Bundle()
            args.putInt(RESULT_TYPE, resultType)
            args.putSerializable(ACTIVITY_SESSION, activityArguments)
            overviewFragment.arguments = args

            return overviewFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = view.layout

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
        // The flag is set only after presenter.onViewCreated, so the presenter receives data only
        // once its view is set up.
        onViewCreatedCalled = true
        Timber.e("MMission results created")
    }

    /**
     * Calls made before onViewCreated only store the data, and the next onResume passes it on.
     */
    fun setResultsInfo(resultsInfo: ResultsTeacherActivityResponse) {
        data = resultsInfo
        if (onViewCreatedCalled) {
            presenter.updateResultsInfo(resultsInfo)
            dataUpdated = true
        }
    }


    override fun onResume() {
        super.onResume()
        if (onViewCreatedCalled) {
            // Passes the stored data even when it is still null. After setResultsInfo it sends the
            // same data to the presenter a second time.
            presenter.updateResultsInfo(data)
        }
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
