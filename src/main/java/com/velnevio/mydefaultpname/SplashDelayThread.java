/*
 * Waits four seconds on its own thread; an interruption is swallowed and simply ends the wait
 * early. If the splash activity's hasLaunched flag is still false, it then starts the intent built
 * from the account and settings and finishes the splash.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.IntentFactory;

final class SplashDelayThread extends Thread {
	final SplashActivity activity;
	SplashDelayThread(SplashActivity activity) {
		this.activity = activity;
	}
    @Override
    public final void run() {
    	try {
    		//Wait 4 secs before switching if still on splash screen
    		sleep(4000);
    	} catch(Exception e) {
    		
    	}
    	if(!activity.hasLaunched) {
    		activity.startActivity(IntentFactory.createIntent(activity, SplashActivity.getAccount(), activity.getSettings()));
        	activity.finish();
    	}
    }
}
