package com.github.ixretro.selector;

/** How Selector.where compares the value a Path reads with the given values. */
public enum Operator {
    OPERATOR_EQUAL,
    OPERATOR_NOT_EQUAL,
    OPERATOR_GT,
    OPERATOR_IN,
    OPERATOR_IS_NOT_NULL
}
