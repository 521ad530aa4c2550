/*
 * Formats and parses dates through SimpleDateFormat set to the shared timeZone, building a fresh
 * formatter on each call.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {


  /**
   * Public and mutable, so a change affects every later format and parse call.
   */
  public static TimeZone timeZone = TimeZone.getTimeZone("GMT+8");

  /***
   * 对日期进行格式化
   * @param date 要格式化的日期
   */
  public static String format(Date date, String format) {
    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
    sdf.setTimeZone(timeZone);
    return sdf.format(date);
  }

  //将字符串转为时间类型
  public static Date parse(String str) {
    SimpleDateFormat format;
    // Input containing a colon is read as yyyy-MM-dd HH:mm:ss, any other input as yyyy-MM-dd; a
    // null str throws here, outside the try.
    if (str.contains(":")) {
      format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    } else {
      format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }
    Date temp;
    try {
      format.setTimeZone(timeZone);
      temp = format.parse(str);
      return temp;
    } catch (Exception e) {
      e.printStackTrace();
      // A parse failure prints the stack trace and yields the current time instead of throwing.
      temp = new Date();
    }
    return temp;
  }
}
