/*
 * Supplies the account-management view by calling the module's view method and turning a null
 * result into a NullPointerException. Each get() calls the module again; the component wraps this
 * factory in DoubleCheck so one view is reused.
 */
package com.galvitro.eaandroid.presentation.accountManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountManagementModule_ViewFactory implements Factory<AccountManagementView> {
    private final AccountManagementModule module;

    public AccountManagementModule_ViewFactory(AccountManagementModule module) {  
        this.module = module;
    }

    @Override
    public AccountManagementView get() {
        return Preconditions.checkNotNull(
                module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AccountManagementModule_ViewFactory create(AccountManagementModule module) {  
        return new AccountManagementModule_ViewFactory(module);
    }

    /**
     * Same null-checked call on a module passed in directly, without a factory instance.
     */
    public static AccountManagementView proxyView(AccountManagementModule instance) {
        return Preconditions.checkNotNull(
                instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
