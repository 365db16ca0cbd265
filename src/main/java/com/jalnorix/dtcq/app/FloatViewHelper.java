/*
 * Reports whether a floating view may be shown: false when Build.BRAND matches an entry of
 * excludedBrands, ignoring case, and true otherwise, logging the brand on each check.
 */
package com.jalnorix.dtcq.app;

import android.os.Build;
import android.util.Log;

/**
 * MIUI不支持
 */
public class FloatViewHelper {
	public static boolean canShowFloatView() {
		for (int i = 0; i < excludedBrands.length; i++) {
			Log.e("canShowFloatView", Build.BRAND);
			if (excludedBrands[i].equalsIgnoreCase(Build.BRAND))
				return false;
		}
		return true;
	}

	private static final String excludedBrands[] = { "xiaomi" };

}
