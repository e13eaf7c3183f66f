// Stand-in for XXPermissions' PermissionFragment (the library is not served here): a plain
// platform Fragment, whose own requestPermissions asks its activity.
package com.hjq.permissions

import android.app.Fragment

/**
 * Empty here, whereas XXPermissions' PermissionFragment carries its own permission-request logic.
 */
open class PermissionFragment : Fragment()
