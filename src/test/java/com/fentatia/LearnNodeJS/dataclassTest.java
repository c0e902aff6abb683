/*
 * Writes one value of each supported type through one dataclass, then reads them back through a
 * second instance on the same context to show they persist beyond the writer. It also checks the
 * default returned for an absent key of each type: zero, false or an empty string.
 */
package com.fentatia.LearnNodeJS;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class dataclassTest {

    @Test
    public void typedValuesReadBackAndMissingKeysGiveDefaults() {
        dataclass storage = new dataclass(RuntimeEnvironment.getApplication());
        storage.write("i", 7);
        storage.write("f", 1.5f);
        storage.write("l", 9L);
        storage.write("b", true);
        storage.write("s", "LARGER");
        dataclass again = new dataclass(RuntimeEnvironment.getApplication());
        // read returns an Object chosen by the type constant, so each assertion compares boxed
        // values, for example 7 against Integer 7.
        assertEquals(7, again.read("i", dataclass.INTEGER));
        assertEquals(1.5f, again.read("f", dataclass.FLOAT));
        assertEquals(9L, again.read("l", dataclass.LONG));
        assertEquals(true, again.read("b", dataclass.BOOLEAN));
        assertEquals("LARGER", again.read("s", dataclass.STRING));

        // An absent key returns the type's default rather than null.
        assertEquals(0, again.read("none", dataclass.INTEGER));
        assertEquals(0f, again.read("none", dataclass.FLOAT));
        assertEquals(0L, again.read("none", dataclass.LONG));
        assertEquals(false, again.read("none", dataclass.BOOLEAN));
        assertEquals("", again.read("none", dataclass.STRING));
    }
}
