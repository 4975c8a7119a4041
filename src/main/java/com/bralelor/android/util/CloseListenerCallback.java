package com.bralelor.android.util;

/**
 * Allows to send a message to remote objects which shall handle it.
 */
public interface CloseListenerCallback {
	/**
	 * caller and message are passed unchanged from CloseListener and may be null.
	 */
	public void closeListenerCallback(Object caller, Object message);
}
