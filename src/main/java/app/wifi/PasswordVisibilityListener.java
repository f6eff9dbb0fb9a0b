/*
 * Switches the hotspot password field between masked and plain text, keeping the cursor or
 * selection where it was.
 */
package app.wifi;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_Hotspot;

/**
 * Handler for password visibility setting
  */
public class PasswordVisibilityListener implements
        CompoundButton.OnCheckedChangeListener {

    public final N_Hotspot hotspot;

    public PasswordVisibilityListener(N_Hotspot hotspot) {
        this.hotspot = hotspot;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        // The selection is read before the transformation method changes, because changing it can
        // move the cursor; it is restored on the last line.
        int start = hotspot.passwordInput.getSelectionStart();
        int end;

        if (!b)
        {// not checked => hide
            end = hotspot.passwordInput.getSelectionEnd();
            // An unchecked box masks the text, while a checked one removes the transformation and
            // shows the text plainly.
            hotspot.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        }
        else
        {// checked => show
            end = hotspot.passwordInput.getSelectionEnd();
            hotspot.passwordInput.setTransformationMethod(null);
        }

        hotspot.passwordInput.setSelection(start, end);
    }

}
