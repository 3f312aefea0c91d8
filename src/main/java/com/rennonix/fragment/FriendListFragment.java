/*
 * Builds an alphabetically grouped, always-expanded friend list for choosing friends. Friends
 * returned by BSYSQL.getFriendAll are bucketed by the first letter of their converted nickname,
 * and the groups are ordered A to Z with '#' last. A side list shows the same 27 letters.
 * Selection is kept as Mark objects in the list obtained from the host SelectFriendActivity, which
 * this fragment edits directly. The host's handler gets message 0 on every count change, 1 when
 * the selection becomes empty and 2 when every listed friend is selected. The host must be a
 * SelectFriendActivity, since onCreateView casts to it.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.activity.SelectFriendActivity.Mark;
import com.rennonix.adapter.CircleAdapter;
import com.rennonix.imdb.BSYSQL;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.sortlistview.CharacterParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友列表Fragment
 *
 */
public class FriendListFragment extends Fragment implements OnChildClickListener, OnGroupClickListener{
	private ExpandableListView expandableListView;
	/**
	 * Friends per group, index-aligned with groupTitles. A Mark's groupPosition and childPosiition
	 * are indices into this structure.
	 */
	private List<List<SelectFriendBean>> friendGroups;
	private CircleAdapter friendAdapter;
	private List<String> groupTitles;
	/**
	 * Obtained from the host activity; onChildClick and selectAll add and remove marks in it in
	 * place.
	 */
	private List<Mark> selectedMarks;
	private ListView letterListView;

	//消息处理器
	private Handler handler;

	//好友总数，用于与用户已选择的好友数的比较
	private int totalCount;

	//获取好友列表适配器
	public final CircleAdapter getAdapter() {
		return friendAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forward_select, container, false);
		expandableListView = (ExpandableListView) view.findViewById(R.id.friend_list_thread_select_expand_list);
		friendGroups = new ArrayList<List<SelectFriendBean>>();
		groupTitles = new ArrayList<String>();

		selectedMarks = ((SelectFriendActivity)getActivity()).getSelectedFriendMarks();

		letterListView = (ListView) view.findViewById(R.id.benbang_listview);
		// A to Z plus "#", 27 entries. They feed the side index list and also fix the order in
		// which groups are added below.
		final List<String> letters = new ArrayList<String>();
		char letter = 'A';
		for(int i = 0; i<26; i++)
		{
			letters.add(String.valueOf(letter));
			letter++;
		}
		letters.add("#");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_item,R.id.title,letters);
		letterListView.setAdapter(adapter);

		handler = ((SelectFriendActivity)getActivity()).getSelectHandler();

		// Without arguments, where stays null and is passed as-is to BSYSQL.getFriendAll.
		String where = null;
		Bundle data = getArguments();
		if(data != null)
		{
			where = data.getString("where");
			Log.i("FriendListFragment", "where--->"+where);
		}

		List<SelectFriendBean> friendAllList = BSYSQL.getFriendAll(getActivity(), where);

		Log.i("friendAllList", friendAllList.size()+"");
		//创建一个依据首字母分类
		Map<String, List<SelectFriendBean>> map = new HashMap<String, List<SelectFriendBean>>();
		for(int i=0; i<friendAllList.size(); i++)
		{
			SelectFriendBean friend = friendAllList.get(i);
			if(friend!= null)
			{
				//获取好友的昵称
				String nickName = friend.getNickName();
				if(nickName != null)
				{
					String spell = CharacterParser.convert(nickName);
					// Only the first character of the converted spelling is kept, and anything
					// that is not one uppercase A to Z becomes "#". For example, "ZHANG" gives key
					// "Z" and "7up" gives "#".
					if(spell != null && spell.length() > 1)
					{
						spell = spell.substring(0, 1);
					}
					if(!spell.matches("[A-Z]"))
					{
						spell = "#";
					}
					Log.i("FriendListFragment", "converterToFirstSpell-->"+spell);
					if(map.containsKey(spell))
					{
						map.get(spell).add(friend);
					}else {
						List<SelectFriendBean> temp = new ArrayList<SelectFriendBean>();
						map.put(spell, temp);
						temp.add(friend);
					}
				}
			}
		}
		// Walking the letter list instead of the map yields groups in A to Z order with "#" last.
		// totalCount ends up equal to the number of friends shown, and onChildClick compares
		// against it.
		for(int i = 0; i<letters.size();i++){

			String groupKey = letters.get(i);
			if(map.containsKey(groupKey))
			{
				List<SelectFriendBean> groupList = map.get(groupKey);
				if(groupList != null && groupList.size()>0){
					totalCount += groupList.size();
					friendGroups.add(groupList);
					groupTitles.add(groupKey);
				}

			}

		}

		//设置适配器
		friendAdapter = new CircleAdapter(friendGroups, groupTitles, getActivity());
		//加载适配器
		expandableListView.setAdapter(friendAdapter);
		expandableListView.setOnGroupClickListener(this);
		expandableListView.setOnChildClickListener(this);
		//默认展开所有分组
		for(int i = 0; i<groupTitles.size();i++){
			expandableListView.expandGroup(i);
		}

		return view;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
						 int childPosition, long id) {
		// Toggles the clicked friend. Marks are matched by group and child position, not by friend
		// object. A match is removed and the friend deselected; otherwise a new mark is added.
		SelectFriendBean data = friendGroups.get(groupPosition).get(childPosition);
		Mark mark = null;
		for(int i = 0; i<selectedMarks.size(); i++)
		{
			mark = selectedMarks.get(i);
			if((mark.groupPosition == groupPosition) && (mark.childPosiition == childPosition))
			{
				//取消已经被选中的好友
				selectedMarks.remove(i);
				data.setSelect(false);
				friendAdapter.notifyDataSetChanged();
				handler.sendEmptyMessage(0);//消息通知用户已选择的好友数
				if(selectedMarks.size() == 0)
				{
					//没有好友被选中
					handler.sendEmptyMessage(1);
				}
				// Both branches return false, so the click is not reported as consumed.
				return false;
			}
		}
		//选中好友
		mark = new Mark();
		mark.groupPosition = groupPosition;
		mark.childPosiition = childPosition;
		mark.data = data;
		data.setSelect(true);
		selectedMarks.add(mark);
		friendAdapter.notifyDataSetChanged();
		handler.sendEmptyMessage(0);//消息通知用户已选择的好友数
		// Once the mark count reaches the number of listed friends, message 2 reports that
		// everything is selected.
		if(selectedMarks.size() >= totalCount)
		{
			//已选中全部好友
			handler.sendEmptyMessage(2);
		}
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
								long id) {
		//消费点击事件，分组不可折叠
		return true;
	}

	/**
	 * 选中或去除所有的好友
	 * @param selectAll
	 *            true选中，false去除
	 */
	public final void selectAll(boolean selectAll) {

		// Marks are cleared first in both cases. selectAll(true) then rebuilds exactly one mark
		// per friend, while selectAll(false) leaves the list empty and also clears every friend's
		// select flag. Message 0 is sent once per friend visited, so three friends produce three
		// messages.
		selectedMarks.clear();
		if(selectAll)
		{
			//选中
			Mark mark;
			for(int i=0; i< groupTitles.size(); i++)
			{
				for(int j = 0; j<friendGroups.get(i).size(); j++)
				{
					mark = new Mark();
					SelectFriendBean selectFriend = friendGroups.get(i).get(j);
					mark.groupPosition = i;
					mark.childPosiition = j;
					selectFriend.setSelect(true);
					mark.data = selectFriend;
					selectedMarks.add(mark);
					friendAdapter.notifyDataSetChanged();
					handler.sendEmptyMessage(0);
				}
			}
		}else {
			//去除所有的
			for(int i=0; i< groupTitles.size(); i++)
			{
				for(int j = 0; j<friendGroups.get(i).size(); j++)
				{
					friendGroups.get(i).get(j).setSelect(false);
					friendAdapter.notifyDataSetChanged();
					handler.sendEmptyMessage(0);
				}
			}
		}
	}


}
