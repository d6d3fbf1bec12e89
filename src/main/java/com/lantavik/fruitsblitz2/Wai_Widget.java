/*
 * App widget provider that, on each update, gives every listed widget instance a button that opens
 * MainActivity.
 */
package com.lantavik.fruitsblitz2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Wai_Widget extends AppWidgetProvider {
	
	
   @Override
   public void onUpdate(Context context, AppWidgetManager appWidgetManager,
         int[] appWidgetIds) {
      int counter = appWidgetIds.length;
      // 在此循环更新所有的Widget
      for (int i = 0; i < counter; i++)
      {
         int appWidgetId = appWidgetIds[i];
         // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front instead of
         // stacking a new copy.
         Intent intent = new Intent(context, MainActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
               | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // Every widget uses request code 0 with FLAG_UPDATE_CURRENT, so all instances share one
         // PendingIntent whose extras are replaced on each update.
         PendingIntent pendingIntent
               = PendingIntent.getActivity(context, 0, intent,
               PendingIntent.FLAG_UPDATE_CURRENT);
         RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget);
         	// 设置Button的单击事件处理使用PendingIntent
           views.setOnClickPendingIntent(R.id.widgetbutton,pendingIntent);
           // Each instance is redrawn with a freshly built RemoteViews; an empty appWidgetIds
           // array updates nothing.
           appWidgetManager.updateAppWidget(appWidgetId, views);
      }
   }

  
   
   
}
