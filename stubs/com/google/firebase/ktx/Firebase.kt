// Stand-in for the Firebase ktx entry object that extensions such as Firebase.analytics hang on.
package com.google.firebase.ktx

object Firebase
