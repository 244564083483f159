/*
 * Static onCreated hook for a button listener and dialog; body empty.
 */
package com.hjq.demo.ui.dialog;

import com.hjq.base.BaseDialog2;

public final class MessageNewDialogCallbacks {

	public static void onCreated(MessageNewDialog.MessageButtonListener listener, BaseDialog2 dialog) {

	}
}
