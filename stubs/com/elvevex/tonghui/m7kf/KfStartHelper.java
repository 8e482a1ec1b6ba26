// Stand-in for the 7moor (m7kf) customer-service chat SDK helper, whose SDK is not served.
// It keeps the callers running: starting a chat only tells the user that chat is unavailable.
package com.elvevex.tonghui.m7kf;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {

    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Avatar shown for the user in the chat. No chat opens here, so it is not kept.
     */
    public static void setUserPhotoPath(String path) {
    }

    /**
     * Would log in to the chat service with the access id and the user's name and id, then open
     * the chat screen. Here it shows that chat is unavailable.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Would log out of the chat service when the app exits. Nothing is open here.
     */
    public static void quitSdkChat() {
    }
}
