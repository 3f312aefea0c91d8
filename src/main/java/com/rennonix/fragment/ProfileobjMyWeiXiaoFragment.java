/*
 * Shows the signed-in user's profile. onCreateView only looks up the views. onStart fills them
 * from the session each time the fragment starts, so session changes appear when the user returns.
 * The avatar is fetched asynchronously through Universal Image Loader and delivered to an
 * AvatarLoadListener bound to this fragment. A ProfileMessageHandler created in the constructor is
 * exposed through getHandler.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;

/**
 * "我"界面，微校信息界面Fragment
 *
 */
public class ProfileobjMyWeiXiaoFragment extends Fragment {

	/**我的界面头像*/
	ImageView avatarView;

	ImageView iconView;

	ImageView sexView;

	private LinearLayout background;

	private ImageView sexIcon;

	/**用户名（姓名）*/
	private TextView nameView;

	/**年龄*/
	private TextView ageView;

	/**用户手机号*/
	private TextView mobileView;

	private User user;

	private Handler handler;

	public ProfileobjMyWeiXiaoFragment(){
		// Created in the constructor, so the handler exists before any view does.
		this.handler = new ProfileMessageHandler(this);
	}

	public final Handler getHandler() {
		return this.handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_profileobj_mine, container, false);
		avatarView = (ImageView) view.findViewById(R.id.profilobj_my_avatar);
		sexIcon = (ImageView) view.findViewById(R.id.profileobj_my_sex);
		mobileView = (TextView) view.findViewById(R.id.profileobj_my_weixinnum);
		ageView = (TextView) view.findViewById(R.id.profileobj_my_age);
		nameView = (TextView) view.findViewById(R.id.profileobj_my_name);//老师名字

		iconView = (ImageView) view.findViewById(R.id.profileobj_my_icon_icon);
		sexView = (ImageView) view.findViewById(R.id.profileobj_my_icon_sex);
		background = (LinearLayout) view.findViewById(R.id.profileobj_my_background);

		return view;

	}

	@Override
	public void onStart() {
		super.onStart();
		UserSession userSession = UserSession.load(getActivity());
		// The user is read from the session on every start, so onStart needs an active session.
		this.user = userSession.user;
		mobileView.setText("手　　机："+this.user.getMobile());
		ageView.setText(" "+this.user.getAge());
		nameView.setText(this.user.getXing()+"老师");//获取老师姓名

		// Loading is skipped when the icon string is empty. The bitmap goes to AvatarLoadListener
		// instead of being set here.
		if(this.user.getIcon().length() > 0) {
			ImageLoader.getInstance().loadImage(this.user.getIcon(), new AvatarLoadListener(this));
		}
		// Sex 1 and sex 2 choose the matching background and sex icon. Zero, negative and other
		// values leave the layout's defaults.
		if(this.user.getSex() > 0)
		{
			switch(this.user.getSex())
			{
				case 1:
					background.setBackgroundResource(R.drawable.man_other_xin_wen);
					sexIcon.setImageResource(R.drawable.nan);
					break;
				case 2:
					background.setBackgroundResource(R.drawable.woman_other_xin_wen);
					sexIcon.setImageResource(R.drawable.nv);
					break;

			}
		}

		UserSession session = UserSession.load(getActivity());
		String cookie = session.cookie;

	}
}
