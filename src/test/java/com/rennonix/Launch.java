package com.rennonix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): starts the API stand-in, boots the app under Robolectric,
 * opens the launcher Activity (or -Dactivity=<class>), prints its view tree and writes
 * target/screenshot.png. Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	public static void main(String[] args) {
		// Set before the run starts so the Robolectric runner sees them when it builds its
		// environment.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("robolectric.graphicsMode", "NATIVE");
		// A fixed port, not 0, because the app takes its API base from the settings, which name
		// this port.
		ApiServer server = ApiServer.start(TestPorts.API_PORT);
		try {
			Result result = JUnitCore.runClasses(Launch.class);
			if (!result.wasSuccessful()) {
				System.err.println(result.getFailures().get(0).getTrace());
			}
		} finally {
			// In finally so the port is released even when the run throws.
			server.stop();
		}
		// Ends the JVM even if threads started during the run are still alive.
		System.exit(0);
	}

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = System.getProperty("activity");
		// With no -Dactivity value, the first Activity that answers MAIN with the LAUNCHER
		// category in this package is used.
		if (name == null || name.length() == 0) {
			List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(intent, PackageManager.MATCH_ALL);
			name = infos.get(0).activityInfo.name;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		// setup drives the Activity through creation to a resumed, visible state.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// 50 rounds of idling with 20 ms sleeps, about one second, let work that other threads
		// post to the main looper run before the capture.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		Activity shown = activity;
		// Only reports an Activity the launched one started; the tree and screenshot still come
		// from the launched one.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			System.out.println("started: " + next.getComponent().getClassName());
		}
		View root = shown.getWindow().getDecorView();
		System.out.println("screen: " + shown.getClass().getName());
		dump(root, "");
		// Measured and laid out exactly at 480 × 800 so the drawing fills the bitmap of the same
		// size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screenshot.png");
		// Creates the target directory if it is missing.
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("screenshot: " + out.getAbsolutePath());
	}

	private static void dump(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				// getResourceEntryName throws for ids without a resource entry, such as generated
				// ones; the numeric id is printed instead.
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (Exception e) {
				line.append(" #").append(view.getId());
			}
		}
		// The text is quoted only when non-empty, keeping empty text views to their class name.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view.getVisibility() != View.VISIBLE) {
			line.append(" (hidden)");
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Recurses with two more spaces per level, so indentation shows depth.
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
