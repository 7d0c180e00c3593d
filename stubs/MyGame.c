/*
 * Stand-in for the native Cocos2d-x game (libMyGame.so): each native that Checker calls
 * prints what it received to stderr (stdout belongs to the test runner).
 */
#include <jni.h>
#include <stdio.h>

static void printBytes(JNIEnv *env, jbyteArray data)
{
	jsize len = (*env)->GetArrayLength(env, data);
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	fprintf(stderr, " %.*s", (int) len, (const char *) bytes);
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_evvolia_checker_Checker_setCountryLang(JNIEnv *env, jclass cls, jbyteArray country, jbyteArray language)
{
	fprintf(stderr, "MyGame: setCountryLang");
	printBytes(env, country);
	printBytes(env, language);
	fprintf(stderr, "\n");
}

JNIEXPORT void JNICALL Java_com_evvolia_checker_Checker_setGooPlayMessage(JNIEnv *env, jclass cls, jbyteArray data)
{
	jbyte msg[2];
	(*env)->GetByteArrayRegion(env, data, 0, 2, msg);
	fprintf(stderr, "MyGame: setGooPlayMessage %c %d\n", msg[0], msg[1]);
}

JNIEXPORT void JNICALL Java_com_evvolia_checker_Checker_setGooPlayCloudData(JNIEnv *env, jclass cls, jint point, jint win, jint lose)
{
	fprintf(stderr, "MyGame: setGooPlayCloudData %d %d %d\n", point, win, lose);
}

JNIEXPORT void JNICALL Java_com_evvolia_checker_Checker_setGameExit(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "MyGame: setGameExit\n");
}

JNIEXPORT void JNICALL Java_com_evvolia_checker_Checker_setFacebookState(JNIEnv *env, jclass cls, jint flag)
{
	fprintf(stderr, "MyGame: setFacebookState %d\n", flag);
}
