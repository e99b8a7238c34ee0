package com.nordarex.module_mine.ui.utils

class StringUtils {
    companion object {
        /**
         * Drops spaces, tabs and line breaks typed or pasted into a one-line input (names, phone
         * numbers), e.g. "张 三\n" gives "张三".
         */
        fun replace(str: String): String {
            return str.replace(Regex("\\s"), "")
        }
    }
}
