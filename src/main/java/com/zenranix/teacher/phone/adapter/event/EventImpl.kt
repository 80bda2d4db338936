/*
 * Combines the click and long-click contracts so one handler object can serve both callbacks for
 * items of type T.
 */
package com.zenranix.teacher.phone.adapter.event

interface EventImpl<T> : ClickEventImpl<T>, LongClickEventImpl<T> {
}
