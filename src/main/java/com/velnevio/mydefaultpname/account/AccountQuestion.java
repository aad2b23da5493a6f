package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A custom question of the attendee profile, answered into the account's field (custom1 to custom10).
 * Types: 0 short text, 1 number, 2 long text, 3 one choice, 4 several choices.
 */
@Data
public class AccountQuestion implements Serializable {

	private String questionText;
	/**
	 * The account field the answer goes into, one of custom1 to custom10.
	 */
	private String questionField;
	private int questionType;
	/**
	 * The choices offered; types 3 and 4 use them.
	 */
	private List<String> questionAnswers;
	private boolean fieldRequired;
}
