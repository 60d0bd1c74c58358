/*
 * Stand-in for the fingerprint vendor's native matcher libGfpVerifyWell.so,
 * which no registry serves. It implements the one native method of
 * com.zenvozo.verify.GfpVerifyWell: two templates (strings of the characters
 * '0' to '?') match when they agree, position by position, on at least
 * 50 + 10 * iSecurityLevel percent of the longer template's characters.
 * Returns 0 on a match, 1 on no match, -1 for a null or empty template.
 */
#include <jni.h>
#include <string.h>

JNIEXPORT jint JNICALL Java_com_zenvozo_verify_GfpVerifyWell_FPMatch(JNIEnv *env, jobject self,
		jstring strRegBuf, jstring strVerBuf, jint iSecurityLevel)
{
	const char *reg, *ver;
	size_t regLen, verLen, longer, i, same = 0;

	if (strRegBuf == NULL || strVerBuf == NULL)
		return -1;
	reg = (*env)->GetStringUTFChars(env, strRegBuf, NULL);
	ver = (*env)->GetStringUTFChars(env, strVerBuf, NULL);
	regLen = strlen(reg);
	verLen = strlen(ver);
	longer = regLen > verLen ? regLen : verLen;
	for (i = 0; i < regLen && i < verLen; i++)
		if (reg[i] == ver[i])
			same++;
	(*env)->ReleaseStringUTFChars(env, strRegBuf, reg);
	(*env)->ReleaseStringUTFChars(env, strVerBuf, ver);

	if (regLen == 0 || verLen == 0)
		return -1;
	return (long) same * 100 >= (long) longer * (50 + 10 * (long) iSecurityLevel) ? 0 : 1;
}
