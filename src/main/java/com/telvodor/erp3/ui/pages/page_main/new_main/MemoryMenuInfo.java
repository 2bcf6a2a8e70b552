/*
 * Holds one menu's tag, the strings of its second-level menu and whether it is expanded, as a
 * plain bean with getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.new_main;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class, so its fields keep their names.
 */
@Keep
class MemoryMenuInfo  {
        private String menuTag;
        /**
         * Starts as an empty list, so the getter returns non-null unless a setter passes null.
         */
        private List<String> secondMenuList = new ArrayList<>();
        private boolean isExpend;

        public boolean isExpend() {
            return isExpend;
        }

        public void setExpend(boolean expend) {
            isExpend = expend;
        }

        public List<String> getSecondMenuList() {
            return secondMenuList;
        }

        public void setSecondMenuList(List<String> secondMenuList) {
            this.secondMenuList = secondMenuList;
        }

        public String getMenuTag() {
            return menuTag;
        }

        public void setMenuTag(String menuTag) {
            this.menuTag = menuTag;
        }
}
