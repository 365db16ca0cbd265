/*
 * Stand-in for the video player's JSON helper (outside code, not served): JSON of the beans handed
 * to the player, made by Gson.
 */
package com.yingpeng.heartstoneyp.util;

import com.google.gson.Gson;

public class JsonUtils {

	public static String toJson(Object bean) {
		return new Gson().toJson(bean);
	}
}
