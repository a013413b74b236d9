/*
 * Receives a broadcast and casts the intent extra named "remoteMessage" to a Firebase
 * RemoteMessage, which is then held only in a local.
 */
package com.td;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

public class GameDreamerFcmReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
      final RemoteMessage message = (RemoteMessage) intent.getExtras().get("remoteMessage");
  }
}
