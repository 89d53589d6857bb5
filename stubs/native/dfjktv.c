/*
 * Stand-in for the native library dfjktv that SecureData loads (the real one can't be had).
 * Only the natives that the app calls are here: secureInit does nothing, and
 * getRequestUrlByType gives the address of that ApiUrl ordinal on the stand-in server,
 * built from the environment variable GALNETEC_SERVER (for example http://127.0.0.1:8089).
 * With the variable unset it gives null, which the app treats as an unknown address.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

JNIEXPORT void JNICALL
Java_com_galnetec_jk_tv_security_SecureData_secureInit(JNIEnv *env, jclass cls, jobject context)
{
}

JNIEXPORT jstring JNICALL
Java_com_galnetec_jk_tv_security_SecureData_getRequestUrlByType(JNIEnv *env, jclass cls, jint type)
{
	const char *base = getenv("GALNETEC_SERVER");
	char url[512];

	if (base == NULL || *base == '\0')
		return NULL;
	snprintf(url, sizeof url, "%s/api/%d", base, (int) type);
	return (*env)->NewStringUTF(env, url);
}
