/*
 * Checks a fixed set of runtime permissions against the helper's activity and requests only those
 * not yet granted.
 */
package ch.srf.android.core.helper;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;

public class PermissionHelper extends AbstractHelper {
    
    private String[] permissions;
    
    //## PUBLIC
    
    public PermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }
    
    public boolean check() {
        // The request code defaults to 0, which the activity's permission-result callback then
        // receives.
        return check(0);
    }
    
    public boolean check(int requestCode) {
        ArrayList<String> reqPermissions = new ArrayList<>();
        
        for (int i = 0; i < permissions.length; i++) {
            if (PermissionChecker.checkCallingOrSelfPermission(getActivity(),
                                                               permissions[i]) != PermissionChecker.PERMISSION_GRANTED) {
                reqPermissions.add(permissions[i]);
            }
        }
        
        if (reqPermissions.size() > 0) {
            getActivity().overridePendingTransition(0, 0);
            getActivity().requestPermissions(reqPermissions.toArray(new String[0]),
                                             requestCode);
            // false means a request was started and the answer arrives later; true is returned
            // only when every permission is already granted, including when the list is empty.
            return false;
        }
        
        return true;
    }
    
}
