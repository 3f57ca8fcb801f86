package com.operatorbilling;

import android.util.Log;

/**
 * Stand-in for the operator's billing server, which can't be reached here. Every charge is
 * answered unpaid; only test code sets paid.
 */
public class BillingServer {
	public static boolean paid = false;

	/** Charges price fen for paycode; true when paid. */
	public static boolean charge(String paycode, int price) {
		Log.i("BillingServer", "charge " + paycode + ", " + price + " fen: " + (paid ? "paid" : "unpaid"));
		return paid;
	}
}
