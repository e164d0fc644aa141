/*
 * Builds ad requests from the consent choice that ConsentInformation stores, and offers a
 * two-button dialog that changes that choice. The status is read again on every getAdRequest call,
 * so a choice made in updateConsentStatus applies to every request built afterwards. UNKNOWN and
 * PERSONALIZED both give a plain request; only NON_PERSONALIZED adds extras.
 */
package com.seltaria.math_TCSC;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad requests that follow the stored consent, and the form that changes it.
 */
public class GDPR {

    // npa=1 in AdMobAdapter's extras asks for non-personalised ads.
    public static AdRequest getAdRequest(Context context) {
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The extras are keyed by the adapter class. A plain request returns null for that
            // key, which SingleTest checks.
            return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        return new AdRequest.Builder().build();
    }

    /**
     * No dismiss listener is set, so closing the dialog without pressing a button leaves the
     * stored status as it was.
     */
    public static void updateConsentStatus(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setPositiveButton(R.string.consent_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only requests built after this tap see the new status; a request already
                        // built keeps its extras.
                        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
                    }
                })
                .setNegativeButton(R.string.consent_non_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                    }
                })
                .show();
    }
}
