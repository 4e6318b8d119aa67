/*
 * Builds the account-management presenter by calling the module's presenter method with one object
 * taken from each of eleven providers. The factory holds only providers, so nothing is resolved
 * until get() runs. Each get() resolves all eleven again and asks the module for another
 * presenter, unless the caller wraps the factory in a caching provider, as the component does with
 * DoubleCheck. A null returned by the module becomes a NullPointerException carrying the message
 * below rather than being handed back.
 */
package com.galvitro.eaandroid.presentation.accountManagement;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagementModule_PresenterFactory
        implements Factory<AccountManagementPresenter> {
    /**
     * The module whose presenter method does the construction; fixed at creation and shared by
     * every get() call.
     */
    private final AccountManagementModule module;
    private final Provider<UserApi> userApiProvider;
    private final Provider<StudyApi> studyApiProvider;
    private final Provider<LanguageApi> languageApiProvider;
    /**
     * Supplies the view passed as the presenter's fourth argument; in the component this is the
     * same cached view provider the fragment is injected from, so presenter and fragment hold one
     * view object.
     */
    private final Provider<AccountManagementView> viewProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<SharedPrefUtil> sharedPrefUtilProvider;
    private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
    private final Provider<LocalDashboardRepository> localDashboardRepositoryProvider;
    private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;
    private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

    public AccountManagementModule_PresenterFactory(AccountManagementModule module,
            Provider<UserApi> userApiProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<LanguageApi> languageApiProvider,
            Provider<AccountManagementView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<RxBus> rxBusProvider,
            Provider<SharedPrefUtil> sharedPrefUtilProvider,
            Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
            Provider<LocalDashboardRepository> localDashboardRepositoryProvider,
            Provider<VideoVocabRepository> videoVocabRepositoryProvider,
            Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider) {  
        this.module = module;
        this.userApiProvider = userApiProvider;
        this.studyApiProvider = studyApiProvider;
        this.languageApiProvider = languageApiProvider;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.rxBusProvider = rxBusProvider;
        this.sharedPrefUtilProvider = sharedPrefUtilProvider;
        this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
        this.localDashboardRepositoryProvider = localDashboardRepositoryProvider;
        this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
        this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    }

    @Override
    public AccountManagementPresenter get() {
        return Preconditions.checkNotNull(
                module.presenter(userApiProvider.get(), studyApiProvider.get(), languageApiProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), sharedPrefUtilProvider.get(), welcomeDataRepositoryProvider.get(), localDashboardRepositoryProvider.get(), videoVocabRepositoryProvider.get(), visualSkillBoosterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point taking the same arguments in the same order as the constructor; it only
     * wraps them, so no provider is read here.
     */
    public static AccountManagementModule_PresenterFactory create(AccountManagementModule module,
            Provider<UserApi> userApiProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<LanguageApi> languageApiProvider,
            Provider<AccountManagementView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<RxBus> rxBusProvider,
            Provider<SharedPrefUtil> sharedPrefUtilProvider,
            Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
            Provider<LocalDashboardRepository> localDashboardRepositoryProvider,
            Provider<VideoVocabRepository> videoVocabRepositoryProvider,
            Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider) {  
        return new AccountManagementModule_PresenterFactory(module, userApiProvider, studyApiProvider, languageApiProvider, viewProvider, rxSchedulersProvider, rxBusProvider, sharedPrefUtilProvider, welcomeDataRepositoryProvider, localDashboardRepositoryProvider, videoVocabRepositoryProvider, visualSkillBoosterRepositoryProvider);
    }

    /**
     * Builds a presenter from objects that are already resolved instead of from providers,
     * applying the same null check as get().
     */
    public static AccountManagementPresenter proxyPresenter(
            AccountManagementModule instance, UserApi userApi,
            StudyApi studyApi, LanguageApi languageApi,
            AccountManagementView view,
            RxSchedulers rxSchedulers,
            RxBus rxBus,
            SharedPrefUtil sharedPrefUtil,
            OfflineWelcomeDataRepository welcomeDataRepository,
            LocalDashboardRepository localDashboardRepository,
            VideoVocabRepository videoVocabRepository,
            VisualSkillBoosterRepository visualSkillBoosterRepository) {
        return Preconditions.checkNotNull(instance.presenter(userApi, studyApi, languageApi, view, rxSchedulers, rxBus, sharedPrefUtil, welcomeDataRepository, localDashboardRepository, videoVocabRepository, visualSkillBoosterRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
