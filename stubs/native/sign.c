/*
 * Stand-in for the native `sign` library, which can't be had here. The real library returns the
 * app key that it keeps hidden; this one returns the TILL_APPKEY setting (empty when unset), the
 * key that the till server stand-in checks signatures with.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_sylemex_gmail_Sign_sign(JNIEnv *env, jobject self, jobject context) {
    const char *key = getenv("TILL_APPKEY");
    return (*env)->NewStringUTF(env, key ? key : "");
}
