/*
 * Resolves names at run time with Resources.getIdentifier against the host's own package, so the
 * SDK uses whatever ids and strings the host app defines.
 */
package com.gardatro.operatorsdk;

import android.content.Context;

/** Looks resources up by name in the host package. */
public class ResUtil {
	/**
	 * Gives 0 where the host has no id of that name.
	 */
	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	/** The string resource name, or null where the host has none. */
	public static String getResStr(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		// 0 is never a valid resource id, so it marks a missing string.
		return id == 0 ? null : context.getString(id);
	}
}
