/*
 * Callback interface that receives an integer result code and an extra string.
 */
package com.quanotor.callback;

public interface TaskCallback {
	public void execute(int code, String extra);
}
