/*
 * Checks how the list constructor of Permission merges several answers into one. Names are joined
 * with ", ". The merge is expected to be granted only when every answer is granted, and to show a
 * rationale when any answer asks for one.
 */
package com.syritra.pandora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class PermissionTest {

    @Test
    public void severalAnswersMergeIntoOne() {
        // The arguments are the name, whether the permission is granted, and whether a rationale
        // should be shown, matching the fields the assertions read.
        Permission mic = new Permission("android.permission.RECORD_AUDIO", true, false);
        Permission storage = new Permission("android.permission.WRITE_EXTERNAL_STORAGE", false, true);

        Permission both = new Permission(Arrays.asList(mic, storage));
        assertEquals("android.permission.RECORD_AUDIO, android.permission.WRITE_EXTERNAL_STORAGE", both.name);
        assertFalse(both.granted);
        assertTrue(both.shouldShowRationale);

        // The same granted answer twice leaves granted true and rationale false, so a repeated
        // entry does not change the merge.
        Permission micOnly = new Permission(Arrays.asList(mic, mic));
        assertTrue(micOnly.granted);
        assertFalse(micOnly.shouldShowRationale);
    }
}
