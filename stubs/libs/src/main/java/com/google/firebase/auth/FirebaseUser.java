// Stand-in for firebase-auth's FirebaseUser (firebase-auth is not served). Its id token is
// "<provider>:<the provider's token>", which the app's backend stand-in reads as the user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final AuthCredential credential;

    FirebaseUser(AuthCredential credential) {
        this.credential = credential;
    }

    public String getUid() {
        // Unlike firebase-auth's stable uid, this one changes whenever the provider's token does.
        return credential.getProvider() + ":" + credential.token;
    }

    public String getProviderId() {
        return credential.getProvider();
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(getUid()));
    }
}
