/*
 * Broadcast receiver that, on each broadcast where EnvironmentCheck passes, refreshes the Umeng
 * online config and reads its "ad_ctrl" parameters. It sends at most one push when pushing is
 * enabled and more than adDelay has passed since the recorded last time. The candidate comes from
 * the cached cfg entries if any are still fresh, otherwise from GameApplication.nextPushItem.
 * Every exception in onReceive is swallowed, so failures leave no trace.
 */
package com.lantavik.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.EnvironmentCheck;
import unnamed.ParamParser;
import unnamed.PushItem;
import unnamed.PushSender;

/**
 * 监控时间间隔的广播接收器
 *
 */
public class MonitorReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
			try {
				if (EnvironmentCheck
						.isReady(context)) {
					GameApplication mapp = (GameApplication) context.getApplicationContext();
					
					MobclickAgent.updateOnlineConfig(context);
					
					long ctime = System.currentTimeMillis();
					long last = ((GameApplication) context
							.getApplicationContext()).getSettings().getLastTime();
					Map params = ParamParser
							.parse(MobclickAgent.getConfigParams(context, "ad_ctrl"));
					
					// 是否执行推送
					String s_do_push = (String) params.get("do_push");
					// Pushing is on only for "true" or "on" in any case, or exactly "1"; an absent
					// or other value leaves it off.
					boolean do_push = false;
					if (s_do_push != null) {
						if ("true".equalsIgnoreCase(s_do_push)
								|| "on".equalsIgnoreCase(s_do_push)
								|| "1".equals(s_do_push))
							do_push = true;
						else
							do_push = false;
					}

					// 提取广告到达间隔时间
					if (params != null && params.size() > 0) {
						String st = (String) params.get("ad_delay");
						// 读取周期
						if (st != null) {
							try {
								// ad_delay is in seconds and stored in milliseconds: "30" becomes
								// 30000. A non-numeric value keeps the previous setting.
								AdConfig.adDelay = 1000 * Integer.parseInt(st);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// A last time of 0 means no time is recorded yet, so nothing is sent. With
					// last at 10:00:00 and adDelay 30000, a push is allowed only after 10:00:30.
					if (do_push && last > 0
							&& ctime - last > AdConfig.adDelay) {
						List cachedEntries = loadCachedEntries();
						PushItem item = null;
						if(cachedEntries != null && cachedEntries.size() > 0){
							item = mapp.pickPushItem(cachedEntries);
						} else {
							item = mapp.nextPushItem();
						}
						
						if (item != null) {
							new PushSender(mapp).push(item);
						}
					}
				}
			} catch (Exception e) {
			}
	}
	
	/**
	 * Loads the cfg properties file and returns its values as candidates. Numeric keys are read as
	 * millisecond timestamps. If the newest one is more than 60 seconds old, or no key is numeric
	 * so max stays 0, all entries are dropped. The file is then rewritten either way.
	 */
	private static List loadCachedEntries(){
		List sl = new ArrayList();
		String cfgPath = GameApplication.storagePath + File.separator + "cfg";
		File cfg = new File(cfgPath);
		try {
			if (cfg.exists()) {
				InputStream fis = new FileInputStream(cfg);
				Properties ps = new Properties();
				ps.load(fis);
				fis.close();
				Set set = ps.keySet();
				long max = 0;
				if(set != null){
					Iterator it = set.iterator();
					while(it.hasNext()){
						Object key = it.next();
						try{
							long kv = Long.parseLong(key.toString());
							if(max < kv){ max = kv; }
						}catch(Exception ne){}
						sl.add(ps.getProperty(key.toString()));
					}
				}
				
				long curr = System.currentTimeMillis();
				// For example, if the newest key is 90 seconds old, both the file contents and the
				// returned list are emptied.
				if(curr-max > 60*1000){
					ps.clear();
					sl.clear();
				}
				FileOutputStream fos = new FileOutputStream(cfg);
				ps.save(fos, "");
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sl;
	}

}
