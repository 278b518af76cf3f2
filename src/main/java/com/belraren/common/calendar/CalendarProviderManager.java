/*
 * Static helpers over Android's CalendarContract provider that find or create a local calendar,
 * insert an event with an optional alert reminder, delete an event along with its reminders, and
 * look events up by calendar and title. addCalendarEvent first resolves a calendar id through
 * obtainCalendarAccountID. A negative id doubles as an error code (-1 failure, -2 missing
 * WRITE_CALENDAR) and is handed straight back to the caller. Event rows are filled by
 * fillEventValues, which expands recurrence templates through buildRRule. buildRRule reuses one
 * static StringBuilder, so its calls must not overlap across threads.
 */
package com.belraren.common.calendar;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CalendarProviderManager {

    // 用于存储RRULE的StringBuilder
    private static StringBuilder rruleBuffer = new StringBuilder();

    /**
     * These names are written into the calendar that createLocalCalendarAccount inserts;
     * accountName is also the owner account and appears in the sync-adapter URI parameters.
     */
    private static String calendarName = "SampleC";
    private static String accountName = "SAMPLE";
    private static String accountDisplayName = "SAMPLE的账户";

    /**
     * 获取系统日历的ID
     *
     * @return long 系统日历账户的ID
     */
    public static long obtainCalendarAccountID(Context context) {
        // A new calendar is created only when the query found none (-1); the id it returns can
        // itself be -1 or -2.
        long calID = queryCalendarAccountId(context);
        if (calID >= 0)
            return calID;
        else
            return createLocalCalendarAccount(context);
    }

    /**
     * 查询日历账户ID，如果不存在系统中的日历账户，则返回-1
     *
     * @param mContext Context
     * @return long 日历账户的ID
     */
    private static long queryCalendarAccountId(Context mContext) {
        // The query has no filter, so the first calendar row is used, whichever account owns it.
        Cursor cursor = mContext.getContentResolver().query(Calendars.CONTENT_URI, null, null, null, null);
        try {
            if (cursor == null)
                return -1;

            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                // The _ID is read as an int and widened to long on return.
                return cursor.getInt(cursor.getColumnIndex(Calendars._ID));
            }

            return -1;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 创建一个新的账户，并返回这个新账户的ID
     *
     * @param mContext Context
     * @return long 返回新创建的账户的ID，如果小于0，需要进行处理
     */
    private static long createLocalCalendarAccount(Context mContext) {
        Uri calendarUri = Calendars.CONTENT_URI;
        ContentValues value = new ContentValues();
        value.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(Calendars.NAME, calendarName);
        value.put(Calendars.ACCOUNT_NAME, accountName);
        value.put(Calendars.CALENDAR_DISPLAY_NAME, accountDisplayName);
        value.put(Calendars.CALENDAR_COLOR, Color.parseColor("#515bd4"));
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(Calendars.CAN_MODIFY_TIME_ZONE, 1);
        value.put(Calendars.SYNC_EVENTS, 1);
        value.put(Calendars.OWNER_ACCOUNT, accountName);
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 1);

        // modify Calendar Provider Data
        value.put(Calendars.MAX_REMINDERS, 8);
        value.put(Calendars.ALLOWED_REMINDERS, "0,1,2,3,4");

        // use AvailabilityTypes
        value.put(Calendars.ALLOWED_AVAILABILITY, "0,1,2");

        // use AttendeeTypes
        value.put(Calendars.ALLOWED_ATTENDEE_TYPES, "0,1,2");

        // Only a sync adapter may insert calendars, so the URI carries CALLER_IS_SYNCADAPTER
        // together with the account name and type that the new row must match.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();

        Uri result;
        // Runtime permission checks exist only from API 23; older versions rely on install-time
        // permissions and insert directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2;
            }
            result = mContext.getContentResolver().insert(calendarUri, value);
        } else {
            result = mContext.getContentResolver().insert(calendarUri, value);
        }

        // parseId reads the last numeric path segment, e.g. a returned …/calendars/7 gives 7.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     *
     * @param context
     * @param calendarEvent
     * @return 0 代表添加成功
     * -1 代表添加事件失败
     * -2 代表没有获取日历的权限
     */
    public static int addCalendarEvent(Context context, CalendarEvent calendarEvent) {
        Util.checkContextNull(context);
        int result = 0;
        // May be negative when no calendar could be found or created. It is then returned as the
        // result code.
        long calID = obtainCalendarAccountID(context);
        if (calID < 0) return (int) calID;
        Uri eventUri = Events.CONTENT_URI;
        Uri reminderUri = CalendarContract.Reminders.CONTENT_URI;

        ContentValues event = new ContentValues();
        // The calendar id resolved above links the event to that calendar; without it the provider
        // has no calendar for the row.
        event.put("calendar_id", calID); //插入账户的ID
        fillEventValues(calendarEvent, event);

        Uri resultUri = null;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2;
            }
            resultUri = context.getContentResolver().insert(eventUri, event);
        } else {
            resultUri = context.getContentResolver().insert(eventUri, event);
        }
        //添加事件出错
        if (resultUri == null) {
            result = -1;
        }
        // -2 表示不需要提醒
        if (-2 != calendarEvent.getAdvanceTime()) {
            if (resultUri == null) return -1;
            long eventID = ContentUris.parseId(resultUri);

            ContentValues remind = new ContentValues();
            remind.put(CalendarContract.Reminders.EVENT_ID, eventID);
            // MINUTES is how long before DTSTART the alert fires, e.g. an advance time of 30
            // alerts half an hour before the start.
            remind.put(CalendarContract.Reminders.MINUTES, calendarEvent.getAdvanceTime());
            remind.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resultUri = context.getContentResolver().insert(reminderUri, remind);
            // A failed reminder insert yields -1 even though the event row was already written.
            if (resultUri == null) {
                result = -1;
            }
        }
        return result;
    }

    /**
     * 删除日历事件
     *
     * @param context
     * @param eventId
     */
    public static int deleteCalendarEvent(Context context, long eventId) {
        Util.checkContextNull(context);
        //1.删除主事件
        int deleteCount;
        Uri eventUri = Events.CONTENT_URI;
        Uri remindUri = CalendarContract.Reminders.CONTENT_URI;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2;
            }
            // The bound argument restricts the delete to the row whose _ID equals eventId; a count
            // of 0 means no such event.
            deleteCount = context.getContentResolver().delete(eventUri, "(" + Events._ID + " = ?)", new String[]{String.valueOf(eventId)});
        } else {
            deleteCount = context.getContentResolver().delete(eventUri, "(" + Events._ID + " = ?)", new String[]{String.valueOf(eventId)});
        }

        //2.删除提醒事件
        context.getContentResolver().delete(remindUri, "(" + CalendarContract.Reminders.EVENT_ID + " = ?)", new String[]{String.valueOf(eventId)});
        // 删除成功
        // Number of event rows deleted. Reminder rows are not counted.
        return deleteCount;
    }

    /**
     * 查询指定账户的事件
     *
     * @param context
     * @param calendarId 日历账户id
     * @param eventName  日历事件标题
     * @return 返回查询的数据
     */
    public static List<CalendarEvent> queryAccountEvent(Context context,
                                                       long calendarId,
                                                       String eventName) {
        List<CalendarEvent> list;
        Util.checkContextNull(context);
        //1.查询语句
        String[] projection = new String[]{
                Events.CALENDAR_ID, Events.TITLE, Events.DTSTART, Events._ID
        };
        Uri eventUri = Events.CONTENT_URI;
        Uri remindUri = CalendarContract.Reminders.CONTENT_URI;
        // The selection matches an exact title within the given calendar, with both values bound
        // as arguments rather than concatenated.
        String selection = "((" + Events.CALENDAR_ID + " = ?)" +
                " AND (" + Events.TITLE + " = ?))";
        //2.参数
        String[] selectionArgs = new String[]{
                String.valueOf(calendarId), eventName,
        };
        Cursor result;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                // Null, rather than an empty list, signals a missing READ_CALENDAR permission or a
                // failed query, so callers must tell null apart from empty.
                return null;
            }
            //3.执行查询
            result = context.getContentResolver().query(eventUri, projection,
                    selection,
                    selectionArgs, null);
        } else {
            result = context.getContentResolver().query(eventUri, projection,
                    selection,
                    selectionArgs, null);
        }

        //4.解析结果
        if (null == result) {
            return null;
        }
        list = new ArrayList<>();
        // moveToFirst returns false when nothing matched, which leaves the list empty.
        if (result.moveToFirst()) {
            do {
                CalendarEvent event = new CalendarEvent();
                // Adding the event before filling it is fine because the list holds the same
                // object that the setters then update.
                list.add(event);
                event.setId(result.getLong(result.getColumnIndex(Events._ID)));
                event.setCalendarId(result.getLong(result.getColumnIndex(Events.CALENDAR_ID)));
                event.setTitle(result.getString(result.getColumnIndex(Events.TITLE)));
                event.setStart(result.getLong(result.getColumnIndex(Events.DTSTART)));
            } while (result.moveToNext());
        }
        result.close();
        return list;
    }

    /**
     * 查询日历事件是否已经存在
     *
     * @param context
     * @return true 事件已经存在
     * false 事件不存在
     */
    public static boolean isEventAlreadyExist(Context context,
                                              long calendarId,
                                              String eventTitle) {
        List<CalendarEvent> queryResult = queryAccountEvent(context, calendarId, eventTitle);
        // A null result (no permission or failed query) is treated as not existing.
        return queryResult != null && queryResult.size() > 0;
    }

    /**
     * 封装日历事件
     */
    private static void fillEventValues(CalendarEvent event, ContentValues values) {
        // Start and end are epoch milliseconds, and the event time zone is the device's default
        // zone.
        values.put(Events.DTSTART, event.getStart());
        values.put(Events.DTEND, event.getEnd());
        values.put(Events.TITLE, event.getTitle());
        values.put(Events.DESCRIPTION, event.getDescription());
        values.put(Events.EVENT_LOCATION, event.getEventLocation());
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); //设置事件的时区
        //添加日历事件的可见性
        values.put(Events.ACCESS_LEVEL, Events.ACCESS_DEFAULT);
        //添加日历事件的暂时性，如预定会议，日历事件的提醒
        values.put(Events.STATUS, 0);
//      添加是否设置有提醒
        values.put(Events.HAS_ALARM, 1);
        //添加事件可见性，即用户是否可以显示为忙碌
        values.put(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);

        //复发事件
        if (null != event.getRRule()) {
            // Only events with a recurrence template get an RRULE; a null template leaves a
            // one-off event.
            values.put(Events.RRULE, buildRRule(event.getRRule(), event.getStart(), event.getEnd()));
        }
    }

    /**
     * 注意此处部分重复规则必须使用用户的此次选择事件来动态生成，起止时间应该是一直到重复事件结束的时刻
     */
    private static String buildRRule(String rrule, long startTime, long endTime) {
        // The shared buffer is emptied first so text from the previous rule does not carry into
        // this one.
        rruleBuffer.delete(0, rruleBuffer.length());
        // Templates are matched as exact strings; any other string falls through and is returned
        // unchanged.
        switch (rrule) {
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=MO;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TU;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=WE;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TH;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=FR;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SA;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SU;UNTIL=":
                // These weekday templates already end in UNTIL=, so only the end marker derived
                // from endTime is appended.
                return rruleBuffer.append(rrule).append(Util.getFinalRRuleMode(endTime)).toString();

            // 每周按开始日期所在的星期几重复
            case "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=":
                // The weekday of startTime fills BYDAY, then ;UNTIL= and the end marker from
                // endTime are added.
                return rruleBuffer.append(rrule).append(Util.getWeekForDate(startTime)).append(";UNTIL=").append(Util.getFinalRRuleMode(endTime)).toString();

            // 每两周按开始日期在月中的日子重复
            case "FREQ=WEEKLY;INTERVAL=2;WKST=SU;BYMONTHDAY =":
                // The template key has a space before '=', but the output is built from a literal
                // without it, so the rule reads BYMONTHDAY=<day of startTime>;UNTIL=<end>.
                return rruleBuffer.append("FREQ=WEEKLY;INTERVAL=2;WKST=SU;BYMONTHDAY=").append(Util.getDayOfMonth(startTime)).append(";UNTIL=").append(Util.getFinalRRuleMode(endTime)).toString();
        }
        // An unmatched template, including a complete rule, goes to the provider unchanged.
        return rrule;
    }
}
