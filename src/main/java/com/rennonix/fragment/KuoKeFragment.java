/*
 * Shows one of two pull-to-refresh lists, chosen by the "kuokePage" argument: 0 for the market
 * list and 1 for the student list. loadList posts the signed-in user's ids with a type, a page and
 * maxPage to the server, and hands the reply to KuoKeCallback. The refresh, scroll and item-click
 * listener classes each receive this fragment and work with its package-visible page numbers,
 * lists and adapters. onActivityResult updates one item's status after request 101. After request
 * 102 it asks the host to refresh and reloads the student list.
 */
package com.rennonix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.rennonix.R;
import com.rennonix.adapter.KuoKeAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.KuoKe;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KuoKeFragment extends Fragment {
    /**
     * Which list this instance shows, 0 or 1, read from the arguments in onCreate. Every switch in
     * the class branches on it.
     */
    int kuokePage;
    /**
     * Page numbers for each list, both starting at 1. loadList sends them only when isLoadAll is
     * false.
     */
    int kuokePageNumber = 1;
    int studentPageNumber = 1;
    List<KuoKe> kuokeList;
    List<KuoKe> studentList;
    KuoKeAdapter kuokeAdapter;
    KuoKeAdapter studentAdapter;
    PullToRefreshListView listView;
    LoadingDialog loadingDialog;
    /**
     * Sent with every request, and reset to 0 whenever a full reload starts.
     */
    int maxPage = 0;

    /**
     * Assigned only on the request-102 path by casting the host, so that path needs the host to
     * implement Refreshable.
     */
    private Refreshable hostActivity;

    private AdapterView.OnItemClickListener itemClickListener;
    private AbsListView.OnScrollListener scrollListener;

    /**
     * The listeners are built here, before any view exists, and are attached in onCreateView.
     */
    public KuoKeFragment() {
        this.itemClickListener = new KuoKeItemClickListener(this);
        this.scrollListener = new KuoKeScrollListener(this);
    }

    /**
     * Type 0 is sent as server type "2" and type 1 as "1". isLoadAll forces page "1" instead of
     * the stored page. For example, type 1 with studentPageNumber 3 and isLoadAll false sends type
     * "1", page "3". Any other type sends neither type nor page.
     */
    final void loadList(int type, boolean isLoadAll) {
        HashMap<String, String> mapParams = new HashMap();
        User user = UserSession.load(getActivity()).user;
        String uuid = user.getUuid();
        String userid = user.getUserid();
        mapParams.put("uuid", uuid);
        mapParams.put("userid", userid);
        if (type == 0) {
            mapParams.put("type", "2");
            if (isLoadAll) {
                mapParams.put("page", "1");
            } else {
                mapParams.put("page", kuokePageNumber + "");
            }
        } else if (type == 1) {
            mapParams.put("type", "1");
            if (isLoadAll) {
                mapParams.put("page", "1");
            } else {
                mapParams.put("page", studentPageNumber + "");
            }
        }

        if (isLoadAll) {
            this.maxPage = 0;
        }
        mapParams.put("maxPage", "" + maxPage);
        // A new dialog is created on each call and replaces the reference in the field before it
        // is shown.
        loadingDialog = LoadingDialog.create(getActivity());
        loadingDialog.show();
        HttpRequest.send(getActivity(), "http://h5.campus.example/index.php/App/" + "RequestInterface/send/taskid/TQ225",
                mapParams, new KuoKeCallback(this, type, isLoadAll));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns an item id. The first item with that id in this instance's list
        // takes its status from the extras "statu" and "receive_statu", keeping its current value
        // for any extra that is absent.
        if ((requestCode == 101) && (resultCode == Activity.RESULT_OK)) {
            String id = data.getStringExtra("id");
            switch (kuokePage) {
                case 0:
                    for (int i = 0; i < kuokeList.size(); i++) {
                        if (id.equals(kuokeList.get(i).getId())) {
                            int transpantSute = data.getIntExtra("statu", kuokeList.get(i).getTranspantStute());
                            int receiveStute = data.getIntExtra("receive_statu", kuokeList.get(i).getReceiveStute());
                            kuokeList.get(i).setReceiveStute(receiveStute);
                            kuokeList.get(i).setTranspantStute(transpantSute);
                            kuokeAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 1:
                    for (int i = 0; i < studentList.size(); i++) {
                        if (id.equals(studentList.get(i).getId())) {
                            int transpantSute = data.getIntExtra("statu", studentList.get(i).getTranspantStute());
                            int receiveStute = data.getIntExtra("receive_statu", studentList.get(i).getReceiveStute());
                            studentList.get(i).setReceiveStute(receiveStute);
                            studentList.get(i).setTranspantStute(transpantSute);
                            studentAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }

        } else if ((requestCode == 102) && (resultCode == Activity.RESULT_OK)) {
            // Reloads the student list from page 1 regardless of which list this instance shows.
            hostActivity = (Refreshable) getActivity();
            hostActivity.refresh();
            loadList(1, true); // My students
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Defaults to 0 when the key is missing. The arguments Bundle itself is dereferenced, so
        // it has to be set before onCreate.
        kuokePage = arg.getInt("kuokePage", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_activity_kuoke, null);
        listView = (PullToRefreshListView) root.findViewById(R.id.activity_kuoke_pull);

        listView.setOnRefreshListener(new KuoKeRefreshListener(this));

        ListView refreshableView = listView.getRefreshableView();

        final TextView empty = (TextView) root.findViewById(R.id.kuoke_empty);

        // Turns off over-scroll by reflection: it looks up setOverScrollMode and OVER_SCROLL_NEVER
        // on the list's class and invokes the method. Any lookup or invoke failure is only
        // printed, and the default over-scroll stays.
        try {

            Method method = refreshableView.getClass().getMethod("setOverScrollMode", int.class);
            Field field = refreshableView.getClass().getField("OVER_SCROLL_NEVER");
            if(method != null && field != null) {
                method.invoke(refreshableView, (field.getInt(View.class)));
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // There are two empty views: activity_kuoke_empty is the list's empty view, while
        // kuoke_empty is hidden only for list 0.
        refreshableView.setEmptyView((TextView) root
                .findViewById(R.id.activity_kuoke_empty));
        switch (kuokePage) {
            case 0:
                Log.i("TAG", "扩科市场");
                kuokeList = new ArrayList<KuoKe>();
                empty.setVisibility(View.GONE);
                // The first load starts before the adapter is built. The adapter is given the same
                // list object that was just created.
                loadList(0, false);
                kuokeAdapter = new KuoKeAdapter(getActivity(), kuokeList, 0);
                refreshableView.setAdapter(kuokeAdapter);
                break;
            case 1:
                Log.i("TAG", "我的学生");
                studentList = new ArrayList<KuoKe>();
                loadList(1, false);
                studentAdapter = new KuoKeAdapter(getActivity(), studentList, 1);
                refreshableView.setAdapter(studentAdapter);
                break;
            default:
                break;
        }
        refreshableView.setOnItemClickListener(this.itemClickListener);
        refreshableView.setOnScrollListener(scrollListener);
        return root;
    }

}
