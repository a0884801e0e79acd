package com.torrono.mobile.qgdj.event;

/**
 * Posted when the home list is scrolled to its end, to show more of the ranking section.
 */
public class ScrollState {

    public ScrollState() {
    }
}
