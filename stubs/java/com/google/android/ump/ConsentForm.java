// Stand-in for Google User Messaging Platform (UMP consent SDK), which is not served here: no consent form is required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
