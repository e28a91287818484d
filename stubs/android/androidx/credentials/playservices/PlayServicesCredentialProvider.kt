// Stand-in for the credential provider that androidx.credentials normally gets from Google Play
// services (credentials-play-services-auth), i.e. the Google sign-in service. androidx.credentials
// and googleid are the real libraries. androidx.credentials' CredentialProviderFactory finds this
// class by reflection (public (Context) constructor) through the meta-data
// "androidx.credentials.CREDENTIAL_PROVIDER_KEY" of a <service> in the manifest (see
// PlayServicesCredentialProviderHolder): always below API 34, and on API 34+ only when the
// framework credential service is absent. Robolectric (sdk 35) registers one that never answers,
// so a test first makes it absent: ShadowServiceManager.setServiceAvailability(CREDENTIAL_SERVICE, false).
//
// Token scheme: for a Sign in with Google / Google ID request it signs in the account nextAccount
// (default google.user@example.com) and returns a CustomCredential of type
// GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, made with googleid's real builder, whose
// id is the account and whose idToken is "google-<account>". The backend stand-in accepts an idToken
// of that form at /v1/auth/social/mobile/ as the Google account. With nextAccount = null the user
// "closes" the sign-in sheet: GetCredentialCancellationException.
package androidx.credentials.playservices

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class PlayServicesCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    /**
     * Always true in this stub, while the Play services provider checks that Google Play services
     * is installed and recent enough.
     */
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val account = nextAccount
        val asksGoogleId = request.credentialOptions.any {
            it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        }
        executor.execute {
            when {
                cancellationSignal?.isCanceled == true -> Unit
                !asksGoogleId -> callback.onError(NoCredentialException("No Google ID option in the request"))
                account.isNullOrBlank() -> callback.onError(GetCredentialCancellationException("Sign-in closed"))
                else -> {
                    val googleId = GoogleIdTokenCredential.Builder()
                        .setId(account)
                        .setIdToken("google-$account")
                        .setDisplayName(account.substringBefore('@'))
                        .build()
                    val credential = CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, googleId.data)
                    callback.onResult(GetCredentialResponse(credential))
                }
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        // Always fails with CreateCredentialUnsupportedException, whereas the Play services
        // provider saves password and passkey credentials.
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Not offered")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        // Reports success without signing anything out, while the Play services provider also
        // clears the Google sign-in state.
        executor.execute { callback.onResult(null) }
    }

    companion object {
        /** Google account the next sign-in signs in (a test may set it); null cancels. */
        @JvmStatic
        var nextAccount: String? = "google.user@example.com"
    }
}
