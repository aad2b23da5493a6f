/*
 * Holds process-wide, lazily loaded copies of the loaded event's config, app info, account
 * details, settings and container records, reachable through static getters from any class. Each
 * getter uses double-checked locking on the class object with volatile fields. The first caller
 * loads the record through a DAO built on the application instance, and later callers get the
 * cached object. Setters replace a cached value, and clearCache drops them all so the next get
 * reloads. Every getter depends on onCreate having stored instance first.
 */
package com.velnevio.mydefaultpname;

import android.app.Application;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerLoader;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppInfoDao;
import com.velnevio.mydefaultpname.injection.AppModule;
import com.velnevio.mydefaultpname.injection.ComponentBuilder;
import com.velnevio.mydefaultpname.injection.ComponentFactory;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * To gain access to Config Info and the other cached data from any of the classes
 * in the project.
 *
 */
public class EventScribeApplication extends Application {
	private static EventScribeApplication instance;
	
	/**
	 * volatile makes the double-checked reads sound: a thread that sees a non-null value also sees
	 * the fully built object.
	 */
	private static volatile ConfigInfo           configInfo           = null;
	private static volatile AppInfo              appInfo              = null;
	private static volatile AccountDetails       accountDetails       = null;
	private static volatile SettingsInfo         settingsInfo         = null;
	private static volatile ContainerInfo        containerInfo        = null;
	
 
	// Dependency injection component
	private ComponentFactory appComponent;

	public static EventScribeApplication getInstance() {
		return instance;
	}

	public static ContainerInfo getContainerInfo(){

		 // Unlike the other records, no filter is added, so the first container row is taken
		 // whatever event is loaded.
		 if (containerInfo == null) {
			 synchronized (EventScribeApplication.class) {
				 if (containerInfo == null) {
					 ContainerLoader dao = new ContainerLoader(instance);
					    
					 QueryParams qp = new QueryParams();
							     
					 // If this yields null the field stays null, so the next call runs the query
					 // again.
					 containerInfo = dao.findFirst(qp);
				 	 dao.close();
				 }
			 }
	     } 
	     
	     return containerInfo;
	}
	
	public static ConfigInfo getConfigInfo() {
	     if (configInfo == null) {
	         synchronized (EventScribeApplication.class) {
	             if (configInfo == null) {
	            	 ConfigInfoDao dao = new ConfigInfoDao(instance);
	     			    
	     			 QueryParams qp = new QueryParams();
	     			     
	     			 // The IDs come from PreferenceStore, so they must be stored before the first
	     			 // call. A loaded value is never queried again, so switching events needs
	     			 // clearCache or the setter.
	     			 qp.addEquals("appClientID", PreferenceStore.get("loadedClientID"))
	     			   .addEquals("appEventID",  PreferenceStore.get("loadedEventID"));
	     	 
	     			 configInfo = dao.findFirst(qp);
	     			 
	     		   	 dao.close();
	             }
	         }
	     } 
	     
	     return configInfo;
	 }

	public static void setConfigInfo(final ConfigInfo info){
		configInfo = info;
	}
	
	public static AppInfo getAppInfo() {
	     if (appInfo == null) {
	         synchronized (EventScribeApplication.class) {
	             if (appInfo == null) {
	            	AppInfoDao dao = new AppInfoDao(instance);
	     		    
	     			QueryParams qp = new QueryParams();
	     			     
	     			qp.addEquals("clientID", PreferenceStore.get("loadedClientID"))
	     			  .addEquals("eventID",  PreferenceStore.get("loadedEventID"));
	     	 
	     			appInfo = dao.findFirst(qp);
	         
	     		   	dao.close();
	             }
	         }
	     } 
	     
	     return appInfo;
	 }
	
	public static void setAppInfo(final AppInfo info) {
		appInfo = info;
	}
	
	public static AccountDetails getAccountDetails() {
		if (accountDetails == null) {
			synchronized (EventScribeApplication.class) {
				if (accountDetails == null) {
					AccountDao dao = new AccountDao(instance);
		     		    
					QueryParams qp = new QueryParams();
					
					qp.addEquals("appClientID", PreferenceStore.get("loadedClientID"))
					  .addEquals("appEventID",  PreferenceStore.get("loadedEventID"));
					
					accountDetails = dao.findFirst(qp);
		     			
					dao.close();
				}
			}
		}
		return accountDetails; 
	}
	
	public static void setAccountDetails(final AccountDetails details) {
		synchronized (EventScribeApplication.class) {
			accountDetails = details;
		}
	}
	
	
	public static SettingsInfo getSettingsInfo() {
	     if (settingsInfo == null) {
	         synchronized (EventScribeApplication.class) {
	             if (settingsInfo == null) {
	            	 // Settings are loaded through IntentFactory rather than a filtered DAO query.
	            	 settingsInfo = IntentFactory.loadSettings(instance);
	            }
	         }
	     } 
	     
	     return settingsInfo;
	 }

	public static void setSettingsInfo(final SettingsInfo info){
		settingsInfo = info;
	}
	
	
	
	@Override
	public void onCreate(){
		// Loads the AsyncTask class early, before super.onCreate()
		try {
	        Class.forName("android.os.AsyncTask");
	    } catch(ClassNotFoundException e) {}
		
		super.onCreate();
		// The dependency injection component is built once per process and kept in appComponent.
		this.appComponent = ComponentBuilder.builder()
			.appModule(new AppModule(this))
			.build();
		
		
		// Crash reporting is started before instance is published.
		Fabric.with(this, new Crashlytics());
		// instance is assigned last, so a static getter called before this line builds its DAO
		// with a null context.
		instance = this;
	} 
	
	
	/**
	 * Removes all cached data from memory
	 */
	public static void clearCache() {
		// These are plain writes with no lock. A getter already inside its synchronized block may
		// still store a freshly loaded value after this runs.
		configInfo = null; 	   
	    appInfo    = null;
	    containerInfo = null;
	    accountDetails = null;
	    settingsInfo = null;
	}

}
