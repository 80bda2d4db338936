/*
 * Contract for items that carry an integer id, a name and an integer secondary value.
 */
package com.wellero.base.model

interface Taggable {
    val id: Int
    val name: String
    val secondary: Int
}
