package com.yydcdut.sdlv;

/**
 * Stands in for SlideAndDragListView's menu item (com.yydcdut:sdlv, not served by any registry),
 * under the names the tree calls.
 */
public class MenuItem {
    int width;
    String text;
    int direction;
    int textColor;
    int textSize;

    public static class Builder {
        private final MenuItem item = new MenuItem();

        /** Width in pixels. */
        public Builder setWidth(int width) {
            item.width = width;
            return this;
        }

        /** Text. */
        public Builder setText(String text) {
            item.text = text;
            return this;
        }

        /** Side the item shows on: -1 right, 1 left. */
        public Builder setDirection(int direction) {
            item.direction = direction;
            return this;
        }

        /** Text colour. */
        public Builder setTextColor(int textColor) {
            item.textColor = textColor;
            return this;
        }

        /** Text size in sp. */
        public Builder setTextSize(int textSize) {
            item.textSize = textSize;
            return this;
        }

        /** Builds the item. */
        public MenuItem build() {
            return item;
        }
    }
}
