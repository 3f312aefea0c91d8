/*
 * Runs once when the app process starts. It copies endpoint settings from string resources into
 * static fields that the networking and XMPP code read, configures the shared image loader, and
 * starts the push SDK. Anything that reads PostStringRequest.apiBase or the XmppConfig host values
 * depends on this having run first.
 */
package com.rennonix.data;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.igexin.sdk.PushManager;
import com.rennonix.R;
import com.rennonix.net.PostStringRequest;
import com.rennonix.xmpp.XmppConfig;

import java.io.File;

public class MyApalcation extends Application {
	
	public final String usernameKey = "username";
	private String sessionId = null;
	private String cachedKey = null;
	public static String token = "";

	public void onCreate() {
		super.onCreate();
		instance = this;
		PostStringRequest.apiBase = getString(R.string.api_base);
		XmppConfig.host = getString(R.string.xmpp_host);
		XmppConfig.serverName = getString(R.string.xmpp_domain);
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "");
		
		// 默认的图片显示选项
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.nomalpic_default)
				.showImageOnFail(R.drawable.nomalpic_default).cacheInMemory(true)
				.cacheOnDisc(true).build();
		
		// Images are kept in an unlimited disk cache in the app's own cache directory, with a
		// frequency-limited memory cache in front of it.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(							
				getApplicationContext())
				.defaultDisplayImageOptions(options)
				.discCacheSize(50 * 1024 * 1024)					// 50 Mb
				.memoryCache(
						new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // 2 Mb
				.memoryCacheSize(10 * 1024 * 1024)				// 10 Mb
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiscCache(cacheDir)).build();
		// The loader must be initialized before any ImageLoader display call, so it is done here
		// at startup to make it ready for every screen.
		ImageLoader.getInstance().init(configuration);
		PushManager.getInstance().initialize(this);
	}

	private static MyApalcation instance;

	public MyApalcation() {
	}

}
