package com.elvevex.tonghui.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The base data that SplashActivity caches and the screens read back goes through the database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCacheMakerTest {

    @Test
    public void putThenGetReturnsTheLatestValueAndNullForAnUnknownKey() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(DataCacheMaker.get(app, "base_data"));

        DataCacheMaker.put(app, "base_data", "{\"stat\":\"0\"}");
        DataCacheMaker.put(app, "base_data", "{\"stat\":\"1\",\"note\":\"it's\"}");

        assertEquals("{\"stat\":\"1\",\"note\":\"it's\"}", DataCacheMaker.get(app, "base_data"));
        assertNull(DataCacheMaker.get(app, "home_pop_read_7"));
    }
}
