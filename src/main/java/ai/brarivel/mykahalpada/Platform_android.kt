/*
 * Gives the fixed social sign-in label text used on Android.
 */
package ai.brarivel.mykahalpada

fun getSocialSignInLabel(): String = "Continue with Google"
