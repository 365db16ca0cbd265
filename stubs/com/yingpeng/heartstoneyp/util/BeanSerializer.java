/*
 * Stand-in for the video player's bean serializer (outside code, not served): the same JSON as
 * JsonUtils gives.
 */
package com.yingpeng.heartstoneyp.util;

public class BeanSerializer {

	public static String serialize(Object bean) {
		return JsonUtils.toJson(bean);
	}
}
