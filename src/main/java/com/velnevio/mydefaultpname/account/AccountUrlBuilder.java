package com.velnevio.mydefaultpname.account;

/**
 * A web link with the account's details in place of its tokens: [AccountID], [AccountKey], [AccountEventID],
 * [AccountClientID], [AccountEmail], [AccountFirstName], [AccountLastName].
 */
public final class AccountUrlBuilder {

	private final AccountDetails account;
	private final String link;

	public AccountUrlBuilder(AccountDetails account, String link) {
		this.account = account;
		this.link = link;
	}

	/**
	 * Each [Token] is replaced everywhere it occurs, and a null detail becomes empty text. For
	 * example, "e=[AccountEmail]" with no email gives "e=". Text in brackets that is not one of
	 * these tokens stays as it is.
	 */
	public String build() {
		String[][] tokens = { { "AccountID", account.getAccountID() }, { "AccountKey", account.getAccountKey() },
				{ "AccountEventID", account.getAccountEventID() }, { "AccountClientID", account.getAccountClientID() },
				{ "AccountEmail", account.getAccountEmail() }, { "AccountFirstName", account.getAccountFirstName() },
				{ "AccountLastName", account.getAccountLastName() } };
		String url = link;
		for (String[] token : tokens) {
			url = url.replace("[" + token[0] + "]", token[1] == null ? "" : token[1]);
		}
		return url;
	}
}
