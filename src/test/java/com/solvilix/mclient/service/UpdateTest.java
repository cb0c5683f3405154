/*
 * Starts the app at SplashActivity while the stub server reports version 1.1, so the update dialog
 * appears at each launch. It checks the dialog's text on wifi and on other networks, cancel for a
 * normal and a forced update (start status "2"), and the download through DownloadService:
 * completed, losing the server, progress shown on the splash, and failure. launch builds a new
 * splash each time and polls with run, which moves the main looper's clock, until a new
 * UpdateDialog shows. Storage state and the robolectric.bindRealServices property are set inside
 * each test, and the property is cleared in finally.
 */
package com.solvilix.mclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.solvilix.mclient.App;
import com.solvilix.mclient.GuideActivity;
import com.solvilix.mclient.R;
import com.solvilix.mclient.ServerCase;
import com.solvilix.mclient.SplashActivity;
import com.solvilix.mclient.view.UpdateDialog;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The update at start: the server's version differs from the app's, the update dialog, its buttons, the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends ServerCase {

	/**
	 * Set by launch; the tests read its started activities and whether it is finishing.
	 */
	private SplashActivity splash;

	@Before
	public void newVersion() {
		// Runs before each test; a server version unlike the app's is what makes the dialog
		// appear.
		server.state.section("start").put("version", "1.1");
	}

	/** Launches the app; runs the clock and the workers until the update dialog shows. */
	private UpdateDialog launch() throws Exception {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		// Remembered so that a dialog from an earlier launch in the same test is not taken for the
		// new one.
		Dialog before = ShadowDialog.getLatestDialog();
		splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		run(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		return (UpdateDialog) ShadowDialog.getLatestDialog();
	}

	private static void run(Callable<Boolean> until) throws Exception {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			return until.call();
		});
	}

	private static String text(UpdateDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString();
	}

	@Test
	public void confirmDownloadsTheFileThatTheInstallCheckRefuses() throws Exception {
		UpdateDialog dialog = launch();
		assertEquals("当前网络为非wifi状态，不建议立即更新", text(dialog));
		dialog.findViewById(R.id.btn_comfirm).performClick();
		// This first confirm runs before storage is marked mounted, so it only toasts.
		assertEquals("sd卡不可用", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		System.setProperty("robolectric.bindRealServices", "true"); // the host creates and binds the service the splash binds
		// The file the service writes, checked below to be gone once the install check has refused
		// it.
		File apk = new File(Environment.getExternalStorageDirectory(), DownloadService.APK_PATH);
		// The finally block clears the property even when the wait fails, so it does not leak into
		// other tests.
		try {
			dialog.findViewById(R.id.btn_comfirm).performClick();
			// Downloaded to the end, then the install check refused the file (deleted); meanwhile the app went on.
			run(() -> App.getInstance().downloadService != null && App.getInstance().downloadService.isCompleted() && !apk.exists()
					&& shadowOf(splash).peekNextStartedActivity() != null);
		} finally {
			System.clearProperty("robolectric.bindRealServices");
		}
		DownloadService service = App.getInstance().downloadService.service;
		// The download URL is built from the base URL in the MCLIENT_BASE_URL environment
		// variable.
		assertEquals(System.getenv("MCLIENT_BASE_URL") + "update/mclient.apk", service.downloadUrl);
		assertEquals("下载完成", service.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// No installer started: only the guide (first start).
		assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The second call returns null, so the guide was the only activity started.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aDownloadThatLosesTheServerTakesDownItsNotification() throws Exception {
		UpdateDialog dialog = launch();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		System.setProperty("robolectric.bindRealServices", "true");
		// The server stops after the dialog shows, so only the download itself fails.
		server.stop();
		try {
			dialog.findViewById(R.id.btn_comfirm).performClick();
			run(() -> App.getInstance().downloadService != null
					&& shadowOf(App.getInstance().downloadService.service.notificationManager).size() == 0);
		} finally {
			System.clearProperty("robolectric.bindRealServices");
			// Restarted so the rest of the run has a server again.
			server.start();
		}
	}

	@Test
	public void cancelGoesOnUnlessTheUpdateIsForced() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active wifi connection changes the dialog's tip text.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		UpdateDialog dialog = launch();
		assertEquals("当前网络为wifi状态，建议立即更新", text(dialog));
		dialog.findViewById(R.id.btn_cancel).performClick();
		run(() -> splash.isFinishing());
		// Cancelling an unforced update lets the app go on to the guide.
		assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		server.state.section("start").put("status", "2");
		launch().findViewById(R.id.btn_cancel).performClick();
		// Checked without waiting: with a forced update, cancel finishes the splash at once and
		// starts nothing.
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aForcedUpdateDownloadsWithProgressAndHandsTheFileToTheInstaller() throws Exception {
		server.state.section("start").put("status", "2");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		launch().findViewById(R.id.btn_comfirm).performClick();
		run(() -> splash.isFinishing());
		// The splash shows the progress in its version text, reaching 100% at the end.
		assertEquals("下载进度:100%", ((TextView) splash.findViewById(R.id.version)).getText().toString());
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "lender.apk"), apk);
		// The file on disk is exactly as long as the apkSize the stub server serves.
		assertEquals(server.state.section("start").getIntValue("apkSize"), apk.length());
	}

	@Test
	public void aForcedUpdateWhoseDownloadFailsSaysSoAndCloses() throws Exception {
		server.state.section("start").put("status", "2");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateDialog dialog = launch();
		server.stop(); // the network goes before the download
		dialog.findViewById(R.id.btn_comfirm).performClick();
		run(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("下载失败,请检查网络后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		// Restarted so the rest of the run has a server again.
		server.start();
	}
}
