/*
 * Circle detail screen, filled from the local CicleDao. It lets the user apply to join or leave,
 * set a group nickname, toggle recommendation and invite friends. loadData first looks the circle
 * up among joined records and falls back to the other records. The resulting notJoined flag
 * decides which controls are shown, the button text and the task that is sent. Every server call
 * goes through send, which always adds the user's ids and the groupId. setupViews shows local data
 * first and then requests the member list.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.CicleDao;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.ResultCallback;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子详情: 成员, 申请加入/退出, 群昵称, 推荐, 邀请好友
 */
public class CicleDetailActivity extends BaseActivity {
	/**
	 * Each task id is appended to this base to form the request URL.
	 */
	static final String URL = "http://h5.app.example/index.php/App/RequestInterface/send/taskid/";

	String cicleId;
	CicleDao cicleDao;
	CicleBean cicleInfo;
	CicleFriendBean groupOwner;
	boolean notJoined;
	/**
	 * True only when the user has joined and their weixiaoid equals the circle owner's.
	 */
	boolean addInvitedDirectly;
	LoadingDialog loadingDialog;
	TextView nameText;
	TextView ownerNameText;
	EditText nickEdit;
	CheckBox recommendCheck;
	Button applyButton;
	ListView memberList;
	View joinedLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cicle_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		nameText = (TextView) findViewById(R.id.cicle_name_text);
		ownerNameText = (TextView) findViewById(R.id.cicle_owner_name_text);
		nickEdit = (EditText) findViewById(R.id.cicle_nick_edit);
		recommendCheck = (CheckBox) findViewById(R.id.cicle_recommend_check);
		applyButton = (Button) findViewById(R.id.cicle_apply_button);
		memberList = (ListView) findViewById(R.id.cicle_member_list);
		joinedLayout = findViewById(R.id.cicle_joined_layout);
	}

	@Override
	public void loadData() {
		cicleId = getIntent().getStringExtra("cicleId");
		cicleDao = new CicleDao(this);
		cicleInfo = cicleDao.selectCicle(cicleId, true);
		// A null from the joined lookup means the user is not a member; the circle is then read
		// from the non-joined records.
		notJoined = cicleInfo == null;
		if (notJoined)
			cicleInfo = cicleDao.selectCicle(cicleId, false);
		// && short-circuits, so the owner comparison only runs when the joined lookup returned a
		// non-null cicleInfo.
		addInvitedDirectly = !notJoined
				&& UserSession.load(this).user.getWeixiaoid().equals(cicleInfo.getGroupOwnerWeiXiaoId());
		loadingDialog = LoadingDialog.create(this);
	}

	@Override
	public void initListeners() {
		CicleDetailClickListener listener = new CicleDetailClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.cicle_nick_button).setOnClickListener(listener);
		findViewById(R.id.cicle_invite_button).setOnClickListener(listener);
		recommendCheck.setOnClickListener(listener);
		// Once an application exists, the button only shows the applied label and gets no
		// listener, so the request cannot be sent again.
		if (notJoined && cicleDao.isApply(cicleId))
			applyButton.setText("已申请");
		else {
			applyButton.setText(notJoined ? "申请加入" : "退出圈子");
			applyButton.setOnClickListener(listener);
		}
	}

	@Override
	public void setupViews() {
		joinedLayout.setVisibility(notJoined ? View.GONE : View.VISIBLE);
		// Local data is shown before the dialog opens and the member list is requested;
		// CicleUsersCallback is given the circle id.
		refreshData();
		loadingDialog.show();
		send("TQ210", null, new CicleUsersCallback(this, cicleId));
	}

	void refreshData() {
		// Re-read with the same joined flag that loadData decided, so a callback can call this
		// after updating the DAO.
		cicleInfo = cicleDao.selectCicle(cicleId, !notJoined);
		// Example: a name of "A" with 12 members shows "A（12人）".
		nameText.setText(cicleInfo.getGroupNickName() + "（" + cicleInfo.getGroupNumbers() + "人）");
		recommendCheck.setChecked(cicleInfo.getCommend() == 1);
		List<CicleFriendBean> users = cicleDao.selectCicleUsers(cicleId);
		String[] names = new String[users.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = users.get(i).getNickName();
		memberList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	/** 带上 userid, uuid, groupId 及 key/value 对发送 */
	void send(String task, String[] pairs, ResultCallback callback) {
		User user = UserSession.load(this).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("groupId", cicleId);
		// pairs alternates key and value and must have an even length. For example
		// {"groupNick","x"} adds groupNick=x; null adds nothing.
		for (int i = 0; pairs != null && i < pairs.length; i += 2)
			params.put(pairs[i], pairs[i + 1]);
		HttpRequest.send(this, URL + task, params, callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the friend picker opened by the invite button. A null data is ignored.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			List marks = (List) data.getBundleExtra("bundle").getSerializable("data");
			StringBuilder ids = new StringBuilder();
			for (Object mark : marks)
				ids.append(ids.length() > 0 ? "," : "").append(((SelectFriendActivity.Mark) mark).data.getWeiXiaoId());
			loadingDialog.show();
			// The original marks go to the callback with the request.
			send("TN231", new String[] { "weixiaoIds", ids.toString() }, new InviteFriendsCallback(this, marks));
		}
	}
}
