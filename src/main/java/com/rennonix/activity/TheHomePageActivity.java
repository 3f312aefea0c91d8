/*
 * Runs the home screen. It reads the logged-in user from UserSession and shows friend, group and
 * unread-message counts, queried from RosterProvider and from the local IMDBMannger database.
 * Content observers, created in initViews and registered in setupViews, keep those counts current.
 * It also starts and binds XXService so that onStatusChanged receives the XMPP login result, and
 * it posts the user's id and uuid to several server tasks whose replies go to separate callback
 * classes. initViews must run before setupViews, because setupViews uses the views, resolver,
 * observers and manager that initViews sets; onDestroy removes the observer registrations again.
 */
package com.rennonix.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.xmpp.XmppConfig;
import com.rennonix.data.AppConstants;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.Advertisement;
import com.rennonix.model.CourseTable;
import com.rennonix.model.User;
import com.rennonix.net.ChatLoader;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.ViewUtil;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.PreferenceHelper;
import com.rennonix.provider.RosterProvider;
import com.rennonix.service.LoginCallback;
import com.rennonix.service.XXService;
import com.rennonix.view.ActivitysView;
import com.rennonix.view.DialogCancelListener;
import com.rennonix.view.DialogConfirmListener;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.StudentCountDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheHomePageActivity extends BaseActivity implements  LoginCallback{
	TextView tvCourseCount;
	TextView tvTradeCount;
	private LinearLayout layoutCourse;
	private LinearLayout layoutTrade;
	private LinearLayout layoutActivity;
	private LinearLayout layoutMessage;
	private LinearLayout layoutFriends;
	private int requestCodeA = -1;
	private int requestCodeB = -1;
	private ContactObserver friendsObserver;
	private ContactObserver groupObserver;
	private MessageObserver messageObserver;
	private GroupMessageObserver groupMsgObserver;
	ContentResolver resolver;
	XXService xxService;
	private ServiceConnection serviceConnection = new HomeServiceConnection(
			this);
	private BaseClickListener clickHandler = new HomeClickListener(this, this);
	String xmppAccount;
	LoadingDialog loadingDialog;
	IMDBMannger imdbManager;
	SharedPreferences updatePrefs;
	
	
	/**
	 * Adds the user's weixiaoid as a query parameter, choosing the separator by whether a '?'
	 * appears anywhere in the string. For example, "a.html" becomes "a.html?weixiaoid=7" and
	 * "a.html?x=1" becomes "a.html?x=1&weixiaoid=7". A null str would throw on indexOf.
	 */
	static String appendWeixiaoId(User user, String str) {
		if (str.indexOf('?') >= 0) {
			return str + "&weixiaoid=" + user.getWeixiaoid();
		} else {
			return str + "?weixiaoid=" + user.getWeixiaoid();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	final void updateCountView(Uri uri, TextView textView, String selection) {
		// The count(*) projection yields one row with one column, which queryAndShowCount reads as
		// column 0.
		queryAndShowCount(uri, textView, new String[] { "count(*)" }, selection);
	}

	@SuppressLint("NewApi")
	final void queryAndShowCount(Uri uri, TextView textView,
			String[] projection, String selection) {
		// The resolver is fetched lazily, so the method still works if it runs before initViews
		// assigns the field.
		if (resolver == null) {
			resolver = getContentResolver();
			if (resolver == null)
				return;
		}
		Cursor cursor = resolver.query(uri, projection, selection, null, null);
		// Stays -1 when the cursor is null or empty, so the view shows "-1" instead of a count.
		int count = -1;
		if (cursor != null && cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		if (cursor != null) {
			cursor.close();
		}
		// Only the unread-message view is hidden at zero; the friend, group and chat views stay
		// visible and show "0".
		if (textView.getId() == R.id.tv_unread_count_message && count == 0) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
		}
		textView.setText(String.valueOf(count));
	}

	/**
	 * Runs raw SQL on imdbManager's database, so initViews must have set imdbManager first. It
	 * counts msg_table rows with is_read = 1 whose conversion_id matches a group in group_table or
	 * a friend in friends_table.
	 */
	void updateUnreadCount(TextView tvMessageCount) {
		Cursor cursor = imdbManager.getDatabase().rawQuery(
				"SELECT COUNT(*) FROM " + " msg_table "
				+ "  WHERE is_read = 1  and (conversion_id in (select  "
				+ "group_id  from group_table) or conversion_id in (select weixiao_id from friends_table))",
				null);
		if (cursor.moveToNext()) {
			int unread = cursor.getInt(0);
			if (unread == 0) {
				tvMessageCount.setVisibility(View.GONE);
			} else {
				tvMessageCount.setVisibility(View.VISIBLE);
				tvMessageCount.setText(String.valueOf(unread));
				// Counts above 99 are capped for display: 150 unread shows "99", while 99 or fewer
				// shows the exact number.
				if (unread > 99)
					tvMessageCount.setText("99");
			}
		}
		cursor.close();
	}

	void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	// 用微校号登录XMPP，密码同为微校号
	void loginXmpp() {
		// Dereferences xxService, so this may only run after the service connection has delivered
		// the bound service.
		String weixiaoid = user.getWeixiaoid();
		xmppAccount = weixiaoid + "@" + XmppConfig.serverName;
		xxService.login(xmppAccount, weixiaoid);
	}

	final void bindLoginService() {
		Intent service = new Intent(this, XXService.class);
		service.setAction("com.rennonix.action.LOGIN");
		// The two flags are distinct bits, so adding them gives the same value as OR-ing them.
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE
				+ Context.BIND_DEBUG_UNBIND);
	}

	void showStudentCountDialog() {
		// Builds the confirm dialog that reports how many students the course table manages,
		// taking the number from tvStudentCount's current text.
		StudentCountDialog studentDialog = new StudentCountDialog(this);
		studentDialog.btnConfirm.setOnClickListener(new DialogConfirmListener(studentDialog));
		studentDialog.btnCancel.setOnClickListener(new DialogCancelListener(studentDialog));
		String message = "您正在使用课程表管理" + tvStudentCount.getText().toString()
				+ "名学生";
		studentDialog.tvMessage.setText(message);
		// A view can have only one parent, so contentView is detached from any earlier dialog
		// window before it is attached again.
		if (studentDialog.contentView.getParent() != null) {
			((ViewGroup) studentDialog.contentView.getParent()).removeView(studentDialog.contentView);
		}
		studentDialog.dialog.show();
		// The window's content is replaced after show(), and its size is then fixed at 240 by 140
		// dp, converted to pixels for the dialog's context.
		studentDialog.dialog.getWindow().setContentView(studentDialog.contentView);
		ViewGroup.LayoutParams layoutParams = studentDialog.contentView.getLayoutParams();
		layoutParams.height = ViewUtil.dipToPx(studentDialog.context, 140.0F);
		layoutParams.width = ViewUtil.dipToPx(studentDialog.context, 240.0F);
		studentDialog.contentView.setLayoutParams(layoutParams);
	}

	User user; // 个人用户的基本信息
	private String uuid;
	private String userId;
	@Override
	@SuppressLint("NewApi")
	public final void initViews() {
		// Order matters here: user and userId must be set before imdbManager is fetched, and
		// imdbManager and resolver before the count queries below.
		user = UserSession.load(this).user;
		uuid = user.getUuid();
		userId = user.getUserid();
		imdbManager = IMDBMannger.getInstance(this, userId);
		ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
		ivSettings = (ImageView) findViewById(R.id.iv_right);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading_home);
		btnActivity = (Button) findViewById(R.id.btn_course_activity);
		btnTrade = (Button) findViewById(R.id.btn_trade_activity);
		btnCourse = (Button) findViewById(R.id.btn_course_table);
		tvTeacherName = (TextView) findViewById(R.id.tv_teacher_name);
		ivBanner = (ImageView) findViewById(R.id.iv_banner);
		layoutRoot = (RelativeLayout) findViewById(R.id.rl_content_home);
		tvStudentCount = (TextView) findViewById(R.id.tv_student_count);
		tvFriendsCount = (TextView) findViewById(R.id.tv_firends_count);
		tvGroupCount = (TextView) findViewById(R.id.tv_group_count);
		tvMessageCount = (TextView) findViewById(R.id.tv_unread_count_message);
		tvGroupMsgCount = (TextView) findViewById(R.id.tv_unread_count_group);
		tvChatCount = (TextView) findViewById(R.id.tv_unread_count_chat);
		tvCourseCount = (TextView) findViewById(R.id.tv_course_count);
		tvTradeCount = (TextView) findViewById(R.id.tv_trade_count);
		ivNotice = (ImageView) findViewById(R.id.iv_notic_icon);
		layoutMessage = (LinearLayout) findViewById(R.id.ll_unread_count);
		layoutFriends = (LinearLayout) findViewById(R.id.ll_friends_count);
		layoutCourse = (LinearLayout) findViewById(R.id.ll_count_course);
		layoutTrade = (LinearLayout) findViewById(R.id.ll_course_activity_ing);
		layoutActivity = (LinearLayout) findViewById(R.id.ll_count_course_activity_ing);
		// The observers only hold their URI and target view here; they start receiving changes
		// once setupViews registers them with the resolver.
		friendsObserver = new ContactObserver(this,
				RosterProvider.CONTENT_URI_ROSTER_FRIENDS, tvFriendsCount, null);
		groupObserver = new ContactObserver(this,
				RosterProvider.CONTENT_URI_ROSTER_GROUPS, tvGroupCount,
				"group_delete=0");
		messageObserver = new MessageObserver(this,
				RosterProvider.CONTENT_URI_MESSAGE_LOG, tvMessageCount);
		groupMsgObserver = new GroupMessageObserver(this,
				RosterProvider.CONTENT_URI_GROUP_MESSAGE_LOG, tvGroupMsgCount);
		resolver = getContentResolver();
		updateCountView(RosterProvider.CONTENT_URI_ROSTER_FRIENDS,
				tvFriendsCount, null);
		updateCountView(RosterProvider.CONTENT_URI_ROSTER_GROUPS, tvGroupCount,
				"group_delete=0");
		updateUnreadCount(tvMessageCount);
		// Group messages and chats are counted with the same rule as the others, but only rows
		// with is_read '1' and, for chats, chat_type '52' are counted.
		queryAndShowCount(RosterProvider.CONTENT_URI_GROUP_MESSAGE_LOG,
				tvGroupMsgCount, new String[] { "count(group_id)" },
				"is_read = '1'");
		queryAndShowCount(RosterProvider.CONTENT_URI_MESSAGE_LOG,
				tvChatCount, new String[] { "count(_id)" },
				"is_read = '1' and chat_type = '52'");
		// 启动service
		startService(new Intent(this, XXService.class));
		// 绑定服务回调
		bindLoginService();
		// The dialog is created here and shown in onStart, then dismissed in onStatusChanged.
		// onStart therefore depends on initViews having already run.
		loadingDialog = LoadingDialog.create(this);
	}

	CourseTable courseTable;
	@Override
	public final void onStatusChanged(int result) {
		if (result == 0) {
			loadingDialog.dismiss();
			PreferenceHelper.putString(this, "xmppaccount",	xmppAccount);
		} else if (result == -1) {
			loadingDialog.dismiss();
			
		}
	}
	
	List<Advertisement> advertisements;
	@Override
	public final void setupViews() {
		ChatLoader chatLoader = new ChatLoader(this);
		chatLoader.load(AppConstants.versions);
		btnActivity.setOnClickListener(clickHandler);
		btnTrade.setOnClickListener(clickHandler);
		btnCourse.setOnClickListener(clickHandler);
		layoutRoot.setOnClickListener(clickHandler);
		ivBanner.setOnClickListener(clickHandler);
		layoutCourse.setOnClickListener(clickHandler);
		layoutActivity.setOnClickListener(clickHandler);
		layoutTrade.setOnClickListener(clickHandler);
		ivNotice.setOnClickListener(clickHandler);
		tvCourseCount.setOnClickListener(clickHandler);
		tvTradeCount.setOnClickListener(clickHandler);
		layoutMessage.setOnClickListener(clickHandler);
		layoutFriends.setOnClickListener(clickHandler);
		ivSettings.setOnClickListener(clickHandler);
		ivAvatar.setOnClickListener(clickHandler);
		
		// Writes the bare weixiaoid as the account and an encrypted copy of it as the password; a
		// successful login later overwrites the account entry.
		PreferenceHelper.putString(this, "xmppaccount", user.getWeixiaoid());
		PreferenceHelper.putString(this, "xmpppassword", CipherUtil.encrypt(HashUtil.hash("user"), user.getWeixiaoid()));
		
		tvTeacherName.setText(user.getXing()+"老师");
		// user is dereferenced on the line above, so the null check here only matters for the
		// icon; a missing icon falls back to the default avatar.
		if(user!=null&&user.getIcon()!=null){
			ImageLoader.getInstance().loadImage(user.getIcon(), new AvatarRefreshListener(this));
		}else{
			ivAvatar.setImageResource(R.drawable.ic_avatar);
		}
		resolver.registerContentObserver(
				RosterProvider.CONTENT_URI_ROSTER_FRIENDS, true,
				friendsObserver);
		resolver.registerContentObserver(
				RosterProvider.CONTENT_URI_ROSTER_GROUPS, true, groupObserver);
		resolver.registerContentObserver(
				RosterProvider.CONTENT_URI_MESSAGE_LOG, true, messageObserver);
		resolver.registerContentObserver(
				RosterProvider.CONTENT_URI_GROUP_MESSAGE_LOG, true,
				groupMsgObserver);
		// Sends the id and update time of every stored advertisement, so the server can compare
		// them with its own.
		List<Advertisement> listAd = imdbManager.selectAdvertisement();
		List<String[]> activities = new ArrayList<String[]>();
		for (int i = 0; i < listAd.size(); i++) {
			activities.add(new String[] { listAd.get(i).getId(),
					listAd.get(i).getUpdateTime() });
		}
		uploadActivities(activities);
		updatePrefs = getSharedPreferences("update_user", MODE_PRIVATE);
		// 第一次安装给数据库更新标记
		if(updatePrefs.getString("up_flag", "").equals("")){
			SharedPreferences.Editor editor = updatePrefs.edit();
			editor.putString("up_flag", "1");
			editor.commit();
		}
		IMDBMannger imDbManager = IMDBMannger.getInstance(this, userId);
		if (!(userId == null||imDbManager==null)) {
			String myuser_id = String.valueOf(imDbManager.getFriendsCount());
			// Both branches can reach page 0: when no friends are stored, or when friends exist
			// but the update flag is still "1".
			if (imDbManager.getFriendsCount() == 0) {// 通讯录为空，重新下载数据
				loadPageData(0);
			}
			if (imDbManager.getFriendsCount() != 0) {// 通讯录不为空
				String flag = updatePrefs.getString("up_flag", "");
				if (flag.equals("1")) {// 有更新标记时重新下载数据
					loadPageData(0);
				}
				User user = UserSession.load(this).user;
				String uuid = user.getUuid();
				String userId = user.getUserid();
				TelephonyManager tm = (TelephonyManager)this.getSystemService(this.TELEPHONY_SERVICE);
				String appkey = tm.getDeviceId();  
				// Falls back to the Wi-Fi MAC address when the device id is null or empty, or when
				// it is made only of '0' characters. For example, "000000".split("0") returns an
				// empty array, so length 0 triggers the fallback.
				if(appkey==null||appkey.length()==0||appkey.split("0")==null||appkey.split("0").length==0){
					 WifiManager wifi = (WifiManager)this.getSystemService(this.WIFI_SERVICE);
					 WifiInfo info = wifi.getConnectionInfo();
					 appkey = info.getMacAddress();
				}
				imdbMannager = IMDBMannger.getInstance(this, userId);
				Map<String, String> appKeyParms = new HashMap<String, String>();
				appKeyParms.put("userid", userId);
				appKeyParms.put("uuid", uuid);
				appKeyParms.put("appkey", appkey);
				// The app key is posted along with userid and uuid; AppKeyCallback handles the
				// reply.
				HttpRequest.post(this,"http://h5.school-portal.example/index.php/App/RequestInterface/send/taskid/TQ221",appKeyParms,new AppKeyCallback(this));
			}
		}
	}
	/**
	 * Posts userid, uuid and a "test" flag, and adds a JSON array of {activityId, activityTime}
	 * objects only when at least one advertisement exists. An item that fails to serialize is
	 * logged and skipped, and the rest are still sent.
	 */
	private void uploadActivities(List<String[]> activities) {
		User user = UserSession.load(this).user;
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("userid", user.getUserid());
		parms.put("uuid", user.getUuid());
		parms.put("test", "1");
		if (activities.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < activities.size(); i++) {
				JSONObject item = new JSONObject();
				try {
					item.accumulate("activityId", activities.get(i)[0]);
					item.accumulate("activityTime", activities.get(i)[1]);
					jsonArray.put(i, item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			parms.put("activities", jsonArray.toString());
		}
		// Reloads the stored advertisements so that showActivities works on the same list that was
		// just reported.
		advertisements = imdbManager.selectAdvertisement();
		HttpRequest.post(this, "http://h5.school-portal.example/index.php/App/RequestInterface/send/taskid/TQ222", parms, new UploadCallback(this));
	}
	
	// 更新下载数据
	IMDBMannger imdbMannager;
	/**
	 * Requests one page of data; the page number is sent as a decimal string, for example 0 as
	 * "0". LoadPageCallback receives the reply.
	 */
	void loadPageData(int page) {
		User user = UserSession.load(this).user;
		String uuid = user.getUuid();
		String userId = user.getUserid();
		imdbMannager = IMDBMannger.getInstance(this, userId);
		Map<String, String> loadParam = new HashMap<String, String>();
		loadParam.put("userid", userId);
		loadParam.put("uuid", uuid);
		loadParam.put("page", page + "");
		HttpRequest.post(this,
				"http://h5.school-portal.example/index.php/App/RequestInterface/send/taskid/TQ203",
				loadParam, new LoadPageCallback(this));
		
	}
	
	static boolean isNotEmpty(String str) {
		// True only for a non-null string with at least one character, so "" gives false.
		return (str != null && str.length() > 0);
	}

	// 给活动地址附上微校号后显示活动页
	void showActivities() {
		// Rewrites each advertisement's four URLs in place through appendWeixiaoId. Nothing is
		// shown while advertisements is null, that is, before uploadActivities has run.
		User currentUser = UserSession.load(this).user;
		if (advertisements != null) {
			for (int i = 0; i < advertisements.size(); i++) {
				advertisements.get(i).setUrl(appendWeixiaoId(currentUser, advertisements.get(i).getUrl()));
				advertisements.get(i).setShareUrl(appendWeixiaoId(currentUser, advertisements.get(i).getShareUrl()));
				advertisements.get(i).setDetailUrl(appendWeixiaoId(currentUser, advertisements.get(i).getDetailUrl()));
				advertisements.get(i).setIntegrayUrl(appendWeixiaoId(currentUser, advertisements.get(i).getIntegrayUrl()));
			}
			// One dot indicator is created per advertisement so that the pager can mark the
			// current page.
			ImageView[] indicators = new ImageView[advertisements.size()];
			for (int i = 0; i < indicators.length; i++) {
				ImageView indicator = new ImageView(this);
				indicator.setImageResource(R.drawable.ic_activity_dot);
				indicators[i] = indicator;
			}
			new ActivitysView(this, advertisements, indicators).show(getSupportFragmentManager(), "");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result code 101 together clear lastUpdate, so the next onStart skips the
		// two-hour wait and syncs again.
		if (requestCode == 101 && resultCode == 101) {
			lastUpdate = null;
		}
		if (resultCode == RESULT_OK) {
			// On a successful return from request 51, the avatar is reloaded from the session's
			// stored icon, or reset to the default when there is none.
			if(requestCode == 51){
				User user = UserSession.load(this).user;
				if(user!=null&&user.getIcon()!=null){
					ImageLoader.getInstance().loadImage(user.getIcon(),new AvatarRefreshListener(this));
				}else{
					ivAvatar.setImageResource(R.drawable.ic_avatar);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets the home layout before super.onCreate; initViews finds its views by id in this
		// layout.
		setContentView(R.layout.home_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Undoes the four registrations made in setupViews, then disconnects the bound service
		// through xxService.
		resolver.unregisterContentObserver(friendsObserver);
		resolver.unregisterContentObserver(groupObserver);
		resolver.unregisterContentObserver(messageObserver);
		resolver.unregisterContentObserver(groupMsgObserver);
		xxService.disconnect();
		super.onDestroy();
	}

	private long lastBackPressTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long current = System.currentTimeMillis();
			if (current - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = current;
			} else {
				finish();
				System.exit(0);
			}
		}
		return false;
	}

	Date lastUpdate;
	@Override
	protected void onStart() {
		// Reports the stored advertisements on every start, then runs the full sync unless the
		// last one was less than two hours ago.
		List<Advertisement> listAd = imdbManager.selectAdvertisement();
		List<String[]> activities = new ArrayList<String[]>();
		for (int i = 0; i < listAd.size(); i++) {
			activities.add(new String[] { listAd.get(i).getId(),
					listAd.get(i).getUpdateTime() });
		}
		uploadActivities(activities);
		Date nowDate = new Date(System.currentTimeMillis());
		if (lastUpdate != null) {
			Calendar lastCal = Calendar.getInstance();
			Calendar nowCal = Calendar.getInstance();
			lastCal.setTime(lastUpdate);
			lastCal.add(Calendar.HOUR_OF_DAY, 2);
			nowCal.setTime(nowDate);
			// With lastUpdate at 10:00 the limit is 12:00, so a start at 11:30 returns early and a
			// start at 12:30 syncs. A null lastUpdate always syncs.
			if (lastCal.compareTo(nowCal) >= 0) {
				super.onStart();
				return;
			}
		}
		loadingDialog.show();
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("uuid", uuid);
		parms.put("userid", userId);
		// The loading dialog stays up while SyncCallback handles this reply.
		HttpRequest.post(this,
				"http://h5.school-portal.example/index.php/App/RequestInterface/send/taskid/TQ200",
				parms, new SyncCallback(this));
		super.onStart();
	}

	@Override
	protected void onStop() {
		try {
			// unbindService throws IllegalArgumentException when no binding is registered, so that
			// case is ignored and the stop still completes.
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
		}
		super.onStop();
	}

	private Button btnTrade;
	private Button btnCourse;
	private Button btnActivity;
	private TextView tvTeacherName;
	ImageView ivAvatar;
	private ImageView ivBanner;
	private RelativeLayout layoutRoot;
	private ImageView ivNotice;
	private ImageView ivSettings;
	TextView tvStudentCount;
	private TextView tvFriendsCount;
	private TextView tvGroupCount;
	private TextView tvMessageCount;
	TextView tvGroupMsgCount;
	private TextView tvChatCount;
	ProgressBar progressBar;
	String weixiaoIdCache;

}
