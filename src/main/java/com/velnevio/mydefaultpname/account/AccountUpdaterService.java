package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

/** A single threaded IntentService for retrieving the current
 *  values for the user's account info
 */
public class AccountUpdaterService extends IntentService {

    /** 
     * Creates an intent to call for the account updater service.
     * 
     * @param context The context that is trying to spawn 
     * the account updater service
     * @param details The account details to update
     * @return The created intent
     */
    public static Intent createIntent(Context context, AccountDetails details) {
        // Using the application context keeps the intent from holding a reference to the calling
        // activity.
        Intent i = new Intent(context.getApplicationContext(), AccountUpdaterService.class);
        // The details travel as a Serializable extra, and onHandleIntent reads them back under
        // this same key.
        i.putExtra("accountDetails", details);
        return i;
    }

    /** Basic empty constructor for our account updater service */
    public AccountUpdaterService() {
        super("Account Updater");
    }

    /* (non-Javadoc)
     * @see android.app.IntentService#onHandleIntent(android.content.Intent)
     */
    /* Retrieves the account details from the intent arguments, creates an
     * account updater object for the given user, then creates an event for the
     * account updating status.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry the details under this key, because every line after this one uses
        // them.
        AccountDetails details = (AccountDetails) intent.getSerializableExtra("accountDetails");
        AccountUpdateTask updater = new AccountUpdateTask(
                Conference.getConference(details.getAccountEventID()), details.getAccountID(),
                details.getAccountEventID(), details.getAccountClientID());
        // When no download is needed, no event is posted at all, so listeners get no reply for
        // this request.
        if (updater.shouldDownload()) {
            //if the account update succeeds, get a fresh copy of the account details from the local database
            if (updater.download()) {
                AccountDao dao = new AccountDao(getApplicationContext());
                QueryParams p = new QueryParams();
                p.addEquals("AccountEventID", details.getAccountEventID());
                p.addEquals("AccountClientID", details.getAccountClientID());
                // Reloading the row by event and client ID means the in-memory copy and the lock
                // check both use what the update wrote.
                AccountDetails newDetails = dao.findFirst(p);

                //if the logged in account is for the same event, update the copy stored in memory
                if (EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().getAppEventID().equals(newDetails.getAppEventID())) {
                    EventScribeApplication.setAccountDetails(newDetails);
                }

                //if the update returned lock data, check whether the account has to be locked
                if (StringUtils.isNotEmpty(newDetails.getLockData())) {
                    AccountLockData lockData = new AccountLockData(newDetails.getLockData());
                    // Only the event flag decides a lock here, not the client flag. A lock event
                    // is posted instead of the updated event, never as well as it.
                    if (lockData.isEventValid()) {
                        //lock the user out of the app
                        EventBus.getDefault().post(new AccountLockEvent(lockData));
                    } else {
                        //tell the app that the updating of the account is done
                        EventBus.getDefault().post(new AccountUpdatedEvent());
                    }
                } else {
                    //tell the app that the updating of the account is done
                    EventBus.getDefault().post(new AccountUpdatedEvent());
                }
            } else {
                //tell the app that something happened updating the account
                EventBus.getDefault().post(new AccountErrorEvent());
            }
        }
    }

}
