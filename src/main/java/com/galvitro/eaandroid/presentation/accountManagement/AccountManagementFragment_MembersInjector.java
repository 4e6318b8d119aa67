/*
 * Fills the fragment's presenter and view fields from two providers, pulling one object from each
 * on every injectMembers call. The static helpers do the plain assignment and are also called
 * directly by the component, which passes its own cached providers' results instead of using this
 * class's providers.
 */
package com.galvitro.eaandroid.presentation.accountManagement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagementFragment_MembersInjector
        implements MembersInjector<AccountManagementFragment> {
    private final Provider<AccountManagementPresenter> presenterProvider;

    private final Provider<AccountManagementView> viewProvider;

    public AccountManagementFragment_MembersInjector(
            Provider<AccountManagementPresenter> presenterProvider,
            Provider<AccountManagementView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<AccountManagementFragment> create(
            Provider<AccountManagementPresenter> presenterProvider,
            Provider<AccountManagementView> viewProvider) {
        return new AccountManagementFragment_MembersInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(AccountManagementFragment instance) {
        // The presenter is assigned before the view; whether each get() yields a fresh or a reused
        // object depends entirely on the provider passed in.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(AccountManagementFragment instance,
                                       AccountManagementPresenter presenter) {
        // Direct field writes mean the fragment's presenter and view fields must be reachable from
        // this package, so they cannot be private.
        instance.presenter = presenter;
    }

    public static void injectView(AccountManagementFragment instance,
                                  AccountManagementView view) {
        instance.view = view;
    }
}
