// Part of the stand-in for Google Play services' credential provider (see
// PlayServicesCredentialProvider): androidx.credentials looks for providers in the meta-data of the
// app's services, so this never-started service carries the provider's class name. Manifest:
// <service android:name="androidx.credentials.playservices.PlayServicesCredentialProviderHolder"
//     android:exported="false">
//     <meta-data android:name="androidx.credentials.CREDENTIAL_PROVIDER_KEY"
//         android:value="androidx.credentials.playservices.PlayServicesCredentialProvider" />
// </service>
package androidx.credentials.playservices

import android.app.Service
import android.content.Intent
import android.os.IBinder

class PlayServicesCredentialProviderHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
