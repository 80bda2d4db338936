package com.github.ixretro.starter.adapter.expandable;

import com.github.ixretro.adapter.LayoutImpl;

import java.util.ArrayList;

/** One group of rows of a GroupList. */
public class Group extends ArrayList<LayoutImpl> {
}
