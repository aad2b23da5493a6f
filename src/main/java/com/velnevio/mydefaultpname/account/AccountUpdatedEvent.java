package com.velnevio.mydefaultpname.account;

/** Posted when the account has been refreshed from the server. */
public final class AccountUpdatedEvent {
}
