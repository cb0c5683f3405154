/*
 * Holds one compile-time constant, DEBUG, which is set to true.
 */
package com.solvilix.mclient;

public final class DebugFlags {
	public static final boolean DEBUG
         = 
	 true;
}
