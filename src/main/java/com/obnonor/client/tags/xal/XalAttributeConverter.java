/*
 * Parses XAL attribute strings into AWT values: colors through Color.decode, pixel counts, and
 * margins.
 */
package com.obnonor.client.tags.xal;

import java.awt.Color;
import java.awt.Insets;
import java.util.StringTokenizer;

public class XalAttributeConverter {
	public static Color toColor(String value) {
		return Color.decode(value);
	}

	// one measure for all sides, or four: top, right, bottom, left
	public static Insets toBoundingMeasures(String value) {
		StringTokenizer tokens = new StringTokenizer(value, " ,");
		int top = toPixels(tokens.nextToken());
		if (!tokens.hasMoreTokens()) {
			return new Insets(top, top, top, top);
		}
		// Two or three measures make nextToken throw NoSuchElementException; tokens after the
		// fourth are ignored.
		int right = toPixels(tokens.nextToken());
		int bottom = toPixels(tokens.nextToken());
		return new Insets(top, toPixels(tokens.nextToken()), bottom, right);
	}

	public static int toPixels(String value) {
		value = value.trim();
		// Only a lowercase px suffix is cut: " 12px " gives 12, while "12PX" makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(value.endsWith("px") ? value.substring(0, value.length() - 2) : value);
	}
}
