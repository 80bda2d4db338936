// Working replacement of a flexbox line: the items laid out on one row.
package com.google.android.flexbox;

public class FlexLine {

    int firstIndex, itemCount, mainSize, crossSize, top;

    public int getItemCount() {
        return itemCount;
    }

    public int getMainSize() {
        return mainSize;
    }
}
