/*
 * Wraps a nested JsonData holding one public tip String.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

public class SetUserFeedback implements Serializable {
	public JsonData jsonData;

	public static class JsonData implements Serializable {
		public String tip;
	}

}
