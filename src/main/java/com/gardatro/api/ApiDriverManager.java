/*
 * Hands callers the one shared MMPJOperatorSDK as an IapSdkApi, and finds public no-argument
 * methods by class and method name for reflective calls.
 */
package com.gardatro.api;

import com.gardatro.operatorsdk.MMPJOperatorSDK;

import java.lang.reflect.Method;

/** Hands out the SDK, and its methods by name for callers that reach it by reflection. */
public class ApiDriverManager {
	public static IapSdkApi getIapSdkApi() {
		return MMPJOperatorSDK.getInstance();
	}

	/** The public no-argument method methodName of className. */
	public static Method getMethod(String className, String methodName) throws Exception {
		// Throws ClassNotFoundException or NoSuchMethodException where a name doesn't resolve;
		// methods that take parameters are never found this way.
		return Class.forName(className).getMethod(methodName);
	}
}
