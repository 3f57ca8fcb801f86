/*
 * Callback that receives the player's exit choice as a code and text.
 */
package com.gardatro.interfaces;

/** Answers IapSdkApi.exit: 1 to exit, 0 to stay. */
public interface OnIapExitListener {
	void setOnListener(int result, String resultString);
}
