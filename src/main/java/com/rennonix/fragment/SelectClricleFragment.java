/*
 * Shows the locally stored circles in an always-expanded list, grouped under the letters A to Z
 * and #. Tapping a child row toggles that circle's selection. The selected marks list and the
 * handler belong to SelectFriendActivity, so this fragment must be hosted by that activity. Each
 * toggle flips the bean's select flag, redraws the adapter and sends message 0 to the activity's
 * handler so the activity can react to the new selection.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.rennonix.R;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.activity.SelectFriendActivity.CircleMark;
import com.rennonix.adapter.CircleAdapter;
import com.rennonix.imdb.BSYSQL;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.sortlistview.CharacterParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectClricleFragment extends Fragment implements ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener{

	/**
	 * Built from this fragment at construction; child clicks report through handler, not through
	 * this one.
	 */
	private Handler selectHandler = new SelectHandler(this);
	
	private Handler handler;
	
	/**
	 * The same list object SelectFriendActivity returns from getSelectedMarks, so adding or
	 * removing here changes the activity's selection directly.
	 */
	private List<CircleMark> selectedMarks;
	
	private ExpandableListView expandListView;
	private List<List<SelectCircleBean>> groups;
	private List<String> groupTitles;
	private CircleAdapter adapter;

	public final CircleAdapter getAdapter() {
		return adapter;
	}

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosiition, long id) {
		Log.i("friend", groupPosition + "<-->" + childPosiition);
		SelectCircleBean cb = groups.get(groupPosition).get(childPosiition);
		// a second click on a selected circle deselects it
		for (int i = 0; i < selectedMarks.size(); i++) {
 			CircleMark mark = selectedMarks.get(i);
 			// A mark matches on both group and child position. Returning right after the remove
 			// stops the loop from going on over a list that just shrank.
 			if (mark.groupPosition == groupPosition && mark.childPosiition == childPosiition) {
				selectedMarks.remove(i);
				cb.setSelect(false);
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(0);
				return false;
			}
		}
		
		CircleMark mark = new CircleMark();
		mark.groupPosition = groupPosition;
		mark.childPosiition = childPosiition;
		mark.circleData = cb;
		cb.setSelect(true);
		selectedMarks.add(mark);
		
		adapter.notifyDataSetChanged();
		handler.sendEmptyMessage(0);
		// Returning false leaves the click unconsumed, so the list's default child-click handling
		// still runs.
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.select_circley_fragment, container, false);
		expandListView = (ExpandableListView) root
				.findViewById(R.id.contactExpandableListView);
		
		// The cast needs SelectFriendActivity as host; any other host throws ClassCastException.
		selectedMarks = ((SelectFriendActivity)getActivity()).getSelectedMarks();
		
		handler = ((SelectFriendActivity)getActivity()).getSelectHandler();
		
		groups = new ArrayList<List<SelectCircleBean>>();
		groupTitles = new ArrayList<String>();
		List<SelectCircleBean> listContacts = BSYSQL.getCirclAll(getActivity());
		// circles grouped by the first letter of their nick name's spelling, the others under #
		Map<String, List<SelectCircleBean>> map = new HashMap<String, List<SelectCircleBean>>();
		for (int i = 0; i < listContacts.size(); i++) {
			SelectCircleBean contact = listContacts.get(i);
			if (contact != null) {
				String nickName = contact.getGroupNickName();
				if (nickName != null) {
					// Only the first character of the converted spelling becomes the key. For
					// example, a converted "ZHANG" becomes "Z", while "1AB" becomes "1", fails the
					// [A-Z] test and is filed under "#". Lowercase letters also go to "#".
					String key = CharacterParser.convert(nickName);
					if (key != null && key.length() > 1)
						key = key.substring(0, 1);
					if (!key.matches("[A-Z]"))
						key = "#";

					if (map.containsKey(key)) {
						List<SelectCircleBean> list = map.get(key);
						list.add(contact);
					} else {
						List<SelectCircleBean> list = new ArrayList<SelectCircleBean>();
						map.put(key, list);
						list.add(contact);
					}
				}
			}
		}

		// Walking A to Z and then # fixes the group order, because the HashMap's own order is not
		// defined. Letters with no circles produce no group.
		List<String> keyLists = new ArrayList<String>();
		for (char i = 'A'; i < 'A' + 26; i++)
			keyLists.add(i + "");
		keyLists.add("#");
		for (int i = 0; i < keyLists.size(); i++) {
			String key = keyLists.get(i);
			if (map.containsKey(key)) {
				List<SelectCircleBean> list = map.get(key);
				if (list != null && list.size() > 0) {
					groups.add(list);
					groupTitles.add(key);
				}
			}
		}

		// The adapter gets the same groups list, so the group and child positions in clicks index
		// straight into groups.
		adapter = new CircleAdapter(groups, groupTitles, getActivity(), (byte) 0);
		expandListView.setAdapter(adapter);
		// Every group starts expanded, and because group clicks are swallowed they stay expanded.
		for (int i = 0; i < groupTitles.size(); i++)
			expandListView.expandGroup(i);
		expandListView.setOnGroupClickListener(this);
		expandListView.setOnChildClickListener(this);
		return root;
	}

	// groups cannot be collapsed
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the click before the default expand/collapse toggle can run.
		return true;
	}
}
