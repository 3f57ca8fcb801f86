/*
 * Callback for order outcomes: 2000 paid, 2001 failed, 2002 cancelled.
 */
package com.gardatro.interfaces;

/** Answers an order with the result code and a short info text. */
public interface OnIapPurchaseListener {
	void setOnListener(int code, String info);
}
