package com.bralelor.android.util;

import android.content.DialogInterface;
import android.view.View;

/**
 * Allows two remote objects not to know directly about each other
 * by just sending a message.
 */
public class CloseListener
implements DialogInterface.OnClickListener, android.view.View.OnClickListener {
	private Object _caller;
	private CloseListenerCallback _toCall;
	private Object _message;
	
	/**
	 * Just create a new empty listener.
	 */
	public CloseListener () {
		// With no callback set, a click does nothing for a view and only dismisses for a dialog.
		_caller = null;
		_toCall = null;
		_message = null;
	}

	public CloseListener (CloseListenerCallback toCall, Object caller, Object message) {
		_toCall = toCall;
		_caller = caller;
		_message = message;
	}

	/**
	 * Dismisses the dialog before forwarding; a view click does not, so the callback must dismiss.
	 */
	public void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
		if (_toCall != null) {
			_toCall.closeListenerCallback(_caller, _message);
		}
	}

	public void onClick (View v) {
		if (_toCall != null) {
			_toCall.closeListenerCallback(_caller, _message);
		}
	}
}
