/*
 * Hosts the reset password flow by setting its navigation graph on the navigation host in the
 * layout.
 */
package kit.merci.auth.ui.password.reset

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kit.merci.auth.R

class ResetPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mci_activity_reset_password)

        // If the fragment is missing or is not a NavHostFragment, no graph is set and the screen
        // stays empty.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
            as? NavHostFragment
            ?: return

        navHostFragment.findNavController().setGraph(R.navigation.mci_reset_password_nav_graph)
    }
}
