/*
 * Stand-in for the native cocos2d-x game, libcocos2dcpp: it implements the JniHelper callbacks
 * that the Java side calls, each writing one Android log line (tag cocos2dcpp) with its name and
 * its arguments separated by spaces. No game runs.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, line));
}

/* Gives the text of s; release it with release(). */
static const char *chars(JNIEnv *env, jstring s) {
    return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

static void release(JNIEnv *env, jstring s, const char *c) {
    if (s != NULL) {
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnPushChanelAndOpr(
        JNIEnv *env, jclass cls, jstring chanel, jint opr) {
    char line[512];
    const char *c = chars(env, chanel);
    snprintf(line, sizeof line, "OnPushChanelAndOpr %s %d", c, (int) opr);
    release(env, chanel, c);
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnBuyProductCallBack(
        JNIEnv *env, jclass cls, jlong orderId, jstring itemId, jboolean succeeded, jint errorInfo) {
    char line[512];
    const char *item = chars(env, itemId);
    snprintf(line, sizeof line, "OnBuyProductCallBack %lld %s %s %d", (long long) orderId, item,
             succeeded ? "true" : "false", (int) errorInfo);
    release(env, itemId, item);
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnLoginedCallBack(
        JNIEnv *env, jclass cls, jint code, jstring token, jstring userId) {
    char line[512];
    const char *t = chars(env, token);
    const char *u = chars(env, userId);
    snprintf(line, sizeof line, "OnLoginedCallBack %d %s %s", (int) code, t, u);
    release(env, token, t);
    release(env, userId, u);
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnGameExit(JNIEnv *env, jclass cls) {
    logLine(env, "OnGameExit");
}
