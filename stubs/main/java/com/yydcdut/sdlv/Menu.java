package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for SlideAndDragListView's row menu (com.yydcdut:sdlv, not served by any registry),
 * under the names the tree calls: the items a row shows when slid.
 */
public class Menu {
    final boolean wannaOver;
    final List<MenuItem> items = new ArrayList<>();

    public Menu(boolean wannaOver) {
        this.wannaOver = wannaOver;
    }

    /** Adds an item. */
    public void addItem(MenuItem item) {
        items.add(item);
    }
}
