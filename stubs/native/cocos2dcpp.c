/*
 * Stand-in for the game's native library libcocos2dcpp.so (the C++ game is not part of this
 * project). It keeps the diamond count and prints each callback it gets with its arguments, on
 * stdout and, when the environment names one in NATIVE_LOG, appended to that file.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static int diamonds = 10;

static void say(const char *fmt, ...) {
    va_list ap;
    const char *path = getenv("NATIVE_LOG");
    FILE *outs[2] = { stdout, path ? fopen(path, "a") : NULL };
    for (int i = 0; i < 2; i++) {
        if (!outs[i]) continue;
        fputs("[native] ", outs[i]);
        va_start(ap, fmt);
        vfprintf(outs[i], fmt, ap);
        va_end(ap);
        fputc('\n', outs[i]);
        fflush(outs[i]);
    }
    if (outs[1]) fclose(outs[1]);
}

static void sayStr(JNIEnv *env, const char *name, jint n, jstring s) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    say("%s %d %s", name, n, c ? c : "null");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

#define CANDY(name) JNIEXPORT void JNICALL Java_com_selnovia_org_candy_JavaCallCpp_##name
CANDY(ExitGame)(JNIEnv *e, jclass c) { say("ExitGame"); }
CANDY(PayScucess)(JNIEnv *e, jclass c) { say("PayScucess"); }
CANDY(PayFailed)(JNIEnv *e, jclass c) { say("PayFailed"); }
CANDY(cancleMonthSuccess)(JNIEnv *e, jclass c, jint n) { say("cancleMonthSuccess %d", n); }
CANDY(showVideoSuccess)(JNIEnv *e, jclass c, jint n) { say("showVideoSuccess %d", n); }
CANDY(showVideoFail)(JNIEnv *e, jclass c, jint n) { say("showVideoFail %d", n); }

#define SYS(name) Java_com_mireto_Util_SysUtil_##name
JNIEXPORT void JNICALL SYS(nativePause)(JNIEnv *e, jclass c, jint n) { say("nativePause %d", n); }
JNIEXPORT void JNICALL SYS(nativeResume)(JNIEnv *e, jclass c, jint n) { say("nativeResume %d", n); }
JNIEXPORT void JNICALL SYS(nativeChangePropDiamond)(JNIEnv *e, jclass c, jint n) {
    diamonds += n;
    say("nativeChangePropDiamond %d -> %d", n, diamonds);
}
JNIEXPORT jint JNICALL SYS(nativeGetDiamondNum)(JNIEnv *e, jclass c) { return diamonds; }
JNIEXPORT void JNICALL SYS(OnPickImageFromCamera)(JNIEnv *e, jclass c, jint r, jstring p) { sayStr(e, "OnPickImageFromCamera", r, p); }
JNIEXPORT void JNICALL SYS(OnPickPhotoFromGallery)(JNIEnv *e, jclass c, jint r, jstring p) { sayStr(e, "OnPickPhotoFromGallery", r, p); }
JNIEXPORT void JNICALL SYS(OnCropImage)(JNIEnv *e, jclass c, jint r, jstring p) { sayStr(e, "OnCropImage", r, p); }
JNIEXPORT void JNICALL SYS(OnNetworkStatus)(JNIEnv *e, jclass c, jboolean on) { say("OnNetworkStatus %s", on ? "true" : "false"); }

JNIEXPORT void JNICALL Java_com_mireto_Util_UIHandler_OnDialogButton(JNIEnv *e, jclass c, jstring tag, jint b) {
    sayStr(e, "OnDialogButton", b, tag);
}

#define GAME(name) Java_com_wf_org_xmxx_gameStart_##name
JNIEXPORT void JNICALL GAME(nativePaySuccess)(JNIEnv *e, jclass c, jint t) { say("nativePaySuccess %d", t); }
JNIEXPORT void JNICALL GAME(nativePayFailed)(JNIEnv *e, jclass c, jint t) { say("nativePayFailed %d", t); }
JNIEXPORT void JNICALL GAME(nativeOnExit)(JNIEnv *e, jclass c) { say("nativeOnExit"); }
