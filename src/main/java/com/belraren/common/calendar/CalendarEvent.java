package com.belraren.common.calendar;

/**
 * 日历事件
 */
public class CalendarEvent {

    private long id;
    private long calendarId;
    private String title;
    private String description;
    private String eventLocation;
    private long start;
    private long end;
    /**
     * 提前提醒的分钟数,-2表示不提醒
     */
    private int advanceTime;
    /**
     * 重复规则,null表示不重复
     */
    private String rRule;

    public CalendarEvent() {
    }

    public CalendarEvent(String title, String description, String eventLocation,
                         long start, long end, int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }
}
