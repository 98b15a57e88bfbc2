/*
 * Listens for the broadcast sent when system dialogs close, and uses its reason extra to tell a
 * listener whether the home key or the recent-apps key caused it. setListener must run before
 * register. setListener creates the receiver, and register does nothing while the receiver is
 * null.
 */
package com.gardavia.kudi.status.shayari;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeKeyWatcher {
    private Context context;
    private IntentFilter filter;
    private HomeKeyListener listener;
    SystemDialogReceiver receiver;
    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
    public void register(){
        if(receiver != null){
            // Registers on the context given to the constructor, with a filter for the
            // close-system-dialogs action only.
            context.registerReceiver(receiver, filter);
        }
    }
    public void setListener(HomeKeyListener listener){
        this.listener = listener;
        receiver = new SystemDialogReceiver();
    }
    public interface HomeKeyListener{
        void onHomePressed();
        void onRecentAppsPressed();
    }
    class SystemDialogReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String globalActionsReason = "globalactions";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                String reason = intent.getStringExtra(reasonKey);
                // A broadcast without a reason extra is ignored. Only the homekey and recentapps
                // reasons reach the listener, and only when a listener is set.
                if(reason != null){
                    Log.e("hg", "action:"+action+",reason:"+reason);
                    if(listener != null){
                        if(reason.equals(homeKeyReason)){
                            listener.onHomePressed();
                        } else if(reason.equals(recentAppsReason)){
                            listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }
    }
}
