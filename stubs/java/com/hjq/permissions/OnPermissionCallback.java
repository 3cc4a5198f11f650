/*
 * Stand-in for XXPermissions (com.hjq.permissions, by getActivity), which no registry serves here.
 * Written from the app's calls only (MyFragment, TranslateFragment, VoiceFragment).
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Result of {@link XXPermissions#request(OnPermissionCallback)}.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the permissions that are granted
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that were denied
     * @param never       true when at least one of them was denied for good ("don't ask again"),
     *                    so only the app's settings page can grant it now
     */
    void onDenied(List<String> permissions, boolean never);
}
