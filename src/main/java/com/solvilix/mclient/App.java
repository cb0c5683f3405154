/*
 * Process-wide application object. onCreate stores itself for getInstance, which returns null
 * before that point. It also creates one SessionManager with this context and clears the ready
 * flag that other code toggles through setReady.
 */
package com.solvilix.mclient;

import android.app.Application;

import com.solvilix.mclient.service.DownloadService;
import com.solvilix.mclient.utils.SessionManager;

public class App extends Application {

	private static App instance;

	private SessionManager manager;

	public DownloadService.DownloadBinder downloadService;

	private boolean ready;


	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		manager = new SessionManager(this);



		ready = false;

	}

	public SessionManager getManager() {
		return manager;
	}


	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

}
