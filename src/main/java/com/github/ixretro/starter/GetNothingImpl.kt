/*
 * Callback contract with one argument-free notification, onGetNothing.
 */
package com.github.ixretro.starter

interface GetNothingImpl {

    fun onGetNothing()

}
