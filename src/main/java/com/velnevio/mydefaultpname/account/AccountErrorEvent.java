package com.velnevio.mydefaultpname.account;

/** Posted when the account could not be refreshed from the server. */
public final class AccountErrorEvent {
}
