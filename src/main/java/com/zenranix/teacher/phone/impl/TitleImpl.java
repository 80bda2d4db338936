/*
 * Contract for items that expose an integer id and a displayable title.
 */
package com.zenranix.teacher.phone.impl;

public interface TitleImpl {
    int getId();

    CharSequence getTitle();
}
