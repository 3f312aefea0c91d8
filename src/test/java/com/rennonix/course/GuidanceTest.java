/*
 * Walks the chain of first-use guide screens that the class table and course screens start, each
 * guide gated by the isShow flag in the guidance preferences, which the base setUp turns off. Each
 * test clears those preferences so the guides may show, then taps a guide's image. The guides are
 * either built directly or caught as the intents the host screens start, with their results passed
 * back through receiveResult to see which guide comes next.
 */
package com.rennonix.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rennonix.R;
import com.rennonix.activity.ClassTableActivity;
import com.rennonix.activity.CourseActivity;
import com.rennonix.activity.CourseOneActivity;
import com.rennonix.activity.GuidanceAddCourseActivity;
import com.rennonix.activity.GuidanceClassTableActivity;
import com.rennonix.activity.GuidanceCollcotActivity;
import com.rennonix.activity.GuidanceCourseActivity;
import com.rennonix.activity.GuidanceCourseListAddActivity;
import com.rennonix.activity.GuidanceCourseToColloctActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guides of the course and class-table screens: where they show, continue and skip. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest extends CourseTestBase {

	/**
	 * The same preferences file the base setUp writes isShow false into.
	 */
	private SharedPreferences guides() {
		return app.getSharedPreferences("guidance", Context.MODE_PRIVATE);
	}

	/**
	 * Takes the next activity started for result from the given screen and fails unless it is the
	 * expected class.
	 */
	private static ShadowActivity.IntentForResult started(Activity from, Class<?> expected) {
		ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(expected.getName(), next.intent.getComponent().getClassName());
		return next;
	}

	/**
	 * Every guide image used here must finish its guide on the tap.
	 */
	private static <T extends Activity> T tap(Class<T> guide, Intent intent, int image) {
		T activity = Robolectric.buildActivity(guide, intent).setup().get();
		activity.findViewById(image).performClick();
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void continuingLeadsFromTheClassTableThroughTheCourseGuides() {
		// Clearing removes the isShow false left by setUp, so the class table starts its guide on
		// create.
		guides().edit().clear().commit();
		ClassTableActivity table = Robolectric.buildActivity(ClassTableActivity.class).setup().get();
		ShadowActivity.IntentForResult guide = started(table, GuidanceClassTableActivity.class);
		Activity step = tap(GuidanceClassTableActivity.class, guide.intent, R.id.image_first_timetabke);
		assertEquals(-1, shadowOf(step).getResultCode());
		// Handing back RESULT_OK (-1) makes the class table go on to the add-course guide.
		shadowOf(table).receiveResult(guide.intent, -1, null);
		Intent addCourse = shadowOf(table).getNextStartedActivity();
		assertEquals(GuidanceAddCourseActivity.class.getName(), addCourse.getComponent().getClassName());
		step = tap(GuidanceAddCourseActivity.class, addCourse, R.id.image_first_add);
		// The add-course guide's continue image starts the course list itself.
		assertEquals(CourseActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());

		CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
		guide = started(courses, GuidanceCourseListAddActivity.class);
		step = tap(GuidanceCourseListAddActivity.class, guide.intent, R.id.image_first_course_to_add);
		// The result code is forwarded from the guide itself, not fixed here.
		shadowOf(courses).receiveResult(guide.intent, shadowOf(step).getResultCode(), null);
		ShadowActivity.IntentForResult add = started(courses, CourseOneActivity.class);
		CourseOneActivity one = Robolectric.buildActivity(CourseOneActivity.class, add.intent).setup().get();
		Intent courseGuide = shadowOf(one).getNextStartedActivity();
		assertEquals(GuidanceCourseActivity.class.getName(), courseGuide.getComponent().getClassName());
		tap(GuidanceCourseActivity.class, courseGuide, R.id.image_first_course);

		// Even a cancelled result (0) from the course screen leads on to the collect guide.
		shadowOf(courses).receiveResult(add.intent, 0, null);
		guide = started(courses, GuidanceCollcotActivity.class);
		step = tap(GuidanceCollcotActivity.class, guide.intent, R.id.image_first_collcot);
		shadowOf(courses).receiveResult(guide.intent, shadowOf(step).getResultCode(), null);
		assertEquals(GuidanceCourseToColloctActivity.class.getName(),
				shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
		// With the default true, this holds both when isShow was written true and when it was
		// never written; it rules out only an explicit false.
		assertTrue(guides().getBoolean("isShow", true));
		// each guide shows once
		shadowOf(app).clearNextStartedActivities();
		assertNull(shadowOf(Robolectric.buildActivity(ClassTableActivity.class).setup().get()).getNextStartedActivity());
	}

	@Test
	public void skippingEndsEveryGuide() {
		// Each guide paired with its skip image.
		Object[][] skips = { { GuidanceClassTableActivity.class, R.id.image_second_timetabke },
				{ GuidanceAddCourseActivity.class, R.id.image_second_add },
				{ GuidanceCourseActivity.class, R.id.image_second_course },
				{ GuidanceCourseListAddActivity.class, R.id.image_second_course_to_add },
				{ GuidanceCollcotActivity.class, R.id.image_second_collcot } };
		for (Object[] skip : skips) {
			// Cleared on each pass so every skip starts from a flag that was never written.
			guides().edit().clear().commit();
			@SuppressWarnings("unchecked")
			Class<? extends Activity> guide = (Class<? extends Activity>) skip[0];
			Activity step = tap(guide, new Intent(app, guide), (Integer) skip[1]);
			// Because the default is true, only an explicit false written by the skip makes this
			// pass; the guide's name is the failure message.
			assertFalse(guide.getSimpleName(), guides().getBoolean("isShow", true));
			assertNull(shadowOf(step).getNextStartedActivity());
		}
		// The last skip left isShow false, so neither host screen starts a guide.
		assertNull(shadowOf(Robolectric.buildActivity(ClassTableActivity.class).setup().get()).getNextStartedActivity());
		assertNull(shadowOf(Robolectric.buildActivity(CourseActivity.class).setup().get()).getNextStartedActivity());
	}
}
