// Stand-in for the edsmith Calendar library: device calendar events through CalendarContract.
package edsmith.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class Calendar {
	private ContentResolver resolver;

	public void Initialize(BA ba) {
		resolver = ba.context.getContentResolver();
	}

	/** Calendar id -> display name. */
	public Map GetListOfAllCalendars(boolean visibleOnly) {
		Map m = new Map();
		m.Initialize();
		Cursor c = resolver.query(Calendars.CONTENT_URI, new String[] {Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME},
				visibleOnly ? Calendars.VISIBLE + "=1" : null, null, null);
		if (c != null) {
			while (c.moveToNext())
				m.Put(c.getLong(0), c.getString(1));
			c.close();
		}
		return m;
	}

	/** Inserts the event and an alert reminderMinutes before it. */
	public void CreateEventWithReminder(int calendarId, String title, String description, String location, long start, long end,
			long reminderMinutes, String timeZone, boolean allDay) {
		ContentValues v = new ContentValues();
		v.put(Events.CALENDAR_ID, calendarId);
		v.put(Events.TITLE, title);
		v.put(Events.DESCRIPTION, description);
		v.put(Events.EVENT_LOCATION, location);
		v.put(Events.DTSTART, start);
		v.put(Events.DTEND, end);
		v.put(Events.ALL_DAY, allDay ? 1 : 0);
		v.put(Events.EVENT_TIMEZONE, timeZone == null || timeZone.equals("null") ? TimeZone.getDefault().getID() : timeZone);
		long id = ContentUris.parseId(resolver.insert(Events.CONTENT_URI, v));
		ContentValues r = new ContentValues();
		r.put(Reminders.EVENT_ID, id);
		r.put(Reminders.MINUTES, reminderMinutes);
		r.put(Reminders.METHOD, Reminders.METHOD_ALERT);
		resolver.insert(Reminders.CONTENT_URI, r);
	}
}
