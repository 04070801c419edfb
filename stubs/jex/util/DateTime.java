/* Stand-in for the framework class jex.util.DateTime, which is not in this repository. */
package jex.util;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/**
 * Dates in Oracle-style formats, case-insensitive: YYYY, MM (month), DD, HH24, MI (minute),
 * SS, MS (milliseconds); anything else is copied.
 */
public class DateTime {
	private static final DateTime _instance = new DateTime();

	private DateTime() {
	}

	public static DateTime getInstance() {
		return _instance;
	}

	public String getDate(String fmt) {
		return format(Calendar.getInstance(), fmt);
	}

	public String getSysDate(String fmt) {
		return getDate(fmt);
	}

	public String getDate(long millis, String fmt) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		return format(cal, fmt);
	}

	/**
	 * Now plus amount units (Y year, M month, D day, H hour, I minute, S second).
	 */
	public String getDate(String fmt, char unit, int amount) {
		return getDate(System.currentTimeMillis(), fmt, unit, amount);
	}

	public String getDate(long millis, String fmt, char unit, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		cal.add(field(unit), amount);
		return format(cal, fmt);
	}

	/**
	 * Reformats a HHmmss or yyyyMMdd value; any other value is returned as it is.
	 */
	public String getDate(String value, String fmt) {
		Calendar cal = parse(value);
		return cal == null ? value : format(cal, fmt);
	}

	/**
	 * HHmmss gives today at that time, yyyyMMdd that day at 00:00.
	 */
	public Calendar getCalendar(String value) {
		Calendar cal = parse(value);
		if (cal == null) {
			throw new IllegalArgumentException("not HHmmss or yyyyMMdd: " + value);
		}
		return cal;
	}

	/**
	 * Days from fromYmd to toYmd, negative when toYmd is earlier.
	 */
	public int getDayBetween(String fromYmd, String toYmd) {
		return (int) ChronoUnit.DAYS.between(toDay(getCalendar(fromYmd)), toDay(getCalendar(toYmd)));
	}

	public boolean isLastDay(String ymd) {
		Calendar cal = getCalendar(ymd);
		return cal.get(Calendar.DATE) == cal.getActualMaximum(Calendar.DATE);
	}

	private static Calendar parse(String value) {
		if (value == null) {
			return null;
		}
		String text = value.trim();
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				return null;
			}
		}
		Calendar cal = Calendar.getInstance();
		cal.setLenient(false);
		if (text.length() == 6) {
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text.substring(0, 2)));
			cal.set(Calendar.MINUTE, Integer.parseInt(text.substring(2, 4)));
			cal.set(Calendar.SECOND, Integer.parseInt(text.substring(4, 6)));
		} else if (text.length() == 8) {
			cal.clear();
			cal.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4, 6)) - 1, Integer.parseInt(text.substring(6, 8)));
		} else {
			return null;
		}
		cal.set(Calendar.MILLISECOND, 0);
		try {
			cal.getTimeInMillis();
		} catch (IllegalArgumentException e) {
			return null;
		}
		cal.setLenient(true);
		return cal;
	}

	private static LocalDate toDay(Calendar cal) {
		return LocalDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
	}

	private static int field(char unit) {
		switch (Character.toUpperCase(unit)) {
		case 'Y':
			return Calendar.YEAR;
		case 'M':
			return Calendar.MONTH;
		case 'D':
			return Calendar.DATE;
		case 'H':
			return Calendar.HOUR_OF_DAY;
		case 'I':
			return Calendar.MINUTE;
		case 'S':
			return Calendar.SECOND;
		default:
			throw new IllegalArgumentException("unknown unit: " + unit);
		}
	}

	private static String format(Calendar cal, String fmt) {
		StringBuilder sb = new StringBuilder();
		String upper = fmt.toUpperCase();
		int i = 0;
		while (i < fmt.length()) {
			if (upper.startsWith("YYYY", i)) {
				pad(sb, cal.get(Calendar.YEAR), 4);
				i += 4;
			} else if (upper.startsWith("HH24", i)) {
				pad(sb, cal.get(Calendar.HOUR_OF_DAY), 2);
				i += 4;
			} else if (upper.startsWith("MM", i)) {
				pad(sb, cal.get(Calendar.MONTH) + 1, 2);
				i += 2;
			} else if (upper.startsWith("DD", i)) {
				pad(sb, cal.get(Calendar.DATE), 2);
				i += 2;
			} else if (upper.startsWith("MI", i)) {
				pad(sb, cal.get(Calendar.MINUTE), 2);
				i += 2;
			} else if (upper.startsWith("SS", i)) {
				pad(sb, cal.get(Calendar.SECOND), 2);
				i += 2;
			} else if (upper.startsWith("MS", i)) {
				pad(sb, cal.get(Calendar.MILLISECOND), 3);
				i += 2;
			} else {
				sb.append(fmt.charAt(i));
				i++;
			}
		}
		return sb.toString();
	}

	private static void pad(StringBuilder sb, int value, int width) {
		String text = String.valueOf(value);
		for (int i = text.length(); i < width; i++) {
			sb.append('0');
		}
		sb.append(text);
	}
}
