package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tw.com.jalnetix.shop.R;

public class CommonUtils {

    private final static String logTag = "l";
    private static int secondsPerHour = 3600;
    /**
     * 86400. It is computed from secondsPerHour during class initialisation, so secondsPerHour
     * must stay declared above it.
     */
    private static int secondsPerDay = secondsPerHour * 24;

    /**
     * Returns given string if it is not empty, otherwise throws NullPointerException.
     */
    public static String checkNotEmpty(String text, String message) {
        // Null and "" both fail. A null or empty message falls back to the method name, so the
        // exception always carries text.
        if (TextUtils.isEmpty(text)) {
            String errorMessage = TextUtils.isEmpty(message) ? "checkNotEmpty()" : message;
            throw new NullPointerException(errorMessage);
        }
        return text;
    }

    /**
     * Returns given object if it is not null, otherwise throws NullPointerException.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            String errorMessage = TextUtils.isEmpty(message) ? "checkNotNull()" : message;
            throw new NullPointerException(errorMessage);
        }
        return object;
    }

    /**
     * Convenience method for closing closeable.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            // A null argument is ignored. Only IOException is swallowed and logged; runtime
            // exceptions from close() still propagate.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Logger.errorThrowable(logTag, "Fail to close I/O stream!", e);
        }
    }

    /**
     * Returns whole calendar days between the dates in either order, or 0 if either is null. Only
     * year and day of year count, not time of day. The later Calendar is moved back and left
     * modified, so pass copies if the caller still needs them.
     */
    public static int daysBetween(Calendar startDate, Calendar endDate) {
        if (startDate == null || endDate == null)
            return 0;

        // Within one year the day-of-year difference is enough, and abs makes argument order
        // irrelevant.
        if (endDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR))
            return Math.abs(endDate.get(Calendar.DAY_OF_YEAR) - startDate.get(Calendar.DAY_OF_YEAR));

        // Puts the later date in startDate, because the loop below only counts backwards.
        if (endDate.get(Calendar.YEAR) > startDate.get(Calendar.YEAR)) {
            Calendar temp = startDate;
            startDate = endDate;
            endDate = temp;
        }

        // startDate is now the later date; it is moved back year by year
        int days = startDate.get(Calendar.DAY_OF_YEAR);
        int yearCounter = 0;

        // Each step back adds the length of the year it lands in, 365 or 366.
        while (startDate.get(Calendar.YEAR) > endDate.get(Calendar.YEAR)) {
            startDate.add(Calendar.YEAR, -1);
            yearCounter += startDate.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        // Example: later date is day 10, earlier date is day 366 of the leap year before. That
        // gives 366 - 366 + 10 = 10.
        return (yearCounter - endDate.get(Calendar.DAY_OF_YEAR) + days);
    }

    /**
     * Format distance value to nice value for display.<br>
     * Distance value is regarded as meter.
     */
    public static String formatDistance(String distance) {
        String rtn = distance;
        // Only plain digit strings are converted. Null, empty, signed or decimal input is returned
        // unchanged.
        if (!TextUtils.isEmpty(distance) && isNumeric(distance)) {
            int length = distance.length();

            StringBuilder sb = new StringBuilder();
            // More than three characters means 1000 m or more, and leading zeros count. Example:
            // "1250" becomes 1.25, rounded half up to "1.3 km", while "999" stays "999 m".
            if (length > 3) {
                double number = Double.valueOf(distance) / 1000;
                BigDecimal bd = BigDecimal.valueOf(number);
                // 先換算成距離公里單位，四捨五入後到第一位小數點
                bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                sb.append(bd.toString());
                sb.append(" ");
                sb.append("km");
            } else {
                sb.append(distance);
                sb.append(" ");
                sb.append("m");
            }
            rtn = sb.toString();
        }
        return rtn;
    }

    /**
     * Format for given expiry date. Display days if expiry is more than a day
     * otherwise display hours and minutes units. Expired date will be displayed as expired.
     */
    public static String formatRemainingTime(Context ctx, Calendar endDate, Calendar currentDate) {
        String formattedString = "";
        if (ctx != null && endDate != null && currentDate != null) {
            if (endDate.getTimeInMillis() < currentDate.getTimeInMillis()) {
                formattedString = ctx.getString(R.string.mission_center_expired);
            } else {
                long value = Math.abs(endDate.getTimeInMillis() - currentDate.getTimeInMillis());
                if (value == 0) {
                    formattedString = ctx.getString(R.string.mission_center_minutes_expired);
                } else {
                    long diffInSeconds = value / 1000;
                    // Less than 1 hour
                    if (diffInSeconds < secondsPerHour) {
                        formattedString = ctx.getString(R.string.mission_center_minutes_expired);
                    }
                    // An hour or more
                    else {
                        BigDecimal num = new BigDecimal(diffInSeconds);
                        BigDecimal den = new BigDecimal(secondsPerHour);
                        // A day or more
                        if (diffInSeconds >= secondsPerDay) {
                            den = new BigDecimal(secondsPerDay);
                            formattedString = ctx.getString(R.string.mission_center_days_expired,
                                                            num.divide(den, 0, BigDecimal.ROUND_FLOOR).intValue());
                        } else {
                            formattedString = ctx.getString(R.string.mission_center_hours_expired,
                                                            num.divide(den, 0, BigDecimal.ROUND_FLOOR).intValue());
                        }
                    }
                }
            }
        }
        return formattedString;
    }

    /**
     * Today in the default time zone, as eight digits: year, month, day.
     */
    public static String getTodayDateString() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Check if given string is a numeric value.
     *
     * @param str
     *     The string to be checked.
     */
    public static boolean isNumeric(String str) {
        // True only for one or more ASCII digits. Empty, signed or decimal text is false, and null
        // throws.
        return str.matches("\\d+");
    }

    /**
     * Create a new instance of given class.
     */
    public static <T> T newInstanceOf(Class<T> clazz) {
        T clsInstance = null;
        if (clazz == null) {
            return clsInstance;
        }
        try {
            clsInstance = clazz.newInstance();
        } catch (Exception e) {
            Logger.errorThrowable(logTag, "Fail to create an instance for given class!" + " class = " + clazz.getSimpleName(), e);
        }
        return clsInstance;
    }

    /**
     * Parse json to object by given class type.
     *
     * @param json
     *     The json data in string format.
     * @param cls
     *     The class type used for parsing.
     */
    public static <T> T parseJson(String json, Class<T> cls) {
        T result = null;
        try {
            result = LoganSquare.parse(json, cls);
        } catch (Exception error) {
            Logger.error(logTag, "Fail to parse json! Message = " + error.getMessage());
        }
        if (result == null) {
            result = newInstanceOf(cls);
        }

        return result;
    }

    /**
     * Casts given object to the requested type, throwing if it is null.
     */
    @NonNull
    public static <T> T castNonNull(final Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Cannot cast null object.");
        }
        return (T)object;
    }


    /**
     * Styles the text before the second-to-last occurrence of given suffix as disabled
     * and the rest with placeholder color and size.
     */
    public static SpannableStringBuilder highlightSuffix(Context context, String text, String sufix){
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int startIndex = text.lastIndexOf(sufix);
        if (startIndex > 0)
        {
            startIndex = text.lastIndexOf(sufix, startIndex-1);
        }

        if(startIndex != -1) {
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColorDisabled)),
                        0, startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_pixel_14)),
                        startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.placeholderColor)), startIndex,
                        text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else {
            ssb.clearSpans();
        }
        return ssb;
    }

    public static String formatAmount(float first){
        // Separators follow the default locale. Example: 1234.5 gives "1,234.50", then "1,234.5",
        // and 3 gives "3.00", then "3".
        String formatString = String.format("%,.2f", first);

        char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        int getIndex = formatString.indexOf(decimalSeparator);
        if (getIndex > 0) {
            formatString = formatString.replaceAll("0+?$", "");//去掉多余的0
            if (formatString.charAt(formatString.length() - 1) == decimalSeparator) {//如最後一位是小數點則去掉
                formatString = formatString.substring(0, formatString.length() - 1);
            }
        }
        return formatString;
    }

    /**
     * Parse String to Calendar
     */
    @Nullable
    public static Calendar parseCalendar(String dateString, DateFormat dateFormat) {
        Calendar result = null;

        if (TextUtils.isEmpty(dateString) || dateFormat == null) {
            return result;
        }

        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            Logger.warnThrowable(logTag, "Cannot parse to legal date!", e);
        }

        if (date != null) {
            result = Calendar.getInstance();
            result.setTime(date);
        }
        return result;
    }


    /**
     * Convenience method for parsing a String into float.
     * If given string is not a legal float value or empty,
     * default value will be returned.
     */
    public static float toFloat(String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            Logger.warn(logTag, "[toFloat] value is empty");
            return defaultValue;
        }

        float resultValue = defaultValue;

        try {
            resultValue = Float.valueOf(str);
        } catch (NumberFormatException e) {
            Logger.warn(logTag, "Cannot parse string to float. " + str);
        }

        return resultValue;
    }

    /**
     * Convenience method for parsing a String into int.
     * If given string is not a legal int value or empty,
     * default value will be returned.
     */
    public static int toInt(final String text, int defaultValue) {
        if (TextUtils.isEmpty(text)) {
            Logger.warn(logTag, "[toInt] value is empty");
            return defaultValue;
        }

        int value = defaultValue;

        try {
            value = Integer.valueOf(text);
        } catch (NumberFormatException e) {
            Logger.warn(logTag, "Cannot parse string to int. " + text);
        }

        return value;
    }

    /**
     * defaultValue applies only to empty text. "true" and "false" are case-sensitive, and other
     * text is read as an int: "2" is true, while "TRUE" or "yes" are false.
     */
    public static boolean toBoolean(final String text, boolean defaultValue) {
        if (TextUtils.isEmpty(text)) {
            Logger.warn(logTag, "[toBoolean] value is empty");
            return defaultValue;
        }

        if ("true".equals(text)) {
            return true;
        } else if ("false".equals(text)) {
            return false;
        } else {
            // try to parse text to int
            int intValue = toInt(text, 0);
            return intValue != 0;
        }

    }

    /**
     * Convert an object to json string.
     *
     * @param object
     *     The object to be converted to json format.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }

        String json = "";
        try {
            json = LoganSquare.serialize(object);
        } catch (Exception error) {
            Logger.errorThrowable(logTag, "Fail to serialize object!" + " object = " + object.getClass().getSimpleName(), error);
        }

        return json;
    }
}
