/*
 * Declares the calls the host makes into the operator billing SDK; every outcome comes back
 * through a listener, never as a return value, so a caller must wait for the callback.
 */
package com.gardatro.api;

import android.app.Activity;

import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;

/** What the game's host calls on the operator billing SDK. */
public interface IapSdkApi {
	/**
	 * Answers listener with the SIM check, passing the gifts setting either way.
	 */
	void initFromActivity(Activity activity, OnIapInitListener listener);

	/** Shows the purchase screen for paycode. */
	void order(Activity activity, String paycode, String extra, OnIapPurchaseListener listener);

	/** Charges paycode with no screen. */
	void order1(Activity activity, String paycode, String extra, OnIapPurchaseListener listener);
	void moreGame(Activity activity);
	void exit(Activity activity, OnIapExitListener listener);
}
