/*
 * Contract for objects exposing a readable and writable isAlive flag.
 */
package com.github.ixretro.starter

interface ILife {

    var isAlive : Boolean
}
