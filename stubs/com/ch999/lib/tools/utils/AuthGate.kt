/*
 * Stand-in for the sign-in service, which is not rebuilt here: no user is ever signed in, so every
 * gated screen is sent to the host's login page.
 */
package com.ch999.lib.tools.utils

import android.content.Intent
import android.net.Uri
import com.ch999.lib.tools.base.ToolsFacade

object AuthGate {

    fun isAllowed(): Boolean = false

    fun redirectIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(ToolsFacade.host + "/login"))
}
