package com.velnevio.mydefaultpname.parsing.account;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * Reads the server's answer to an account creation: the new account's details
 * (elements named as the AccountDetails columns), or its accountErrors. A new account is stored
 * as the account of the conference's event.
 */
public final class AccountCreateHandler extends BaseXmlHandler {

	private AccountDetails account = null;
	private String error = null;

	public AccountCreateHandler(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Text is collected per element; clearing it here drops any text between elements.
		textBuffer.setLength(0);
		if (localName.equals("AccountDetails")) {
			account = new AccountDetails();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = textBuffer.toString();
		textBuffer.setLength(0);
		if (localName.equals("accountErrors")) {
			error = value.trim();
		} else if (localName.equals("AccountDetails")) {
			// The account is stored only when no accountErrors came before the closing
			// AccountDetails. An error that comes after it cannot stop the save.
			if (StringUtils.isEmpty(error)) {
				store();
			}
		} else if (account != null) {
			// The first letter is lowered to match the field, so an AccountEmail element sets
			// accountEmail.
			setExtraField(account, Character.toLowerCase(localName.charAt(0)) + localName.substring(1), value);
		}
	}

	private void store() {
		// The app's event and client IDs come from the conference, not from the answer.
		account.setAppEventID(conference.getEventId());
		account.setAppClientID(conference.getClientId());
		AccountDao dao = new AccountDao(context);
		// A new account for an event that already has one takes over the stored account's id, so
		// the save goes to that row.
		AccountDetails old = dao.findFirst(new QueryParams().addEquals("appEventID", conference.getEventId()));
		if (old != null) {
			account.setId(old.getId());
		}
		dao.save(account);
		dao.close();
	}

	public AccountDetails getAccountDetails() {
		return account;
	}

	public String getError() {
		return error;
	}
}
