/*
 * Wraps one AccountDetails reference, fixed at construction, and returns it unchanged.
 */
package com.velnevio.mydefaultpname.account;

public final class AccountHolder {
    private final AccountDetails accountDetails;

    public AccountHolder(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }
}
