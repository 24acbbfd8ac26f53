/*
 * Reads "true" in any letter case as true; anything else, null included, is false.
 */
package com.obnonor.client.tags;

public class AttributeConverter {
	public static boolean toBoolean(String value) {
		return "true".equalsIgnoreCase(value);
	}
}
