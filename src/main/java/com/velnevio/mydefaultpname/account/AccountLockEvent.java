package com.velnevio.mydefaultpname.account;

/** Event posted if the user should be locked out of the app */
public final class AccountLockEvent {

    /** The lock data we need to lock the user out of the app using */
    private AccountLockData lockData = null;

    /** Basic constructor for the account lock event.
     * @param data The lock data pulled from the database
     */
    public AccountLockEvent(AccountLockData data) {
        // Holds the parsed lock data as given. Subscribers read the token through getLockData.
        lockData = data;
    }

    /** Gets the lock data we need to lock the user out of the app using 
     * @return The lock data we need to lock the user out of the app using 
     */
    public final AccountLockData getLockData() {
        return lockData;
    }

}
