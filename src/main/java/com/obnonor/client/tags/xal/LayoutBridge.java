/*
 * Declares no methods; implementing it only adds the type.
 */
package com.obnonor.client.tags.xal;

public interface LayoutBridge {
}
