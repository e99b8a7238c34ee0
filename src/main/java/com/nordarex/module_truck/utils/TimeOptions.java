/*
 * Builds the label lists for a day, hour and minute picker. It gives two fixed day labels,
 * two-digit hour labels with an hour suffix, and two-digit minute labels with a minute suffix.
 * Each call returns a new ArrayList, and the variants that take a number start counting at that
 * hour or minute instead of zero.
 */
package com.nordarex.module_truck.utils;

import java.util.ArrayList;
import java.util.List;

public class TimeOptions {
    /**
     * 日期选项 今天、明天
     */
    public static List<String> dayOptions() {
        List<String> dayOptions = new ArrayList<>();
        dayOptions.add("今天");
        dayOptions.add("明天");
        return dayOptions;
    }


    /**
     * Pads hours below 10 with a leading zero, giving 24 labels from 00 to 23. The added zero has
     * no effect.
     */
    public static List<String> hourOptions() {
        List<String> hourOptions = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i + 0 < 10) {
                hourOptions.add("0" + (i + 0) + "时");
            } else {
                hourOptions.add((i + 0) + "时");
            }
        }
        return hourOptions;
    }

    /**
     * Yields labels from hour through 23, so hour 20 gives four labels, 20 to 23. An hour of 24 or
     * more gives an empty list.
     */
    public static List<String> hourOptionsFrom(int hour) {
        List<String> hourOptions = new ArrayList<>();
        for (int i = 0; i < 24 - hour; i++) {
            if (i + hour < 10) {
                hourOptions.add("0" + (i + hour) + "时");
            } else {
                hourOptions.add((i + hour) + "时");
            }
        }
        return hourOptions;
    }

    /**
     * Gives the same labels as hourOptionsFrom for hours 0 to 24, but loops from hour upward and
     * pads in a single expression.
     */
    public static List<String> remainingHourOptions(int hour) {
        List<String> hourOptions = new ArrayList<>();
        for (int i = hour; i < 24; i++) {
            hourOptions.add((i < 10 ? "0" + i : String.valueOf(i)) + "时");
        }
        return hourOptions;
    }

    /**
     * When isStart is true, minute is ignored and all 60 labels from 00 to 59 are returned.
     * Otherwise the labels run from minute to 59, so minute 45 gives 15 labels.
     */
    public static List<String> minuteOptions(boolean isStart, int minute) {
        List<String> minuteOptions = new ArrayList<>();
        if (isStart) {
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    minuteOptions.add("0" + i + "分");
                } else {
                    minuteOptions.add(i + "分");
                }

            }
            return minuteOptions;
        } else {

            for (int i = 0; i < 60 - minute; i++) {
                if (i + minute < 10) {
                    minuteOptions.add("0" + (i + minute) + "分");
                } else {
                    minuteOptions.add((i + minute) + "分");
                }
            }
            return minuteOptions;

        }
    }


}
