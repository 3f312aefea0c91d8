/*
 * Drives the course list, the single-course screen and its sub-screens through Robolectric, then
 * checks both what the screens show and what ends up in the server's stored courses rows. The
 * helpers mirror a user's steps: build a screen, tap a row, then either pick from the option
 * dialog or run the sub-screen that was started and feed its result back with receiveResult.
 * subScreen records the request in lastRequest and handBack reads it, so each subScreen call needs
 * its own handBack before the next one. Values that change only after a server round trip are
 * checked by waiting on a condition, not asserted at once.
 */
package com.rennonix.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.activity.CourseActivity;
import com.rennonix.activity.CourseAddText;
import com.rennonix.activity.CourseOneActivity;
import com.rennonix.activity.CoursePriceActivity;
import com.rennonix.activity.CourseTitleActivity;
import com.rennonix.model.Course;
import com.rennonix.view.OptionPickerDialog;
import com.rennonix.view.ToastDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course edit and course list, and the price, save and delete rules. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends CourseTestBase {

	/**
	 * Builds the list screen and waits until its adapter reports exactly the given number of
	 * groups, which is the sign that the courses have loaded; if the count passed is wrong, the
	 * condition is never met.
	 */
	private CourseActivity openList(final int courses) throws Exception {
		final CourseActivity list = Robolectric.buildActivity(CourseActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return groups(list).getGroupCount() == courses;
			}
		});
		return list;
	}

	/**
	 * Reads through the adapter rather than the on-screen child views, so groups that are
	 * collapsed or scrolled away can still be inspected.
	 */
	private static ExpandableListAdapter groups(CourseActivity list) {
		return ((ExpandableListView) list.findViewById(R.id.course_list)).getExpandableListAdapter();
	}

	private static String groupText(CourseActivity list, int group, int id) {
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.course_list);
		// Asks the adapter for a new group view, with no convertView and the list as parent, so
		// the text is what the adapter would render for that group, not what is on screen now.
		return ((TextView) groups(list).getGroupView(group, false, null, view).findViewById(id)).getText().toString();
	}

	/**
	 * The Course carries only an id, a title built from it and the edit state; position 1 is put
	 * in the intent because the delete test expects that same position back in the result.
	 */
	private CourseOneActivity openCourse(String id, String editState) {
		Course course = new Course();
		course.setCourseId(id);
		course.setCourseTitle("课程" + id);
		course.setEditState(editState);
		return Robolectric.buildActivity(CourseOneActivity.class,
				new Intent(app, CourseOneActivity.class).putExtra("course", course).putExtra("position", 1)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void untilText(final Activity activity, final int id, final String text) throws Exception {
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// An exact match on the whole text, so a value that differs only in its unit
				// suffix keeps the wait going.
				return text.equals(text(activity, id));
			}
		});
	}

	/**
	 * One slot shared by subScreen and handBack, so sub-screens must be opened and handed back one
	 * at a time, in order.
	 */
	private Intent lastRequest;

	/** Taps a row that opens a sub-screen and runs that screen. */
	private <T extends Activity> T subScreen(CourseOneActivity one, int row, Class<T> screen) {
		one.findViewById(row).performClick();
		// If the tap started no activity for result, this returns null and reading intent throws a
		// NullPointerException, which fails the test at the tap that went wrong.
		lastRequest = shadowOf(one).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), lastRequest.getComponent().getClassName());
		// Built with the very intent the course screen sent, so the sub-screen sees the same
		// extras it would get on a device.
		return Robolectric.buildActivity(screen, lastRequest).setup().get();
	}

	/** The finished sub-screen's result handed back to the course screen. */
	private void handBack(CourseOneActivity one, Activity screen) {
		// The confirm button must have finished the sub-screen; if a validation message stopped
		// it, the test fails here instead of reading a stale result.
		assertTrue(screen.isFinishing());
		// receiveResult matches lastRequest against the recorded start to find its request code,
		// then calls onActivityResult on the course screen with the sub-screen's code and data.
		shadowOf(one).receiveResult(lastRequest, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	private static void option(CourseOneActivity one, int row, int index) {
		one.findViewById(row).performClick();
		OptionPickerDialog dialog = (OptionPickerDialog) ShadowDialog.getLatestDialog();
		ListView options = (ListView) dialog.findViewById(android.R.id.list);
		// Position and id are both the zero-based index, so index 5 on the count row picks the
		// sixth entry.
		options.performItemClick(null, index, index);
	}

	@Test
	public void courseListShowsTheCoursesAndOpensOne() throws Exception {
		// This user's list is expected to hold two courses before anything is added.
		CourseActivity list = openList(2);
		assertEquals("初二数学提高", groupText(list, 0, R.id.textView_name));
		assertEquals("剩余课时数:10次", groupText(list, 0, R.id.textView_begin));
		assertEquals("普通类型", groupText(list, 0, R.id.textView_end));
		assertEquals("助理扩科", groupText(list, 1, R.id.textView_end));
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.course_list);
		// Only group 1 is expected to carry an image in imageView1.
		assertNotNull(((android.widget.ImageView) groups(list).getGroupView(1, false, null, view).findViewById(R.id.imageView1)).getDrawable());
		TextView price = (TextView) groups(list).getChildView(0, 0, false, null, view).findViewById(R.id.textView_itemcontent);
		assertEquals("120元/小时", price.getText().toString());

		view.expandGroup(1);
		// With only group 1 expanded, flat position 0 is group 0, 1 is group 1 and 2 onward are
		// group 1's children, so position 3 is its second child and must open group 1's course, id
		// 302.
		view.performItemClick(null, 3, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(CourseOneActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("302", ((Course) open.getSerializableExtra("course")).getCourseId());
	}

	@Test
	public void addACourseKeepsItsIdAcrossUpdates() throws Exception {
		CourseActivity list = openList(2);
		// The title bar's right button on the list starts a blank course screen for result.
		list.findViewById(R.id.title_right_button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		CourseOneActivity one = Robolectric.buildActivity(CourseOneActivity.class, request.intent).setup().get();
		CourseTitleActivity title = subScreen(one, R.id.course_title_row, CourseTitleActivity.class);
		((TextView) title.findViewById(R.id.course_title_edit)).setText("新课程");
		title.findViewById(R.id.title_right_button).performClick();
		handBack(one, title);
		untilText(one, R.id.course_title_text, "新课程");
		option(one, R.id.course_count_row, 5);
		untilText(one, R.id.course_count_text, "6小时");
		// Saving the title created the row 303 and the count save updated that same row; the
		// absent 304 proves the second save did not insert again.
		assertEquals("6", row("courses", "courseId", "303").getString("courseCount"));
		assertNull(row("courses", "courseId", "304"));
		one.findViewById(R.id.title_back_button).performClick();
		// -1 is RESULT_OK; the list then reloads and must show the new course as a third group, at
		// index 2.
		shadowOf(list).receiveResult(request.intent, -1, shadowOf(one).getResultIntent());
		final CourseActivity shown = list;
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return groups(shown).getGroupCount() == 3;
			}
		});
		assertEquals("新课程", groupText(list, 2, R.id.textView_name));
	}

	@Test
	public void editEachFieldSavedThenSave() throws Exception {
		CourseActivity list = openList(2);
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.course_list);
		view.expandGroup(0);
		// With group 0 expanded, flat position 1 is its first child, which opens course 301.
		view.performItemClick(null, 1, 0);
		CourseOneActivity one = Robolectric.buildActivity(CourseOneActivity.class, shadowOf(list).getNextStartedActivityForResult().intent)
				.setup().get();
		assertEquals("初二数学提高", text(one, R.id.course_title_text));

		CourseTitleActivity title = subScreen(one, R.id.course_title_row, CourseTitleActivity.class);
		assertEquals("初二数学提高", text(title, R.id.course_title_edit));
		title.findViewById(R.id.course_title_clear).performClick();
		assertEquals("", text(title, R.id.course_title_edit));
		((TextView) title.findViewById(R.id.course_title_edit)).setText("初二数学冲刺");
		title.findViewById(R.id.title_right_button).performClick();
		handBack(one, title);
		untilText(one, R.id.course_title_text, "初二数学冲刺");

		CoursePriceActivity price = subScreen(one, R.id.course_price_row, CoursePriceActivity.class);
		// Switching to negotiable and confirming shows 面议 on the course screen and stores
		// coursePriceNegotiable as 2.
		price.findViewById(R.id.course_negotiable_toggle).performClick();
		price.findViewById(R.id.title_right_button).performClick();
		handBack(one, price);
		untilText(one, R.id.course_price_text, "面议");

		CourseAddText time = subScreen(one, R.id.course_time_row, CourseAddText.class);
		// The same free-text screen serves several fields; its header and pre-filled text show
		// which field it was opened for.
		assertEquals("上课时间编辑", text(time, R.id.course_add_text_header));
		assertEquals("周六上午", text(time, R.id.course_add_text_edit));
		((TextView) time.findViewById(R.id.course_add_text_edit)).setText("周六下午");
		time.findViewById(R.id.title_right_button).performClick();
		handBack(one, time);
		untilText(one, R.id.course_time_text, "周六下午");

		one.findViewById(R.id.course_grade_row).performClick();
		android.app.Dialog wheel = ShadowDialog.getLatestDialog();
		((android.widget.NumberPicker) wheel.findViewById(R.id.dual_wheel_left)).setValue(2);
		((android.widget.NumberPicker) wheel.findViewById(R.id.dual_wheel_right)).setValue(1);
		wheel.findViewById(R.id.dual_wheel_confirm).performClick();
		untilText(one, R.id.course_grade_text, "3/2");

		// Option indexes are zero-based against the stored codes here: index 1 stores courseOrigin
		// 2, and index 4 on the count row stores 5.
		option(one, R.id.course_origin_row, 1);
		untilText(one, R.id.course_origin_text, "助理扩科");
		option(one, R.id.course_count_row, 4);
		untilText(one, R.id.course_count_text, "5小时");
		// On this row the index and the stored value coincide: index 2 gives 2小时 and courseDivided
		// 2.
		option(one, R.id.course_divided_row, 2);
		untilText(one, R.id.course_divided_text, "2小时");
		option(one, R.id.course_school_row, 1);
		untilText(one, R.id.course_school_text, "海淀校区");
		// A second pick on the same row replaces the first, here with the 无 entry.
		option(one, R.id.course_school_row, 2);
		untilText(one, R.id.course_school_text, "无");
		one.findViewById(R.id.course_audition_toggle).performClick();
		// The audition toggle shows no text to wait on, so the wait reads the stored row until the
		// flag becomes 2.
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "2".equals(row("courses", "courseId", "301").getString("courseCanAudition"));
			}
		});

		// row returns the object held in the server's data, so the put of courseState 0 below
		// changes the server itself; the check for 1 afterwards then proves that the save button
		// set it.
		com.alibaba.fastjson.JSONObject stored = row("courses", "courseId", "301");
		assertEquals("初二数学冲刺", stored.getString("courseTitle"));
		assertEquals("2", stored.getString("coursePriceNegotiable"));
		assertEquals("周六下午", stored.getString("courseTime"));
		assertEquals("3", stored.getString("courseGrade"));
		assertEquals("2", stored.getString("courseSubject"));
		assertEquals(2, stored.getIntValue("courseOrigin"));
		assertEquals("5", stored.getString("courseCount"));
		assertEquals("2", stored.getString("courseDivided"));
		stored.put("courseState", "0");
		one.findViewById(R.id.title_right_button).performClick();
		untilFinished(one);
		assertEquals("1", row("courses", "courseId", "301").getString("courseState"));
	}

	@Test
	public void deleteAfterConfirmAndRefusedWhenNotEditable() throws Exception {
		// Edit state 1 marks a course that cannot be deleted: only the toast appears and no
		// confirm dialog is created.
		CourseOneActivity fixed = openCourse("302", "1");
		fixed.findViewById(R.id.course_delete_button).performClick();
		assertEquals("此课程不可删除", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		CourseOneActivity one = openCourse("301", "2");
		one.findViewById(R.id.course_delete_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除课程", ((TextView) confirm.findViewById(R.id.message_text)).getText().toString());
		// Cancelling closes the dialog and leaves the row on the server.
		confirm.findViewById(R.id.cancel_button).performClick();
		assertFalse(confirm.isShowing());
		assertNotNull(row("courses", "courseId", "301"));
		one.findViewById(R.id.course_delete_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		untilFinished(one);
		// After confirming, the screen finishes with RESULT_OK and returns the position it was
		// opened with, 1, so the list knows which entry to drop.
		assertEquals(-1, shadowOf(one).getResultCode());
		assertEquals(1, shadowOf(one).getResultIntent().getIntExtra("position", 0));
		assertNull(row("courses", "courseId", "301"));
		// Only the deleted course's row goes; 302 stays.
		assertNotNull(row("courses", "courseId", "302"));
	}

	@Test
	public void saveNeedsEveryFieldAndSplitNeedsACount() throws Exception {
		// Built without an intent, the screen starts from an empty course, so the first check on
		// saving is the missing title.
		CourseOneActivity one = Robolectric.buildActivity(CourseOneActivity.class).setup().get();
		one.findViewById(R.id.title_right_button).performClick();
		assertEquals("请填写课程标题", ShadowToast.getTextOfLatestToast());
		assertFalse(one.isFinishing());
		// Splitting hours before a count is set is refused through a ToastDialog, which is a
		// dialog and not a Toast.
		one.findViewById(R.id.course_divided_row).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip instanceof ToastDialog);
		assertEquals("请填写首次购买课时数", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());

		// Each step adds one field and expects the message for the next field still missing, so
		// the array order is the order the save checks run: price, then grade and subject together
		// (the same message twice because grade alone is not enough), then the first purchase
		// count, then the class time.
		String[][] steps = { { "coursePrice", "80", "请选择年级科目" }, { "courseGrade", "3", "请选择年级科目" },
				{ "courseSubject", "2", "请填写首次购买课时数" }, { "courseCount", "10", "请填写上课时间" } };
		Course course = new Course();
		course.setCourseTitle("课程");
		// Negotiable flag 1 is the by-price mode, as the price test's result shows, so with no
		// price set the first refusal asks for one.
		course.setCoursePriceNegotiable("1");
		course.setEditState("2");
		Intent intent = new Intent(app, CourseOneActivity.class).putExtra("course", course);
		one = Robolectric.buildActivity(CourseOneActivity.class, intent).setup().get();
		one.findViewById(R.id.title_right_button).performClick();
		assertEquals("请填写课程价格", ShadowToast.getTextOfLatestToast());
		for (String[] step : steps) {
			// Round-trips the course through fastjson to set a property by its name; course is
			// reassigned, so each step keeps the fields added by the steps before it.
			com.alibaba.fastjson.JSONObject fields = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(course);
			fields.put(step[0], step[1]);
			course = com.alibaba.fastjson.JSON.toJavaObject(fields, Course.class);
			one = Robolectric.buildActivity(CourseOneActivity.class, new Intent(app, CourseOneActivity.class).putExtra("course", course))
					.setup().get();
			one.findViewById(R.id.title_right_button).performClick();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
			assertFalse(one.isFinishing());
		}
	}

	@Test
	public void priceAndNegotiableExcludeEachOtherButNotForOneToMany() throws Exception {
		Course many = new Course();
		// Type 2 is the one-to-many course; negotiable is refused with a toast and both toggles
		// stay as they were, by price and on.
		many.setCourseType("2");
		many.setCoursePrice("80");
		CoursePriceActivity price = Robolectric.buildActivity(CoursePriceActivity.class,
				new Intent(app, CoursePriceActivity.class).putExtra("course", many)).setup().get();
		ToggleButton negotiable = (ToggleButton) price.findViewById(R.id.course_negotiable_toggle);
		ToggleButton byPrice = (ToggleButton) price.findViewById(R.id.course_price_toggle);
		negotiable.performClick();
		assertEquals("一对多课程不能面议", ShadowToast.getTextOfLatestToast());
		assertFalse(negotiable.isChecked());
		assertTrue(byPrice.isChecked());

		Course one = new Course();
		one.setCourseType("1");
		price = Robolectric.buildActivity(CoursePriceActivity.class, new Intent(app, CoursePriceActivity.class).putExtra("course", one))
				.setup().get();
		negotiable = (ToggleButton) price.findViewById(R.id.course_negotiable_toggle);
		byPrice = (ToggleButton) price.findViewById(R.id.course_price_toggle);
		View edit = price.findViewById(R.id.course_price_edit);
		// For type 1 the two toggles exclude each other, and the price field is enabled only in
		// by-price mode.
		negotiable.performClick();
		assertFalse(byPrice.isChecked());
		assertFalse(edit.isEnabled());
		byPrice.performClick();
		assertFalse(negotiable.isChecked());
		assertTrue(edit.isEnabled());
		// By price with an empty field is refused, and the screen stays open.
		price.findViewById(R.id.title_right_button).performClick();
		assertEquals("请填写课程价格", ShadowToast.getTextOfLatestToast());
		assertFalse(price.isFinishing());
		((TextView) edit).setText("95");
		price.findViewById(R.id.title_right_button).performClick();
		assertTrue(price.isFinishing());
		// The result carries the price as a string, with negotiable 1 for by-price mode.
		assertEquals("95", shadowOf(price).getResultIntent().getStringExtra("price"));
		assertEquals("1", shadowOf(price).getResultIntent().getStringExtra("negotiable"));
	}
}
