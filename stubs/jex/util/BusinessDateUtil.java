/* Stand-in for the framework class jex.util.BusinessDateUtil, which is not in this repository. */
package jex.util;

import java.util.Calendar;

/**
 * Monday to Friday are business days (type 1); Saturday and Sunday are not (type 2).
 */
public class BusinessDateUtil {
	public BusinessDateUtil() {
	}

	public int getBusinessDayType(String yyyymmdd) {
		int day = DateTime.getInstance().getCalendar(yyyymmdd).get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY ? 2 : 1;
	}

	/**
	 * Steps dir days at a time (-1 back, +1 forward) to the nearest business day after or before
	 * the given one.
	 */
	public String getNextBusinessDate(String yyyymmdd, int dir) {
		int step = dir < 0 ? -1 : 1;
		Calendar cal = DateTime.getInstance().getCalendar(yyyymmdd);
		do {
			cal.add(Calendar.DATE, step);
		} while (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		return DateTime.getInstance().getDate(cal.getTimeInMillis(), "YYYYMMDD");
	}
}
