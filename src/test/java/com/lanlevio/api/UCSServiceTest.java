/*
 * Checks that UCSService.connect tries the servers listed in the voip.servers system property in
 * turn and moves on when one refuses. It also checks that uninit ends the link, after which the
 * VoipServer stub reports a disconnect carrying the userId stored at login. The first address is a
 * loopback port that was opened and closed at once, so connecting to it is refused. tearDown
 * clears the property and closes the stub.
 */
package com.lanlevio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanlevio.config.AccountConfig;
import com.lanlevio.listenerInterface.ConnectionListener;
import com.reason.UcsReason;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.VoipServer;

@RunWith(RobolectricTestRunner.class)
public class UCSServiceTest {
    private VoipServer server;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("voip.servers");
        server.close();
    }

    @Test
    public void connectsToTheNextServerWhenOneRefusesAndDisconnectsOnUninit() throws Exception {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        // Port 0 takes a free port, and closing the socket straight away leaves a port that
        // nothing listens on.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        server = new VoipServer();
        System.setProperty("voip.servers", host + ":" + closed.getLocalPort() + "," + host + ":" + server.getPort());

        final CountDownLatch connected = new CountDownLatch(1);
        Context context = RuntimeEnvironment.getApplication();
        UCSService.connect(context, "65000012345", "secret", new ConnectionListener() {
            @Override
            public void onConnectionFailed(UcsReason ucsReason) {
            }

            @Override
            public void onConnectionSuccessful() {
                connected.countDown();
            }
        });

        // Failures are ignored by the listener, so a connection that never succeeds shows up here
        // as a 20-second timeout.
        assertTrue(connected.await(20, TimeUnit.SECONDS));
        // Index 1 is the second entry of voip.servers, reached after the refused first entry.
        assertEquals(1, AccountConfig.getServerIndex());
        assertTrue(UCSService.isConnected());
        String userId = context.getSharedPreferences("ucs_account", Context.MODE_PRIVATE).getString("userId", "");
        assertFalse(userId.isEmpty());

        UCSService.uninit();
        // The stub must receive a disconnect carrying the same userId that connect saved under
        // ucs_account, within 5 seconds.
        assertEquals(userId, server.takeDisconnect(5000));
        assertFalse(UCSService.isConnected());
    }
}
