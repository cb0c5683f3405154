/*
 * Lets a view hold the digit array it displays, return it, and be redrawn.
 */
package com.solvilix.mclient.utils.identifyingcode;

public interface CheckCodeViewContract {

	void setCheckNum(int[] checknums);

	int[] getCheckNum();

	void refresh();

}
