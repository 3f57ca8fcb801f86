/*
 * Implements the billing calls as one shared instance. order keeps the activity, paycode and
 * listener in fields so that MMPJdialog's later doBuy or doCancel, which take no arguments, can
 * finish that order; doBuy then charges through order1. Prices and names are looked up by resource
 * name through ResUtil, so a paycode without a price_ string is answered 2001 at once. Only one
 * pending order is held, and a later order replaces it.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.gardatro.api.IapSdkApi;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.operatorbilling.BillingServer;

/**
 * The operator billing SDK. init tells whether the SIM allows operator billing; order shows
 * MMPJdialog, which answers through doBuy or doCancel; order1 charges with no screen. Product
 * names and prices are the host's strings name_NNN and price_NNN.
 */
public class MMPJOperatorSDK implements IapSdkApi {
	/**
	 * Codes handed to the listeners; the game sees them as the CallBack argument, e.g. 2000 for a
	 * paid order.
	 */
	public static final int INIT_SUCCESS = 1000;
	public static final int INIT_NO_SIM = 1001;
	public static final int PAY_SUCCESS = 2000;
	public static final int PAY_FAILED = 2001;
	public static final int PAY_CANCELLED = 2002;
	public static final int EXIT_YES = 1;
	public static final int EXIT_NO = 0;

	/**
	 * Created eagerly, and ApiDriverManager hands out this same object, so every caller shares the
	 * pending-order fields.
	 */
	private static final MMPJOperatorSDK instance = new MMPJOperatorSDK();

	// The order that MMPJdialog shows.
	private Activity activity;
	private String paycode;
	private OnIapPurchaseListener listener;

	public static MMPJOperatorSDK getInstance() {
		return instance;
	}

	@Override
	public void initFromActivity(Activity activity, OnIapInitListener listener) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String gifts = ResUtil.getResStr(activity, "gifts");
		// Any state but READY, such as absent or locked, gives 1001; gifts is null where the host
		// has no such string.
		if (tm.getSimState() == TelephonyManager.SIM_STATE_READY)
			listener.setOnListener(INIT_SUCCESS, "SIM ready", gifts);
		else
			listener.setOnListener(INIT_NO_SIM, "no SIM", gifts);
	}

	@Override
	public void order(Activity activity, String paycode, String extra, OnIapPurchaseListener listener) {
		// The price check comes first, so an unknown paycode neither opens the screen nor replaces
		// a pending order.
		String price = ResUtil.getResStr(activity, "price_" + paycode);
		if (price == null) {
			listener.setOnListener(PAY_FAILED, "unknown paycode " + paycode);
			return;
		}
		// Stored only after the check, for doBuy and doCancel to use later.
		this.activity = activity;
		this.paycode = paycode;
		this.listener = listener;
		Intent intent = new Intent(activity, MMPJdialog.class);
		// Only price was checked, so name may be null where name_ is missing.
		intent.putExtra("name", ResUtil.getResStr(activity, "name_" + paycode));
		intent.putExtra("price", price);
		activity.startActivity(intent);
	}

	@Override
	public void order1(Activity activity, String paycode, String extra, OnIapPurchaseListener listener) {
		String price = ResUtil.getResStr(activity, "price_" + paycode);
		// Integer.parseInt throws NumberFormatException for a price string that isn't a whole
		// number, so the listener gets no answer then.
		if (price == null)
			listener.setOnListener(PAY_FAILED, "unknown paycode " + paycode);
		else if (BillingServer.charge(paycode, Integer.parseInt(price)))
			listener.setOnListener(PAY_SUCCESS, "paid " + paycode);
		else
			listener.setOnListener(PAY_FAILED, "payment failed " + paycode);
	}

	/** The player confirmed the order on MMPJdialog. */
	public void doBuy() {
		// extra is not passed on; the 2000 or 2001 answer goes to the listener that the last order
		// stored.
		order1(activity, paycode, null, listener);
	}

	/** The player left MMPJdialog without buying. */
	public void doCancel() {
		// Answers the listener stored by the last order; nothing is charged.
		listener.setOnListener(PAY_CANCELLED, "cancelled");
	}

	@Override
	public void moreGame(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ResUtil.getResStr(activity, "more_game_url"))));
	}

	@Override
	public void exit(Activity activity, OnIapExitListener listener) {
		// Returns at once; the listener is called later from the main looper when a button is
		// pressed, and not at all if the dialog is dismissed without one.
		new AlertDialog.Builder(activity)
				.setMessage(ResUtil.getResStr(activity, "exit_message"))
				.setPositiveButton(android.R.string.ok, (dialog, which) -> listener.setOnListener(EXIT_YES, "exit"))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.setOnListener(EXIT_NO, "stay"))
				.show();
	}
}
