/*
 * Tests the circle screens, the dynamics feeds and the follow feature under Robolectric, logged in
 * as user 501 against the API server set up by StandInTest. setUp clears IMDBMannger's static
 * instance map and opens user 501's database. It then writes two groups and two friends straight
 * into it, as the chat service would. Each test builds activities, clicks their views and hands
 * them activity results through the Robolectric shadow. It waits with until or untilToast for the
 * server's asynchronous answers, then reads adapters, local rows through column, or the server's
 * JSON through serverGroup. Private fields such as loadingDialog, dynamics and the refresh
 * listener are read by reflection.
 */
package com.rennonix.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.StandInTest;
import com.rennonix.activity.AddConcernActivityForWANG;
import com.rennonix.activity.CicleDetailActivity;
import com.rennonix.activity.CicleDynameicWhoCanSeeActivity;
import com.rennonix.activity.CicleDynamicCollectDynamicActivity;
import com.rennonix.activity.CicleDynamicMyDynamicActivity;
import com.rennonix.activity.CicleMainActivity;
import com.rennonix.activity.ConcernListActivity;
import com.rennonix.activity.ContactsListActivity;
import com.rennonix.activity.GuidanceCourseToColloctActivity;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.imdb.ContactDao;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.Collect;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.model.SelectFriendBean;
import com.steven.pulltorefresh.OnRefreshListener;
import com.steven.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle jobs against the API stand-in, logged in as 13800000001 (user 501, weixiao 10001). */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends StandInTest {
	/**
	 * The raw database behind the wrapper, written directly so the seed rows skip the content
	 * provider.
	 */
	private SQLiteDatabase db;

	@Override
	@Before
	public void setUp() throws Exception {
		((Map) ReflectionHelpers.getStaticField(IMDBMannger.class, "instances")).clear();
		super.setUp();
		db = IMDBMannger.getInstance(app, "501").getDatabase().getWrappedDatabase();
		// the local store as the chat service fills it on joining (XMPP type 59) and syncing friends
		group("30001", "初二(3)班家长群", "10001");
		group("30002", "教研交流群", "10002");
		// One statement inserts both friend rows; the circle home later counts them as its 2
		// friends.
		db.execSQL("insert into friends_table (weixiao_id, nick_name) values ('10002', '李静'), ('20001', '赵丽')");
	}

	/**
	 * Only id, nickname and owner are set; every other group column keeps its table default.
	 */
	private void group(String id, String nick, String owner) {
		ContentValues values = new ContentValues();
		values.put("group_id", id);
		values.put("group_nickname", nick);
		values.put("group_ownername", owner);
		db.insert("group_table", null, values);
	}

	/**
	 * Returns 0 while no adapter is set yet, so a wait can poll before the first answer arrives.
	 */
	private static int count(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/**
	 * Returns the first column of the first row, or null when the query matches nothing.
	 */
	private String column(String sql) {
		Cursor c = db.rawQuery(sql, null);
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return value;
	}

	/**
	 * Searches the server's groups list linearly by group_id and returns null if none matches.
	 */
	private JSONObject serverGroup(String id) {
		for (Object g : server.data().getJSONArray("groups"))
			if (((JSONObject) g).getString("group_id").equals(id))
				return (JSONObject) g;
		return null;
	}

	@Test
	public void circleHomeShowsFeedCirclesAndFriends() throws Exception {
		Intent intent = new Intent(app, CicleMainActivity.class).putExtra("from_home_page", 1);
		final CicleMainActivity activity = Robolectric.buildActivity(CicleMainActivity.class, intent).setup().get();
		final ListView feed = (ListView) activity.findViewById(R.id.cicle_dynamic_list);
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return count(feed) > 0;
			}
		});
		// the feed's first page: 10 of the 15 dynamics of 10001 and those shared with him, newest first
		assertEquals(10, count(feed));
		assertEquals("d3001", ((DynamicBean) feed.getAdapter().getItem(0)).getDynamicId());
		// Both lists reflect the rows seeded in setUp: two groups and two friends.
		assertEquals(2, count((ListView) activity.findViewById(R.id.cicle_list)));
		assertEquals(2, count((ListView) activity.findViewById(R.id.cicle_friend_list)));
		ListView cicles = (ListView) activity.findViewById(R.id.cicle_list);
		// Position 1 is the second seeded group, so the detail intent must carry 30002.
		cicles.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(CicleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("30002", detail.getStringExtra("cicleId"));
	}

	@Test
	public void circleDetailLoadsMembersAndChangesNickRecommendInviteAndExit() throws Exception {
		Intent intent = new Intent(app, CicleDetailActivity.class).putExtra("cicleId", "30001");
		final CicleDetailActivity activity = Robolectric.buildActivity(CicleDetailActivity.class, intent).setup().get();
		final ListView members = (ListView) activity.findViewById(R.id.cicle_member_list);
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				// The three members come from the server's answer; the wait ends once the adapter
				// holds all three.
				return count(members) == 3;
			}
		});
		// the owner is found among the members
		assertEquals("张明华", ((TextView) activity.findViewById(R.id.cicle_owner_name_text)).getText().toString());
		// Loading the members also writes their count into group_numbers of the local row.
		assertEquals("3", column("select group_numbers from group_table where group_id = '30001'"));
		((EditText) activity.findViewById(R.id.cicle_nick_edit)).setText("家长群");
		activity.findViewById(R.id.cicle_nick_button).performClick();
		activity.findViewById(R.id.cicle_recommend_check).performClick();
		// Both the rename and the recommend flag are sent, and the wait needs both local columns
		// updated because the two answers may arrive in either order.
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return "家长群".equals(column("select group_nickname from group_table where group_id = '30001'"))
						&& "1".equals(column("select is_commend from group_table where group_id = '30001'"));
			}
		});
		assertEquals("家长群", serverGroup("30001").getString("group_nickname"));
		assertEquals(1, serverGroup("30001").getIntValue("commend"));
		// invite: the owner's invitee is added at once
		activity.findViewById(R.id.cicle_invite_button).performClick();
		assertEquals(SelectFriendActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The picker's result is an ArrayList of Mark in a bundle under "data", itself put under
		// "bundle". Only the weixiao id is filled in.
		SelectFriendActivity.Mark mark = new SelectFriendActivity.Mark();
		mark.data = new SelectFriendBean();
		mark.data.setWeiXiaoId("10002");
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", new ArrayList<SelectFriendActivity.Mark>(Arrays.asList(mark)));
		shadowOf(activity).receiveResult(new Intent(activity, SelectFriendActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("bundle", bundle));
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				// The logged-in user owns 30001, so the invitee is added to the members at once,
				// and the list grows from 3 to 4.
				return count(members) == 4;
			}
		});
		assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
		assertTrue(serverGroup("30001").getJSONArray("members").contains("10002"));
	}

	@Test
	public void ownerFoundAmongMembersAndAMembersInviteeWaits() throws Exception {
		Intent intent = new Intent(app, CicleDetailActivity.class).putExtra("cicleId", "30002");
		final CicleDetailActivity activity = Robolectric.buildActivity(CicleDetailActivity.class, intent).setup().get();
		final TextView owner = (TextView) activity.findViewById(R.id.cicle_owner_name_text);
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return "李静".equals(owner.getText().toString());
			}
		});
		SelectFriendActivity.Mark mark = new SelectFriendActivity.Mark();
		mark.data = new SelectFriendBean();
		// The logged-in user is only a member of 30002, so invitee 20001 lands in the server's
		// invites, and the member list stays at 3.
		mark.data.setWeiXiaoId("20001");
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", new ArrayList<SelectFriendActivity.Mark>(Arrays.asList(mark)));
		activity.findViewById(R.id.cicle_invite_button).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("bundle", bundle));
		untilToast("邀请成功");
		assertEquals(3, count((ListView) activity.findViewById(R.id.cicle_member_list)));
		assertTrue(serverGroup("30002").getJSONArray("invites").contains("20001"));
	}

	@Test
	public void exitCircleGoesBackToCircleHome() throws Exception {
		Intent intent = new Intent(app, CicleDetailActivity.class).putExtra("cicleId", "30002");
		final CicleDetailActivity activity = Robolectric.buildActivity(CicleDetailActivity.class, intent).setup().get();
		final TextView apply = (TextView) activity.findViewById(R.id.cicle_apply_button);
		// For a member of the circle the apply button offers exit.
		assertEquals("退出圈子", apply.getText().toString());
		apply.performClick();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return activity.isFinishing();
			}
		});
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(CicleMainActivity.class.getName(), main.getComponent().getClassName());
		// Exiting starts the circle home with from_home_page 1, and the local row is kept with
		// group_delete 1 rather than deleted.
		assertEquals(1, main.getIntExtra("from_home_page", 0));
		assertEquals("1", column("select group_delete from group_table where group_id = '30002'"));
		assertFalse(serverGroup("30002").getJSONArray("members").contains("10001"));
	}

	/**
	 * Reads the activity's private loadingDialog field by reflection.
	 */
	private static Dialog loading(Activity activity) {
		return ReflectionHelpers.getField(activity, "loadingDialog");
	}

	@Test
	public void refusedCircleRequestsCloseTheLoadingDialog() throws Exception {
		Intent intent = new Intent(app, CicleDetailActivity.class).putExtra("cicleId", "30001");
		final CicleDetailActivity activity = Robolectric.buildActivity(CicleDetailActivity.class, intent).setup().get();
		// The initial member load has to finish first so the dialog check below sees only the
		// click's own request.
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return !loading(activity).isShowing();
			}
		});
		// With no users on the server every request is refused with the user-not-found toast.
		server.users().clear();
		((EditText) activity.findViewById(R.id.cicle_nick_edit)).setText("家长群");
		int[] buttons = { R.id.cicle_nick_button, R.id.cicle_recommend_check, R.id.cicle_apply_button,
				R.id.cicle_invite_button };
		for (int button : buttons) {
			ShadowToast.reset();
			activity.findViewById(button).performClick();
			// The invite button only opens the picker, so an empty selection is returned to make
			// the activity send its request.
			if (button == R.id.cicle_invite_button) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", new ArrayList<SelectFriendActivity.Mark>());
				shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
						new Intent().putExtra("bundle", bundle));
			}
			// Each click shows the loading dialog at once, and the refusal toast must close it
			// again without finishing the activity.
			assertTrue(loading(activity).isShowing());
			untilToast("用户不存在");
			assertFalse(loading(activity).isShowing());
		}
		assertFalse(activity.isFinishing());
	}

	/**
	 * Reads the activity's private dynamics list, the data its list shows.
	 */
	private static List<DynamicBean> shown(Activity activity) {
		return ReflectionHelpers.getField(activity, "dynamics");
	}

	/**
	 * Calls the list's scroll listener with first visible 0 and n of n items visible, then idle,
	 * which is what makes the activity ask for the next page.
	 */
	private static void scrollToEnd(ListView list) {
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		int n = list.getAdapter().getCount();
		listener.onScroll(list, 0, n, n);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void myDynamicsPageRefreshAndCache() throws Exception {
		final CicleDynamicMyDynamicActivity activity = Robolectric.buildActivity(CicleDynamicMyDynamicActivity.class)
				.setup().get();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return shown(activity).size() == 10;
			}
		});
		PullToRefreshListView refresh = (PullToRefreshListView) activity.findViewById(R.id.dynamic_refresh_list);
		// scrolling to the end asks for the older ones (nothing older cached)
		scrollToEnd(refresh.getRefreshableView());
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				// The next page brings 3 more, 13 in all, ending with the oldest, d1001.
				return shown(activity).size() == 13;
			}
		});
		assertEquals("d1001", shown(activity).get(12).getDynamicId());
		// pull-to-refresh puts a new one on top
		server.data().getJSONArray("dynamics").add(JSONObject.parseObject("{dynamicId:'d1014', weiXiaoId:'10001', "
				+ "nickName:'张明华', content:'新动态', dynamicTime:1460000000000, see:[]}"));
		refresh.setRefreshing();
		((OnRefreshListener) ReflectionHelpers.getField(refresh, "onRefreshListener")).onRefresh();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return shown(activity).size() == 14;
			}
		});
		assertEquals("d1014", shown(activity).get(0).getDynamicId());
		assertFalse(refresh.isRefreshing());
		activity.findViewById(R.id.title_back_button).performClick();
		assertTrue(activity.isFinishing());

		// next time the cached rows show first, then the stand-in's updates and next page are merged
		server.data().getJSONArray("dynamics").getJSONObject(12).put("content", "改过的");
		// Only create runs, so the 10 rows already shown come from the local cache before any
		// server answer, led by d1013.
		final CicleDynamicMyDynamicActivity again = Robolectric.buildActivity(CicleDynamicMyDynamicActivity.class)
				.create().get();
		assertEquals(10, shown(again).size());
		assertEquals("d1013", shown(again).get(0).getDynamicId());
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				// The server's answer then merges the next page and the edited content into the
				// cached rows.
				return shown(again).size() == 13 && "改过的".equals(shown(again).get(0).getContent());
			}
		});
	}

	@Test
	public void collectedDynamicsAndRefreshErrorEndsThePull() throws Exception {
		final CicleDynamicCollectDynamicActivity activity = Robolectric
				.buildActivity(CicleDynamicCollectDynamicActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				// The collected list holds the 2 dynamics the server has for this user, d3001
				// first, under the collection title.
				return shown(activity).size() == 2;
			}
		});
		assertEquals("d3001", shown(activity).get(0).getDynamicId());
		assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.dynamic_title_text)).getText().toString());
		PullToRefreshListView refresh = (PullToRefreshListView) activity.findViewById(R.id.dynamic_refresh_list);
		// A refused refresh shows the error toast and must still end the pull.
		server.users().clear();
		refresh.setRefreshing();
		((OnRefreshListener) ReflectionHelpers.getField(refresh, "onRefreshListener")).onRefresh();
		untilToast("用户不存在");
		assertFalse(refresh.isRefreshing());
	}

	@Test
	public void whoCanSeeListsTheStandInsList() throws Exception {
		Intent intent = new Intent(app, CicleDynameicWhoCanSeeActivity.class).putExtra("dynamicId", "d1001");
		CicleDynameicWhoCanSeeActivity activity = Robolectric.buildActivity(CicleDynameicWhoCanSeeActivity.class,
				intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.who_can_see_list);
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return count(list) == 2;
			}
		});
		assertEquals("李静", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		// a dynamic nobody else sees, then a refusal: the loading dialog closes on both
		server.data().getJSONArray("dynamics").getJSONObject(0).put("see", new JSONArray());
		final CicleDynameicWhoCanSeeActivity none = Robolectric.buildActivity(CicleDynameicWhoCanSeeActivity.class,
				intent).setup().get();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return !loading(none).isShowing();
			}
		});
		server.users().clear();
		final CicleDynameicWhoCanSeeActivity refused = Robolectric.buildActivity(CicleDynameicWhoCanSeeActivity.class,
				intent).setup().get();
		untilToast("用户不存在");
		assertFalse(loading(refused).isShowing());
	}

	/**
	 * Types the number and taps the title's right button, then returns at once without waiting for
	 * any answer.
	 */
	private AddConcernActivityForWANG follow(String phone) {
		AddConcernActivityForWANG activity = Robolectric.buildActivity(AddConcernActivityForWANG.class).setup().get();
		((EditText) activity.findViewById(R.id.add_concern_phone_edit)).setText(phone);
		activity.findViewById(R.id.title_right_button).performClick();
		return activity;
	}

	@Test
	public void followByPhoneOrFromContacts() throws Exception {
		// 13800000002 belongs to a registered user, so the screen finishes with RESULT_OK and a
		// Collect named after that user.
		final AddConcernActivityForWANG activity = follow("13800000002");
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return activity.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Collect collect = (Collect) shadowOf(activity).getResultIntent().getSerializableExtra("collect");
		assertEquals("李静", collect.getName());
		assertEquals("您已成功关注好友李静", ShadowToast.getTextOfLatestToast());
		// picking from the phone's contacts fills the number
		Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		AddConcernActivityForWANG other = Robolectric.buildActivity(AddConcernActivityForWANG.class).setup().get();
		other.findViewById(R.id.add_concern_contacts_button).performClick();
		Intent pick = shadowOf(other).getNextStartedActivity();
		assertEquals(1, pick.getIntExtra("type", 0));
		ContactsListActivity contacts = Robolectric.buildActivity(ContactsListActivity.class, pick).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.contacts_list);
		assertEquals(1, count(list));
		list.performItemClick(null, 0, 0);
		assertTrue(contacts.isFinishing());
		// The picked contact's result is forwarded by hand, and the number arrives without its
		// spaces.
		shadowOf(other).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals("13800000003", ((EditText) other.findViewById(R.id.add_concern_phone_edit)).getText().toString());
	}

	@Test
	public void phoneCheckAndUnregisteredNumber() throws Exception {
		// the code's digit pattern
		follow("138-0000");
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.data().getJSONArray("concerns").isEmpty());
		// a number no user has: the stand-in's answer; the number is kept for an invitation
		final AddConcernActivityForWANG other = follow("13912345678");
		untilToast("该手机号还未注册微校");
		assertFalse(other.isFinishing());
		assertTrue(new ContactDao(app).contains("13912345678"));
	}

	/** The phone's contacts: one contact, 王老师 138 0000 0003, in every table ContactUtil reads. */
	public static class ContactsStandIn extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "contact_id", "display_name", "data1",
					"photo_id", "has_phone_number", "version", "deleted" });
			cursor.addRow(new Object[] { 1, 1, "王老师", "138 0000 0003", 0, 1, 1, 0 });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void concernListFromGuidanceShowsFollowsAndAddsOne() throws Exception {
		// The server stores a follow as follower user id and followed weixiao id joined by a
		// colon, so user 501 already follows one person.
		server.data().getJSONArray("concerns").add("501:10003");
		GuidanceCourseToColloctActivity guide = Robolectric.buildActivity(GuidanceCourseToColloctActivity.class)
				.setup().get();
		guide.findViewById(R.id.image_course_to_collcot).performClick();
		Intent open = shadowOf(guide).getNextStartedActivity();
		assertEquals(ConcernListActivity.class.getName(), open.getComponent().getClassName());
		ConcernListActivity activity = Robolectric.buildActivity(ConcernListActivity.class, open).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.concern_list);
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return count(list) == 1;
			}
		});
		assertEquals("王强", ((Collect) list.getAdapter().getItem(0)).getName());
		activity.findViewById(R.id.title_right_button).performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddConcernActivityForWANG.class.getName(), add.getComponent().getClassName());
		// The result of the add screen is handed back as a Collect, which the list puts on top of
		// the existing follow, giving 2 rows.
		Collect collect = new Collect(0, "13800000002", null, 0L, "李静");
		shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("collect", collect));
		assertEquals(2, count(list));
		assertEquals("李静", ((Collect) list.getAdapter().getItem(0)).getName());
	}

	@Test
	public void circlesAndFriendsNotStartingWithALetterAreListedUnderHash() throws Exception {
		// A circle name and a friend nickname that start with digits must land in the last index
		// group, "#".
		group("30003", "3班家长群", "10001");
		db.execSQL("insert into friends_table (weixiao_id, nick_name) values ('20009', '007')");
		SelectFriendActivity select = Robolectric.buildActivity(SelectFriendActivity.class,
				new Intent(app, SelectFriendActivity.class).putExtra("choiceType", 1)).setup().get();
		// choiceType 1 shows both expandable lists: circles first, then friends.
		int[] lists = { R.id.contactExpandableListView, R.id.friend_list_thread_select_expand_list };
		String[] names = { "3班家长群", "007" };
		for (int i = 0; i < 2; i++) {
			ExpandableListAdapter groups = ((ExpandableListView) select.findViewById(lists[i])).getExpandableListAdapter();
			assertEquals("#", groups.getGroup(groups.getGroupCount() - 1));
			Object child = groups.getChild(groups.getGroupCount() - 1, 0);
			assertEquals(names[i], i == 0 ? ((SelectCircleBean) child).getGroupNickName() : ((SelectFriendBean) child).getNickName());
		}
	}
}
