package com.galvitro.eaandroid.domain.models.calendar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Utility class with different date methods
 */
object DateUtil {
    private const val ASSIGNMENT_DATE_FORMAT_COMPLETE = "dd/MM/yyyy hh:mm:ss"

    const val ASSIGNMENT_DATE_FORMAT = "dd/MM/yyyy"

    private const val SPECIAL_FORMAT = "MMM dd yyyy"

    /**
     * Builds the formatted labels of today and the following 90 days
     */
    fun getDates(): List<String> {
        val dateList = ArrayList<String>()
        // The double spaces are part of the label. getUnixTimeFromString builds labels with the
        // same pattern and compares them exactly.
        val date_format = SimpleDateFormat("EEE  dd  MMM")
        val date = Calendar.getInstance().time
        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // Index 0 is today, so the list holds 91 labels.
        dateList.add(date_format.format(date))
        for (i in 1..90) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val currentDateArray = calendar.time
            currentDateArray.time
            val dateToAdd = date_format.format(currentDateArray)
            dateList.add(dateToAdd)
        }
        return dateList
    }

    /**
     * calculates the days till a future date
     * @param dateInMillis unix time in seconds, anything after a "." is ignored
     */
    fun daysLeft(dateInMillis: String): Int {
        if (dateInMillis.isEmpty()) {
            return 0
        }
        // The input is in seconds and any fraction is dropped. For example, "1700000000.5" becomes
        // 1700000000000 ms.
        val endDate = dateInMillis.substringBefore(".").toLong() * 1000
        val startDate = System.currentTimeMillis()
        // Integer division truncates toward zero. Less than a full day left gives 0, and past
        // dates give negative counts.
        val days = (endDate - startDate) / DAY_IN_MS
        return days.toInt()
    }

    /**
     * The input is seconds despite the name. Formatting is in GMT, so the date shown can differ
     * from the local day.
     */
    fun getDateTime(dateInMilliseconds: String, format: String): String {
        if (dateInMilliseconds.isEmpty()) {
            return ""
        }
        val formatter = SimpleDateFormat(format)
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        return formatter.format(
            Date(dateInMilliseconds.substringBefore(".").toLong() * 1000)
        )
    }

    /**
     * Formats a unix time in the assignment format
     * @param dateInMilliseconds unix time in seconds
     */
    fun getAssignmentDateTime(dateInMilliseconds: Long): String {
        return getDateTime(dateInMilliseconds.toString(), ASSIGNMENT_DATE_FORMAT)
    }

    /**
     * Gets the unix time in seconds of the end of the given day in UTC
     * @param dateString date in assignment format
     */
    fun getUnixTimeInGMT(dateString: String): Long {
        val format = SimpleDateFormat(ASSIGNMENT_DATE_FORMAT_COMPLETE).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return format.parse("$dateString 23:59:59").time / 1000
    }

    /**
     * Joins day, month and year into a date in assignment format
     * @param dateList list with day, month and year
     */
    fun getDateFromList(dateList: List<String>): String {
        // A non-empty list must have at least three entries, in day, month, year order. An empty
        // list gives the placeholder mask.
        return if (dateList.isEmpty()) "__/__/____" else "${dateList[0]}/${dateList[1]}/${dateList[2]}"
    }

    /**
     * Finds the unix time in seconds of the day among the next 90 days whose label matches the picked text
     * @param dateText label of the picked day
     */
    fun getUnixTimeFromString(dateText: String): Long {
        val dateList = ArrayList<String>()
        val date_format = SimpleDateFormat("EEE  dd  MMM")
        val date = Calendar.getInstance().time
        var currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        dateList.add(date_format.format(date))
        if (date_format.format(date) == dateText) {
            return date.time / 1000
        }
        for (i in 1..90) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            currentDate = calendar.time
            currentDate.time
            val dateToAdd = date_format.format(currentDate)
            // Today's label is checked first, then the 90 following days are compared.
            if (dateToAdd == dateText) {
                // Returns the current time of day on the matched date, not midnight.
                return currentDate.time / 1000
            }
        }
        // With no match, the time of the 90th following day is returned.
        return currentDate.time / 1000
    }

    fun getCurrentTimeUnix() = System.currentTimeMillis() / 1000L

    /**
     * Gets the beginning of the month in its format form
     * @return formatted string of start month
     */
    fun getStartOfMonthFormatted(): String =
        Calendar.getInstance().apply {
            time = Date()
            set(Calendar.DAY_OF_MONTH, 1)
        }.run {
            SimpleDateFormat(ASSIGNMENT_DATE_FORMAT).format(time)
        }


    /**
     * Gets the end of the month in its format form
     * @return formatted string of end month
     */
    fun getEndOfMonthFormatted(): String =
        Calendar.getInstance().apply {
            time = Date()
            // Moving to next month's first day and stepping back one day gives this month's last
            // day, whatever its length. For example, 31 Jan goes to 28 Feb, then 1 Feb, then 31
            // Jan.
            add(Calendar.MONTH, 1)
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.DATE, -1)
        }.run {
            SimpleDateFormat(ASSIGNMENT_DATE_FORMAT).format(time)
        }


    /**
     * Turns a String to a calendar object, if no string date then it just returns the current calendar object
     * @param startDate string of the assignment date
     * @return Calendar type go the string variable passed
     */
    fun getCalendarDateFrom(startDate: String?): Calendar = Calendar.getInstance().also { calendar ->
        startDate?.let {
            // Expects milliseconds, unlike the second-based helpers here.
            calendar.time = Date(it.toLong())
            // HOUR_OF_DAY is the 24-hour field, so the time becomes the start of the day.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
        }
    }

    /**
     * Parses a Calendar Object to a special format
     * @param incrementDate calendar object with the date of usage
     * @return string with a format of month dd year
     */
    fun parseToSpecial(incrementDate: Calendar): String {
        val format = SimpleDateFormat(SPECIAL_FORMAT)
        return format.format(incrementDate.time)
    }

    /**
     * Turns a string date into unix date long format
     * @param from string date with assignment format
     * @return long time in milliseconds
     */
    @Throws(ParseException::class)
    fun formatLong(from: String): String {
        val formatter = SimpleDateFormat(ASSIGNMENT_DATE_FORMAT)
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        // Returns the milliseconds of midnight GMT as text. For example, "01/01/1970" becomes "0".
        return formatter.parse(from).time.toString()
    }

    /**
     * Take a unix date in seconds and turns it to a date in assignment format the divide it in a list of 3
     * @param selectedDate date with unix second format
     * @return list with items of day month year split
     */
    fun splitInParts(selectedDate: Long): List<String?> {
        // One minute is subtracted before formatting in UTC. An exact midnight therefore maps to
        // the previous day, while a 23:59:59 value from getUnixTimeInGMT stays on its day.
        val date = Date(selectedDate * 1000 - 60000)
        val formatter = SimpleDateFormat(ASSIGNMENT_DATE_FORMAT)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val dateOfBirth = formatter.format(date)
        // Yields [dd, MM, yyyy], the order getDateFromList joins back.
        return dateOfBirth.split("/")
    }

    /**
     * 86,400,000 ms, which fits in an Int.
     */
    private const val DAY_IN_MS = 1000 * 60 * 60 * 24
}
