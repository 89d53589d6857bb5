/*
 * Formats and compares dates held as strings, using SimpleDateFormat with the default locale and
 * time zone. The three past checks format the current time with their own pattern and parse it
 * back, so they compare only at that pattern's precision. isDateTimeOverdue takes the current time
 * as a parameter instead.
 */
package com.galnetec.jk.tv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	public static String formatNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = new Date();
		return sdf.format(date);
	}

	public static String formatDate(String format, String date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		try {
			// Parsing and reformatting with one pattern normalises the text; any failure gives the
			// empty string.
			return sdf.format(sdf.parse(date));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static boolean isDatePast(String target) {
		boolean result = false;

		SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting now and parsing it back drops the time of day. A target equal to today gives
		// false, only earlier days give true, and an unparseable target also gives false.
		String now = pattern.format(new Date());

		try {
			Date t = pattern.parse(target);
			Date n = pattern.parse(now);

			if (n.after(t)) {
				result = true;
			}
		} catch (ParseException e) {
		}

		return result;
	}

	public static boolean isMonthPast(String target) {
		boolean result = false;

		SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM");
		String now = pattern.format(new Date());

		try {
			Date t = pattern.parse(target);
			Date n = pattern.parse(now);

			if (n.after(t)) {
				result = true;
			}
		} catch (ParseException e) {
		}

		return result;
	}

	public static boolean isDateTimePast(String target) {
		boolean result = false;

		SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = pattern.format(new Date());

		try {
			Date t = pattern.parse(target);
			Date n = pattern.parse(now);

			if (n.after(t)) {
				result = true;
			}
		} catch (ParseException e) {
		}

		return result;
	}

	public static boolean isDateTimeOverdue(String target, String now) {
		boolean result = false;

		SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date t = pattern.parse(target);
			Date n = pattern.parse(now);

			if (n.after(t)) {
				result = true;
			}
		} catch (ParseException e) {
		}

		return result;
	}

	public static String addToTime(String flag, int value) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String date = formatNow("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();

		if (flag.equals("s")) {
			// Calendar is lenient by default, so an out-of-range second or day carries over: at
			// second 50, adding 20 gives second 10 of the next minute. A flag other than "s" or
			// "d" returns the current time.
			calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + value);
			date = sdf.format(calendar.getTime());
		} else if (flag.equals("d")) {
			calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + value);
			date = sdf.format(calendar.getTime());
		}

		return date;
	}

	public static String formatDuration(int second) {
		if (second <= 0) {
			return "00小时00分00秒";
		} else {
			int minute = second / 60;

			if (minute < 60) {
				int s = second % 60;
				return "00小时" + padTwoDigits(minute) + "分" + padTwoDigits(s) + "秒";
			} else {
				int hour = minute / 60;

				minute = minute % 60;
				int s = second - hour * 3600 - minute * 60;
				// For 3725 seconds: minute 62, hour 1, minute 2, s = 3725 - 3600 - 120 = 5, giving
				// "01小时02分05秒".
				return padTwoDigits(hour) + "小时" + padTwoDigits(minute) + "分" + padTwoDigits(s) + "秒";
			}
		}
	}

	public static String padTwoDigits(int target) {
		// Only 0 to 9 get a leading zero; negative values and values of 100 or more are printed as
		// they are.
		if (target >= 0 && target < 10) {
			return "0" + Integer.toString(target);
		} else {
			return target + "";
		}
	}

	public static String formatTimestamp(String timestamp) {
		// The string is read as milliseconds since the epoch, and text that is not a long makes
		// Long.parseLong throw NumberFormatException.
		Long tsLong = Long.parseLong(timestamp);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(tsLong));
	}
}
