package com.solvilix.mclient;

/**
 * Callback that receives an integer result.
 * 
 */
public interface ResultCallback {

	/**
	 * @param result
	 */
	public void onResult(int result);
}
