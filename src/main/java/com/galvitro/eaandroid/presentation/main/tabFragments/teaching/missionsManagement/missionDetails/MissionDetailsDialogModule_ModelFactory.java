/*
 * Produces a MissionDetailsDialogModel by passing an OrganizationRepository and a
 * MissionRepository, taken from providers, to MissionDetailsDialogModule.model. In
 * DaggerMissionDetailsDialogComponent this factory sits inside DoubleCheck, so there it runs once
 * per component. Used on its own, every get() calls the module again.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails;

import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionDetailsDialogModule_ModelFactory
    implements Factory<MissionDetailsDialogModel> {
  private final MissionDetailsDialogModule module;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<MissionRepository> missionRepoProvider;

  public MissionDetailsDialogModule_ModelFactory(
      MissionDetailsDialogModule module,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<MissionRepository> missionRepoProvider) {
    this.module = module;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.missionRepoProvider = missionRepoProvider;
  }

  @Override
  public MissionDetailsDialogModel get() {
    // Repositories are fetched in order, organization then mission. A null model from the module
    // raises a NullPointerException with the fixed message instead of being returned.
    return Preconditions.checkNotNull(
        module.model(organizationRepositoryProvider.get(), missionRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionDetailsDialogModule_ModelFactory create(
      MissionDetailsDialogModule module,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<MissionRepository> missionRepoProvider) {
    return new MissionDetailsDialogModule_ModelFactory(
        module, organizationRepositoryProvider, missionRepoProvider);
  }

  /** Proxies {@link MissionDetailsDialogModule#model(OrganizationRepository, MissionRepository)}. */
  public static MissionDetailsDialogModel proxyModel(
      MissionDetailsDialogModule instance,
      OrganizationRepository organizationRepository,
      MissionRepository missionRepo) {
    // Serves callers that already hold both repositories. No provider is used, and the null rule
    // is the same.
    return Preconditions.checkNotNull(
        instance.model(organizationRepository, missionRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
