package com.finance.emi.calculate.modules.emi_module.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyValueDatabaseTest {

    @Test
    public void storedValueIsReplacedAndMissingKeysReadNull() {
        KeyValueDatabase database = new KeyValueDatabase(RuntimeEnvironment.getApplication());
        assertNull(database.getValue("currency"));
        assertNull(database.getValue(null));
        database.putValue("currency", "$");
        database.putValue("currency", "€");
        assertEquals("€", database.getValue("currency"));
    }
}
