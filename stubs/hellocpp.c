/* Stand-in for the game's native library libhellocpp (the Cocos2d-x C++ engine and game): it
   keeps, for the JVM's life, what the game keeps of the five natives of Cocos2dxUser, and prints
   a line through System.out for each call. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static int noAd, buyAll, rewards, videoReady;

static void say(JNIEnv *env, const char *format, ...)
{
    char line[128] = "libhellocpp: ";
    va_list args;
    va_start(args, format);
    vsnprintf(line + 13, sizeof line - 13, format, args);
    va_end(args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
            "println", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT jint JNICALL Java_org_cocos2dx_lib_Cocos2dxUser_isBuyAll(JNIEnv *env, jclass cls)
{
    say(env, "isBuyAll -> %d", buyAll);
    return buyAll;
}

JNIEXPORT jint JNICALL Java_org_cocos2dx_lib_Cocos2dxUser_isNoAd(JNIEnv *env, jclass cls)
{
    say(env, "isNoAd -> %d", noAd);
    return noAd;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxUser_buyUser(JNIEnv *env, jclass cls, jint userType)
{
    if (userType == 1) noAd = 1;
    if (userType == 2) buyAll = 1;
    say(env, "buyUser(%d): noAd=%d buyAll=%d", userType, noAd, buyAll);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxUser_rewardToUser(JNIEnv *env, jclass cls, jint reward)
{
    rewards += reward;
    say(env, "rewardToUser(%d): rewards=%d", reward, rewards);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxUser_showVideoInfo(JNIEnv *env, jclass cls)
{
    videoReady = 1;
    say(env, "showVideoInfo: a video is ready");
}
