package bt.bahaman.tech.roshni.fragment;

import android.annotation.SuppressLint;
import android.content.Context;

import bt.bahaman.tech.roshni.app.Config;

/**
 * Dialog showing the terms and conditions, as the server sends them from display_terms.php.
 */
@SuppressLint("ValidFragment")
public class TermsAndCondition extends Privacy {

    @SuppressLint("ValidFragment")
    public TermsAndCondition(Context context) {
        super(context, Config.TandC_DATA);
    }
}
