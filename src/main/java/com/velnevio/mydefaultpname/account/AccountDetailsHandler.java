/*
 * Fills the AccountDetails object passed in, in place, from an account-details XML response read
 * by a SAX parser, then writes that object to the database through an ORMLite DAO. startDocument
 * looks up the DAO, so it must run before any closing tag is handled. endElement takes the
 * inherited textBuffer on every closing tag and routes the text by element name. The
 * insideAccountDetails flag limits field assignment to elements closed after an AccountDetails
 * opening tag. An accountErrors value parsed before AccountDetails closes can stop the save.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler to process XML account details files from the server and update an
 * AccountDetails object accordingly.
 */
public final class AccountDetailsHandler extends BaseXmlHandler {
	/**
	 * Set by the AccountDetails opening tag and cleared by its closing tag; while false, field
	 * elements are ignored, so a field element outside that wrapper leaves the account unchanged.
	 */
	private boolean insideAccountDetails = false;
	/**
	 * The caller's own instance, kept by reference: every setter below changes it directly, and
	 * this same object is what the DAO update writes.
	 */
	private AccountDetails accountDetails = null;
	/**
	 * Holds the text of the last accountErrors element; it is never reset, and it is only checked
	 * when AccountDetails closes, so an accountErrors element after that point cannot block the
	 * save.
	 */
	private String accountErrors = null;

	/**
	 * Null until startDocument assigns it; the save in endElement depends on that call order.
	 */
	private Dao<AccountDetails, Integer> dao = null;
	
	/**
	 * context and conf go to the base class; account is stored as is, not copied, so the caller
	 * sees every parsed value.
	 */
	public AccountDetailsHandler(Context context, Conference conf, AccountDetails account) {
		super(context, conf);
		accountDetails = account;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		// Get the DAO
		dao = DatabaseHelper.getHelper(context).getDaoFor(AccountDetails.class);
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing is saved here; the write happens when the AccountDetails element closes.
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {

		// Check for the desired element
		if (localName.equals("AccountDetails")){
			// Only this tag matters on open; attributes are ignored, and field values are taken
			// when each element closes.
			insideAccountDetails = true;
        }
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// The buffer is cleared on every closing tag, used or not, so the text of an ignored
		// element is not carried into the next element's value.
		String value = textBuffer.toString();
		textBuffer.setLength(0);
		
		// Example: <AccountDetails><AccountID>42</AccountID></AccountDetails> sets accountID to
		// the cleaned "42" when AccountID closes, then saves the object here.
		if (localName.equals("AccountDetails")) {
			// Now that the details are fully parsed, put them in the database unless the server reported errors
			this.insideAccountDetails = false;
			
			// accountErrors starts as null, so a response with no accountErrors element reaches
			// the save as long as StringUtils.isEmpty counts null as empty.
			if (StringUtils.isEmpty(accountErrors)) {
				//Store the details as is
				try {
					this.dao.update(this.accountDetails);
				} catch (SQLException e) {
					// Wrapping the SQLException lets it pass the SAX callback's throws clause; it
					// ends the parse.
					throw new SAXException(e);
				}
			}
		}else if (localName.equals("accountErrors")) {
			// If the response distinctly states accountErrors, save them
			this.accountErrors = value;
		} else {
			// If this is an important XML element and it is inside AccountDetails, parsing should continue
			if (this.insideAccountDetails) {
				// Clean up the value of the XML element
				value = IntentFactory.cleanText(value);
		
				// Set the appropriate field of the user
				if ("AccountID".equals(localName)) {
					// Names match exactly, case included; an element inside the wrapper that
					// matches no name below is dropped without notice. Every value, including
					// dates, counts and flags, is stored as the cleaned string.
					this.accountDetails.setAccountID(value);
				} else if ("AccountEventID".equals(localName)) {
					this.accountDetails.setAccountEventID(value);
				} else if ("AccountClientID".equals(localName)) {
					this.accountDetails.setAccountClientID(value);
				} else if ("AccountStatus".equals(localName)) {
					this.accountDetails.setAccountStatus(value);
				} else if ("AccountFirstName".equals(localName)) {
					this.accountDetails.setAccountFirstName(value);
				} else if ("AccountLastName".equals(localName)) {
					this.accountDetails.setAccountLastName(value);
				} else if ("AccountCity".equals(localName)) {
					this.accountDetails.setAccountCity(value);
				} else if ("AccountState".equals(localName)) {
					this.accountDetails.setAccountState(value);
				} else if ("AccountZip".equals(localName)) {
					this.accountDetails.setAccountZip(value);
				} else if ("AccountCountry".equals(localName)) {
					this.accountDetails.setAccountCountry(value);
				} else if ("AccountTelephoneOffice".equals(localName)) {
					this.accountDetails.setAccountTelephoneOffice(value);
				} else if ("AccountLoginsWebsite".equals(localName)) {
					this.accountDetails.setAccountLoginsWebsite(value);
				} else if ("AccountLoginsApp".equals(localName)) {
					this.accountDetails.setAccountLoginsApp(value);
				} else if ("AccountDateLastLoginWebsite".equals(localName)) {
					this.accountDetails.setAccountDateLastLoginWebsite(value);
				} else if ("AccountDateLastLoginApp".equals(localName)) {
					this.accountDetails.setAccountDateLastLoginApp(value);
				} else if ("AccountDateCreated".equals(localName)) {
					this.accountDetails.setAccountDateCreated(value);
				} else if ("AccountAppPush".equals(localName)) {
					this.accountDetails.setAccountAppPush(value);
				} else if ("AccountAppDataStorage".equals(localName)) {
					this.accountDetails.setAccountAppDataStorage(value);
				} else if ("AccountAccessLevel".equals(localName)) {
					this.accountDetails.setAccountAccessLevel(value);
				} else if ("AccountAttendeeFlag".equals(localName)) {
					this.accountDetails.setAccountAttendeeFlag(value);
				} else if ("AccountShareFirstName".equals(localName)) {
					this.accountDetails.setAccountShareFirstName(value);
				} else if ("AccountShareLastName".equals(localName)) {
					this.accountDetails.setAccountShareLastName(value);
				} else if ("AccountSharePosition".equals(localName)) {
					this.accountDetails.setAccountSharePosition(value);
				} else if ("AccountShareOrganization".equals(localName)) {
					this.accountDetails.setAccountShareOrganization(value);
				} else if ("AccountShareCity".equals(localName)) {
					this.accountDetails.setAccountShareCity(value);
				} else if ("AccountShareState".equals(localName)) {
					this.accountDetails.setAccountShareState(value);
				} else if ("AccountShareCountry".equals(localName)) {
					this.accountDetails.setAccountShareCountry(value);
				} else if ("AccountShareTelephoneCell".equals(localName)) {
					this.accountDetails.setAccountShareTelephoneCell(value);
				} else if ("AccountShareTelephoneOffice".equals(localName)) {
					this.accountDetails.setAccountShareTelephoneOffice(value);
				} else if ("AccountShareEmail".equals(localName)) {
					this.accountDetails.setAccountShareEmail(value);
				} else if ("AccountShareFlag".equals(localName)) {
					this.accountDetails.setAccountShareFlag(value);
				} else if ("AccountShareDateUpdated".equals(localName)) {
					this.accountDetails.setAccountShareDateUpdated(value);
				} else if ("AccountUCodesPDF".equals(localName)) {
					this.accountDetails.setAccountUCodesPDF(value);
				} else if ("AccountUCodesMP3".equals(localName)) {
					this.accountDetails.setAccountUCodesMP3(value);
				} else if ("accountQrCodeBlob".equals(localName)) {
					this.accountDetails.setAccountQrCodeBlob(value);
				} else if ("accountCustom1".equals(localName)) {
					this.accountDetails.setAccountCustom1(value);
				} else if ("accountCustom2".equals(localName)) {
					this.accountDetails.setAccountCustom2(value);
				} else if ("accountCustom3".equals(localName)) {
					this.accountDetails.setAccountCustom3(value);
				} else if ("accountCustom4".equals(localName)) {
					this.accountDetails.setAccountCustom4(value);
				} else if ("accountCustom5".equals(localName)) {
					this.accountDetails.setAccountCustom5(value);
				} else if ("accountCustom6".equals(localName)) {
					this.accountDetails.setAccountCustom6(value);
				} else if ("accountCustom7".equals(localName)) {
					this.accountDetails.setAccountCustom7(value);
				} else if ("accountCustom8".equals(localName)) {
					this.accountDetails.setAccountCustom8(value);
				} else if ("accountCustom9".equals(localName)) {
					this.accountDetails.setAccountCustom9(value);
				} else if ("accountCustom10".equals(localName)) {
					this.accountDetails.setAccountCustom10(value);
				} else if ("accountAssocID".equals(localName)) {
					this.accountDetails.setAccountAssocID(value);
				} else if ("accountRegID".equals(localName)) {
					this.accountDetails.setAccountRegID(value);
				}  else if ("lockData".equals(localName)) {
                    this.accountDetails.setLockData(value);
				}
			}
		}
	}

}
