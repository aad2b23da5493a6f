package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The "account" part of the event's JSON settings.
 */
@Data
public class AccountJson implements Serializable {

	/** The custom questions of the attendee profile. */
	private List<AccountQuestion> questions;
}
