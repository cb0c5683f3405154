/*
 * Wraps a Pageinfo whose data field holds a list of Tender objects.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

public class Tender1 implements Serializable {
	public Pageinfo pageinfo;

	public static class Pageinfo implements Serializable {
		public List<Tender> data;
	}

}
