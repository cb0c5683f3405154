/*
 * Stand-in for the native library "url" (liburl.so) that com.solvilix.mclient.utils.Provider loads.
 * The real library is not part of this repository. This one answers Provider.getBase_URL() with the
 * environment setting MCLIENT_BASE_URL (a URL ending in "/", pointing at the server stand-in on this
 * machine), or an empty string when it is not set. It holds no address of the real service.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_solvilix_mclient_utils_Provider_getBase_1URL(JNIEnv *env, jclass cls)
{
    const char *url = getenv("MCLIENT_BASE_URL");
    return (*env)->NewStringUTF(env, url ? url : "");
}
