// Stand-in for the browser that hosts Chrome custom tabs (package com.android.chrome), which can't be
// had under Robolectric. The teacher dashboard binds to the browser's CustomTabsService, opens a
// session, warms it up and asks it to validate the dashboard's origin before it launches the tab.
// This service keeps the sessions it is given and answers an https origin of a known session as
// valid. Not a browser: the tab itself is only the started VIEW intent. A run registers it as the
// package's custom-tabs service (Robolectric's ShadowPackageManager) and hands its binder to
// bindService (ShadowInstrumentation).
package com.android.chrome

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken

class CustomTabsHostService : CustomTabsService() {
    private val sessions = mutableListOf<CustomTabsSessionToken>()

    /**
     * Returns true without starting anything, unlike Chrome, which warms up its browser process.
     */
    override fun warmup(flags: Long): Boolean = true

    override fun newSession(sessionToken: CustomTabsSessionToken): Boolean = sessions.add(sessionToken)

    override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: MutableList<Bundle>?): Boolean =
        sessionToken in sessions

    override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null

    override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?): Boolean = sessionToken in sessions

    override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri): Boolean = false

    override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?): Int = RESULT_FAILURE_DISALLOWED

    override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?): Boolean {
        if (sessionToken !in sessions) return false
        // Any https origin counts as verified for a known session, while Chrome checks the
        // origin's Digital Asset Links first.
        sessionToken.callback?.onRelationshipValidationResult(relation, origin, origin.scheme == "https", null)
        return true
    }

    override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?): Boolean = false
}
