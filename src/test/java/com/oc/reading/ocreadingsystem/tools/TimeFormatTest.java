/*
 * Pins DateUtils.getMinute and Utils.getAudioLength, which turn millisecond lengths into mm:ss,
 * and DateUtils.getDateFromLong, which formats a timestamp by the caller's pattern.
 */
package com.oc.reading.ocreadingsystem.tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

/** The time formats the players, lists and messages show (lengths in milliseconds, as the stand-in's data). */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatTest {

    @Test
    public void lengthsShowAsMinutesAndSecondsAndDatesByTheCallersPattern() {
        assertEquals("01:05", DateUtils.getMinute(65000));
        // 999 ms shows 00:00, so part seconds are dropped. 3725000 ms shows 62:05, so minutes
        // never roll over into hours.
        assertEquals("00:00", DateUtils.getMinute(999));
        assertEquals("62:05", DateUtils.getMinute(3725000));
        assertEquals("01:10", Utils.getAudioLength(70000));
        // GregorianCalendar months are zero-based: 2 is March, hence 03-05.
        long sent = new GregorianCalendar(2026, 2, 5, 8, 30).getTimeInMillis();
        assertEquals("03-05 08:30", DateUtils.getDateFromLong(sent, "MM-dd HH:mm"));
        assertEquals("2026", DateUtils.getDateFromLong(sent, "yyyy"));
    }
}
