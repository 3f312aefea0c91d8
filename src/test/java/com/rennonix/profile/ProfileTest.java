/*
 * Robolectric tests of the profile screens, run against the local ApiServer that StandInTest
 * provides through server, app, until and untilToast. Each test drives activities by clicks,
 * dialog inputs and faked activity results, then waits until user 501's record on the server, the
 * encrypted "user" preferences or the visible views reflect the change. Clearing
 * UserSession.instance between steps makes UserSession.load build a new session, so read-backs
 * show what was stored rather than a cached object. The guidance tests also rely on the "isShow"
 * flag in the "guidance" preferences to decide whether a guide screen is started.
 */
package com.rennonix.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.StandInTest;
import com.rennonix.activity.AffirmAowActivity;
import com.rennonix.activity.ClassTableActivity;
import com.rennonix.activity.ConcernListActivity;
import com.rennonix.activity.GuiDanceUserActivity;
import com.rennonix.activity.GuidanceWeiXiao;
import com.rennonix.activity.HomepageActivity;
import com.rennonix.activity.MebasicEditActivity;
import com.rennonix.activity.MebasicTextEdit;
import com.rennonix.activity.MyMoneyActivity;
import com.rennonix.activity.MyWeiXiaoActivity;
import com.rennonix.activity.OrderActivity;
import com.rennonix.activity.SettingsActivity;
import com.rennonix.data.UserSession;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile jobs against the API stand-in, logged in as 13800000001 (user 501). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StandInTest {

	/**
	 * Reads one field of user 501's server record while holding the server's monitor, so the read
	 * does not interleave with other code that synchronizes on the same object.
	 */
	private String stored(String field) {
		synchronized (server) {
			return server.findUser("userid", "501").getString(field);
		}
	}

	/**
	 * Waits through until() for the view to show exactly the given text; needed because saves
	 * finish asynchronously after the click.
	 */
	private void awaitText(final TextView view, final String text) throws InterruptedException {
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return text.equals(view.getText().toString());
			}
		});
	}

	/**
	 * Decrypts one value of the "user" preferences with the same key CoreTest checks; a missing
	 * key reads as "", which decrypts to "".
	 */
	private String session(String key) {
		return CipherUtil.decrypt(HashUtil.hash("user"),
				app.getSharedPreferences("user", Activity.MODE_PRIVATE).getString(key, ""));
	}

	private MebasicEditActivity openEdit() {
		// setup() takes the activity through create, start and resume, so its views are filled
		// before the test clicks them.
		return Robolectric.buildActivity(MebasicEditActivity.class).setup().get();
	}

	/** Opens a two-part field row, types both parts and confirms. */
	private void saveTwoParts(Activity activity, int row, String first, String second) {
		// The click is expected to open the field dialog; the latest dialog is taken to be that
		// one.
		activity.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.field_first_input)).setText(first);
		((EditText) dialog.findViewById(R.id.field_second_input)).setText(second);
		// Confirming sends the save; callers wait for the row text, because the result arrives
		// later.
		dialog.findViewById(R.id.field_confirm_button).performClick();
	}

	@Test
	public void myWeiXiaoShowsTheSessionCardAndLeadsToTheEditScreen() {
		MyWeiXiaoActivity activity = Robolectric.buildActivity(MyWeiXiaoActivity.class).setup().get();
		// Runs the work posted to the main looper so the card's text views are filled before they
		// are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("张老师", ((TextView) activity.findViewById(R.id.profileobj_my_name)).getText().toString());
		assertEquals("手　　机：13800000001",
				((TextView) activity.findViewById(R.id.profileobj_my_weixinnum)).getText().toString());
		// The age is shown with a leading space, so 35 appears as " 35".
		assertEquals(" 35", ((TextView) activity.findViewById(R.id.profileobj_my_age)).getText().toString());
		// Nothing may be started before the title button is clicked.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.title_right_button).performClick();
		assertEquals(MebasicEditActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void editScreenSavesTwoPartFieldsCityAndShowsRefusals() throws Exception {
		MebasicEditActivity activity = openEdit();
		assertEquals("北京市", ((TextView) activity.findViewById(R.id.edit_city_text)).getText().toString());
		// The three dialogs join their parts differently: field3 "ab"+"cd" gives "abcd", field4
		// "12"+"34" gives "1234", field5 "a"+"b" gives "a/b".
		saveTwoParts(activity, R.id.edit_field3, "ab", "cd");
		awaitText((TextView) activity.findViewById(R.id.edit_field3), "abcd");
		saveTwoParts(activity, R.id.edit_field4, "12", "34");
		awaitText((TextView) activity.findViewById(R.id.edit_field4), "1234");
		saveTwoParts(activity, R.id.edit_field5, "a", "b");
		awaitText((TextView) activity.findViewById(R.id.edit_field5), "a/b");
		assertEquals("abcd", stored("field3"));
		assertEquals("1234", stored("field4"));
		assertEquals("a/b", stored("field5"));
		// The save is written to the encrypted session as well as to the server.
		assertEquals("a/b", session("field5"));

		// city: the picker opens on the user's province and city; 河北省 (row 4), 唐山市 (row 1)
		activity.findViewById(R.id.area).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView provinces = (ListView) picker.findViewById(R.id.province_list);
		ListView cities = (ListView) picker.findViewById(R.id.city_list);
		// The picker opens with province row 0 checked and 北京市 checked in the city list, matching
		// the city text shown on the edit screen.
		assertEquals(0, provinces.getCheckedItemPosition());
		assertEquals("北京市", cities.getAdapter().getItem(cities.getCheckedItemPosition()).toString());
		// Clicking province row 4 fills the city list for that province before a city is checked.
		shadowOf(provinces).performItemClick(4);
		cities.setItemChecked(1, true);
		picker.findViewById(R.id.city_confirm_button).performClick();
		awaitText((TextView) activity.findViewById(R.id.edit_city_text), "唐山市");
		// The server and the session store a city id ("6"), while the loaded user gives back the
		// name 唐山市.
		assertEquals("6", stored("city"));
		assertEquals("6", session("city"));
		// Forces load to build a new session from the stored preferences instead of returning the
		// cached one.
		UserSession.instance = null;
		assertEquals("唐山市", UserSession.load(app).user.getCity());

		// a refused save shows the stand-in's message and leaves the row as it was
		saveTwoParts(activity, R.id.edit_field3, "", "");
		// Two empty parts are refused; the test waits for the toast and then checks the row kept
		// "abcd".
		untilToast("内容不能为空");
		assertEquals("abcd", ((TextView) activity.findViewById(R.id.edit_field3)).getText().toString());
	}

	@Test
	public void genderAndReplySwitchAreSavedAndReadBack() throws Exception {
		MebasicEditActivity activity = openEdit();
		ImageView toggle = (ImageView) activity.findViewById(R.id.ivToggle);
		// The reply switch starts closed for this user.
		assertEquals(R.drawable.toggle_closed, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		// gender values: 女 sends 2, 男 sends 1
		activity.findViewById(R.id.rbWoman).performClick();
		// Waits for both the server record and the session, since they are updated separately.
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "2".equals(stored("sex")) && UserSession.load(app).user.getSex() == 2;
			}
		});
		assertEquals(2, UserSession.load(app).user.getSex());
		// the card shows the sex the edit screen saved
		MyWeiXiaoActivity card = Robolectric.buildActivity(MyWeiXiaoActivity.class).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ImageView sex = (ImageView) card.findViewById(R.id.profileobj_my_sex);
		assertEquals(R.drawable.nv, shadowOf(sex.getDrawable()).getCreatedFromResId());
		// Switching back to male must store "1".
		activity.findViewById(R.id.rbMan).performClick();
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "1".equals(stored("sex"));
			}
		});
		// switching on posts TN002 and shows the time the stand-in returns; switching off posts nothing
		String before = stored("resptime");
		toggle.performClick();
		assertEquals(R.drawable.toggle_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return !stored("resptime").equals(before);
			}
		});
		TextView respTime = (TextView) activity.findViewById(R.id.edit_resp_time);
		// The edit screen shows exactly the resptime the server stored.
		awaitText(respTime, stored("resptime"));
		toggle.performClick();
		assertEquals(R.drawable.toggle_closed, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		UserSession.instance = null;
		// After switching off, the session's resptime still equals the server's value.
		assertEquals(stored("resptime"), UserSession.load(app).user.getResptime());
	}

	@Test
	public void textFieldsAreSavedAndShownBack() throws Exception {
		ActivityController<MebasicEditActivity> controller = Robolectric.buildActivity(MebasicEditActivity.class).setup();
		MebasicEditActivity edit = controller.get();
		// Rows i = 0, 1 and 2 open the text editor with fieldid 6, 7 and 8, which are saved as
		// server fields field6 to field8.
		int[] rows = { R.id.rlSelfIntro, R.id.rlBestStyle, R.id.rlGraduatedFrom };
		for (int i = 0; i < rows.length; i++) {
			edit.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(edit).getNextStartedActivity();
			assertEquals(6 + i, intent.getIntExtra("fieldid", 0));
			MebasicTextEdit text = Robolectric.buildActivity(MebasicTextEdit.class, intent).setup().get();
			((EditText) text.findViewById(R.id.text_edit_input)).setText("文字" + i);
			text.findViewById(R.id.title_right_button).performClick();
			final MebasicTextEdit saving = text;
			until(new ApiStandIn.Condition() {
				@Override
				public boolean holds() {
					// Finishing the editor marks the end of the save, so the server value can be
					// checked after it.
					return saving.isFinishing();
				}
			});
			assertEquals("文字" + i, stored("field" + (6 + i)));
			// A second editor started from the same intent has to show the saved text.
			MebasicTextEdit again = Robolectric.buildActivity(MebasicTextEdit.class, intent).setup().get();
			assertEquals("文字" + i, ((EditText) again.findViewById(R.id.text_edit_input)).getText().toString());
		}
		// Pausing and resuming the edit screen makes it show the three saved texts in its rows.
		controller.pause().resume();
		for (int i = 0; i < rows.length; i++) {
			assertEquals("文字" + i, ((TextView) edit.findViewById(rows[i])).getText().toString());
		}
	}

	@Test
	public void photosAreUploadedShownAndKeptInTheSession() throws Exception {
		final MebasicEditActivity activity = openEdit();
		File file = new File(app.getCacheDir(), "pick.png");
		// an 8x8 PNG
		byte[] png = Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4YWODFTEMLQkAZZlQAVIPr1MAAAAASUVORK5CYII=");
		// The bytes are written to the cache directory so the faked picker result can point at
		// them with a file Uri.
		FileOutputStream out = new FileOutputStream(file);
		out.write(png);
		out.close();
		// Each pair is a view to click and the request code its image picker must use; keys holds
		// the matching session and server field.
		int[][] cases = { { R.id.edit_avatar, 121 }, { R.id.edit_id_card, 129 }, { R.id.edit_teacher_id_card, 126 } };
		String[] keys = { "icon", "idCardURL", "teacherIdCardURL" };
		for (int i = 0; i < cases.length; i++) {
			activity.findViewById(cases[i][0]).performClick();
			ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
			assertEquals(cases[i][1], pick.requestCode);
			// Delivers the picked file as if the ACTION_GET_CONTENT screen had returned it, which
			// starts the upload.
			shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			final String key = keys[i];
			until(new ApiStandIn.Condition() {
				@Override
				public boolean holds() {
					// Done when the server stored an /upload/ URL and the session holds the same
					// URL.
					return stored(key).contains("/upload/") && stored(key).equals(session(key));
				}
			});
			UserSession.instance = null;
			assertEquals(stored(key), key.equals("icon") ? UserSession.load(app).user.getIcon()
					: key.equals("idCardURL") ? UserSession.load(app).user.getIdCardURL()
					: UserSession.load(app).user.getTeacherIdCardURL());
			// Downloading the stored URL must give back the exact bytes that were written to the
			// file.
			InputStream in = new URL(stored(key)).openStream();
			assertArrayEquals(png, in.readAllBytes());
			in.close();
		}
		final View avatar = activity.findViewById(R.id.edit_avatar);
		final ImageView card = (ImageView) activity.findViewById(R.id.edit_teacher_id_card);
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// Waits until the avatar and teacher card backgrounds are BitmapDrawables and the
				// card's foreground drawable has no bitmap.
				return avatar.getBackground() instanceof BitmapDrawable && card.getBackground() instanceof BitmapDrawable
						&& ((BitmapDrawable) card.getDrawable()).getBitmap() == null;
			}
		});		// with the stand-in gone the upload fails: the loading dialog closes and the failure shows
		// Stopping the server makes the next upload fail.
		server.stop();
		activity.findViewById(R.id.edit_avatar).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		untilToast("上传失败");
		// The private loadingDialog field is read by reflection to check that a failed upload
		// closes it.
		assertFalse(((Dialog) ReflectionHelpers.getField(activity, "loadingDialog")).isShowing());
	}

	@Test
	public void userGuidanceContinuesToTheEditScreenOrIsSkipped() {
		// With isRelevance set, the card screen starts the user guidance screen.
		Intent relevance = new Intent(app, MyWeiXiaoActivity.class).putExtra("isRelevance", true);
		MyWeiXiaoActivity card = Robolectric.buildActivity(MyWeiXiaoActivity.class, relevance).setup().get();
		Intent guide = shadowOf(card).getNextStartedActivity();
		assertEquals(GuiDanceUserActivity.class.getName(), guide.getComponent().getClassName());
		GuiDanceUserActivity first = Robolectric.buildActivity(GuiDanceUserActivity.class, guide).setup().get();
		// The first guide image leads to the edit screen and finishes the guide.
		first.findViewById(R.id.image_first_user).performClick();
		assertEquals(MebasicEditActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());
		GuiDanceUserActivity second = Robolectric.buildActivity(GuiDanceUserActivity.class, guide).setup().get();
		// The second guide image only finishes the guide.
		second.findViewById(R.id.image_second_user).performClick();
		assertTrue(second.isFinishing());
		// Read with default true, so false proves the flag was written.
		assertFalse(app.getSharedPreferences("guidance", Activity.MODE_PRIVATE).getBoolean("isShow", true));
		card = Robolectric.buildActivity(MyWeiXiaoActivity.class, relevance).setup().get();
		// Once the flag is false, the card starts no guidance.
		assertNull(shadowOf(card).getNextStartedActivity());
	}

	@Test
	public void weiXiaoTilesOpenTheirScreensAndTheGuidanceShowsOnce() {
		HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
		// A first home screen starts GuidanceWeiXiao before any tile is clicked.
		Intent guide = shadowOf(home).getNextStartedActivity();
		assertEquals(GuidanceWeiXiao.class.getName(), guide.getComponent().getClassName());
		// Tiles and screens are matched by index: the tile at i has to start the class at i.
		int[] tiles = { R.id.layout_gongzuo, R.id.layout_shehui, R.id.layout_renwu, R.id.layout_qunguanli,
				R.id.layout_tiaojian, R.id.layout_minganci, R.id.layout_duanxin };
		Class<?>[] screens = { MyWeiXiaoActivity.class, ClassTableActivity.class, OrderActivity.class,
				MyMoneyActivity.class, ConcernListActivity.class, AffirmAowActivity.class, SettingsActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// These two screens are only built, which checks that they start up.
		Robolectric.buildActivity(AffirmAowActivity.class).setup();
		Robolectric.buildActivity(SettingsActivity.class).setup();

		GuidanceWeiXiao go = Robolectric.buildActivity(GuidanceWeiXiao.class, guide).setup().get();
		// The first guide image opens the card screen and finishes the guide.
		go.findViewById(R.id.image_wei_xiao_guide_one).performClick();
		assertEquals(MyWeiXiaoActivity.class.getName(),
				shadowOf(go).getNextStartedActivity().getComponent().getClassName());
		assertTrue(go.isFinishing());
		HomepageActivity again = Robolectric.buildActivity(HomepageActivity.class).setup().get();
		// After that guide, a new home screen starts no guidance.
		assertNull(shadowOf(again).getNextStartedActivity());
		GuidanceWeiXiao skip = Robolectric.buildActivity(GuidanceWeiXiao.class, guide).setup().get();
		// The second guide image only finishes the guide, and the flag read afterwards is false.
		skip.findViewById(R.id.image_wei_xiao_guide_two).performClick();
		assertTrue(skip.isFinishing());
		assertFalse(app.getSharedPreferences("guidance", Activity.MODE_PRIVATE).getBoolean("isShow", true));
	}
}
