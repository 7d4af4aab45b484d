/*
 * Stand-in for the native library testcpp (the game's C++ and the cocos2d-x engine): it implements
 * NativeSinfo's natives, each writing its method name and value to the Android log under the tag
 * NativeSinfo, so that each call is seen.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *method, jstring value) {
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char message[512];
    snprintf(message, sizeof message, "%s(%s)", method, chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "NativeSinfo"),
                                (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugins_NativeSinfo_endGame(JNIEnv *env, jobject self, jstring value) {
    logCall(env, "endGame", value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugins_NativeSinfo_updateSing(JNIEnv *env, jobject self, jstring value) {
    logCall(env, "updateSing", value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugins_NativeSinfo_setPhoneName(JNIEnv *env, jobject self, jstring value) {
    logCall(env, "setPhoneName", value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugins_NativeSinfo_paySucces(JNIEnv *env, jobject self, jstring value) {
    logCall(env, "paySucces", value);
}
