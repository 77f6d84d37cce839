// Stub: androidx.navigation.NavController under its shrunk name u_2; hands on to the real
// NavController (popBackStack(id, inclusive, saveState) = popBackStack(id, inclusive);
// dispatchOnDestinationChanged() = the destination change dispatch that popBackStack already did).
package x0;

import androidx.navigation.NavController;

public class u_2 {
    public final NavController navController;

    public u_2(NavController navController) {
        this.navController = navController;
    }

    public boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
        return navController.popBackStack(destinationId, inclusive);
    }

    public boolean dispatchOnDestinationChanged() {
        return false;
    }
}
