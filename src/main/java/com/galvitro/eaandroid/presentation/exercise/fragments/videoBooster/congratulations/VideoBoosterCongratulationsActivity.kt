/*
 * Hosts the video booster congratulations screen. onCreate builds the Dagger component and injects
 * the view and presenter, then sets the view's layout and starts the presenter. Injection has to
 * come first because the next two calls use the injected fields. onDestroy forwards to the
 * presenter after the superclass runs.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class VideoBoosterCongratulationsActivity: BaseActivity() {

	@Inject
	lateinit var presenterVideoBooster: VideoBoosterCongratulationsPresenter

	@Inject
	lateinit var viewVideoBooster: VideoBoosterCongratulationsView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Records the visit under this fixed screen name before any setup.
		ScreenTracker.trackMyScreen("VB Congratulations")

		DaggerVideoBoosterCongratulationsComponent.builder()
				.appComponent(EaApp.appComponent(this))
				.videoBoosterCongratulationsModule(VideoBoosterCongratulationsModule(this))
				.build().inject(this)

		setContentView(viewVideoBooster.layout)
		presenterVideoBooster.onCreate()
	}

	override fun onDestroy() {
		super.onDestroy()
		presenterVideoBooster.onDestroy()
	}

	companion object {
		/**
		 * Uses a bare intent with no extras; the presenter loads everything from repositories.
		 */
		fun start(context: Context) {
			val intent = Intent(context, VideoBoosterCongratulationsActivity::class.java)
			context.startActivity(intent)
		}
	}
}
