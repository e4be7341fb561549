/*
 * Single-method callback that receives one value of type V.
 */
package com.brinevia.geekacademy.ui.presentor;

public interface ValueCallback<V> {
	void accept(V v);
}
