/*
 * Creates an account on the server from the name, email, client and event ids passed as intent
 * extras, and reports the outcome on the default EventBus instead of returning it. On the worker
 * thread, onHandleIntent checks connectivity, builds a URL-encoded query, and downloads the
 * response through FileDownloader into an AccountCreateHandler. It then posts either an
 * AccountHolder with the parsed account or a StringPair holding an error title and message.
 */
package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.parsing.account.AccountCreateHandler;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

public class CreateAccountService extends IntentService {

    /** 
     * Basic constructor for the account creation service
     */
    public CreateAccountService() {
        super("CreateAccountService");
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
	
	/** 
	 * The service is started; loads and parses a new account
	 * from the server using the arguments of the intent
	 *
	 * @param intent The intent passed into the service
	 */
    @Override
	protected void onHandleIntent(Intent intent) {
		String eventId = intent.getStringExtra("eventId");
		String clientId = intent.getStringExtra("clientId");
		String firstName = intent.getStringExtra("firstName");
		String lastName = intent.getStringExtra("lastName");
		String email = intent.getStringExtra("email");
		
		// When offline, no request is sent; the offline error is posted and the method stops.
		if (!ShareUrlBuilder.isOnline(getApplicationContext())) {
			EventBus.getDefault().post(
			        new StringPair(getString(R.string.system_error), 
			                getString(R.string.internet_is_down)));
			return;
		}
		
		// Each value is URL-encoded so spaces, ampersands or plus signs in names or email cannot
		// break the query; a missing extra stays null, and String.format writes it as the text
		// "null".
		String urlToLoad = String.format(
		        "https://www.event-platform.example/app/accounts/AccountCreate2015-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s",
		         encode(firstName), encode(lastName), encode(email), encode(clientId), encode(eventId));
		
		Conference conference = Conference.getConference(eventId);

		AccountCreateHandler handler = new AccountCreateHandler(
		        getApplicationContext(), conference);
		
		new FileDownloader(getApplicationContext(), conference);
        try {
            FileDownloader.download(urlToLoad, handler);
		} catch (Exception e) {
			EventBus.getDefault().post(
			        new StringPair(getString(R.string.system_error), 
			                getString(R.string.internet_is_down)));
			return;
		}

        // The handler's error string decides the outcome: empty posts the account, otherwise the
        // server's error text appears under the system error title.
        AccountDetails newAccount = handler.getAccountDetails();

        //if no error was reported, post the new account
        if (StringUtils.isEmpty(handler.getError())) {
            EventBus.getDefault().post(new AccountHolder(newAccount));
        } else {
            EventBus.getDefault().post(
                    new StringPair(getString(R.string.system_error), 
                            handler.getError()));
		}
    }

    /** URL-encodes a query parameter value; null stays null. */
    private static String encode(String value) {
        // URLEncoder.encode does not accept null, so null is returned before calling it.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms always support UTF-8, so this fallback to the raw value is not
            // expected to run.
            return value;
        }
    }
}
