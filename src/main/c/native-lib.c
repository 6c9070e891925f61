/*
 * native-lib: the checksum key of NativeCodeHelper.getCheckSumKey(subId, subToken).
 * The key is derived from its two arguments alone: two 64-bit FNV-1a hashes, of
 * "subToken:subId" and of "subId:subToken" from another start value, as 32 hex digits.
 * The server repeats this derivation to check the checksums the app sends.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t fnv1a(uint64_t hash, const char *text)
{
    while (*text) {
        hash ^= (unsigned char) *text++;
        hash *= 0x100000001b3ULL;
    }
    return hash;
}

JNIEXPORT jstring JNICALL
Java_dev_brasano_viralchannelpro_helper_NativeCodeHelper_getCheckSumKey(JNIEnv *env, jobject thiz,
                                                                       jstring subId, jstring subToken)
{
    if (subId == NULL || subToken == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    const char *id = (*env)->GetStringUTFChars(env, subId, NULL);
    const char *token = (*env)->GetStringUTFChars(env, subToken, NULL);
    uint64_t first = fnv1a(fnv1a(fnv1a(0xcbf29ce484222325ULL, token), ":"), id);
    uint64_t second = fnv1a(fnv1a(fnv1a(0x84222325cbf29ce4ULL, id), ":"), token);
    (*env)->ReleaseStringUTFChars(env, subId, id);
    (*env)->ReleaseStringUTFChars(env, subToken, token);
    char key[33];
    snprintf(key, sizeof key, "%016llx%016llx", (unsigned long long) first, (unsigned long long) second);
    return (*env)->NewStringUTF(env, key);
}
