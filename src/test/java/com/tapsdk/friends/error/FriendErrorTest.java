/*
 * Checks FriendError's two factories: fromCode keeps a code but turns -1 into 999, and
 * fromThrowable keeps an LCException's code and message, while a RuntimeException becomes 999 with
 * "throw " in front of its message.
 */
package com.tapsdk.friends.error;

import static org.junit.Assert.assertEquals;

import cn.leancloud.LCException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendErrorTest {

    @Test
    public void factoriesMapCodesAndMessages() {
        assertEquals(999, FriendError.fromCode(-1, "").code);
        assertEquals(42, FriendError.fromCode(42, "busy").code);

        FriendError kept = FriendError.fromThrowable(new LCException(211, "no such user"));
        assertEquals(211, kept.code);
        assertEquals("no such user", kept.debugMessage);

        FriendError other = FriendError.fromThrowable(new RuntimeException("boom"));
        assertEquals(999, other.code);
        assertEquals("throw boom", other.debugMessage);
    }
}
