package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.utils.StringUtils;

/** Splits the lock string from the DB into components that make sense to the rest of the account lock logic
 *
 */
public final class AccountLockData {
    
    /** The components of the lock data string */
    private String[] fields;

    /** Basic constructor for the lock data object, to split the intial lock data string for parsing purposes.
     * @param lockData The lockdata string as pulled from the database
     */
    public AccountLockData(String lockData) {
        // The raw string is split on the "@@@" separator. A string without it gives a single
        // field, so both validity checks below return false.
        fields = lockData.split("@@@");
    }
    
    /** Returns whether the lock data defines a valid event that we need to lock on
     * @return true if the data indicates a valid event that 
     * we need to lock on, false otherwise
     */
    public final boolean isEventValid() {
        // Exactly five fields are required before the first one is read as a flag. Any other count
        // means there is no event lock.
        return fields.length == 5 && StringUtils.isTrue(fields[0]);
    }
    
    /** Returns whether the lock data defines a valid client that we need to lock on
     * @return true if the data indicates a valid client that 
     * we need to lock on, false otherwise
     */
    public final boolean isClientValid() {
        return fields.length == 5 && StringUtils.isTrue(fields[2]);
    }

    /** Returns the token to show users if the data indicates we need to lock one
     * @return the token from the lock data 
     */
    public final String getLockToken() {
        // This reads the fourth field with no length check. Call it only after a validity check
        // has passed, or a short string throws ArrayIndexOutOfBoundsException.
        return fields[3];
    }
}
