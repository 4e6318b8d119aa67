/*
 * Owns the inflated preview layout. initLayout fills it from the Modal sent by the server and from
 * session strings, and three methods expose button taps as streams for the presenter. The
 * remaining methods leave the screen by finishing the activity, some after starting another one.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview

import android.os.Build
import android.text.Html
import android.view.View

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.chinese.Modal
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.DetailsOnBoardingActivity
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_pinyin_onboarding.view.*

class PreviewOnBoardingView(private val activity: PreviewOnBoardingActivity) {

  // Inflated with no parent at construction, so the presenter can bind click streams before the
  // activity passes this view to setContentView.
  val layout: View = View.inflate(activity, R.layout.activity_pinyin_onboarding, null)!!

  fun initLayout(modal: Modal) {
    layout.title.text = modal.title

    // Each <br> is doubled to put blank lines between paragraphs. API 24 and later use the
    // overload that takes flags, and older releases use the single-argument form.
    layout.screen_text.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(modal.text.replace("<br>", "<br><br>"), Html.FROM_HTML_MODE_COMPACT)
    } else {
      Html.fromHtml(modal.text.replace("<br>", "<br><br>"))
    }

    layout.skipForNowBtn.text = SessionManager.strings.skip_for_now
    layout.startLearningBtn.text = SessionManager.strings.startLearning

    layout.toolbarLanguage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.flag_zh_ea))
    layout.toolbarTitle.text = SessionManager.strings.chinese

    layout.change.text = SessionManager.strings.change
    layout.change.show()
  }

  fun onSkipPress(): Observable<Any> {
    return RxView.clicks(layout.skipForNowBtn)
  }

  fun onStartLearningPress(): Observable<Any> {
    return RxView.clicks(layout.startLearningBtn)
  }

  fun onChangePress(): Observable<Any> {
    return RxView.clicks(layout.change)
  }

  fun closeActivity() {
    activity.finish()
  }

  // Starts the details screen and finishes this one, so pressing back does not return to the
  // preview.
  fun continueWithPinyinOnboarding() {
    DetailsOnBoardingActivity.start(activity)
    activity.finish()
  }

  fun openLanguageActivity() {
    LanguagesActivity.startFromActivity(activity)
    closeActivity()
  }
}
