/*
 * Callback that receives the two values Cocos2dxUser.ccMessageInfo forwards for "user" messages.
 */
package org.cocos2dx.lib;

public interface Cocos2dxUserInterface {
    public void userInfo(String cuserid,String ctoken);
}
