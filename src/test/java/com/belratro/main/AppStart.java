package com.belratro.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belratro.main.activity.BirthdayActivity;
import com.belratro.main.activity.DirectoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: `mvn -B test -Dtest=AppStart`. Launches the activity that the manifest declares
 * MAIN/LAUNCHER in the host, lets the main looper run, prints the activity in front and its texts, and
 * writes a picture of the screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		Activity front = host.launch(Host.launcherIntent());
		show(front, "logo");
		front = host.pump(3000);
		ViewPager pager = (ViewPager) front.findViewById(R.id.logo_pager);
		if (pager != null) {
			// first run: the guide, NEXT on its last page
			show(front, "guide");
			pager.setCurrentItem(2);
			pager.getChildAt(0).findViewById(R.id.logo_next_bt).performClick();
			front = host.pump(0);
		}
		if (front instanceof BirthdayActivity) {
			// first run: the due date, submitted as the picker proposes it
			show(front, "registration");
			front.findViewById(R.id.submitButton).performClick();
		}
		// the server's replies and the cover arrive on background threads; the update check after 4 s
		for (int i = 0; i < 300 && !(host.top() instanceof DirectoryActivity); i++) {
			host.pump(100);
			Thread.sleep(20);
		}
		for (int i = 0; i < 60; i++) {
			host.pump(100);
			Thread.sleep(20);
		}
		show(host.top(), "menu");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			System.out.println("[AppStart] dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / "
					+ shadowOf((AlertDialog) dialog).getMessage());
		}
	}

	static void show(Activity activity, String name) throws Exception {
		if (activity == null) {
			System.out.println("[AppStart] no activity in front");
			return;
		}
		System.out.println("[AppStart] in front: " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("user.dir"), "target/app-" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[AppStart] picture: " + file);
	}

	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("[AppStart]   text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
