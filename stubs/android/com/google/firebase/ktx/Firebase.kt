// Stand-in for the Firebase Kotlin extensions' entry point (com.google.firebase.ktx.Firebase): the
// receiver of Firebase.analytics. The real SDKs need a Google project's keys.
package com.google.firebase.ktx

object Firebase
