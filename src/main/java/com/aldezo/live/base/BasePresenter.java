/*
 * Declares an empty presenter type that requires no methods of its implementers.
 */
package com.aldezo.live.base;

public interface BasePresenter {
}
