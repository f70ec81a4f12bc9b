/*
 * Checks that Logger's i, printStackTrace and e reach the Android log at the right level, under
 * the right tag, with the right message, and for printStackTrace with the exception attached. It
 * reads the entries that ShadowLog captured.
 */
package com.zenretec.imitategame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void messagesAndExceptionsReachTheLogAtTheirLevelAndTag() {
        IOException failure = new IOException("disk gone");

        Logger.i("Player", "started");
        Logger.printStackTrace("Player", failure);
        Logger.e("no song");

        List<LogItem> player = ShadowLog.getLogsForTag("Player");
        // Entries under one tag come back in the order they were written, so index 0 is the info
        // line.
        assertEquals(Log.INFO, player.get(0).type);
        assertEquals("started", player.get(0).msg);
        assertEquals(Log.ERROR, player.get(1).type);
        // printStackTrace writes at ERROR, with the exception's own message as the text and the
        // same exception object attached.
        assertEquals("disk gone", player.get(1).msg);
        assertSame(failure, player.get(1).throwable);
        // e called without a tag must log under "[VCameraDemo]".
        LogItem untagged = ShadowLog.getLogsForTag("[VCameraDemo]").get(0);
        assertEquals(Log.ERROR, untagged.type);
        assertEquals("no song", untagged.msg);
    }
}
