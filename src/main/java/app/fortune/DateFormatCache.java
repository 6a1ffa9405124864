/*
 * Hands out one SimpleDateFormat per pattern per thread, since SimpleDateFormat is not
 * thread-safe; each pattern's ThreadLocal is created once and kept in a static map.
 */
package app.fortune;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class DateFormatCache
{

    public static SimpleDateFormat getFormat(String pattern)
    {
        ThreadLocal<SimpleDateFormat> formatter = (ThreadLocal<SimpleDateFormat>)formatCache.get(pattern);
        if(formatter==null)
        {
            formatter = new DateFormatThreadLocal(pattern);
            formatCache.put(pattern, formatter);
        }
        return formatter.get();
    }

    private static HashMap formatCache = new HashMap();

}
