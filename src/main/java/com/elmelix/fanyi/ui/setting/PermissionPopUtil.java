package com.elmelix.fanyi.ui.setting;

import android.content.Context;

import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Shows the permission explanation only while it is still needed.
 */
public class PermissionPopUtil {

    /**
     * Shows a PermissionPop listing the entities when any of the permissions is not yet granted,
     * and returns it so the caller can dismiss it once the request is answered. Returns null when
     * all of them are granted already, as nothing is asked then.
     */
    public static PermissionPop showPermissionPop(Context context, List<PermissionEntity> entities, String... permissions) {
        if (XXPermissions.isGranted(context, permissions)) {
            return null;
        }
        PermissionPop pop = new PermissionPop(context, entities);
        pop.showPopupWindow();
        return pop;
    }
}
