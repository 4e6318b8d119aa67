/*
 * Builds an AssociationVocabPresenter by passing eight dependencies into the module's presenter
 * method. The instance form keeps one provider per dependency and resolves them all on each get
 * call; create is a shortcut for the constructor, and proxyPresenter calls the same module method
 * with objects the caller has already resolved. Both paths turn a null result into a
 * NullPointerException with a fixed message, so the module method must not return null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab;

import android.content.Context;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssociationVocabModule_PresenterFactory implements Factory<AssociationVocabPresenter> {
  /**
   * The module whose presenter method does the construction; only the reference is stored, so any
   * state the module holds is shared with other factories built from it.
   */
  private final AssociationVocabModule module;

  private final Provider<AssociationVocabView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  public AssociationVocabModule_PresenterFactory(AssociationVocabModule module, Provider<AssociationVocabView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<StudyApi> studyApiProvider, Provider<MediaLocalRepository> mediaLocalRepositoryProvider, Provider<Context> contextProvider, Provider<VideoVocabRepository> videoVocabRepositoryProvider, Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider) {  this.module = module;    this.viewProvider = viewProvider;    this.rxSchedulersProvider = rxSchedulersProvider;    this.rxBusProvider = rxBusProvider;    this.studyApiProvider = studyApiProvider;    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;    this.contextProvider = contextProvider;    this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;    }

  /**
   * Resolves the providers in the order of the module method's parameters, view first and local
   * photo repository last. Every provider is called again on each get, so any caching must come
   * from a wrapper such as DoubleCheck around this factory.
   */
  @Override
  public AssociationVocabPresenter get() {  return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), studyApiProvider.get(), mediaLocalRepositoryProvider.get(), contextProvider.get(), videoVocabRepositoryProvider.get(), localPhotoVocabRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");      }

  /**
   * No argument is checked for null here, so a null provider fails only later, when get calls it.
   */
  public static AssociationVocabModule_PresenterFactory create(AssociationVocabModule module, Provider<AssociationVocabView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<StudyApi> studyApiProvider, Provider<MediaLocalRepository> mediaLocalRepositoryProvider, Provider<Context> contextProvider, Provider<VideoVocabRepository> videoVocabRepositoryProvider, Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider) {      return new AssociationVocabModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, studyApiProvider, mediaLocalRepositoryProvider, contextProvider, videoVocabRepositoryProvider, localPhotoVocabRepositoryProvider);  }

  /**
   * Takes no providers: the caller supplies each dependency, and the result goes through the same
   * null check as get.
   */
  public static AssociationVocabPresenter proxyPresenter(AssociationVocabModule instance, AssociationVocabView view, RxSchedulers rxSchedulers, RxBus rxBus, StudyApi studyApi, MediaLocalRepository mediaLocalRepository, Context context, VideoVocabRepository videoVocabRepository, LocalPhotoVocabRepository localPhotoVocabRepository) {  return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, rxBus, studyApi, mediaLocalRepository, context, videoVocabRepository, localPhotoVocabRepository), "Cannot return null from a non-@Nullable @Provides method");      }
}
