/*
 * Stores itself in a static field in onCreate, which gives getInstance and the shared
 * messageNotifies list app-wide reach; getInstance returns null until then.
 */
package com.solvilix.mclient;

import android.app.Application;

import com.solvilix.mclient.bean.MessgageNotify;

import java.util.ArrayList;
import java.util.List;

public class ExampleApplication extends Application {

	public static ExampleApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public List<MessgageNotify> messageNotifies = new ArrayList<MessgageNotify>();

	private static ExampleApplication instance = null;


}
