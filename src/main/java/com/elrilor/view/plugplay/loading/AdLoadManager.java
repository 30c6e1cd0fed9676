/*
 * Fetches one ad unit's answer from the ad server and turns it into a transaction. load() builds
 * the URL from the domain, the auid and the configuration's flex size, then calls Utils.httpGet.
 * Each string in creatives gets its own CreativeFactory, in answer order. Network failures pass
 * through unchanged; unparsable JSON becomes an AdException.
 */
package com.elrilor.view.plugplay.loading;

import android.net.Uri;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.models.AdConfiguration;
import com.elrilor.view.plugplay.utils.helpers.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the ad server at a domain for an ad unit: GET http://domain/ad?auid=...[&flexAdSize=...],
 * answered by {"transactionState": "...", "creatives": ["html", ...]}.
 */
public class AdLoadManager {

    /**
     * Read again on each load, so a flex size set later reaches the next request.
     */
    public final AdConfiguration adConfiguration;

    public AdLoadManager(AdConfiguration adConfiguration) {
        this.adConfiguration = adConfiguration;
    }

    /** Blocks on the network: call it off the main thread. */
    public OxTransaction load(String domain, String auid) throws AdException {
        // Only the auid is encoded; the domain goes in as given, so it can carry a port or even a
        // path.
        String url = "http://" + domain + "/ad?auid=" + Uri.encode(auid);
        if (Utils.isNotBlank(adConfiguration.flexAdSize)) {
            url += "&flexAdSize=" + Uri.encode(adConfiguration.flexAdSize);
        }
        String answer = Utils.httpGet(url);
        try {
            JSONObject json = new JSONObject(answer);
            // A missing key or a body that is not JSON, even an empty one, throws JSONException
            // and is caught below.
            OxTransaction transaction = new OxTransaction(json.getString("transactionState"));
            JSONArray creatives = json.getJSONArray("creatives");
            for (int i = 0; i < creatives.length(); i++) {
                transaction.creativeFactories.add(new CreativeFactory(creatives.getString(i)));
            }
            return transaction;
        } catch (JSONException e) {
            throw new AdException("Unreadable answer", url + ": " + e.getMessage());
        }
    }
}
