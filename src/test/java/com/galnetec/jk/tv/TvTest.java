package com.galnetec.jk.tv;

import org.junit.After;
import org.junit.Before;

/** A test of the app against the stand-in server, on the device TvHost plays. */
public abstract class TvTest {

    @Before
    public void startServer() throws Exception {
        TvHost.server();
    }

    @After
    public void endCalls() throws Exception {
        TvHost.drain();
    }
}
