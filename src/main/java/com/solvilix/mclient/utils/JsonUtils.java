/*
 * Turns JSON text into an instance of the given class through fastjson; the other methods forward
 * to fromJson.
 */
package com.solvilix.mclient.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 文本转为对象 (公有字段或 getter/setter 的 bean 都可以).
 */
public class JsonUtils {

	public static <T> T fromJson(String json, Class<T> cls) {
		// Works with beans that expose public fields or getter/setter pairs.
		return JSON.parseObject(json, cls);
	}

	public static <T> T parse(String json, Class<T> cls) {
		return fromJson(json, cls);
	}

	public static <T> T parseObject(String json, Class<T> cls) {
		return fromJson(json, cls);
	}

	public static <T> T parseJson(String json, Class<T> cls) {
		return fromJson(json, cls);
	}
}
