/*
 * Callback for the init outcome; gifts comes from the host's strings.
 */
package com.gardatro.interfaces;

/** Answers IapSdkApi.initFromActivity with the result code, a message and the gifts setting. */
public interface OnIapInitListener {
	void setOnListener(int code, String message, String gifts);
}
