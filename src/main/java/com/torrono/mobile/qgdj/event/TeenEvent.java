package com.torrono.mobile.qgdj.event;

/**
 * Posted by TeenTimeManager: "type_anti" when the time is used up, "type_curfew" at night.
 */
public class TeenEvent {

    private final String type;

    public TeenEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
