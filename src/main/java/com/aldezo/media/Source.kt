/*
 * Common contract for media sources, each exposing a display title.
 */
package com.aldezo.media

interface Source {
    val title: String
}
