// Stub: androidx.navigation.NavHostController under its shrunk name h0_2; wraps the real controller.
package x0;

import androidx.navigation.NavController;

public class h0_2 extends u_2 {
    public h0_2(NavController navController) {
        super(navController);
    }
}
