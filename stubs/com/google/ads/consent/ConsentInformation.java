// Stand-in for the Consent SDK's consent information: it keeps the chosen status in the app's
// SharedPreferences. It has no location server, so the request location is unknown unless a
// caller sets it.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString("consent_status", consentStatus.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return preferences.getBoolean("in_eea_or_unknown", true);
    }

    public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        preferences.edit().putBoolean("in_eea_or_unknown", inEeaOrUnknown).apply();
    }
}
