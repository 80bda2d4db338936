/*
 * Click callbacks for items that implement Taggable; it adds nothing to ClickEventImpl.
 */
package com.zenranix.teacher.phone.adapter.event

import com.wellero.base.model.Taggable

interface TagEvent<T : Taggable> : ClickEventImpl<T>
