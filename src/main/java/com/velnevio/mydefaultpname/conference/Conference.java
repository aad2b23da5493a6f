/*
 * Assembles an event's conference from local storage: the account, config and app rows stored for
 * one event id, plus the app settings, held together in one Serializable object. getConference is
 * the only method here that reads storage, and each of its three private loaders runs its own
 * ORMLite query and returns the first match or null. Callers read the parts through getters, and
 * only the config can be replaced afterward. getEventId and getClientId read from the app part, so
 * they need a stored AppInfo row.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class Conference implements Serializable {

    private static final long serialVersionUID = -5835199953829695395L;

    /**
     * Any of these may be null, because each loader returns null when no row matches or the query
     * fails.
     */
    private AccountDetails account = null;
    private ConfigInfo config = null;
    private AppInfo app = null;
    private SettingsInfo settings = null;

    public Conference(AccountDetails account, ConfigInfo config, AppInfo app, SettingsInfo settings) {
        this.account = account;
        this.config = config;
        this.app = app;
        this.settings = settings;
    }

    /**
     * Builds a conference from the stored account, config and app info of an event.
     *
     * @param eventId id of the event to retrieve
     * @return conference object; parts that are not stored are null
     */
    public static Conference getConference(final String eventId) {
        // The three loaders query by the same event id, while the settings come from the
        // application context and do not depend on the event.
        return new Conference(loadAccountDetails(eventId), loadConfigInfo(eventId), loadAppInfo(eventId),
                IntentFactory.loadSettings(EventScribeApplication.getInstance()));
    }

    public AccountDetails getAccount() {
        return account;
    }

    public ConfigInfo getConfig() {
        return config;
    }

    public AppInfo getApp() {
        return app;
    }

    public SettingsInfo getSettings() {
        return settings;
    }

    /**
     * Throws NullPointerException if no AppInfo row was stored for the event, because app is then
     * null.
     */
    public String getEventId() {
        return app.getEventID();
    }

    public String getClientId() {
        return app.getClientID();
    }

    public void setConfig(ConfigInfo config) {
        this.config = config;
    }

    /**
     * Looks up ConfigInfo by its appEventID column and keeps only the first row. A SQLException is
     * printed and leaves the result null, and the finally block closes the helper on both paths.
     */
    private static ConfigInfo loadConfigInfo(final String appEventID) {
        ConfigInfo ci = null;
        DatabaseHelper dbHelper = DatabaseHelper.getHelper(EventScribeApplication.getInstance());
        Dao<ConfigInfo, Integer> configDao = dbHelper.getDaoFor(ConfigInfo.class);
        try {
            QueryBuilder<ConfigInfo, Integer> configQb = configDao.queryBuilder();
            configQb.where().eq("appEventID", appEventID);
            ci = configDao.queryForFirst(configQb.prepare());
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return ci;
    }

    private static AppInfo loadAppInfo(final String eventId) {
        AppInfo appInfo = null;
        DatabaseHelper dbHelper = DatabaseHelper.getHelper(EventScribeApplication.getInstance());
        try {

            Dao<AppInfo, Integer> appDao = dbHelper.getDaoFor(AppInfo.class);

            QueryBuilder<AppInfo, Integer> appQb = appDao.queryBuilder();
            // AppInfo stores the event under an eventID column, not under appEventID as the config
            // and account tables do.
            appQb.where().eq("eventID", eventId);
            appInfo = appDao.queryForFirst(appQb.prepare());
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return appInfo;
    }

    /**
     * Same lookup as the config loader, run against the appEventID column of AccountDetails,
     * except that failures are reported to Crashlytics instead of printed.
     */
    private static AccountDetails loadAccountDetails(final String eventId) {
        DatabaseHelper dbHelper = DatabaseHelper.getHelper(EventScribeApplication.getInstance());
        Dao<AccountDetails, Integer> acctDao;
        AccountDetails acctDets = null;
        try {

            acctDao = dbHelper.getDaoFor(AccountDetails.class);

            QueryBuilder<AccountDetails, Integer> acctQb = acctDao.queryBuilder();
            acctQb.where().eq("appEventID", eventId);
            acctDets = acctDao.queryForFirst(acctQb.prepare());
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }

        // When nothing was found, either because no row matched or because the query failed, the
        // whole account table is logged to Crashlytics as a row count and the text of each row,
        // followed by a logged NullPointerException. The caller still gets null and nothing is
        // thrown.
        if (acctDets == null) {
            try {
                acctDao = dbHelper.getDaoFor(AccountDetails.class);
                List<AccountDetails> deets = acctDao.query(acctDao.queryBuilder().prepare());
                Crashlytics.log("account size: " + deets.size());

                for (AccountDetails p : deets) {
                    Crashlytics.log(p.toString());
                }
            } catch (SQLException e) {
                Crashlytics.logException(e);
            }
            try {
                // Throwing and catching at once gives Crashlytics.logException an exception with a
                // stack trace from this point.
                throw new NullPointerException("Account Details is null within Conference getAccountDetails");
            } catch (NullPointerException npe) {
                Crashlytics.logException(npe);
            }
        }
        return acctDets;
    }

}
