/*
 * Shows a summary of the chosen game variant and holds an activity-result launcher for editing it.
 * The constructor registers a StartActivityForResult contract with a Packet callback and keeps the
 * resulting launcher in variantLauncher. onCreateView wires the modify button to a ClickListener.
 * It shows variant.describe(), or an empty summary while variant is null.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.w_2;
import androidx.fragment.app.x_2;

import app.ads.internal.Packet;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import fr.selrerex.pouilleux.R;

import listener.ClickListener;

import settings.GameSettings;

import java.util.concurrent.atomic.AtomicReference;

public class VariantFragment extends GameTypeFragment {
    public View rootView;
    public TextView summaryText;
    public GameSettings variant;

    public final androidx.activity.result.e_2 variantLauncher;

    public VariantFragment() {
        StartActivityForResult contract = new StartActivityForResult();
        Packet callback = new Packet(this, 15);
        w_2 creator = new w_2(this);
        // Registration for an activity result must happen before the fragment is created
        if (state > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The registration and the launcher share this one reference, so the launcher is built
        // even when registration is deferred.
        AtomicReference reference = new AtomicReference<>();
        x_2 registration = new x_2(this, creator, reference, contract, callback);
        // When state is at least 0 the registration runs now; otherwise it is added to onPreAttachedListeners.
        if (state >= 0) {
            registration.register();
        } else {
            onPreAttachedListeners.add(registration);
        }
        // The launcher is created on both paths, so variantLauncher is set whether registration
        // ran now or waits for attach.
        this.variantLauncher = new androidx.activity.result.e_2(this, reference, contract, 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_create_game_variante, container, false);
        this.summaryText = this.rootView.findViewById(R.id.lblSummary);

        this.rootView.findViewById(R.id.btnModifierVariante).setOnClickListener(
                new ClickListener(this, 7));

        // variant is never assigned in this class, so the summary stays empty unless another
        // caller sets it before the view is built.
        if (this.variant != null)
            this.summaryText.setText(this.variant.describe());
        else
            this.summaryText.setText("");

        return this.rootView;
    }
}
