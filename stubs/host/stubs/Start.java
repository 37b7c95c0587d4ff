package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.brilevel.zqhx.PushService;
import com.brilevel.zqhx.uc.ZQHX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the host here, launches ZQHX through onCreate, onResume, onPause and
 * onDestroy, with the statistics server stand-in running, and runs the service that ZQHX starts. Run it with
 * mvn test -Dtest=Start -Drobolectric.logging=stdout to see the logcat.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		StatisticsServer server = StatisticsServer.start();
		Robolectric.buildActivity(ZQHX.class).setup().pause().stop().destroy();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Log.v("host", "startService: " + service);
		Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		while (server.next(3000) != null) {
			// waits until the statistics events have arrived
		}
	}
}
