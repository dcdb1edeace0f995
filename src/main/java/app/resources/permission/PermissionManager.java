package app.resources.permission;

import java.util.Collection;

/**
 * Records which permissions were asked and handles request results. grantResults pairs with
 * permissions by index.
 */
public interface PermissionManager {

  /**
   * Marks these permissions as asked.
   *
   * @param permissions A collection of permissions to mark as asked
   */
  void markAsked(Collection<String> permissions);

  /**
   * Checks if a permission is granted
   *
   * @param permission The permission to check
   *
   * @return Whether the permission is granted
   */
  boolean hasPermission(String permission);

  /**
   * Handles the result of a permission request.
   *
   * @param permissions The requested permissions
   * @param grantResults The grant result for each permission
   */
  void onRequestPermissionsResult(String[] permissions, int[] grantResults);

  /**
   * Called once for each permission in a result, as either granted or denied.
   */
  interface PermissionListener {
    void onPermissionGranted(String permission);

    void onPermissionDenied(String permission);
  }
}
