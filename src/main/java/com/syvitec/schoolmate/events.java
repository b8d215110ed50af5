/*
 * Immutable record of one event: an integer id plus name, date and description strings, fixed in
 * the constructor and read through getters.
 */
package com.syvitec.schoolmate;

public class events {
    private final int event_id;
    private final String event_name;
    /**
     * The date is kept as the given text; no parsing or format check happens here.
     */
    private final String event_date;
    private final String event_desc;

public events(int eventId, String eventName, String eventDate, String eventDescription) {
    event_id = eventId;
    event_name = eventName;
    event_date = eventDate;
    event_desc = eventDescription;
}

    public int getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public String getEvent_date() {
        return event_date;
    }

}
