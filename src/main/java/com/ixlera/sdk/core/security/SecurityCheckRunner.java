/*
 * Builds four token strategies, each given the previously stored build number, and refreshes them
 * in a fixed order: API key, JSON, legacy, then the token delegate. hasChecks is what builds the
 * list, so it must run before runChecks.
 */
package com.ixlera.sdk.core.security;

import com.ixlera.sdk.core.types.model.restore.ApiKeyTokenRestorer;
import com.ixlera.sdk.core.types.model.restore.JsonTokenRestorer;
import com.ixlera.sdk.core.types.model.restore.LegacyTokenRestorer;
import com.ixlera.sdk.core.types.model.restore.TokenDelegate;
import com.ixlera.sdk.core.types.model.restore.TokenStrategy;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckRunner {

    private int version;
    private List<TokenStrategy> checks;

    public SecurityCheckRunner(int newVersion, int oldVersion) {
        this.version = oldVersion;
    }

    private List<TokenStrategy> createChecks() {
        List<TokenStrategy> delegates = new ArrayList<>();

        TokenStrategy apiKeyDelegate = new ApiKeyTokenRestorer(version);
        TokenStrategy jsonDelegate = new JsonTokenRestorer(version);
        TokenStrategy legacyDelegate = new LegacyTokenRestorer(version);
        TokenStrategy tokenDelegate = new TokenDelegate(version);

        delegates.add(apiKeyDelegate);
        delegates.add(jsonDelegate);
        delegates.add(legacyDelegate);
        delegates.add(tokenDelegate);

        return delegates;
    }

    public boolean hasChecks() {
        // Each call builds new strategy objects. The list always holds four, so the method always
        // returns true.
        checks = createChecks();
        return !checks.isEmpty();
    }

    public void runChecks() {
        for (TokenStrategy check : checks) {
            check.refresh();
        }
    }
}
