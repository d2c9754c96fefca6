/*
 * Forwards messages whose type is "user" to a statically registered Cocos2dxUserInterface
 * listener, and declares native methods for purchase, reward, ad-free and video queries that are
 * implemented outside Java.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxUser {
    private static String TAG = "Cocos2dxUser";

    public static Cocos2dxUserInterface userInferface = null;//用户信息回调接口
    //收到 "user" 类型消息时把用户信息转给回调
    public static void ccMessageInfo(final String megtype, final String megvalue,final String megvalue1){
        Log.i(TAG,"ccMessageInfo......megtype:"+megtype+" megvalue:"+megvalue+" megvalue1:"+megvalue1);
        // Messages that arrive before a listener is set are dropped, and a null megtype throws
        // because equals is called on it.
        if(megtype.equals("user") && userInferface!=null)
            userInferface.userInfo(megvalue,megvalue1);
    }

    public static native int isBuyAll();

    public static native void buyUser(int userType);

    public static native void rewardToUser(int rewardType);

    public static native int isNoAd();

    public static native void showVideoInfo();
}
