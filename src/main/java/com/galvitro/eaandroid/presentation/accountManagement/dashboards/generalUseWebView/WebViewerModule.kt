/*
 * Supplies the screen's view and presenter to WebViewerComponent, both scoped so that one
 * component reuses a single instance of each. The module holds the activity, which the view needs
 * for inflation and finishing, and whose intent carries the content object the presenter
 * dispatches on.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.SerializableObject
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class WebViewerModule (private val activity: WebContentViewerActivity) {

    @WebContentViewerScope
    @Provides
    fun view(): WebContentViewerView = WebContentViewerView(activity)

    /**
     * The cast expects startWithData to have put a SerializableObject under CONTENT_TYPE; if the
     * extra is missing, the cast throws during injection. Each presenter gets its own new
     * CompositeDisposable.
     */
    @WebContentViewerScope
    @Provides
    fun presenter(
        view: WebContentViewerView,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        userApi: UserApi,
        rxBus: RxBus
    ): WebContentViewerPresenter =
        WebContentViewerPresenter(
            view,
            rxSchedulers,
            sharedPrefUtil,
            userApi,
            welcomeDataRepository,
            CompositeDisposable(),
            rxBus,
            activity.intent.getSerializableExtra(WebContentViewerActivity.CONTENT_TYPE) as SerializableObject
        )
}
