/*
 * Holds a named chat group and can sort its members by their pinyin spelling.
 */
package com.wellero.base.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatGroup {
    public String name;
    public List<ChatFriend> group_users;

    public boolean isEmpty() {
        return group_users == null || group_users.isEmpty();
    }

    /**
     * Sorts group_users in place by comparing each member's pinyin with String.compareTo. That
     * comparison is case-sensitive, so uppercase Latin letters sort before lowercase ones. A null
     * or empty list is left untouched, and pinyin is computed again for every comparison.
     */
    public void orderByPinyin() {
        if (isEmpty()) {
            return;
        }
        Collections.sort(group_users, new Comparator<ChatFriend>() {
            @Override
            public int compare(ChatFriend o1, ChatFriend o2) {
                return o1.toString().compareTo(o2.toString());
            }
        });
    }
}
