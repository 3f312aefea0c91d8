/*
 * Empty interface; ChromeClient takes one in its constructor.
 */
package com.rennonix.net;

public interface WebCallback {
}
