package com.velnevio.mydefaultpname.account;

import java.io.Serializable;

/**
 * The "account" part of the event's JSON settings.
 */
public class AccountJson implements Serializable {
}
